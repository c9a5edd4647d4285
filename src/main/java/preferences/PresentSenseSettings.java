/*
 * Wraps one PreferenceStore, opened under that name with the given context; the public field
 * exposes it for the other keys.
 */
package preferences;

import android.content.Context;

import app.ui.PreferenceStore;

/**
 * The news cards' settings store ("PRESENT_SENSE_SETTINGS"): PresentSense card state, "RATED",
 * "UPDATE" and the What's New items the user closed.
 */
public final class PresentSenseSettings {
    public final PreferenceStore dialog;

    public PresentSenseSettings(Context context) {
        this.dialog = new PreferenceStore(context, "PRESENT_SENSE_SETTINGS");
    }

    /**
     * PresentSense counts as enabled unless "KEY_PRESENT_SENSE_ALLOWED" was stored as false.
     */
    public boolean isEnabled() {
        return dialog.getBoolean("KEY_PRESENT_SENSE_ALLOWED", true);
    }
}
