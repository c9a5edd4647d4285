/*
 * Three connection assistant events: the never-show choice, and its status and close, each
 * reported with the Wi-Fi state.
 */
package app.analytics;

import app.wifi.WifiState;

/**
 * The connection assistant's analytics, implemented by AmplitudeTracker.
 */
public interface AnalyticsTracker {
    void trackConnectionAssistantNeverShow();

    void trackConnectionAssistantStatus(WifiState wifiState);

    void trackConnectionAssistantClose(WifiState wifiState);
}
