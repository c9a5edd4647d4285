/*
 * Keeps the AssetManager of the View that hosts a Lottie drawable, plus initially empty font and
 * image maps. A callback that is not a View has no context to take assets from, so a warning is
 * logged and assets stays null.
 */
package app.animation;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class AnimationAssets {
    public final AssetManager assets;
    public final MutablePair fontManager = new MutablePair();
    public final HashMap fontMap = new HashMap();
    public final HashMap imageAssets = new HashMap();
    public final String fontFileExtension = ".ttf";

    public AnimationAssets(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
