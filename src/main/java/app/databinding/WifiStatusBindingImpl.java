/*
 * Keeps three views of the Wi-Fi status screen in step with three LiveData<Boolean> fields of the
 * view model. The status icon, the signal image and the animation view are shown when their flag
 * is true and gone otherwise. Changes come in through setViewModel, invalidateAll, or an observer
 * calling onFieldChange, and each one sets a bit in mDirtyFlags. executeBindings takes and clears
 * the bits, reads the flags, registers the observers again and sets each view's visibility. Bits
 * 0b1, 0b10 and 0b100 belong to the icon, signal and animation flags, 0b1000 to a new model and
 * 0b10000 to a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.ralletor.clickshare.presenter.R;

import app.viewmodel.WifiStatusModel;

public final class WifiStatusBindingImpl extends WifiStatusBinding  {

    /**
     * Maps each view id to a slot in the 12-entry array returned by mapBindings; slots 0 to 3 are
     * not in this table but the constructor still reads them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.extra_info, 4);
        sViewsWithIds.put(R.id.center_horizon_guide_line, 5);
        sViewsWithIds.put(R.id.wifi_image_container, 6);
        sViewsWithIds.put(R.id.wifi_ssid, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.button_next_action, 10);
        sViewsWithIds.put(R.id.button_other_action, 11);
    }

    /**
     * All bits are set at first, so the binding reports pending work even before the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public WifiStatusBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // Twelve slots, for indexes 0 to 11 as read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private WifiStatusBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // The argument order does not follow slot order: the buttons come from slots 10 and 11,
        // titleText from slot 9 and ssidText from slot 7, so check each cast when editing. The
        // included layout at slot 4 is wrapped in its own binding, or passed as null when it is
        // missing.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatButton) bindings[10], (AppCompatButton) bindings[11], (AppCompatTextView) bindings[9], bindings[4] != null ? CustomToastBinding.bind((View) bindings[4]) : null, (LottieAnimationView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[7]);
        // the remaining views are only type-checked here
        Guideline centerGuideLine = (Guideline) bindings[5];
        AppCompatTextView titleView = (AppCompatTextView) bindings[8];
        ConstraintLayout wifiImageContainer = (ConstraintLayout) bindings[6];
        // Clears the tags on the views that take bound values; the root then holds this binding
        // under R.id.dataBinding.
        ivStatusIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lottieView.setTag(null);
        signalImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only the 0b10000 bit, which is in all three view masks, so the first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public final void setViewModel(final WifiStatusModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // 0b1000 is in each view mask (0b11001, 0b11010, 0b11100), so a new model
                // refreshes all three views and moves the observers to its LiveData.
                mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits; 0b10000 is also in all three masks, so one pass refreshes
            // everything.
            mDirtyFlags = 0b10000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // the icon flag, 1 for signal and 2 for animation. Any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeIconStatus(((LiveData<Boolean>) object), fieldId);
            }
            case 1: {
                return onChangeSignalStatus(((LiveData<Boolean>) object), fieldId);
            }
            case 2: {
                return onChangeLottieStatus(((LiveData<Boolean>) object), fieldId);
            }
        }
        return false;
    }
    private boolean onChangeIconStatus(final LiveData<Boolean> object,
            final int fieldId) {
        // Field id 0 stands for a change to the whole observed value. Only then is the icon bit
        // set, and true is returned so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignalStatus(final LiveData<Boolean> object,
            final int fieldId) {
        // Same rule as the icon handler, setting the signal bit 0b10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLottieStatus(final LiveData<Boolean> object,
            final int fieldId) {
        // Same rule again, setting the animation bit 0b100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps any bit set by an observer
        // afterwards for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so that the three branches read the same model even if setViewModel runs
        // during the pass.
        WifiStatusModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData viewModelLottieStatus = null;
        int viewModelLottieStatusViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelSignalStatus = null;
        int viewModelSignalStatusViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelIconStatus = null;
        int viewModelIconStatusViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelLottieStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelLottieStatus = false;
        java.lang.Boolean viewModelSignalStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelSignalStatus = false;
        java.lang.Boolean viewModelIconStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconStatus = false;

        // 0b11111 covers the five bits set outside this method; the higher bits added below are
        // set only after this test.
        if ((dirtyFlags & 0b11111L) != 0) {

            // Example: after setViewModel only 0b1000 is set, and 0b1000 & 0b11001 is non-zero, so
            // this branch runs. A signal change alone sets 0b10, which this mask skips.
            if ((dirtyFlags & 0b11001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconStatus
                        viewModelIconStatus = viewModel.iconStatus;
                    }
                    // Called even when the model or its field is null; registering a different or
                    // null LiveData in slot 0 replaces the observer left on the previous one.
                    updateLiveDataRegistration(0, viewModelIconStatus);


                    // read viewModel.iconStatus.get()
                    viewModelIconStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconStatus = ViewDataBinding.safeUnbox(viewModelIconStatus != null ? (Boolean) viewModelIconStatus.getValue() : null);
                    // A null model, a null LiveData or a null value all unbox to false, which
                    // leads to View.GONE.
                    if(viewModelIconStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconStatus) {
                            // Bits 0b100000 through 0b10000000000 record which way each flag went;
                            // nothing later in this method reads them.
                            dirtyFlags |= 0b10000000000L;
                    }
                    else {
                            dirtyFlags |= 0b1000000000L;
                    }


                    // read viewModel.iconStatus.get() ? View.VISIBLE : View.GONE
                    viewModelIconStatusViewGONEViewVISIBLE = viewModelIconStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelIconStatus ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0b11010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.signalStatus
                        viewModelSignalStatus = viewModel.signalStatus;
                    }
                    // Slot 1 for the signal flag; its observer reports back through onFieldChange
                    // with localFieldId 1.
                    updateLiveDataRegistration(1, viewModelSignalStatus);


                    // read viewModel.signalStatus.get()
                    viewModelSignalStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelSignalStatus = ViewDataBinding.safeUnbox(viewModelSignalStatus != null ? (Boolean) viewModelSignalStatus.getValue() : null);
                    if(viewModelSignalStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelSignalStatus) {
                            dirtyFlags |= 0b100000000L;
                    }
                    else {
                            dirtyFlags |= 0b10000000L;
                    }


                    // read viewModel.signalStatus.get() ? View.VISIBLE : View.GONE
                    viewModelSignalStatusViewGONEViewVISIBLE = viewModelSignalStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelSignalStatus ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0b11100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lottieStatus
                        viewModelLottieStatus = viewModel.lottieStatus;
                    }
                    // Slot 2 for the animation flag, handled by onChangeLottieStatus.
                    updateLiveDataRegistration(2, viewModelLottieStatus);


                    // read viewModel.lottieStatus.get()
                    viewModelLottieStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelLottieStatus = ViewDataBinding.safeUnbox(viewModelLottieStatus != null ? (Boolean) viewModelLottieStatus.getValue() : null);
                    if(viewModelLottieStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelLottieStatus) {
                            dirtyFlags |= 0b1000000L;
                    }
                    else {
                            dirtyFlags |= 0b100000L;
                    }


                    // read viewModel.lottieStatus.get() ? View.VISIBLE : View.GONE
                    viewModelLottieStatusViewGONEViewVISIBLE = viewModelLottieStatusAndroidxDatabindingViewDataBindingSafeUnboxViewModelLottieStatus ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is updated under the same mask that computed its value, so a visibility is
        // never set from the default 0, which equals View.VISIBLE, without its flag having been
        // read.
        if ((dirtyFlags & 0b11001L) != 0) {
            this.ivStatusIcon.setVisibility(viewModelIconStatusViewGONEViewVISIBLE);
        }
        // The animation and signal updates run in a different order from the reads above; they
        // touch separate views, so the order has no effect.
        if ((dirtyFlags & 0b11100L) != 0) {
            this.lottieView.setVisibility(viewModelLottieStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0b11010L) != 0) {
            this.signalImage.setVisibility(viewModelSignalStatusViewGONEViewVISIBLE);
        }
    }
}
