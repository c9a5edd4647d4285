/*
 * Gathers the fragment injector interfaces and Hilt fragment entry points that
 * FragmentComponentImpl implements, so Hilt can cast the component to each one when injecting or
 * building view-model factories.
 */
package app.coroutines;

import app.clickshare.tasks.MainFragmentInjector;
import app.clickshare.tasks.ScreenshotInjector;
import app.connection.FragmentAttachListener;
import app.connection.ActionCallback;
import app.connection.FragmentBinder;

public abstract class FragmentEntryPoint implements MainFragmentInjector, ScreenshotInjector, FragmentAttachListener, FragmentBinder, ActionCallback, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
