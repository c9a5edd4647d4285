/*
 * Build.MODEL is read once, when the class loads, and stays fixed for the process.
 */
package config;

import android.os.Build;

/**
 * Values the app sends about itself. userName is the presenter name SenderManager gives the base
 * unit, which shows it on the room display: the device's model name.
 */
public final class GlobalConstants {
    public static final String userName = Build.MODEL;

    private GlobalConstants() {
    }
}
