/*
 * The constants must keep their order, since moving one shifts its ordinal and so the AppState it
 * maps to.
 */
package app.meeting;

/**
 * Why the app is in its AppState. AppStateHolder.setConnectionState and the bindings read the
 * ordinals: 1 gives Idle, 2-3 Connecting, 4 Connected, 5-6 Sharing.
 */
public enum ConnectionState {
    Unknown,
    Disconnected,
    Pairing,
    Authenticating,
    ReadyToShare,
    Sharing,
    Pausing
}
