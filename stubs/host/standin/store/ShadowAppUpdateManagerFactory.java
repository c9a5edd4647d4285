/*
 * Stand-in for the app store's in-app update service, which Robolectric lacks: the update
 * library's factory hands the app the library's own FakeAppUpdateManager, one for each run of the
 * app (each test has an application of its own). It has no update unless a test's own call sets
 * one (setUpdateAvailable on the manager create returns).
 */
package standin.store;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static Context app;
    private static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            store = new FakeAppUpdateManager(app);
        }
        return store;
    }
}
