/*
 * Starts the main fragment's ultrasound scanner. With RECORD_AUDIO granted and no scan in
 * progress, it marks the scanner as scanning, builds a FrameReceiver and launches
 * UltrasoundReceiveCoroutine on the IO dispatcher. The scanner's scanning LiveData is the guard
 * against a second start. It is set to true before the receiver exists and reset to false if
 * building the receiver fails.
 */
package app.clickshare.tasks;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.quietmodem.Quiet.FrameReceiver;
import org.quietmodem.Quiet.FrameReceiverConfig;
import ultrasound.UltrasoundReceiveCoroutine;
import ultrasound.UltrasoundScanner;

public final class StartUltrasoundAction extends Lambda implements Function0 {

    public final ClickShareMainFragment fragment;

    public StartUltrasoundAction(ClickShareMainFragment clickShareMainFragment) {
        super(0);
        this.fragment = clickShareMainFragment;
    }

    @Override
    public final Object invoke() {

        ClickShareMainFragment clickShareMainFragment = this.fragment;
        UltrasoundScanner ultrasoundScanner = clickShareMainFragment.mUltrasoundScanner;
        // An unset scanner throws UninitializedPropertyAccessException instead of starting.
        if (ultrasoundScanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUltrasoundScanner");
            throw null;
        }
        // checkSelfPermission returns 0 for PERMISSION_GRANTED. Any other result skips everything
        // and returns Unit.
        Context context = ultrasoundScanner.context;
        // Start listening only with audio permission and when not already scanning
        if (context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            MutableLiveData<Boolean> scanning = ultrasoundScanner.scanning;

            if (!Intrinsics.areEqual(scanning.getValue(), Boolean.TRUE)) {

                // Setting scanning first makes a second call return early even while the receiver
                // is still being built. setValue requires the main thread.
                scanning.setValue(Boolean.TRUE);
                FrameReceiver frameReceiver;
                try {

                    FrameReceiverConfig frameReceiverConfig = new FrameReceiverConfig(context, "audible-fsk2");

                    frameReceiverConfig.setNumBuffers(10L);
                    frameReceiver = new FrameReceiver(frameReceiverConfig);
                    ultrasoundScanner.receiver = frameReceiver;
                } catch (Exception e10) {

                    // On failure, scanning goes back to false and receiver is cleared, so a later
                    // call can try again.
                    Log.e("ClickShareApp", "[Ultrasound] init receiver failed. e = " + e10);
                    scanning.setValue(Boolean.FALSE);

                    ultrasoundScanner.receiver = null;
                    return Unit.INSTANCE;
                }
                // The receiver is fully configured before UltrasoundReceiveCoroutine is launched
                // with the scanner.
                frameReceiver.setBlocking(60L, 0L);

                frameReceiver.setWaveformSource(null);
                UltrasoundReceiveCoroutine ultrasoundReceiveCoroutine = new UltrasoundReceiveCoroutine(ultrasoundScanner, null);
                // A new scope on the IO dispatcher is not tied to the fragment's lifecycle, so
                // leaving the fragment does not cancel the receive coroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ultrasoundReceiveCoroutine);
            }
        }
        return Unit.INSTANCE;
    }
}
