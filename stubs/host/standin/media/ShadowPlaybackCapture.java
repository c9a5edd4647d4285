/*
 * Stand-in for the audio server's answer to an audio policy that captures other apps' playback
 * (AudioRecord.Builder.setAudioPlaybackCaptureConfig). Robolectric's ShadowAudioManager registers
 * policies given to AudioManager.registerAudioPolicy, but playback capture goes through the static
 * registerAudioPolicyStatic, which the server answers here: it accepts the policy when its media
 * projection may project audio. The captured sound itself is what ShadowAudioRecord's source gives
 * (see PlaybackSound).
 */
package standin.media;

import android.media.AudioManager;
import android.media.audiopolicy.AudioPolicy;
import android.media.projection.MediaProjection;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class ShadowPlaybackCapture extends ShadowAudioManager {
    private static final AtomicInteger registrations = new AtomicInteger();

    @Implementation(minSdk = 34)
    protected static int registerAudioPolicyStatic(AudioPolicy policy) throws RemoteException {
        MediaProjection projection = policy.getMediaProjection();
        // A policy with no projection is accepted here, whereas the audio server refuses it unless
        // the caller holds the permission to route audio.
        if (projection != null && !projection.getProjection().canProjectAudio()) {
            return AudioManager.ERROR;
        }
        policy.setRegistration("playback-capture-" + registrations.incrementAndGet());
        return AudioManager.SUCCESS;
    }
}
