/*
 * A ViewOutlineProvider that reads the outline from the Chip given at construction, not from the
 * view passed to getOutline, so the two need not be the same object.
 */
package app.chip.listeners;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * Takes the chip's outline from its ChipDrawable when one is set.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipOutline = (ChipDrawable) this.chip.getChipDrawable();
        if (chipOutline != null) {
            chipOutline.getOutline(outline);
        } else {
            // With no drawable the outline gets alpha 0, so any shadow drawn from it is fully
            // transparent.
            outline.setAlpha(0.0F);
        }

    }
}
