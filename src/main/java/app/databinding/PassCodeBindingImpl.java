/*
 * Binds the pass code keypad layout, which may have several root views. The constructor maps all
 * roots into fourteen slots, type-checks each keypad view by casting it, tags the roots and marks
 * the binding dirty. Changes to the observed ConnectionStateModel arrive through onFieldChange,
 * which ORs bit 0b1 into mDirtyFlags. executeBindings zeroes the flags, and hasPendingBindings
 * reports any non-zero value. No view is written and no variable is stored, so a rebind only
 * resets state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.EnterPassCodeView;

/**
 * Binding for the pass code keypad. Dirty bits: 0b1 means the connection state changed, and 0b100
 * is set by m().
 */
public final class PassCodeBindingImpl extends PassCodeBinding {

    /**
     * Each slot number must match the index cast in the constructor. For example, tv_number_0 is
     * slot 12 and comes after tv_number_9 at slot 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.epcv_enter_pass_code, 2);
        sViewsWithIds.put(R.id.tv_number_1, 3);
        sViewsWithIds.put(R.id.tv_number_2, 4);
        sViewsWithIds.put(R.id.tv_number_3, 5);
        sViewsWithIds.put(R.id.tv_number_4, 6);
        sViewsWithIds.put(R.id.tv_number_5, 7);
        sViewsWithIds.put(R.id.tv_number_6, 8);
        sViewsWithIds.put(R.id.tv_number_7, 9);
        sViewsWithIds.put(R.id.tv_number_8, 10);
        sViewsWithIds.put(R.id.tv_number_9, 11);
        sViewsWithIds.put(R.id.tv_number_0, 12);
        sViewsWithIds.put(R.id.iv_delete, 13);
    }

    /**
     * Every reader and writer guards this with the object's monitor. It starts all-ones, so
     * hasPendingBindings is true even before the constructor finishes.
     */
    public long mDirtyFlags = -1L;

    public PassCodeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View[] roots) {
        // 14 slots: slot 0 for the root plus slots 1 through 13, the largest mapped slot.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, null, sViewsWithIds));
    }

    /**
     * If a slot holds a view of a different type, the cast throws ClassCastException during
     * construction.
     */
    private PassCodeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View[] roots,
            final Object[] bindings) {
        // The first root becomes the binding root. The 1 tells the base class to track one
        // observable field, local field 0, which onFieldChange routes.
        super(bindingComponent, roots[0], 1);
        // the remaining views are only type-checked here
        EnterPassCodeView enterPassCodeView = (EnterPassCodeView) bindings[2];
        ImageView backView = (ImageView) bindings[1];
        ImageView deleteView = (ImageView) bindings[13];
        TextView number0View = (TextView) bindings[12];
        TextView number1View = (TextView) bindings[3];
        TextView number2View = (TextView) bindings[4];
        TextView number3View = (TextView) bindings[5];
        TextView number4View = (TextView) bindings[6];
        TextView number5View = (TextView) bindings[7];
        TextView number6View = (TextView) bindings[8];
        TextView number7View = (TextView) bindings[9];
        TextView number8View = (TextView) bindings[10];
        TextView number9View = (TextView) bindings[11];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags each root with this binding, so the library can find it from any of them.
        setRootTag(roots);
        // Runs after the tags are set, so the rebind it requests finds a fully built binding.
        invalidateAll();
    }

    /**
     * Only clears the dirty bits. This binding never writes to its views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    /**
     * True while any bit is set, including the all-ones start value.
     */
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
    public final void clearPasscode() {
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier change bits are dropped. After construction
            // the flags go from -1 to 0b100.
            mDirtyFlags = 0b100L;
        }
        // requestRebind schedules executeBindings rather than running it now, so
        // hasPendingBindings stays true until then.
        requestRebind();
    }

    /**
     * Only local field 0 is routed. Its object must be a ConnectionStateModel, or the cast throws.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            // For example, localFieldId 0 with fieldId 0 sets bit 0b1 and returns true, telling
            // the base class a rebind is needed; localFieldId 1 falls through to false.
            return onChangeConnectionState(((ConnectionStateModel) object), fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionState(final ConnectionStateModel object, final int fieldId) {
        // Only fieldId 0 marks bit 0b1; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs rather than assigns, so a pending 0b100 from invalidateAll survives next
                    // to this bit, giving 0b101 until the next executeBindings.
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
