package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class PlainLayoutBinding extends ClickShareBinding {

    /**
     * Starts at 0, so k() reports nothing pending until m() sets bit 1.
     */
    public long dirtyFlags;

    // Nothing is bound here, so executing only clears the pending flags.
    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        s();
    }

    /**
     * No observed fields, so no change callback ever marks this binding dirty.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public PlainLayoutBinding(Object component, View root_, LinearLayout plainRootLayout) {
        super(component, root_, plainRootLayout);
    }
}
