/*
 * Ordinals follow declaration order: Idle is 0 and Scanning is 1.
 */
package model;

/**
 * Whether a refresh scan for meeting rooms is running. SlideUpView sets Scanning when the refresh
 * button starts one; the scan's timeout sets Idle again.
 */
public enum ScanState {
    Idle,
    Scanning
}
