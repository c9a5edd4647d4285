/*
 * Stand-in for org.quietmodem.Quiet.FrameReceiverConfig of the Quiet modem library (native libquiet,
 * not served by any registry): the receiver settings, a modem profile name and the number of frame
 * buffers. The stand-in FrameReceiver hands on frames as they are, so neither changes what it
 * receives. Only the members the app calls.
 */
package org.quietmodem.Quiet;

import android.content.Context;

public class FrameReceiverConfig {
    public FrameReceiverConfig(Context context, String profile) {
    }

    public void setNumBuffers(long numBuffers) {
    }
}
