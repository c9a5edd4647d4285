package app.ui;

import android.view.WindowInsetsController;

/**
 * setSystemBarsAppearance changes only the bits named in the mask, so the other bar keeps its
 * current appearance.
 */
public final class SystemBarAppearance {

    /**
     * Ensures the navigation bar is light by setting {@link WindowInsetsController#APPEARANCE_LIGHT_NAVIGATION_BARS}
     */
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * Ensures the navigation bar is not light by clearing {@link WindowInsetsController#APPEARANCE_LIGHT_NAVIGATION_BARS}
     */
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Appearance 0 under this mask clears just the light-navigation flag.
        windowInsetsController.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /**
     * Ensures the status bar is light by setting {@link WindowInsetsController#APPEARANCE_LIGHT_STATUS_BARS}
     */
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * Ensures the status bar is not light by clearing {@link WindowInsetsController#APPEARANCE_LIGHT_STATUS_BARS}
     */
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // Appearance 0 under this mask clears just the light-status flag.
        windowInsetsController.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
