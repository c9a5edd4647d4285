/*
 * Coroutine body that sends a previous-slide command through SenderManager. create builds a fresh
 * instance for each launch, and invoke runs its body at once.
 */
package app.ui2;

import com.ralletor.clickshare2.mirroring.SenderManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ralletor.clickshare2.viewmodel.ContentControlViewModel$previousSlide$1", f = "ContentControlViewModel.kt", l = {}, m = "invokeSuspend")
public final class PreviousSlideAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public PreviousSlideAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviousSlideAction(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The instance's return value is ignored and Unit is returned directly, since the body
        // never suspends.
        PreviousSlideAction previous = (PreviousSlideAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        previous.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed Result passed in is rethrown here, so no command is sent.
        ResultKt.throwOnFailure(it);
        SenderManager.INSTANCE.sendPreviousSlide();
        return Unit.INSTANCE;
    }
}
