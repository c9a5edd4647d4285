/*
 * Loading is one shared object; Connected is a plain class, so two instances with the same
 * WifiState are not equal.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant

import app.wifi.WifiState

/**
 * What the connection assistant's pages show: still checking the Wi-Fi, or the Wi-Fi state found.
 */
sealed class ConnectionAssistantState {
    object ConnectionAssistantLoading : ConnectionAssistantState()

    class ConnectionAssistantConnected(@JvmField val wifiState: WifiState) : ConnectionAssistantState()
}
