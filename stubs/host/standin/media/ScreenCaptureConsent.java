/*
 * Stand-in for the system side of screen capture: SystemUI's consent dialog, which answers
 * MediaProjectionManager.createScreenCaptureIntent(), and the projection session the system service
 * hands out with it (an IMediaProjection binder under EXTRA_MEDIA_PROJECTION, which the real
 * MediaProjectionManager.getMediaProjection turns into a MediaProjection). A session may project
 * video and audio until it is stopped; stopping it tells the app's MediaProjection.Callback.
 */
package standin.media;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ScreenCaptureConsent {

    private ScreenCaptureConsent() {
    }

    /** The dialog's result data when the user taps "Start now" (returned with RESULT_OK). */
    public static Intent granted() {
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Session().asBinder());
    }

    static final class Session extends IMediaProjection.Stub {
        private final CopyOnWriteArrayList<IMediaProjectionCallback> callbacks = new CopyOnWriteArrayList<>();
        private volatile boolean stopped;
        private volatile ActivityOptions.LaunchCookie launchCookie;
        private volatile int taskId = -1;

        @Override public void start(IMediaProjectionCallback callback) {
            callbacks.add(callback);
        }

        @Override public void stop() throws RemoteException {
            if (stopped) {
                return;
            }
            stopped = true;
            for (IMediaProjectionCallback callback : callbacks) {
                callback.onStop();
            }
        }

        @Override public boolean canProjectAudio() {
            return !stopped;
        }

        @Override public boolean canProjectVideo() {
            return !stopped;
        }

        @Override public boolean canProjectSecureVideo() {
            return false;
        }

        /**
         * Flags pass through unchanged here, while the system service adds or removes mirroring
         * and public-display flags according to the projection type.
         */
        @Override public int applyVirtualDisplayFlags(int flags) {
            return flags;
        }

        @Override public void registerCallback(IMediaProjectionCallback callback) {
            callbacks.add(callback);
        }

        @Override public void unregisterCallback(IMediaProjectionCallback callback) {
            callbacks.remove(callback);
        }

        @Override public ActivityOptions.LaunchCookie getLaunchCookie() {
            return launchCookie;
        }

        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
            launchCookie = cookie;
        }

        @Override public int getTaskId() {
            return taskId;
        }

        @Override public void setTaskId(int id) {
            taskId = id;
        }

        @Override public boolean isValid() {
            return !stopped;
        }

        /**
         * The display id is dropped here, whereas the system service keeps it with the session.
         */
        @Override public void notifyVirtualDisplayCreated(int displayId) {
        }
    }
}
