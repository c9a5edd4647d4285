/*
 * Shared state only, with public fields that the page and PollTask read and write directly. timer
 * stays null until something assigns it. Both LiveData start with no value, which PollTask treats
 * as no result yet.
 */
package app.connection;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;

import app.wifi.WifiState;
import kotlin.Unit;

/**
 * View model of the connection assistant's checking page: connectionResult holds the Wi-Fi state
 * once the check has one, the page's timer polls it, and observableTrigger fires when the page may
 * go back.
 */
public final class CheckingViewModel extends ViewModel {
    public Timer timer;
    public final MutableLiveData<Unit> observableTrigger = new MutableLiveData<>();
    public final MutableLiveData<WifiState> connectionResult = new MutableLiveData<>();
}
