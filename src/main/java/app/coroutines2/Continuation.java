/*
 * Receives the outcome of a suspended computation through resumeWith, running within the context
 * it reports.
 */
package app.coroutines2;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
