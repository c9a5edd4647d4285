/*
 * Concrete binding for the on-boarding activity, with no expressions. The constructor maps the
 * root, the pager and the tab strip into an array, passes the views up, links the root to this
 * binding and invalidates it. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings only clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;
import com.google.android.material.tabs.TabLayout;

public final class OnBoardingActivityBindingImpl extends OnBoardingActivityBinding {

    /**
     * Maps the pager to slot 1 and the tab strip to slot 2, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.vp_on_boarding_guide, 1);
        viewsWithIds.put(R.id.tl_indicators, 2);
    }
    /**
     * -1 makes the binding count as pending from creation.
     */
    public long dirtyFlags = -1L;

    public OnBoardingActivityBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Three slots, for the root, the pager and the tab strip.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }
    private OnBoardingActivityBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor takes the tab layout before the
        // pager.
        super(_bindingComponent, _root, (TabLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the root's dataBinding tag ties the view to it.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The only bit this binding sets.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever reported.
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
