/*
 * Binding for the empty meeting-room item. The constructor maps the view tree once, tags the root
 * with this binding so the data binding library can find it from the view, and marks everything
 * dirty. The rebind that follows runs executeBindings, which only zeroes dirtyFlags, so
 * hasPendingBindings then returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

/**
 * Has no expressions and observes nothing, so executeBindings only clears the flags. Slots: root
 * at 0, iv_image at 1, tv_detail at 2.
 */
public final class NoMeetingRoomItemBindingImpl extends NoMeetingRoomItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
    }

    public NoMeetingRoomItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private NoMeetingRoomItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                );

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.getRoot().setTag(R.id.dataBinding,
                (this));
        invalidateAll();
    }
    @Override
    public void executeBindings() {

        synchronized (this) {
        this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return false;
    }
}
