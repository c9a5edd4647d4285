/*
 * Only constant is Idle, so a non-null mode is always Idle.
 */
package app.meeting;

/**
 * The mode AppStateHolder.setMode hands to its ModeListener.
 */
public enum MirroringMode {
    Idle
}
