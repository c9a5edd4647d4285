/*
 * Describes the onboarding pages as fixed instances, each holding a type number, title, message
 * and icon resources, and whether the page may be skipped. The three subclasses only pass values
 * to the base constructor, and each exposes one static instance. ViewRoomDisplayStep has type 0,
 * ConnectToClickShareStep type 1 and GetHelpStep type 2. GetHelpStep is the only skippable one.
 */
package app.coroutines;

import com.ralletor.clickshare.presenter.R;

public abstract class OnBoardingStep {
    /**
     * Android drawable resource id, not a pixel value.
     */
    public final int iconRes;
    /**
     * Android string resource ids, resolved later against the app's resources.
     */
    public final int messageRes;
    /**
     * True only for GetHelpStep among the three instances.
     */
    public final boolean skippable;
    public final int titleRes;
    /**
     * Distinguishes the steps: 0, 1 and 2 across the three subclasses.
     */
    public final int type;

    public static final class ConnectToClickShareStep extends OnBoardingStep {
        public static final ConnectToClickShareStep instance = new ConnectToClickShareStep(1, R.string.connect_to_clickshare_title,
                R.string.connect_to_clickshare_msg, R.drawable.ic_connect_to_clickshare, false);

        public ConnectToClickShareStep(int type, int titleRes, int messageRes, int iconRes, boolean skippable) {
            super(type, titleRes, messageRes, iconRes, skippable);
        }
    }

    public static final class GetHelpStep extends OnBoardingStep {
        public static final GetHelpStep instance = new GetHelpStep(2, R.string.get_help_title, R.string.get_help_msg,
                R.drawable.ic_get_help, true);

        public GetHelpStep(int type, int titleRes, int messageRes, int iconRes, boolean skippable) {
            super(type, titleRes, messageRes, iconRes, skippable);
        }
    }

    public static final class ViewRoomDisplayStep extends OnBoardingStep {
        public static final ViewRoomDisplayStep instance = new ViewRoomDisplayStep(0, R.string.view_room_display_title,
                R.string.view_room_display_msg, R.drawable.ic_view_room_display, false);

        public ViewRoomDisplayStep(int type, int titleRes, int messageRes, int iconRes, boolean skippable) {
            super(type, titleRes, messageRes, iconRes, skippable);
        }
    }

    public OnBoardingStep(int type, int titleRes, int messageRes, int iconRes, boolean skippable) {
        this.type = type;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
        this.skippable = skippable;
    }
}
