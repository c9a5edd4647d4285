package app.clickshare.tasks;

import android.content.Context;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import org.quietmodem.Quiet.FrameReceiver;
import org.quietmodem.Quiet.FrameReceiverConfig;
import ultrasound.UltrasoundReceiveCoroutine;
import ultrasound.UltrasoundScanner;

/**
 * Starts the ultrasound receiver. Nothing happens without RECORD_AUDIO or while scanning is
 * already TRUE.
 */
public final class StartUltrasoundAction extends z5.k_2 implements y5.a_2 {

    public final ClickShareMainFragment fragment;

    public StartUltrasoundAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object g() {

        ClickShareMainFragment clickShareMainFragment = this.fragment;
        UltrasoundScanner ultrasoundScanner = clickShareMainFragment.mUltrasoundScanner;
        // The scanner must be set before this runs. Otherwise this fails instead of continuing.
        if (ultrasoundScanner == null) {
            z5.j_2.k("mUltrasoundScanner");
            throw null;
        }
        Context context = ultrasoundScanner.context;
        // Start listening only with audio permission and when not already scanning
        if (context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            androidx.lifecycle.y_2<Boolean> scanning = ultrasoundScanner.scanning;

            if (!z5.j_2.a(scanning.d(), Boolean.TRUE)) {

                // Marked before the receiver is built. On failure it is set back to FALSE and the
                // receiver cleared, so scanning is not left set.
                scanning.j(Boolean.TRUE);
                FrameReceiver frameReceiver;
                try {

                    FrameReceiverConfig frameReceiverConfig = new FrameReceiverConfig(context, "audible-fsk2");

                    frameReceiverConfig.setNumBuffers(10L);
                    frameReceiver = new FrameReceiver(frameReceiverConfig);
                    ultrasoundScanner.receiver = frameReceiver;
                } catch (Exception e10) {

                    androidx.activity.e_2.r("[Ultrasound] init receiver failed. e = ", e10, "msg", "ClickShareApp");
                    scanning.j(Boolean.FALSE);

                    ultrasoundScanner.receiver = null;
                    return n5.i_2.a;
                }
                frameReceiver.setBlocking(60L, 0L);

                frameReceiver.setWaveformSource(null);
                UltrasoundReceiveCoroutine ultrasoundReceiveCoroutine = new UltrasoundReceiveCoroutine(ultrasoundScanner, null);
                y4.c_2.n0(y4.c_2.i(h6.l0_2.a), null, ultrasoundReceiveCoroutine, 3);
            }
        }
        return n5.i_2.a;
    }
}
