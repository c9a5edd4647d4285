/*
 * Data binding for the welcome page. The constructor puts the layout's views into slots, clears
 * their tags, marks itself on the root and requests a first bind. setViewModel and LiveData
 * changes set dirty bits and request a rebind. executeBindings takes and clears the bits under
 * this object's lock, reads visibleData, and registers it so its changes come back through
 * onFieldChange. It then sets firstButton to VISIBLE for true and to GONE for false or null.
 * firstButton is the only view whose state is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.StatusModel;

import com.ralletor.clickshare.presenter.R;

/**
 * Shows or hides firstButton from the view model's visibleData. Dirty bits: 0b1 means visibleData
 * changed, 0b10 means the view model was replaced, and 0b100 is set by m().
 */
public final class ConnectionAssistantWelcomeBindingImpl extends ConnectionAssistantWelcomeBinding {

    /**
     * Maps view ids to slot numbers for mapBindings. Slot 0 is the root; slot 1 is not listed
     * here, so mapBindings fills it from the view's binding tag, which is why that tag is cleared
     * in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.description, 3);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.button_yes, 4);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.button_no, 5);
    }

    /**
     * Starts with every bit set; the constructor replaces this, and hasPendingBindings stays true
     * until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ConnectionAssistantWelcomeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Six slots: the root at 0 plus slots up to 5, the largest mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConnectionAssistantWelcomeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Any slot holding a view of a different type makes these casts throw ClassCastException.
        super(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatButton) bindings[5], (AppCompatButton) bindings[4]);
        // the text views are only type-checked here
        AppCompatTextView descriptionView = (AppCompatTextView) bindings[3];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];
        this.firstButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This is a keyed tag, separate from the plain tags cleared above, so it survives those
        // setTag(null) calls.
        root.setTag(com.ralletor.clickshare.presenter.R.id.dataBinding, this);
        // Requests the first rebind. With no view model set yet, that pass reads a null
        // visibleData, safeUnbox(null) gives false, and the button becomes GONE.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0b100, which only invalidateAll sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. After the constructor the flags go from -1 to 0b100.
            mDirtyFlags = 0b100L;
        }
        // requestRebind schedules executeBindings and does not run it, so several invalidations in
        // a row give one pass.
        requestRebind();
    }

    /**
     * Only local field 0 is routed. It must hold a LiveData, or the cast throws.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Any other local id returns false, which tells the base class to request no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeVisibleData(((LiveData<Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleData(final LiveData<Boolean> object, final int fieldId) {
        // Only fieldId 0 marks bit 0b1; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final StatusModel ViewModel) {
        // The model is stored before the bit is set, so a pass that sees 0b10 finds the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0b10 lies inside the 0b111 mask, so the next pass of g() rereads visibleData
            // from the new model.
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under one lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model. A setViewModel during the pass sets 0b10
        // again for the next pass.
        StatusModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelVisibleData = null;
        int viewModelVisibleDataViewGONEViewVISIBLE = 0;
        // Starts false, the same value that safeUnbox gives for null.
        java.lang.Boolean viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData = false;

        // Any of the three bits reruns the read. With a null model, visibleData stays null and
        // null is passed on instead of a value.
        if ((dirtyFlags & 0b111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleData
                    viewModelVisibleData = viewModel.visibleData;
                }
                // Local id 0 matches case 0 in q.
                updateLiveDataRegistration(0, viewModelVisibleData);


                // read viewModel.visibleData.get()
                viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData = ViewDataBinding.safeUnbox(viewModelVisibleData != null ? (Boolean) viewModelVisibleData.getValue() : null);
                // visibleData holding true gives VISIBLE. False, no value yet, or a null model all
                // give GONE, which takes the button out of the layout, not just out of sight.
                if(viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData) {
                        dirtyFlags |= 0b10000L;
                }
                else {
                        dirtyFlags |= 0b1000L;
                }


                // read viewModel.visibleData.get() ? View.VISIBLE : View.GONE
                viewModelVisibleDataViewGONEViewVISIBLE = viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the read block, so the button is written only after its value was
        // recomputed.
        if ((dirtyFlags & 0b111L) != 0) {
            // On the first pass after construction, the 0b100 bit matches this mask, so the button
            // is written at least once.
            this.firstButton.setVisibility(viewModelVisibleDataViewGONEViewVISIBLE);
        }
    }
}
