/*
 * Coroutine body launched by ShowRatingAction that adds the rating card through the main
 * fragment's news view model. create copies it for a new run with the given continuation, and
 * invoke runs that copy's invokeSuspend with Unit. The body has no suspension point.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ralletor.clickshare2.fragments.ClickShareMainFragment$initShareButtonView$showRatingAction$1$1", f = "ClickShareMainFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowRatingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ClickShareMainFragment fragment;

    public ShowRatingCoroutine(ClickShareMainFragment clickShareMainFragment, Continuation<? super ShowRatingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowRatingCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowRatingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here, and the rating card is not requested.
        ResultKt.throwOnFailure(obj);
        int flags = ClickShareMainFragment.defaultFlags;
        this.fragment.getNewsViewModel().showRatingCard();
        return Unit.INSTANCE;
    }
}
