/*
 * Stand-in for the sound other apps play, as an audio-playback capture records it: a 440 Hz tone,
 * 16-bit PCM, in the recorder's format, delivered in real time (a blocking read of n bytes takes as
 * long as n bytes play). Install with ShadowAudioRecord.setSourceProvider(PlaybackSound::new).
 */
package standin.media;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

public final class PlaybackSound implements ShadowAudioRecord.AudioRecordSource {
    private final int sampleRate;
    private final int channels;
    private long frame;

    public PlaybackSound(AudioRecord record) {
        sampleRate = record.getSampleRate();
        channels = record.getChannelCount();
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int frames = sizeInBytes / (2 * channels);
        for (int i = 0; i < frames; i++, frame++) {
            short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame / sampleRate));
            for (int c = 0; c < channels; c++) {
                int at = offsetInBytes + (i * channels + c) * 2;
                audioData[at] = (byte) value;
                audioData[at + 1] = (byte) (value >> 8);
            }
        }
        // A non-blocking read gets the whole requested size at once here, whereas a real recorder
        // returns only what has been captured so far.
        if (isBlocking) {
            try {
                Thread.sleep(frames * 1000L / sampleRate);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return frames * 2 * channels;
    }
}
