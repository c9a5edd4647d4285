/*
 * Marks a context element that can wrap continuations for dispatch and later release them. It is
 * found in a context through its single shared Key.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    int DEFAULT = 0;

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        /**
         * Sole key instance; lookups and merges compare against it.
         */
        public static final Key INSTANCE = new Key();
    }

    kotlinx.coroutines.internal.DispatchedContinuation interceptContinuation(ContinuationImpl continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}
