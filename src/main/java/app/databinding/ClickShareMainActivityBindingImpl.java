/*
 * Concrete binding for the main activity layout, using a long bit mask of pending work guarded by
 * the object's lock. The constructor maps the views into an array, ties the root to this binding
 * and invalidates everything. Bit 0x1 is set when the watched connection model (local field 0)
 * reports a whole-object change, and bit 0x2 is set by invalidateAll. executeBindings clears the
 * bits without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;

public final class ClickShareMainActivityBindingImpl extends ClickShareMainActivityBinding {

    /**
     * Maps view ids that have no binding expression to their slot in the bindings array; the
     * navigation host takes slot 1, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.nav_host_fragment, 1);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from creation; the constructor's
     * invalidateAll then narrows this to 0x2.
     */
    public long dirtyFlags = -1L;

    public ClickShareMainActivityBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Asks for two slots, the root at 0 and the navigation host at 1.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }
    private ClickShareMainActivityBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Reserves one local field, matching the single case that onFieldChange handles.
        super(_bindingComponent, _root, 1
            );
        // The navigation host has no field, the cast only checks its type.
        FragmentContainerView navHostFragment = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the root's dataBinding tag ties the view to it.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the connection model, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionViewModel((ConnectionStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionViewModel(ConnectionStateModel ConnectionViewModel, int fieldId) {
        // Field id 0 stands for a change of the whole model.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 is replaced; both bits lead to the
                // same empty execution.
                dirtyFlags = 0x2L;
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
