/*
 * Single no-argument callback that the wifi status fragment base calls on first attach.
 */
package app.connection;

public interface ActionCallback {
    void onAction();
}
