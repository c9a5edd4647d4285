/*
 * Builds a button background as a RippleDrawable. Its content is an InsetDrawable around a
 * two-layer LayerDrawable, with the surface layer at index 0 and the background layer at index 1,
 * and its mask is a white shape drawable. All three shapes share shapeModel. rebuildBackground
 * creates this stack and sets it on the button, and the getters find layers inside it, so they
 * return null until it has run. updateShapeAppearance, updateColors and updateInsets then adjust
 * the existing stack.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.ralletor.clickshare.presenter.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import com.google.android.material.color.MaterialColors;

/**
 * Helper class to create and update the background and border for material buttons. It uses
 * shape drawables for the background and the border.
 */
public final class MaterialButtonHelper {

    public final MaterialButton button;
    public MaterialShapeDrawable maskDrawable;

    public ShapeAppearanceModel shapeModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int strokeWidth;
    public int cornerRadius;
    public int elevation;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;

    public boolean toggled;
    public boolean useSurfaceColor = false;
    public boolean backgroundBuilt = false;
    public boolean pending = false;

    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton button,
                                ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeModel = shapeAppearanceModel;
    }

    /**
     * A RippleDrawable built by rebuildBackground has two layers, content and mask, so this
     * returns the mask at index 1. Index 2 is used only when a third layer exists.
     */
    public final Shapeable getInnerShape() {
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable)
                    this.rippleDrawable.getDrawable(2) : (Shapeable) this.rippleDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    /**
     * Unwraps layer 0 from InsetDrawable to LayerDrawable. inset=false gives index 1, the tinted
     * background that carries elevation, and inset=true gives index 0, the surface.
     */
    public final MaterialShapeDrawable getShapeLayer(boolean inset) {
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            final LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!inset ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored first so that a later rebuildBackground uses it even when no layers
        // exist yet.
        this.shapeModel = shapeAppearanceModel;
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsets(int top, int bottom) {
        // Padding is read before any change so the shift below is measured from the current
        // values.
        int insetStart = ViewCompat.getPaddingStart(button);
        int insetTop = button.getPaddingTop();
        int insetEnd = ViewCompat.getPaddingEnd(button);
        int insetBottom = button.getPaddingBottom();
        int previousInsetTop = this.insetTop;
        int previousInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The rebuild runs while backgroundBuilt is false, so the new insets reach a fresh
        // InsetDrawable.
        if (!this.backgroundBuilt) {
            rebuildBackground();
        }

        // keep the content in place by shifting the padding by the change of the insets
        ViewCompat.setPaddingRelative(this.button,
                insetStart,
                insetTop + top - previousInsetTop,
                insetEnd,
                insetBottom + bottom - previousInsetBottom);
    }

    public final void rebuildBackground() {
        MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeModel);
        background.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(background, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(background, mode);
        }

        // The background's stroke width comes from cornerRadius and its stroke color from
        // rippleColor. updateColors applies the same pairing.
        float radius = (float) this.cornerRadius;
        ColorStateList color = this.rippleColor;
        background.setStrokeWidth(radius);
        background.invalidateSelf();
        // This compares references, so an equal but separate ColorStateList is still set again.
        if (background.getStrokeColor() != color) {
            background.setStrokeColor(color);
        }

        MaterialShapeDrawable surface = new MaterialShapeDrawable(this.shapeModel);
        // A tint of 0 gives the surface a transparent fill. Its stroke uses the theme's
        // colorSurface only when useSurfaceColor is true, else 0.
        surface.setTint(0);
        radius = (float) this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button,
                R.attr.colorSurface) : 0;

        surface.setStrokeWidth(radius);
        surface.invalidateSelf();
        color = ColorStateList.valueOf(surfaceColor);
        if (surface.getStrokeColor() != color) {
            surface.setStrokeColor(color);
        }

        this.maskDrawable = new MaterialShapeDrawable(this.shapeModel);
        // -1 is opaque white. The mask bounds the ripple to the shape, and it is kept in
        // maskDrawable.
        DrawableCompat.setTint(this.maskDrawable,
                -1);
        // The ripple color is taken from strokeColor, not from rippleColor.
        ColorStateList ripple = com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(this.strokeColor);
        Drawable[] layers = new Drawable[]{(Drawable) surface, (Drawable) background};
        MaterialShapeDrawable mask = this.maskDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The insets shrink the drawn stack inside the view bounds, which is why updateInsets
        // offsets padding by the same amounts.
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable,
                this.insetLeft,
                this.insetTop,
                this.insetRight,
                this.insetBottom);
        this.rippleDrawable = new RippleDrawable(ripple,
                (Drawable) insetDrawable,
                (Drawable) mask);
        // Replacing the background drops the previous stack, and the getters then read the new
        // one.
        this.button.setBackground((Drawable) this.rippleDrawable);
        // Elevation is applied only after the stack is installed, because getShapeLayer reads
        // rippleDrawable.
        MaterialShapeDrawable shapeLayer = this.getShapeLayer(false);
        if (shapeLayer != null) {
            shapeLayer.setElevation((float) this.elevation);
        }

    }

    /**
     * Reapplies the stroke width and colors from rebuildBackground to the existing layers without
     * creating new drawables. Before the first build nothing happens. The surface is updated only
     * when the background layer also exists.
     */
    public final void updateColors() {
        MaterialShapeDrawable background = this.getShapeLayer(false);
        MaterialShapeDrawable surface = this.getShapeLayer(true);
        if (background != null) {
            float radius = (float) this.cornerRadius;
            ColorStateList color = this.rippleColor;
            background.setStrokeWidth(radius);
            background.invalidateSelf();
            if (background.getStrokeColor() != color) {
                background.setStrokeColor(color);
            }

            if (surface != null) {
                radius = (float) this.cornerRadius;
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button,
                        R.attr.colorSurface) : 0;

                surface.setStrokeWidth(radius);
                surface.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                if (surface.getStrokeColor() != surfaceColors) {
                    surface.setStrokeColor(surfaceColors);
                }
            }
        }

    }
}
