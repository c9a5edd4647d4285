/*
 * sources[0], the ssid, is never read, and each call builds a new Connected.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant

import androidx.lifecycle.LiveData
import app.wifi.WifiState

/**
 * Combines the nav-graph view model's ssid, wifiState and loading (in that order): the Wi-Fi state
 * once a query has finished, otherwise loading.
 */
class StateCombiner : (Array<LiveData<*>>) -> Any {
    override fun invoke(sources: Array<LiveData<*>>): Any {
        // A null loading counts as false: wifiState NoBU with loading null gives Connected(NoBU),
        // while loading true gives Loading whatever the state.
        val wifiState = sources[1].value as WifiState?
        val loading = sources[2].value == true
        return if (!loading && wifiState != null) {
            ConnectionAssistantState.ConnectionAssistantConnected(wifiState)
        } else {
            ConnectionAssistantState.ConnectionAssistantLoading
        }
    }
}
