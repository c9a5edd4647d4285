/*
 * Compared by identity; ordinals 0 to 3 follow the declared order.
 */
package app.meeting;

/**
 * What the app is doing with a base unit; AppStateHolder maps each ConnectionState onto one of these.
 */
public enum AppState {
    Idle,
    Connecting,
    Connected,
    Sharing
}
