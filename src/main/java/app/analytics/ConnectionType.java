/*
 * Has a single constant, so every reported connection carries CNI.
 */
package app.analytics;

/**
 * Where a connection was started from, as the analytics report it.
 */
public enum ConnectionType {
    CNI
}
