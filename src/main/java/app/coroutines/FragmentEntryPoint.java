package app.coroutines;

import app.clickshare.tasks.MainFragmentInjector;
import app.clickshare.tasks.ScreenshotInjector;
import app.connection.FragmentAttachListener;
import app.connection.ActionCallback;
import app.connection.FragmentBinder;

/**
 * Fragment injection interfaces implemented by FragmentComponentImpl, several with empty methods.
 */
public abstract class FragmentEntryPoint implements MainFragmentInjector, ScreenshotInjector, FragmentAttachListener, FragmentBinder, ActionCallback, h5.a_2.b_2, k5.a_2 {
}
