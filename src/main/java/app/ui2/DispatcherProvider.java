/*
 * Supplies a kotlinx coroutine dispatcher to whoever asks for one.
 */
package app.ui2;

public interface DispatcherProvider {
    kotlinx.coroutines.CoroutineDispatcher getDispatcher();
}
