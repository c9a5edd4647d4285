package app.chip.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import k4.a_2;
import k4.b_2;
import k4.i_2;

/**
 * Forwards a chip's check changes to two receivers in a fixed order. Either one may be absent.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        i_2.a_2<Chip> listener = this.chip.l;
        if (listener != null) {
            a_2 delegate = (a_2) (Object) listener;
            b_2 manager = delegate.a;
            // Checking calls a(chip) and unchecking calls e(chip, manager.e). d() runs only when
            // that call returns true.
            if (isChecked ? manager.a(this.chip) : manager.e(this.chip, manager.e)) {
                manager.d();
            }
        }

        CompoundButton.OnCheckedChangeListener checkedListener = this.chip.k;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(buttonView, isChecked);
        }

    }
}
