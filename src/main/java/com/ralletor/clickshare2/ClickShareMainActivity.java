/*
 * onCreate first points the process-wide connection hooks at this activity: a new SenderListener
 * goes into ConnectionController and the sender singleton, and the controller's callback posts a
 * task to the UI thread. The cleanup, the news-then-update chain and the permission request are
 * then each launched on the lifecycle scope, so destroying the activity cancels them.
 * SenderListener is called on the sender's threads. It hops to the main thread through
 * runOnUiThread before changing views or the connection state, and sends sharing requests to the
 * service as intents.
 */
package com.ralletor.clickshare2;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.mirroring.SenderManager;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.util.Arrays;
import java.util.Map;

import app.clickshare.devices.DevicesModel;
import app.controller.AppStateHolder;
import app.controller.WifiDiscovery;
import app.controller.ConnectionController;
import app.controller.CoroutineHolder;
import app.controller.ReceiveDownloadUnitCoroutineKt;
import app.coroutines.CleanTempFilesTask;
import app.coroutines.ConnectionToastTask;
import app.coroutines.FetchNewsDataSuspendKt;
import app.coroutines.HiltBaseActivity;
import app.coroutines.LoginStateTask;
import app.coroutines.MainActivityTask;
import app.meeting.ConnectionState;
import com.ralletor.clickshare2.ui.EnterPassCodeView;
import app.coroutines.PermissionCheckSuspendKt;
import app.databinding.ClickShareMainActivityBinding;
import app.ui2.OneShotViewModel;
import ui.callbacks.ActionCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import permission.PermissionLauncher;
import ultrasound.UltrasoundScanner;

/**
 * The main screen: a nav host whose start destination is ClickShareMainFragment. At start it
 * removes the PDFs downloaded in earlier runs, loads the news cards, asks the app store for an
 * update and asks for the permissions the app needs; its SenderListener turns the base unit's
 * events into app states.
 */
public final class ClickShareMainActivity extends HiltBaseActivity {
    public UltrasoundScanner ultrasoundScanner;
    /**
     * The multiple-permissions contract returns a map from each requested permission name to
     * whether it was granted.
     */
    public final PermissionLauncher<String[], Map<String, Boolean>> activityLauncher =
            new PermissionLauncher<>(this, new ActivityResultContracts.RequestMultiplePermissions());

