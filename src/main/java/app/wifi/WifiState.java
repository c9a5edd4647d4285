/*
 * Reordering these constants changes the ordinal values reported for each state.
 */
package app.wifi;

/**
 * What the connection assistant found on the current Wi-Fi; AmplitudeTracker reports it by ordinal.
 */
public enum WifiState {
    HasBU,
    NoBU,
    WifiOff
}
