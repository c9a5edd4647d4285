/*
 * A binding built over a LinearLayout that is handed to its parent class, with no expressions and
 * no observed fields. invalidateAll sets bit 1 and requests a rebind, hasPendingBindings reports
 * any set bit, and executeBindings only clears the bits.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class PlainLayoutBinding extends NavMenuHeaderBinding {

    /**
     * Starts at 0, unlike the -1 start of the other bindings here, so nothing is pending until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    // Nothing is bound here, so executing only clears the pending flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes the layout root on to the parent class unchanged.
     */
    public PlainLayoutBinding(Object component, View root_, LinearLayout plainRootLayout) {
        super(component, root_, plainRootLayout);
    }
}
