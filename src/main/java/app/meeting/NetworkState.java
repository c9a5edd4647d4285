/*
 * Only constant is NONE, so a non-null state always equals NONE.
 */
package app.meeting;

/**
 * The network state NetworkMonitor reports with a network change.
 */
public enum NetworkState {
    NONE
}
