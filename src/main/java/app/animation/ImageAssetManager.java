/*
 * Prepares image lookup for a Lottie drawable: the folder name gets a trailing slash, and the
 * context and image map come from the hosting View. With a callback that is not a View, a warning
 * is logged, the context is null and a new empty map replaces the one given.
 */
package app.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
    /**
     * Static, so one lock object is shared by every instance.
     */
    public static final Object lock = new Object();
    public final Context context;
    public final String imagesFolder;
    public final Map<String, LottieImageAsset> images;

    public ImageAssetManager(Drawable.Callback callback, String str, Map<String, LottieImageAsset> map) {
        // For example, "images" becomes "images/"; "images/", an empty string and null are kept as
        // they are.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str + '/';
        }
        this.imagesFolder = str;
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.images = map;
    }
}
