/*
 * Binds the phone layout of the main screen. The blur view's visibility follows the Boolean held
 * in a LiveData, and that LiveData is itself the value of the share model's mappedEnabled
 * LiveData. The connection model decides whether the connecting include is shown, and it is also
 * handed to the connection-state background include. This binding owns both includes:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to them.
 * Setters and onFieldChange callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, moves its LiveData registrations to the current
 * objects, and writes only the views whose mask matched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.meeting.ConnectionState;
import app.ui2.ConnectionStateModel;
import app.ui2.StateViewModel;

import com.ralletor.clickshare.presenter.R;

/**
 * Phone layout binding for the main screen. Dirty bits: 0x1 mapped data, 0x2 connecting include,
 * 0x4 mapped enabled, 0x8 connection model, 0x10 share model set, 0x20 full rebind from m().
 */
public final class FragmentClickShareMainBindingImpl extends FragmentClickShareMainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots, numbered 0 to 12, which is one more than the highest slot index
        // used. Include index 0 puts view_connecting in slot 4, and include index 1 puts
        // view_connection_state_bg in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"view_connecting"}, new int[] {4}, new int[] {R.layout.view_connecting});
        sIncludes.setIncludes(1, new String[] {"view_connection_state_bg"}, new int[] {3}, new int[] {R.layout.view_connection_state_bg});
        // Views found by id take slots 5 to 12. Slots 0 to 2 are not listed here; the constructor
        // reads them as the root layout, the overlay and the blur view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.clickshare_logo, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
        sViewsWithIds.put(R.id.rv_news, 9);
        sViewsWithIds.put(R.id.slide_up_container, 10);
        sViewsWithIds.put(R.id.suv_slide_up, 11);
        sViewsWithIds.put(R.id.nav_view, 12);
    }

    /**
     * mapBindings walks the root's tree into a 13-entry array using both tables. The private
     * constructor then casts each slot to its type, so a layout whose view types differ fails here
     * with ClassCastException.
     */
    public FragmentClickShareMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentClickShareMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the localFieldId cases 0 to 3 handled in q(). The null fills the custom
        // toast slot, which is not in this layout's id table.
        super(bindingComponent, root, 4
            , null
            , (View) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralletor.clickshare2.ui.MenuNavigationView) bindings[12]
            , (RecyclerView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.ralletor.clickshare2.ui.SlideUpView) bindings[11]
            , (View) bindings[2]
            , (ConnectingViewBinding) bindings[4]
            );
        this.bgOverlay.setTag(null);
        this.mainMeeting.setTag(null);
        // m(), k() and g() call both included bindings without null checks, so both includes must
        // be present in the layout.
        this.connectionStateBg = (ConnectionStateBgBinding) bindings[3];
        if (this.connectionStateBg != null) {
            this.connectionStateBg.mContainingBinding = this;
        }
        this.viewBlur.setTag(null);
        if (this.viewConnecting != null) {
            this.viewConnecting.mContainingBinding = this;
        }
        // This binding is stored on the root under R.id.dataBinding. m() then replaces the
        // all-ones initial value of mDirtyFlags.
        root.setTag(R.id.dataBinding, this);
        // On this first pass, bit 0x20 runs both branches. With no models set, the blur view and
        // the connecting include become GONE and connectionStateBg receives a null model.
        invalidateAll();
    }

    /**
     * Requests a full rebind. 0x20 lies in both masks, 0x35 and 0x28, so the next g() runs every
     * branch. Both included bindings are reset as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any other pending bits; 0x20 alone already selects every
                // branch.
                mDirtyFlags = 0x20L;
        }
        // Both includes are reset before requestRebind, so their own bits are already pending when
        // the next executeBindings runs them through executeBindingsOn.
        connectionStateBg.invalidateAll();
        viewConnecting.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unhandled bits or either include reports true. Its own bits are
     * read under the lock; the includes are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked in order, and the first true answer returns at once.
        if (connectionStateBg.hasPendingBindings()) {
            return true;
        }
        if (viewConnecting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId picks the observed object. Only fieldId 0 sets a dirty bit and returns true;
     * any other id returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is the inner LiveData registered under local id 0 in executeBindings,
                // the one whose value is the Boolean. Its change raises 0x1, which lies in mask
                // 0x35.
                return onChangeShareViewModelMappedData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                // Bit 0x2 lies in neither 0x35 nor 0x28. It keeps hasPendingBindings true until
                // the next pass but selects no write in executeBindings.
                return onChangeConnectingBinding((ConnectingViewBinding) object, fieldId);
            case 2 :
                // A change in the outer mappedEnabled LiveData raises 0x4, so the next pass
                // rereads its value and moves the slot 0 registration to the new inner LiveData.
                return onChangeShareViewModelMappedEnabled((LiveData) object, fieldId);
            case 3 :
                // A property change on the connection model raises 0x8, the same bit
                // setConnectionViewModel raises.
                return onChangeConnectionViewModel((ConnectionStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareViewModelMappedData(androidx.lifecycle.MutableLiveData ShareViewModelMappedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectingBinding(ConnectingViewBinding ConnectingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMappedEnabled(LiveData ShareViewModelMappedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionViewModel(ConnectionStateModel ConnectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Take the bits and clear them under the lock. A bit a setter raises on another thread during
     * this pass then stays for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int baseFrgSharingBlurViewVisibilityShareViewModelMappedData = 0;
        boolean connectionViewModelReasonPairing = false;
        int connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData shareViewModelMappedData = null;
        StateViewModel shareViewModel = mShareViewModel;
        ConnectionStateModel connectionViewModel = mConnectionViewModel;
        Boolean shareViewModelMappedDataBoolean = null;
        boolean shareViewModelMappedEnabledBoolean = false;
        ConnectionState connectionViewModelReason = null;
        androidx.lifecycle.LiveData shareViewModelMappedEnabled = null;

        // 0x35 = 0x20 full rebind | 0x10 share model set | 0x4 mapped enabled | 0x1 mapped data.
        if ((dirtyFlags & 0x35L) != 0) {



                // A null share model leaves mappedEnabled, the mapped data and its Boolean all
                // null.
                if (shareViewModel != null) {
                    // read shareViewModel.mappedEnabled
                    shareViewModelMappedEnabled = shareViewModel.mappedEnabled;
                }
                // Slot 2 here and slot 0 below match q() cases 2 and 0.
                updateLiveDataRegistration(2, shareViewModelMappedEnabled);


                // mappedEnabled holds another LiveData rather than a Boolean, so the value is read
                // in two steps. Example: if the outer value is a MutableLiveData holding true, the
                // blur view becomes VISIBLE. An outer value of null, or an inner value of null or
                // false, gives GONE.
                if (shareViewModelMappedEnabled != null) {
                    // read the value of shareViewModel.mappedEnabled
                    shareViewModelMappedData = (androidx.lifecycle.MutableLiveData) shareViewModelMappedEnabled.getValue();
                }
                // Registering after the outer read keeps slot 0 on whichever inner LiveData is
                // current in this pass.
                updateLiveDataRegistration(0, shareViewModelMappedData);


                if (shareViewModelMappedData != null) {
                    // read the boolean held by that value
                    shareViewModelMappedDataBoolean = (Boolean) shareViewModelMappedData.getValue();
                }
            // safeUnbox turns a null Boolean into false, so any missing link above ends as GONE.
            shareViewModelMappedEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(shareViewModelMappedDataBoolean);
            // This repeats the enclosing test and is always true here. 0x100 and 0x200 go only
            // into the local copy and lie outside both masks, so they select no write.
            if((dirtyFlags & 0x35L) != 0) {
                if(shareViewModelMappedEnabledBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // mapped data ? View.VISIBLE : View.GONE
                baseFrgSharingBlurViewVisibilityShareViewModelMappedData = ((shareViewModelMappedEnabledBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x28 = 0x20 full rebind | 0x8 connection model. A null model, or any reason other than
        // Pairing, gives GONE.
        if ((dirtyFlags & 0x28L) != 0) {



                // The reason stays null when the model is null, and the == test below then gives
                // false without any call on it.
                if (connectionViewModel != null) {
                    // read connectionViewModel.reason
                    connectionViewModelReason = connectionViewModel.reason;
                }


                // read connectionViewModel.reason == Pairing
                connectionViewModelReasonPairing = (connectionViewModelReason) == (ConnectionState.Pairing);
            // This also repeats the enclosing test. 0x40 and 0x80 record the Pairing result only
            // in the local copy.
            if((dirtyFlags & 0x28L) != 0) {
                if(connectionViewModelReasonPairing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read connectionViewModel.reason == Pairing ? View.VISIBLE : View.GONE
                connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE = ((connectionViewModelReasonPairing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The model is passed as it is, null included.
            this.connectionStateBg.setConnectionState(connectionViewModel);
            // Visibility is set on the include's root view. The connecting binding itself runs
            // later through executeBindingsOn.
            this.viewConnecting.getRoot().setVisibility(connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE);
        }
        // blurView is written only when one of the 0x35 bits was set.
        if ((dirtyFlags & 0x35L) != 0) {
            // The value comes from the 0x35 branch above. When that branch was skipped this write
            // is skipped as well, so the local default of 0 is never applied.
            this.viewBlur.setVisibility(baseFrgSharingBlurViewVisibilityShareViewModelMappedData);
        }
        // Included bindings run on every pass, even when this binding had no bits of its own.
        executeBindingsOn(this.connectionStateBg);
        executeBindingsOn(this.viewConnecting);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This field is final and set once from slot 3 in the constructor, before the constructor's
     * invalidateAll call, which dereferences it.
     */
    public final ConnectionStateBgBinding connectionStateBg;

    /**
     * Unlike setConnectionViewModel, this does not register the model itself. Only its
     * mappedEnabled LiveData and the inner LiveData are observed, and that happens from
     * executeBindings.
     */
    @Override
    public void setShareViewModel(@Nullable StateViewModel ShareViewModel) {
        // 0x10 reruns only the blur branch on the next g(). The connection branch needs 0x8 or
        // 0x20.
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setConnectionViewModel(@Nullable ConnectionStateModel ConnectionViewModel) {
        // Slot 3 matches q() case 3, and flag 0x8 lies in mask 0x28.
        updateRegistration(3, ConnectionViewModel);
        // Registration comes before the field write and the bit, so a property change on the new
        // model already reaches onFieldChange case 3.
        this.mConnectionViewModel = ConnectionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first and then to each include, so all three use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.connectionStateBg.setLifecycleOwner(lifecycleOwner);
        this.viewConnecting.setLifecycleOwner(lifecycleOwner);
    }
}
