/*
 * Shows or hides the first button of the sw600dp welcome layout according to the Boolean held in a
 * StatusModel's visibleData LiveData. The constructor maps the view tree into slots, tags the root
 * with this binding and calls invalidateAll. After that, setViewModel, a visibleData change
 * reported through onFieldChange, and invalidateAll each record a bit in mDirtyFlags and ask for a
 * rebind. executeBindings then snapshots and clears those bits, observes whichever visibleData the
 * current model holds, and writes VISIBLE or GONE to the button. After construction, every read
 * and write of mDirtyFlags happens inside synchronized(this).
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
 * Same logic as ConnectionAssistantWelcomeBindingImpl. Dirty bits: 0b1 means visibleData changed, 0b10 means
 * a new view model, and 0b100 is set by m().
 */
public final class ConnectionAssistantWelcomeBindingSw600dpImpl extends ConnectionAssistantWelcomeBinding {

    /**
     * Slots 2 to 5 are filled by id. Slots 0 and 1 are not listed here; the constructor reads them
     * as the root layout and the first button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.description, 3);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.button_yes, 4);
        sViewsWithIds.put(com.ralletor.clickshare.presenter.R.id.button_no, 5);
    }

    /**
     * Bits 0b1000 and 0b10000 are set only on the local copy in executeBindings and are never
     * stored in this field.
     */
    public long mDirtyFlags = -1L;

    /**
     * Six slots: the root at 0 plus slots up to 5, the largest mapped slot.
     */
    public ConnectionAssistantWelcomeBindingSw600dpImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                sViewsWithIds));
    }

    private ConnectionAssistantWelcomeBindingSw600dpImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // A view of an unexpected type in slot 1, 4 or 5 throws ClassCastException here.
        super(bindingComponent, root, (AppCompatButton) bindings[1],
                (AppCompatButton) bindings[5], (AppCompatButton) bindings[4]);
        // the text views are only type-checked here
        AppCompatTextView descriptionView = (AppCompatTextView) bindings[3];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];
        this.firstButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This keyed tag is kept apart from the plain tags cleared above.
        root.setTag(com.ralletor.clickshare.presenter.R.id.dataBinding, this);
        // The first pass runs with no model, so visibleData stays null, safeUnbox gives false and
        // the button is set to GONE.
        invalidateAll();
    }

    /**
     * Sets bit 0b10, which falls inside the 0b111 mask, so the next g() rereads visibleData.
     */
    @Override
    public final void setViewModel(final StatusModel ViewModel) {
        // The model is stored before the bit is raised, so a rebind prompted by the bit reads the
        // new model. The model object itself is never registered; only its visibleData LiveData
        // is, from executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Assigns rather than ORs, so the -1 start value becomes 0b100 once construction ends.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so a bit raised by a setter or a LiveData change keeps
            // this true until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0 is routed, and its object must be a LiveData.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The object is the one executeBindings registered under local id 0. Any other
                // local id returns false and marks nothing.
                return onChangeVisibleData(((LiveData<Boolean>) object), fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVisibleData(final LiveData<Boolean> object,
            final int fieldId) {
        // Only fieldId 0 sets bit 0b1; other ids are reported as unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelVisibleData = null;
        int viewModelVisibleDataViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData = false;

        // A null model leaves visibleData null, and null is passed on instead of a read.
        if ((dirtyFlags & 0b111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleData
                    viewModelVisibleData = viewModel.visibleData;
                }
                // Local id 0 pairs with case 0 in q.
                updateLiveDataRegistration(0, viewModelVisibleData);


                // read viewModel.visibleData.get()
                viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData = ViewDataBinding.safeUnbox(viewModelVisibleData != null ? (Boolean) viewModelVisibleData.getValue() : null);
                // These branch bits go only into the local copy and lie outside mask 0b111, so
                // they do not change which writes follow.
                if(viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData) {
                        dirtyFlags |= 0b10000L;
                }
                else {
                        // Example: visibleData holding true takes the branch above and gives
                        // VISIBLE below. Holding false or null, or a null model, gives GONE.
                        dirtyFlags |= 0b1000L;
                }


                // read viewModel.visibleData.get() ? View.VISIBLE : View.GONE
                viewModelVisibleDataViewGONEViewVISIBLE = viewModelVisibleDataAndroidxDatabindingViewDataBindingSafeUnboxViewModelVisibleData ? View.VISIBLE : View.GONE;
        }
        // Shares the read block's mask, so firstButton is written only when its value was just
        // computed.
        if ((dirtyFlags & 0b111L) != 0) {
            this.firstButton.setVisibility(viewModelVisibleDataViewGONEViewVISIBLE);
        }
    }
}
