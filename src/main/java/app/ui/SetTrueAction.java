/*
 * No-argument function that resumes a suspended coroutine's cancellable continuation with true
 * when invoked. Passed as a callback, it lets suspended code wait for that call.
 */
package app.ui;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTrueAction extends Lambda implements Function0 {
    public final CancellableContinuation<Boolean> continuation;

    public SetTrueAction(CancellableContinuationImpl continuation) {
        super(0);
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        // Resumes the waiting coroutine with true; a cancellation is ignored.
        this.continuation.resume(Boolean.TRUE, ThrowableIgnoreAction.INSTANCE);
        // The continuation can be resumed only once, so this action is meant to be invoked a
        // single time.
        return Unit.INSTANCE;
    }
}
