/*
 * Shows or hides three status indicators based on three boolean LiveData values on a
 * WifiStatusModel. Each source has a local field id and a dirty bit: 0x01 iconStatus, 0x02
 * signalStatus and 0x04 lottieStatus. Source changes set their bit through onFieldChange,
 * setViewModel sets 0x08 and invalidateAll sets 0x10. executeBindings snapshots and clears the
 * flags, re-reads and re-registers only the flagged sources, then sets visibility on the status
 * icon, animation view and signal image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.ralletor.clickshare.presenter.R;

import app.viewmodel.WifiStatusModel;

public final class WifiInfoBindingImpl extends WifiStatusBinding
{
    /**
     * Maps layout ids to slots 4–11. Slots 0–3 (root, status icon, animation, signal image) come
     * from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.extra_info, 4);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.center_horizon_guide_line, 5);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.wifi_image_container, 6);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.wifi_ssid, 7);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.title, 8);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.description, 9);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.button_next_action, 10);
        WifiInfoBindingImpl.VIEW_IDS.put(R.id.button_other_action, 11);
    }
    
    public WifiInfoBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The 12 array slots cover indices 0 through 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, WifiInfoBindingImpl.VIEW_IDS));
    }
    
    private WifiInfoBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        // Slot 4 (extra_info) is wrapped with CustomToastBinding.bind when found and passed as
        // null otherwise. Slots 5, 6 and 8 are located but not kept.
        super(bindingComponent, view, (AppCompatImageView)views[1], (AppCompatButton)views[10], (AppCompatButton)views[11], (AppCompatTextView)views[9], (views[4] != null) ? CustomToastBinding.bind((View)views[4]) : null, (LottieAnimationView)views[2], (AppCompatImageView)views[3], (AppCompatTextView)views[7]);
        // Every bit set here is immediately replaced by invalidateAll's 0x10.
        this.dirtyFlags = -1L;
        this.ivStatusIcon.setTag((Object)null);
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.lottieView.setTag((Object)null);
        this.signalImage.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    /**
     * Each handler sets its bit only for fieldId 0 and returns true. Other ids return false and
     * leave the flags alone.
     */
    private boolean onChangeViewModelIsCurrentOffline(final LiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsOtherWifi(final LiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsUsbconnection(final LiveData liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing under the lock lets a change that arrives during the view updates set a
            // fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WifiStatusModel viewModel = this.viewModel;
        int usbVisibility;
        int offlineVisibility;
        int otherWifiVisibility;
        // 0x1F covers all source and control bits. Each mask below pairs one source bit with 0x08
        // and 0x10, so a new model or a full refresh recomputes all three indicators.
        if ((0x1FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData isCurrentOffline = null;
                if (viewModel != null) {
                    isCurrentOffline = viewModel.iconStatus;
                }
                // Moves the observer for local field 0 onto the current model's iconStatus; with a
                // null model nothing stays registered.
                this.updateLiveDataRegistration(0, isCurrentOffline);
                // A null model or null value unboxes to false, so the status icon is GONE (8);
                // true makes it VISIBLE (0).
                final boolean currentOffline = ViewDataBinding.safeUnbox(isCurrentOffline != null ? (Boolean)isCurrentOffline.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0x0L) {
                    // Branch bits 0x20 and above are not tested by any mask in this method.
                    dirtyFlags |= currentOffline ? 1024L : 512L;
                }
                if (!currentOffline) {
                    offlineVisibility = 8;
                }
                else {
                    offlineVisibility = 0;
                }
            }
            else {
                offlineVisibility = 0;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData isOtherWifi = null;
                if (viewModel != null) {
                    isOtherWifi = viewModel.signalStatus;
                }
                this.updateLiveDataRegistration(1, isOtherWifi);
                final boolean otherWifi = ViewDataBinding.safeUnbox(isOtherWifi != null ? (Boolean)isOtherWifi.getValue() : null);
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    dirtyFlags |= otherWifi ? 256L : 128L;
                }
                if (!otherWifi) {
                    otherWifiVisibility = 8;
                }
                else {
                    otherWifiVisibility = 0;
                }
            }
            else {
                otherWifiVisibility = 0;
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData isUsbconnection = null;
                if (viewModel != null) {
                    isUsbconnection = viewModel.lottieStatus;
                }
                this.updateLiveDataRegistration(2, isUsbconnection);
                final boolean usbconnection = ViewDataBinding.safeUnbox(isUsbconnection != null ? (Boolean)isUsbconnection.getValue() : null);
                if ((dirtyFlags & 0x1CL) != 0x0L) {
                    dirtyFlags |= usbconnection ? 64L : 32L;
                }
                // lottieStatus true shows the animation view; false or null hides it with GONE.
                usbVisibility = usbconnection ? 0 : 8;
            }
            else {
                usbVisibility = 0;
            }
        }
        else {
            // Defaults for the no-change case. All view updates below are skipped then, because
            // their masks fall within 0x1F.
            usbVisibility = 0;
            otherWifiVisibility = 0;
            offlineVisibility = 0;
        }
        if ((0x19L & dirtyFlags) != 0x0L) {
            this.ivStatusIcon.setVisibility(offlineVisibility);
        }
        if ((0x1CL & dirtyFlags) != 0x0L) {
            this.lottieView.setVisibility(usbVisibility);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            this.signalImage.setVisibility(otherWifiVisibility);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x10, which is part of every update mask.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids must stay aligned with executeBindings: 0 iconStatus, 1 signalStatus, 2
        // lottieStatus.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeViewModelIsUsbconnection((LiveData)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelIsOtherWifi((LiveData)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelIsCurrentOffline((LiveData)object, fieldId);
            }
        }
    }
    
    @Override
    public void setViewModel(final WifiStatusModel viewModel) {
        // The model is assigned before 0x08 is set, so the next pass reads the new model and moves
        // all three observers onto it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }
}