    /**
     * ViewModelProvider keeps one NewsViewModel per activity, creating it on the first call and
     * returning the same one afterwards.
     */
    public final NewsViewModel getNewsViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ClickShareMainActivityBinding.inflate(getLayoutInflater()).getRoot());
        // One instance is stored statically and handed to the sender. It holds this activity, and
        // a recreated activity replaces it in its own onCreate.
        ConnectionController.listener = new SenderListener(this);
        SenderManager.INSTANCE.setEventListener(ConnectionController.listener);
        // Both arguments are ignored; every call posts a MainActivityTask built with 1.
        ConnectionController.callback = (host, error) -> runOnUiThread(new MainActivityTask(this, 1));
        // Back on the main screen's root leaves the app in the background.
        new ViewModelProvider(this).get(OneShotViewModel.class).singleEvent.observe(this, new ActionCallback(0, this));
        cleanTempFilesAsync();
        // The meeting rooms are searched for from the start. Each room found is tied to the phone's
        // Wi-Fi name known when it comes in, and only rooms of the current one are listed, so the
        // name is read first.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // WifiInfo reports the SSID inside double quotes, and stripping them lets names compare as
        // plain text. For example, a name reported with quotes around Office becomes Office.
        DevicesModel.INSTANCE.setSsid(wifi.getConnectionInfo().getSSID().replace("\"", ""));
        WifiDiscovery.INSTANCE.startDiscovery(this);
        // Once the news are loaded (the load replaces the list), the app store's update check: an
        // available update puts the update card on top.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchNewsDataSuspendKt.fetchNewsDataSuspend(this, continuation)).invokeOnCompletion(loaded -> {
            // Runs whenever the news job ends, even on failure or cancellation, because the
            // handler ignores its cause. The activity-scoped success listener is dropped when the
            // activity stops.
            AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(this, info -> {
                // Any other availability, or a failed query, shows nothing.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    new MainActivityTask(this, 0).run();
                }
            });
            return Unit.INSTANCE;
        });
        // Launched without waiting for the news job, so both run interleaved on the main
        // dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PermissionCheckSuspendKt.permissionCheckSuspend(this, Arrays.asList(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE, Manifest.permission.POST_NOTIFICATIONS), continuation));
    }

    /**
     * Deletes the PDFs that earlier runs left in files/Downloads, off the main thread.
     */
    public final void cleanTempFilesAsync() {
        // Dispatchers.IO moves the deletion off the main thread, while the lifecycle scope still
        // cancels it when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new CleanTempFilesTask(this, null));
    }

    /**
     * Empties the meeting room field of the slide-up panel, if it is on screen.
     */
    public static void clearMeetingRoomInput(ClickShareMainActivity activity) {
        // Searches the whole activity's view tree, so it finds the field in whichever fragment
        // shows it, and gets null when none does.
        EditText input = activity.findViewById(R.id.et_meeting_room_input);
        if (input != null) {
            input.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 254 is the share chooser of a received PDF: the next offered file may be shown now.
        CoroutineHolder holder = CoroutineHolder.instance;
        // Both checks are needed: another request code, or no holder yet, leaves the semaphore
        // untouched. Each release lets one waiting acquire go on.
        if (requestCode == 254 && holder != null) {
            holder.semaphore.release();
        }
    }

    /**
     * Receives the base unit's events on the sender's threads: ConnectionController.SenderEvents
     * turns them into app states, and this hands the screen's part to the main thread and the
     * sharing requests to ClickShareService.
     */
    public static final class SenderListener extends ConnectionController.SenderEvents {
        public final ClickShareMainActivity activity;

        public SenderListener(ClickShareMainActivity activity) {
            this.activity = activity;
        }

        private void sendToService(String action) {
            // For example, DISCONNECT is sent as the package prefix followed by DISCONNECT; each
            // call is a separate start command.
            activity.startService(new Intent(activity, ClickShareService.class).setAction("com.ralletor.clickshare2." + action));
        }

        @Override
        public void onConnected(boolean needPasscode) {
            activity.runOnUiThread(new LoginStateTask(activity, needPasscode, this));
        }

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
            // The base class handles the failure first; the input is cleared afterwards on the
            // main thread.
            super.onLoginFailed(errorCode, errorMsg);
            activity.runOnUiThread(() -> {
                // The keypad may not be on screen, so a null lookup skips the clearing.
                EnterPassCodeView passCode = activity.findViewById(R.id.epcv_enter_pass_code);
                if (passCode != null) {
                    passCode.clearInput(true);
                }
            });
        }

        @Override
        public void onConnectFailed(int errorCode, String errorMsg, SenderManager.State state) {
            super.onConnectFailed(errorCode, errorMsg, state);
            // Connect and init failures post the task built with 1; a send error that finds the
            // sender disconnected posts the one built with 0.
            activity.runOnUiThread(new ConnectionToastTask(activity, 1));
        }

        @Override
        public void onInitFailed() {
            super.onInitFailed();
            activity.runOnUiThread(new ConnectionToastTask(activity, 1));
        }

        @Override
        public void onStreamSendError(int errorCode, String errorMsg) {
            super.onStreamSendError(errorCode, errorMsg);
            // Any code other than -33 acts only if the sender already reports Disconnected. For
            // example, an error while the state is StartSent does nothing here.
            if (errorCode == -33) {
                // The video queue is full: the next frame is dropped.
                sendToService("DROPONEFRAME_MIRRORING");
            } else if (SenderManager.INSTANCE.getState() == SenderManager.State.Disconnected) {
                sendToService("DISCONNECT");
                activity.runOnUiThread(new ConnectionToastTask(activity, 0));
            }
        }

        @Override
        public void onStartSendCompleted(SenderManager.State state, SenderManager.Reason reason) {
            // Both must hold; any other state or reason leaves the app state alone and asks for no
            // notification.
            if (state == SenderManager.State.StartSent && reason == SenderManager.Reason.Succeed) {
                // The unit shows the screen: the panel offers pause and stop.
                activity.runOnUiThread(() -> AppStateHolder.setConnectionState(ConnectionState.Sharing));
                sendToService("SHOWSTARTNOTIFY");
            }
        }

        @Override
        public void onStopSendCompleted(SenderManager.State state, SenderManager.Reason reason) {
            // Unlike the start case, only the reason is checked, whatever the state.
            if (reason == SenderManager.Reason.Succeed) {
                // Off the display but still logged in: the panel offers share again.
                activity.runOnUiThread(() -> AppStateHolder.setConnectionState(ConnectionState.ReadyToShare));
            }
        }

        @Override
        public void onModerationStateChanged(boolean enable) {
            // Stored directly on the sender's thread, not posted to the main thread like the
            // connection states.
            AppStateHolder.moderationEnabled = enable;
            sendToService(enable ? "ENABLED_MODERATION" : "DISABLED_MODERATION");
        }

        @Override
        public void onModerationThumbnailUpdated(boolean enable) {
            // A false value sends nothing; the same holds for visibility below.
            if (enable) {
                sendToService("START_MODERATION_THUMBNAIL");
            }
        }

        @Override
        public void onModerationVisibleChanged(boolean visible) {
            if (visible) {
                sendToService("START_MODERATION_VISIBLE");
            }
        }

        @Override
        public void requestToPauseSharing() {
            // The service is asked first; the state change is posted and may apply a little later.
            sendToService("PAUSE_MIRRORING");
            activity.runOnUiThread(() -> AppStateHolder.setConnectionState(ConnectionState.Pausing));
        }

        @Override
        public void requestToResumeSharing() {
            sendToService("RESUME_MIRRORING");
            activity.runOnUiThread(() -> AppStateHolder.setConnectionState(ConnectionState.Sharing));
        }

        @Override
        public void onFileAvailable(String resourceId, String title, String description) {
            // Only the resource id is passed on, with the download manager fetched on each call.
            ReceiveDownloadUnitCoroutineKt.onFileAvailable(ReceiveDownloadUnitCoroutineKt.pdfDownloadManager(), resourceId);
        }

        @Override
        public void onFileReceived(String resourceId, byte[] buffer) {
            // The activity goes along with the id and the bytes; the buffer is passed on as is.
            ReceiveDownloadUnitCoroutineKt.onFileReceived(ReceiveDownloadUnitCoroutineKt.pdfDownloadManager(), activity, resourceId, buffer);
        }
    }
}
