/*
 * Reports connection, sharing, data-usage and connection-assistant events to the Amplitude SDK's
 * default client. Each tracking method first reduces its input to a short text label, puts it in a
 * one-field JSONObject and passes that to logEvent, which forwards the name and properties to
 * Amplitude.getInstance(). Two methods also set a user property through Identify before the event,
 * so the property is sent ahead of it. setSendLogEnabled flips the same client's opt-out flag, and
 * the JSON steps rethrow JSONException unchecked through sneakyThrow.
 */
package app.analytics;

import app.wifi.WifiState;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmplitudeTracker implements AnalyticsTracker {
    /**
     * Shared instance for callers that reach the tracker through its interface; the static methods
     * work without it.
     */
    public static final AmplitudeTracker instance = new AmplitudeTracker();

    public static ConnectionType connectionType = ConnectionType.CNI;
    /**
     * volatile so a value written on one thread is seen by readers on other threads.
     */
    public static volatile String sessionId = "";

    @Override // app.analytics.AnalyticsTracker
    public final void trackConnectionAssistantNeverShow() {
        Identify amplitudeEvent = new Identify();
        amplitudeEvent.set("Connection Assistant State", "Off");
        Amplitude.getInstance().identify(amplitudeEvent);
        logEvent("Connection Assistant - Never show", null);
    }

    /**
     * Maps a Wi-Fi state by ordinal: 0, 1 and 2 give the three labels, and null gives
     * "Unavailable". Any further enum constant throws NoWhenBranchMatchedException, so a new
     * WifiState constant needs a branch here, and reordering the constants changes which label
     * each one gets.
     */
    public static String wifiStateText(WifiState wifiState) {
        if (wifiState == null) {
            return "Unavailable";
        }
        int ordinal = wifiState.ordinal();
        if (ordinal == 0) {
            return "Wifi has BU";
        }
        if (ordinal == 1) {
            return "Wifi no BU";
        }
        if (ordinal == 2) {
            return "Wifi Off";
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds the "Error" label from the failure's subtype: InvalidLoginCode with code 7 gives
     * "InvalidLoginCode(7)", the two singletons give their own names, and DeviceNotReachable gives
     * "DeviceIsNotReachable_Passcode" only when its state is Connected, else
     * "DeviceIsNotReachable". Any other subtype throws NoWhenBranchMatchedException before
     * anything is sent, and a null argument fails the not-null check.
     */
    public static void trackConnectionFailed(ConnectionFailure connectionFailure) {
        String str;
        Intrinsics.checkNotNullParameter(connectionFailure, "fail");
        if (connectionFailure instanceof ConnectionFailure.InvalidLoginCode) {
            StringBuilder sb = new StringBuilder();
            sb.append("InvalidLoginCode(");
            ConnectionFailure.InvalidLoginCode invalidLoginCode = (ConnectionFailure.InvalidLoginCode) connectionFailure;
            sb.append(invalidLoginCode.code);
            sb.append(")");
            str = sb.toString();
        } else {
            // The singleton failures are matched by equality with their INSTANCE, not by type.
            if (Intrinsics.areEqual(connectionFailure, ConnectionFailure.LoginLocked.INSTANCE)) {
                str = "LoginLocked";
            } else {
                if (Intrinsics.areEqual(connectionFailure, ConnectionFailure.PasscodeExpired.INSTANCE)) {
                    str = "PasscodeExpired";
                } else {
                    if (!(connectionFailure instanceof ConnectionFailure.DeviceNotReachable)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ConnectionFailure.DeviceNotReachable deviceNotReachable = (ConnectionFailure.DeviceNotReachable) connectionFailure;
                    switch (deviceNotReachable.state) {
                        case Connected:
                            str = "DeviceIsNotReachable_Passcode";
                            break;
                        default:
                            str = "DeviceIsNotReachable";
                            break;
                    }
                }
            }
        }
        try {
            JSONObject put = new JSONObject().put("Error", str);
            logEvent("Connection - Connecting to BU failed", put);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void trackShareStart() {
        try {
            JSONObject put = new JSONObject().put("Type", "App");
            logEvent("Share - Start to share", put);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.analytics.AnalyticsTracker
    public final void trackConnectionAssistantStatus(WifiState wifiState) {
        String wifiState2 = wifiStateText(wifiState);
        try {
            JSONObject put = new JSONObject().put("Wifi status", wifiState2);
            logEvent("Connection Assistant - Status", put);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike the other tracking methods this one declares JSONException instead of rethrowing it.
     * The same "On" or "Off" text goes both to the "Data Usage State" user property and to the
     * event's "state" field.
     */
    public static void trackDataUsageState(boolean z) throws JSONException {
        JSONObject put = new JSONObject().put("state", z ? "On" : "Off");
        Identify amplitudeEvent = new Identify();
        amplitudeEvent.set("Data Usage State", z ? "On" : "Off");
        Amplitude.getInstance().identify(amplitudeEvent);
        logEvent("Data Usage State", put);
    }

    @Override // app.analytics.AnalyticsTracker
    public final void trackConnectionAssistantClose(WifiState wifiState) {
        String wifiState2 = wifiStateText(wifiState);
        try {
            JSONObject put = new JSONObject().put("Wifi status", wifiState2);
            logEvent("Connection Assistant - Close", put);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Turning sending off first asks the client to upload the events already queued and only then
     * opts out; turning it on just clears the opt-out flag.
     */
    public static void setSendLogEnabled(boolean z) {
        Intrinsics.checkNotNullParameter("[AmplitudeServices][setEnableSendLogState] state: " + z, "msg");
        if (!z) {
            AmplitudeClient client = Amplitude.getInstance();
            client.uploadEvents();
        }
        AmplitudeClient client = Amplitude.getInstance();
        boolean optOut = !z;
        client.setOptOut(optOut);
    }

    /**
     * Sends the event through Amplitude's default client; jSONObject may be null, and the event
     * then has no properties. The opt-out check only feeds the message text and does not stop the
     * call, so opt-out handling is left to the client.
     */
    public static void logEvent(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(str, "eventName");
        Amplitude.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append("[AmplitudeServices][logEvent] Event name:[");
        sb.append(str);
        sb.append("] uploadEvent:");
        String str2 = Amplitude.getInstance().isOptedOut() ? "No" : "Yes";
        sb.append((Object) str2);
        Intrinsics.checkNotNullParameter(sb.toString(), "msg");
        if (jSONObject != null) {
            Intrinsics.checkNotNullParameter("[AmplitudeServices][logEvent]       data:" + jSONObject, "msg");
            Amplitude.getInstance().logEvent(str, jSONObject);
            return;
        }
        Amplitude.getInstance().logEvent(str, null);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
