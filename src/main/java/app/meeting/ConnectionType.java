/*
 * Holds only Network, which selects the network-callback path.
 */
package app.meeting;

/**
 * How WiFiDiscovery learns of network changes: from the network callback, or from Wi-Fi broadcasts.
 */
public enum ConnectionType {
    Network
}
