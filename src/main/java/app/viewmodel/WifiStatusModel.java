/*
 * Setting wifiState drives three derived LiveData through Transformations.map, which recompute
 * only while observed. For example, WifiOff gives iconStatus false, signalStatus true and
 * lottieStatus false. HasBU gives true, false, true, and NoBU gives true, true, false.
 * signalStatus and lottieStatus are always opposite.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.wifi.WifiState;
import kotlin.jvm.functions.Function1;

/**
 * The connection assistant's Wi-Fi status page: the SSID and Wi-Fi state found, and which of the
 * page's images show for that state (status icon for a Wi-Fi, signal image unless a base unit was
 * found, animation when one was).
 */
public final class WifiStatusModel extends ViewModel {
    public final MutableLiveData<String> ssid = new MutableLiveData<>();
    public final MutableLiveData<WifiState> wifiState = new MutableLiveData<>();
    public final LiveData<Boolean> iconStatus = Transformations.map(wifiState, (Function1<WifiState, Boolean>) state -> state != WifiState.WifiOff);
    public final LiveData<Boolean> signalStatus = Transformations.map(wifiState, (Function1<WifiState, Boolean>) state -> state != WifiState.HasBU);
    public final LiveData<Boolean> lottieStatus = Transformations.map(wifiState, (Function1<WifiState, Boolean>) state -> state == WifiState.HasBU);
}
