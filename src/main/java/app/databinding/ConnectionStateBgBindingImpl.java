/*
 * Sets the visibility of four background images from a connection model. setConnectionState
 * registers and stores the model, marks it dirty and requests a rebind; model changes and
 * invalidateAll also set pending bits. executeBindings takes and clears those bits under the lock,
 * reads the model's reason and app state, and shows each image only when its condition holds,
 * hiding it otherwise. The top image follows Pairing or ReadyToShare, the bottom Authenticating,
 * the left Idle and the right Sharing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.meeting.AppState;
import app.meeting.ConnectionState;
import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;

public final class ConnectionStateBgBindingImpl extends ConnectionStateBgBinding {

    /**
     * Bit 0x1 means the model changed and 0x2 means all was invalidated; the higher bits are only
     * set on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public ConnectionStateBgBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Five slots, the root at 0 and the four image views at 1 to 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null));
    }
    private ConnectionStateBgBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot order differs from field order: top comes from slot 2, bottom from 3, left from 1
        // and right from 4.
        super(_bindingComponent, _root
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            );
        // Tags on the mapped views and the root are cleared, leaving the root's dataBinding tag as
        // the only one set.
        this.ivBgImageTop.setTag(null);
        this.ivBgImageBottom.setTag(null);
        this.ivBgImageLeft.setTag(null);
        this.ivBgImageRight.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered by setConnectionState; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionState((ConnectionStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionState(ConnectionStateModel ConnectionState, int fieldId) {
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
                // Assigning 0x2 replaces any pending 0x1, and both bits cause the same full
                // recomputation.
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

    @Override
    public final void setConnectionState(ConnectionStateModel ConnectionState) {
        // Watches the new model as local field 0 in place of any earlier one, so its later changes
        // reach onFieldChange.
        updateRegistration(0, ConnectionState);
        this.mConnectionState = ConnectionState;
        synchronized(this) {
            // Marks the model bit so the next execution recomputes all four visibilities.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being set is left for the next pass and not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConnectionStateModel connectionState = mConnectionState;
        // The model bit and the invalidate bit both lead to the same full recomputation.
        long changedFlags = dirtyFlags & 0x3L;
        ConnectionState connectionStateReason = null;
        boolean connectionStateReasonPairing;
        int connectionStateReasonAuthenticatingVISIBLEGONE;
        int connectionStateStateIdleVISIBLEGONE;
        int connectionStateStateSharingVISIBLEGONE;
        if (changedFlags != 0) {
            AppState connectionStateState;
            // A null model leaves reason and state null, so every comparison below is false and
            // all four views end up GONE.
            if (connectionState != null) {
                // read connectionState.reason
                connectionStateReason = connectionState.reason;
                // read connectionState.state
                connectionStateState = connectionState.state;
            } else {
                connectionStateState = null;
            }
            connectionStateReasonPairing = connectionStateReason == ConnectionState.Pairing;
            boolean connectionStateReasonAuthenticating = connectionStateReason == ConnectionState.Authenticating;
            boolean connectionStateStateIdle = connectionStateState == AppState.Idle;
            boolean connectionStateStateSharing = connectionStateState == AppState.Sharing;
            // The local flags record which branch each condition took.
            if (changedFlags != 0) {
                if (connectionStateReasonPairing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= connectionStateReasonAuthenticating ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= connectionStateStateIdle ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= connectionStateStateSharing ? 0x80L : 0x40L;
            }
            // The bottom image follows Authenticating, the left follows Idle and the right follows
            // Sharing.
            connectionStateReasonAuthenticatingVISIBLEGONE = ((connectionStateReasonAuthenticating) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectionStateStateIdleVISIBLEGONE = ((connectionStateStateIdle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            connectionStateStateSharingVISIBLEGONE = ((connectionStateStateSharing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            // These defaults are never applied, because views are only updated when a change bit
            // was pending.
            connectionStateStateSharingVISIBLEGONE = 0;
            connectionStateReasonAuthenticatingVISIBLEGONE = 0;
            connectionStateStateIdleVISIBLEGONE = 0;
            connectionStateReasonPairing = false;
        }
        // ReadyToShare is only checked when the reason is not Pairing.
        boolean connectionStateReasonPairingOrReadyToShare = (dirtyFlags & 0x4L) != 0 && connectionStateReason == ConnectionState.ReadyToShare;
        // Still equals changedFlags, since every branch bit added above lies outside 0x3.
        long changedFlagsAfterReason = dirtyFlags & 0x3L;
        int connectionStateReasonPairingOrReadyToShareVISIBLEGONE;
        if (changedFlagsAfterReason != 0) {
            // Pairing makes the top image visible by itself. With reason Pairing this is true even
            // though the ReadyToShare check was skipped; with reason ReadyToShare, bit 0x4 is set
            // and the comparison succeeds.
            if (connectionStateReasonPairing) {
                connectionStateReasonPairingOrReadyToShare = true;
            }
            if (changedFlagsAfterReason != 0) {
                dirtyFlags |= connectionStateReasonPairingOrReadyToShare ? 0x20L : 0x10L;
            }
            // read connectionState.reason.pairing || connectionState.reason.readyToShare ? View.VISIBLE : View.GONE
            connectionStateReasonPairingOrReadyToShareVISIBLEGONE = ((connectionStateReasonPairingOrReadyToShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            connectionStateReasonPairingOrReadyToShareVISIBLEGONE = 0;
        }
        // Example: state Idle with reason ReadyToShare shows the top and left images and hides the
        // bottom and right ones.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBgImageTop.setVisibility(connectionStateReasonPairingOrReadyToShareVISIBLEGONE);
            this.ivBgImageBottom.setVisibility(connectionStateReasonAuthenticatingVISIBLEGONE);
            this.ivBgImageLeft.setVisibility(connectionStateStateIdleVISIBLEGONE);
            this.ivBgImageRight.setVisibility(connectionStateStateSharingVISIBLEGONE);
        }
    }
}
