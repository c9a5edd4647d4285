/*
 * Paint subclass that clamps alpha to 0–255 and ignores text-locale changes.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {
    @Override
    public final void setAlpha(int i) {
        // For example, alpha 300 on color 0x800000FF clamps to 255 and gives 0xFF0000FF, so the
        // RGB bits are kept.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            int clampedAlpha = Math.max(0, Math.min(255, i));
            // Before API 30 the alpha is written straight into the color's top byte.
            setColor(color & 0xffffff | (clampedAlpha << 24));
            return;
        }
        super.setAlpha(Math.max(0, Math.min(255, i)));
    }

    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the transfer mode sets how drawing combines with the
     * destination pixels.
     */
    public AlphaPaint(PorterDuff.Mode mode) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint() {
    }

    public AlphaPaint(int i) {
        super(i);
    }
}
