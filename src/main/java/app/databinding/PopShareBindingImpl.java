/*
 * Concrete binding for the share pop-up. It finds the tagged views once and passes them to the
 * abstract parent. It keeps a dirty flag that only records whether a rebind is pending, and
 * because no expressions are bound, executing bindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public final class PopShareBindingImpl extends PopShareBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root layout,
     * is not in this table but is read from the array by the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_share, 1);
        sViewsWithIds.put(R.id.ll_share_all, 2);
        sViewsWithIds.put(R.id.tv_share_all, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to a single bit.
     */
    public long mDirtyFlags = -1L;

    public PopShareBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // Asks for four slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PopShareBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets a later lookup on the same
        // view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No view takes a bound value, so clearing the flag is all a rebind does.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change from outside ever marks this binding
        // dirty.
        return false;
    }
}
