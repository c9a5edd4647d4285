/*
 * Binds the sw600dp main layout from a ConnectionStateModel alone. Its reason shows
 * connectionStateView when it is Authenticating and the connecting include when it is Pairing, and
 * the model itself is handed to the connection-state background include. The constructor maps
 * fifteen slots, links both includes, tags the root and calls invalidateAll. After that,
 * setConnectionViewModel and model change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, writes the three targets only when mask 0xa
 * matches, and always runs both includes. A share model can be stored here but drives nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meeting.ConnectionState;
import app.ui2.ConnectionStateModel;
import app.ui2.StateViewModel;

import com.ralletor.clickshare.presenter.R;

/**
 * Tablet variant of the main layout. Dirty bits: 0x1 connecting include, 0x2 connection model, 0x8
 * full rebind from m(). There is no blur view and no share-model expression.
 */
public final class FragmentClickShareMainBindingSw600dpImpl extends FragmentClickShareMainBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, numbered 0 to 14. view_connecting goes to slot 5 and
        // view_connection_state_bg to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"view_connecting"}, new int[] {5}, new int[] {R.layout.view_connecting});
        sIncludes.setIncludes(1, new String[] {"view_connection_state_bg"}, new int[] {4}, new int[] {R.layout.view_connection_state_bg});
        // Slots 3 and 6 to 14 come from ids. The constructor reads slots 0 to 2 as the root
        // layout, the overlay and the connection state view.
        sViewsWithIds = new SparseIntArray();
        // custom_toast_dw600dp in slot 3 is the only id whose view the constructor wraps in a
        // binding; the other slots are cast directly.
        sViewsWithIds.put(R.id.custom_toast_dw600dp, 3);
        sViewsWithIds.put(R.id.drawer_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.clickshare_logo, 8);
        sViewsWithIds.put(R.id.iv_menu, 9);
        sViewsWithIds.put(R.id.gl_start, 10);
        sViewsWithIds.put(R.id.gl_end, 11);
        sViewsWithIds.put(R.id.rv_news, 12);
        sViewsWithIds.put(R.id.suv_slide_up, 13);
        sViewsWithIds.put(R.id.nav_view, 14);
    }
    @NonNull
    public final View connectionStateView;

    public FragmentClickShareMainBindingSw600dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 matches IncludedLayouts(15), the slot count that both tables index into.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentClickShareMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches q() cases 0 and 1. Slot 3 is wrapped in CustomToastBinding only when
        // present. The literal nulls are the slide-up container and the blur view, which are
        // absent from this id table; g() never touches them.
        super(bindingComponent, root, 2
            ,  bindings[3] != null ? CustomToastBinding.bind((View)bindings[3]) : null
            , (View) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralletor.clickshare2.ui.MenuNavigationView) bindings[14]
            , (RecyclerView) bindings[12]
            , null
            , (com.ralletor.clickshare2.ui.SlideUpView) bindings[13]
            , null
            , (ConnectingViewBinding) bindings[5]
            );
        this.bgOverlay.setTag(null);
        this.mainMeeting.setTag(null);
        // This is assigned before the constructor's final invalidateAll, which calls invalidateAll
        // on it without a null check.
        this.connectionStateBg = (ConnectionStateBgBinding) bindings[4];
        if (this.connectionStateBg != null) {
            this.connectionStateBg.mContainingBinding = this;
        }
        // Kept as a field because g() sets its visibility.
        this.connectionStateView = (View) bindings[2];
        this.connectionStateView.setTag(null);
        if (this.viewConnecting != null) {
            this.viewConnecting.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        // The first pass runs the 0xa branch with no model: both views become GONE and
        // connectionStateBg receives null.
        invalidateAll();
    }

    /**
     * 0x8 lies in mask 0xa, so the next g() runs the connection branch. Both includes are reset
     * too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces every earlier bit, including the all-ones start value; 0x8
                // alone selects the only branch.
                mDirtyFlags = 0x8L;
        }
        // Resetting the includes before requestRebind leaves their bits pending for the
        // executeBindingsOn calls at the end of the next pass.
        connectionStateBg.invalidateAll();
        viewConnecting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having pending bits makes this binding report pending too, even when its
        // own mDirtyFlags is zero.
        if (connectionStateBg.hasPendingBindings()) {
            return true;
        }
        if (viewConnecting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 raises a bit and returns true. Any other id, or an unknown localFieldId,
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Bit 0x1 lies outside mask 0xa. It keeps hasPendingBindings true until the next
                // pass but selects no write.
                return onChangeConnectingBinding((ConnectingViewBinding) object, fieldId);
            case 1 :
                // The object is the model that setConnectionViewModel registered under local id 1.
                return onChangeConnectionViewModel((ConnectionStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectingBinding(ConnectingViewBinding ConnectingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionViewModel(ConnectionStateModel ConnectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This is the same bit setConnectionViewModel raises, so both a property
                    // change on the model and a new model rerun the connection branch.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are taken and cleared under the lock, so bits raised during this pass wait for the
     * next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionState connectionViewModelReason = null;
        boolean connectionViewModelReasonPairing = false;
        int connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE = 0;
        int connectionViewModelReasonViewVisibilityMViewAuthenticatingViewVISIBLEViewGONE = 0;
        // The model is read once into a local, so all three writes in this pass use the same model
        // even if the field is replaced meanwhile.
        ConnectionStateModel connectionViewModel = mConnectionViewModel;
        boolean connectionViewModelReasonAuthenticating = false;

        // 0xa = 0x8 full rebind | 0x2 connection model. Both views test the same reason, so at
        // most one of them is VISIBLE. A null model leaves both GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                if (connectionViewModel != null) {
                    // read connectionViewModel.reason
                    connectionViewModelReason = connectionViewModel.reason;
                }


                // read connectionViewModel.reason == Authenticating
                connectionViewModelReasonAuthenticating = (connectionViewModelReason) == (ConnectionState.Authenticating);


                // read connectionViewModel.reason == Pairing
                connectionViewModelReasonPairing = (connectionViewModelReason) == (ConnectionState.Pairing);
            // This test repeats the enclosing one. 0x40/0x80 and 0x10/0x20 record the two results
            // only in the local copy and lie outside mask 0xa, so they select no write.
            if((dirtyFlags & 0xaL) != 0) {
                if(connectionViewModelReasonAuthenticating) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(connectionViewModelReasonPairing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read connectionViewModel.reason == Authenticating ? View.VISIBLE : View.GONE
                connectionViewModelReasonViewVisibilityMViewAuthenticatingViewVISIBLEViewGONE = ((connectionViewModelReasonAuthenticating) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read connectionViewModel.reason == Pairing ? View.VISIBLE : View.GONE
                connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE = ((connectionViewModelReasonPairing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The model is passed as it is, null included, each time the connection branch runs.
            this.connectionStateBg.setConnectionState(connectionViewModel);
            // Only this layout reacts to Authenticating; the phone layout binds Pairing alone.
            this.connectionStateView.setVisibility(connectionViewModelReasonViewVisibilityMViewAuthenticatingViewVISIBLEViewGONE);
            this.viewConnecting.getRoot().setVisibility(connectionViewModelReasonViewVisibilityMPairingViewVISIBLEViewGONE);
        }
        // Included bindings run on every pass, whatever the flags.
        executeBindingsOn(this.connectionStateBg);
        executeBindingsOn(this.viewConnecting);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ConnectionStateBgBinding connectionStateBg;

    /**
     * Nothing is registered and no rebind is requested, so setting a share model leaves
     * hasPendingBindings unchanged.
     */
    @Override
    public void setShareViewModel(@Nullable StateViewModel ShareViewModel) {
        // g() never reads mShareViewModel in this layout, so storing it raises no dirty bit.
        this.mShareViewModel = ShareViewModel;
    }
    @Override
    public void setConnectionViewModel(@Nullable ConnectionStateModel ConnectionViewModel) {
        // Slot 1 matches q() case 1, and flag 0x2 lies in mask 0xa.
        updateRegistration(1, ConnectionViewModel);
        // Registration comes before the field write, so changes on the new model are already
        // routed to case 1.
        this.mConnectionViewModel = ConnectionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to this binding and to both includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.connectionStateBg.setLifecycleOwner(lifecycleOwner);
        this.viewConnecting.setLifecycleOwner(lifecycleOwner);
    }
}
