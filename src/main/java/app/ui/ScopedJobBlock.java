/*
 * A coroutine body run as a state machine, where label records the resume point. The first
 * invokeSuspend, at label 0, moves label to 1 and calls delay. If that suspends,
 * COROUTINE_SUSPENDED goes back, and invokeSuspend is later called again at label 1, where a
 * failed or cancelled wait is rethrown and the result is never set. Any other label throws.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * The job ScopedJobLauncher starts: waits delayMillis, then sets the launcher's result to Unit.
 */
public final class ScopedJobBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScopedJobLauncher launcher;
    public int label;

    public ScopedJobBlock(ScopedJobLauncher launcher, Continuation<? super ScopedJobBlock> completion) {
        super(2, (Continuation) completion);
        this.launcher = launcher;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a fresh instance, so label starts again at 0.
        return new ScopedJobBlock(this.launcher, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ScopedJobBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before delay, so the resumption after the wait takes case 1 instead of
                // waiting again.
                this.label = 1;
                if (DelayKt.delay(this.launcher.delayMillis, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Runs on the lifecycle scope's main dispatcher, so the value is set directly.
        this.launcher.result.setValue(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
