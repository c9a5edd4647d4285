/*
 * Holds the application component, which ApplicationComponentManager builds on the first
 * generatedComponent call. onCreate injects the application, calls super, creates the notification
 * channel, loads the connection assistant switch, and registers the background message observer
 * with ProcessLifecycleOwner. Code that reads the assistant state or posts notifications depends
 * on onCreate having run first.
 */
package app.coroutines;

import android.app.Application;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareApplication;
import com.ralletor.clickshare2.service.MessageService;

import app.clickshare.devices.ConnectionAssistant;
import app.ui.MessageDialog;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Application base that creates and holds the app's component graph (ApplicationComponentImpl).
 * Activities and fragments reach their components through it.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set to true before the injection call, so a repeated onCreate does not inject again.
     */
    public boolean injected = false;
    /**
     * The supplier is stored, not run; the manager calls it when the component is first requested.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new ApplicationComponentImpl(new Object(), new ApplicationContextModule(BaseApplication.this), new Object()));

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injected once, before the rest of start-up can ask for a component.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjection) generatedComponent()).injectClickShareApplication((ClickShareApplication) this);
        }
        // Runs after injection, so injected fields are ready for anything it starts. The channel
        // call below runs on every start, and for an existing channel Android keeps the user's
        // importance setting.
        super.onCreate();
        // The channel of the status and sharing notifications: the main screen posts its status
        // before any share.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "com.ralletor.clickshare.presenter", NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.app_name)).build());
        // The connection assistant's switch is kept in these preferences.
        ConnectionAssistant.sharedPreferenceUtils = new MessageDialog(this, "CONNECTION_ASSISTANT_SETTINGS");
        // Reads true when the key was never written, so the assistant is on until it is switched
        // off.
        ConnectionAssistant.assistantState.setValue(ConnectionAssistant.sharedPreferenceUtils.getBoolean("CONNECTION_ASSISTANT_KEY", true));
        // Messages that arrive while the app is in the background become notifications.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(MessageService.processObserver);
    }
}
