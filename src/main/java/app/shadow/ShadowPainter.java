/*
 * Holds the paints, path and gradient arrays used to draw a shadow. The color and stop arrays are
 * static, so all instances share them. Each instance sets its ambient, spot and outline colors
 * from the same base with different alpha values and builds a fill paint for corners that the edge
 * paint copies.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final int[] centerColors = new int[4];
    /**
     * Four stops for the center gradient, paired by index with centerColors.
     */
    public static final float[] centerStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] endColors = new int[3];
    /**
     * Three stops for the end gradient, paired with endColors.
     */
    public static final float[] endStops = {0.0f, 0.5f, 1.0f};
    /**
     * Base color with its alpha replaced by 68; the spot color below uses 20 and the outline color
     * 0.
     */
    public int ambientAlpha = ColorUtils.setAlphaComponent(-16777216, 68);
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint ambientPaint = new Paint();
    public final Path path = new Path();
    public int spotAlpha = ColorUtils.setAlphaComponent(-16777216, 20);
    public final Paint transparentPaint = new Paint();
    public int outlineAlpha = ColorUtils.setAlphaComponent(-16777216, 0);

    public ShadowPainter() {
        Paint paint = this.ambientPaint;
        paint.setColor(this.ambientAlpha);
        Paint paint2 = this.transparentPaint;
        paint2.setColor(0);
        // The corner paint fills rather than strokes, and the edge paint is then built from it.
        Paint paint3 = new Paint(4);
        this.cornerPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        // The copy constructor takes the corner paint's settings, so edges start with the same
        // flags and fill style.
        this.edgePaint = new Paint(paint3);
    }
}
