/*
 * Concrete binding for the connecting view, which has no expressions and watches no object. The
 * constructor maps the root and the message view, links the root to this binding and invalidates
 * it. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public final class ConnectingViewBindingImpl extends ConnectingViewBinding {

    /**
     * Gives the message view slot 1, leaving slot 0 for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.tv_message, 1);
    }
    /**
     * -1 makes the binding count as pending from creation until the first execution.
     */
    public long dirtyFlags = -1L;

    public ConnectingViewBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Two slots, the root at 0 and the message view at 1.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }
    private ConnectingViewBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange always returns false.
        super(_bindingComponent, _root, 0
            );
        // The message view has no field, the cast only checks its type.
        TextView tvMessage = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Nothing is bound here, so executing only clears the pending flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
