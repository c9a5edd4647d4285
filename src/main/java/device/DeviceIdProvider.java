/*
 * The first getInstance builds the single instance from the context init stored, and reads or
 * creates the id at that point. Later calls return the cached instance, so the id is read from
 * storage once per process.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id for this installation, sent to the base unit as the device id: a random UUID made on
 * first use and kept in SharedPreferences, so it lasts until the app's data is cleared. init(context)
 * must run once before getInstance() (ConnectionController does it before it connects).
 */
public final class DeviceIdProvider {
    private static final String PREFS_NAME = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private static Context appContext;
    private static DeviceIdProvider instance;

    private final String deviceId;

    private DeviceIdProvider(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the id is used at once from memory, and later
            // processes read the stored one.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
    }

    public static synchronized void init(Context context) {
        // Only the application context is kept, so no activity is held by the static field.
        appContext = context.getApplicationContext();
    }

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider(appContext);
        }
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
