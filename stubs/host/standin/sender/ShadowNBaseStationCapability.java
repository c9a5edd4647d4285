/*
 * Stand-in for the native methods of com.ralletor.clickshare2.mirroring.NBaseStationCapability in
 * the native sender library: the capabilities of the base unit that BaseUnit plays (its display size
 * and the audio format it plays). There is one unit, so the handle is not looked at.
 */
package standin.sender;

import com.ralletor.clickshare2.mirroring.NBaseStationCapability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NBaseStationCapability.class, isInAndroidSdk = false)
public class ShadowNBaseStationCapability {
    @Implementation
    protected int nativeGetPreferredWidth(long jPtr) {
        return BaseUnit.DISPLAY_WIDTH;
    }

    @Implementation
    protected int nativeGetPreferredHeight(long jPtr) {
        return BaseUnit.DISPLAY_HEIGHT;
    }

    @Implementation
    protected int nativeGetAudioSampleRate() {
        return BaseUnit.AUDIO_SAMPLE_RATE;
    }

    @Implementation
    protected int nativeGetAudioChannels() {
        return BaseUnit.AUDIO_CHANNELS;
    }

    @Implementation
    protected int nativeGetAudioBitsPerChannel() {
        return BaseUnit.AUDIO_BITS;
    }
}
