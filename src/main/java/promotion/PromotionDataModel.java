/*
 * Only stores the context it is given; it does no work, and the field is read directly.
 */
package promotion;

import android.content.Context;

/**
 * Where the built-in promotion meeting comes from: the app context whose assets hold the
 * promotion images and whose files folder receives them.
 */
public final class PromotionDataModel {
    public final Context context;

    public PromotionDataModel(Context context) {
        this.context = context;
    }
}
