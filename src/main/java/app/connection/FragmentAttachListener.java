/*
 * Callback contract that hands over a ConnectionAssistantFragment to bind.
 */
package app.connection;

public interface FragmentAttachListener {
    void bindFragment(ConnectionAssistantFragment connectionAssistantFragment);
}
