/*
 * Exposes preferred video size and audio format values read from native code. Width and height are
 * looked up through the native handle given at construction, while the audio values come from
 * native calls that take no handle.
 */
package com.ralletor.clickshare2.mirroring;

public final class NBaseStationCapability {
    /**
     * Native handle passed to the width and height calls; it is stored as given and is never
     * checked or released here.
     */
    private final long mNativeCapability;

    public NBaseStationCapability(long nativeCapability) {
        mNativeCapability = nativeCapability;
    }

    public final int getPreferredWidth() {
        return nativeGetPreferredWidth(mNativeCapability);
    }

    public final int getPreferredHeight() {
        return nativeGetPreferredHeight(mNativeCapability);
    }

    public final int getAudioSampleRate() {
        return nativeGetAudioSampleRate();
    }

    public final int getAudioChannels() {
        return nativeGetAudioChannels();
    }

    public final int getAudioBitsPerChannel() {
        return nativeGetAudioBitsPerChannel();
    }

    private final native int nativeGetPreferredWidth(long jPtr);

    private final native int nativeGetPreferredHeight(long jPtr);

    private final native int nativeGetAudioSampleRate();

    private final native int nativeGetAudioChannels();

    private final native int nativeGetAudioBitsPerChannel();
}
