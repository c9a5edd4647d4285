/*
 * Holds the repository passed to its constructor and the state the pages read and write. The flags
 * are AtomicBoolean, so each get or set is atomic from any thread; isFirstTime starts true and the
 * other two false. The Unit LiveData carry no data: setting one signals a request.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import app.clickshare.devices.ClickshareNetworkRepository;
import app.wifi.WifiState;
import kotlin.Unit;

/**
 * State of the connection assistant dialog, shared by its pages: the flags its result reports,
 * the Wi-Fi state shown, and the pages' requests to the dialog (event: turn the assistant off;
 * closeEvent, finishEvent, dismissEvent: close the dialog).
 */
public final class ConnectionAssistantDialogViewModel extends ViewModel {
    public final ClickshareNetworkRepository repository;

    public final AtomicBoolean isFirstTime = new AtomicBoolean(true);
    public final AtomicBoolean doNotShowAgain = new AtomicBoolean(false);
    public final AtomicBoolean isAutoConnected = new AtomicBoolean(false);

    public final MutableLiveData<WifiState> wifiState = new MutableLiveData<>();
    public final MutableLiveData<WifiState> connectionResult = new MutableLiveData<>();

    /**
     * LiveData keeps the last value, so an observer that attaches later still receives a request
     * set before it.
     */
    public final MutableLiveData<Unit> event = new MutableLiveData<>();
    public final MutableLiveData<Unit> closeEvent = new MutableLiveData<>();
    public final MutableLiveData<Unit> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Unit> dismissEvent = new MutableLiveData<>();

    public ConnectionAssistantDialogViewModel(ClickshareNetworkRepository repository) {
        this.repository = repository;
    }
}
