/*
 * Coroutine body that sends a next-slide command through SenderManager. create builds a fresh
 * instance for each launch, and invoke runs its body immediately.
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

@DebugMetadata(c = "com.ralletor.clickshare2.viewmodel.ContentControlViewModel$nextSlide$1", f = "ContentControlViewModel.kt", l = {}, m = "invokeSuspend")
public final class NextSlideAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public NextSlideAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NextSlideAction(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke discards invokeSuspend's result and returns Unit itself, since the body never
        // suspends.
        NextSlideAction next = (NextSlideAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows the exception carried in the incoming value if it is a failed Result, before
        // any command is sent.
        ResultKt.throwOnFailure(it);
        SenderManager.INSTANCE.sendNextSlide();
        return Unit.INSTANCE;
    }
}
