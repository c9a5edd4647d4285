/*
 * Queries the Wi-Fi network through the repository and exposes the result as LiveData:
 * queryWifiState marks loading and clears the old state, then a coroutine posts the SSID, a
 * derived WifiState and loading=false. The merged mediator re-emits whenever any of the three
 * sources changes.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clickshare.devices.ClickshareNetworkRepository
import app.ui2.DispatcherProvider
import kotlinx.coroutines.launch
import app.wifi.WifiState

class ConnectionAssistantNavGraphViewModel(
    val dispatchers: DispatcherProvider,
    val wifiService: ClickshareNetworkRepository
) : ViewModel() {

    val ssid = MutableLiveData<String>()
    val wifiState = MutableLiveData<WifiState?>()
    val loading = MutableLiveData(false)

    // Every source feeds the mediator through one shared combiner
    @JvmField val merged = MediatorLiveData<Any>().apply {
        val sources = arrayOf<LiveData<*>>(ssid, wifiState, loading)
        val combiner = StateCombiner()
        sources.forEach {
            addSource(it, CombinedObserver(sources, combiner, this))
        }
    }

    fun queryWifiState() {
        // Ignores calls while a query is running, because loading is set on the calling thread
        // before the coroutine launches, so a second call returns here.
        if (loading.value == true) return

        loading.value = true
        // Null tells observers that no result exists for the running query yet.
        wifiState.value = null
        viewModelScope.launch(dispatchers.getDispatcher()) {
            val kk = wifiService.waitForWifiSsid(
                1000,
                3
            )
            ssid.postValue(kk.first)
            // A positive second value wins over the SSID check: ("", 2) gives HasBU, ("", 0) gives
            // WifiOff and ("Lab", 0) gives NoBU.
            wifiState.postValue(if (kk.second > 0) WifiState.HasBU else if (kk.first.isEmpty()) WifiState.WifiOff else WifiState.NoBU)
            loading.postValue(false)
        }
    }

}
