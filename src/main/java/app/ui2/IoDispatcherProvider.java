/*
 * Each call returns the shared IO dispatcher, meant for blocking work, rather than creating a new
 * one.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The app's DispatcherProvider: database and file work of the view models runs on the IO
 * dispatcher.
 */
public final class IoDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }
}
