package com.ralletor.clickshare2;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.mirroring.SenderManager;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.util.Arrays;
import java.util.Map;

import app.coroutines.CleanTempFilesTask;
import app.coroutines.ConnectionToastTask;
import app.coroutines.FetchNewsDataSuspendKt;
import app.coroutines.HiltBaseActivity;
import app.coroutines.LoginStateTask;
import app.coroutines.PermissionCheckSuspendKt;
import app.databinding.ClickShareMainActivityBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import permission.PermissionLauncher;
import ultrasound.UltrasoundScanner;

/**
 * The main screen: a nav host whose start destination is ClickShareMainFragment. At start it
 * removes the PDFs downloaded in earlier runs, loads the news cards and asks for the permissions
 * the app needs; its SenderListener turns the base unit's events into app states.
 */
public final class ClickShareMainActivity extends HiltBaseActivity {
    public UltrasoundScanner ultrasoundScanner;
    public final PermissionLauncher<String[], Map<String, Boolean>> activityLauncher =
            new PermissionLauncher<>(this, new ActivityResultContracts.RequestMultiplePermissions());

    public final NewsViewModel getNewsViewModel() {
        return new ViewModelProvider(this).get(NewsViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ClickShareMainActivityBinding.inflate(getLayoutInflater()).getRoot());
        SenderManager.INSTANCE.setEventListener(new SenderListener(this));
        cleanTempFilesAsync();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchNewsDataSuspendKt.fetchNewsDataSuspend(this, continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PermissionCheckSuspendKt.permissionCheckSuspend(this, Arrays.asList(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE, Manifest.permission.POST_NOTIFICATIONS), continuation));
    }

    /**
     * Deletes the PDFs that earlier runs left in files/Downloads, off the main thread.
     */
    public final void cleanTempFilesAsync() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new CleanTempFilesTask(this, null));
    }

    /**
     * Empties the meeting room field of the slide-up panel, if it is on screen.
     */
    public static void clearMeetingRoomInput(ClickShareMainActivity activity) {
        EditText input = activity.findViewById(R.id.et_meeting_room_input);
        if (input != null) {
            input.setText("");
        }
    }

    /**
     * Receives the base unit's events on the sender's threads and hands each to the main thread.
     */
    public static final class SenderListener extends SenderManager.EventListener {
        public final ClickShareMainActivity activity;

        public SenderListener(ClickShareMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConnected(boolean needPasscode) {
            activity.runOnUiThread(new LoginStateTask(activity, needPasscode, this));
        }

        @Override
        public void onConnectFailed(int errorCode, String errorMsg, SenderManager.State state) {
            activity.runOnUiThread(new ConnectionToastTask(activity, 1));
        }

        @Override
        public void onDisconnected() {
            activity.runOnUiThread(new ConnectionToastTask(activity, 0));
        }
    }
}
