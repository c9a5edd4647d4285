/*
 * Shows the idle panel of the slide-up layout only while the bound model's state is Idle.
 * setVariable stores the model and watches it in observed slot 0. Whole-model changes set bit 1
 * and invalidateAll sets bit 2; under either bit, executeBindings rereads the state and sets the
 * panel to VISIBLE or GONE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.meeting.AppState;
import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;

public final class ViewSlideUpBindingImpl extends ViewSlideUpBinding {

    /**
     * Slots 2 to 8 of the nine-slot array; slot 0 is the root, and slot 1, the idle panel, is not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final LinearLayout idleLayout;

    static {
        sViewsWithIds.put(R.id.ll_slide_area, 2);
        sViewsWithIds.put(R.id.tv_slide_up_title, 3);
        sViewsWithIds.put(R.id.iv_refresh, 4);
        sViewsWithIds.put(R.id.vf_container_flipper, 5);
        sViewsWithIds.put(R.id.smr_select_meeting_room, 6);
        sViewsWithIds.put(R.id.sbv_share_button, 7);
        sViewsWithIds.put(R.id.pcv_pass_code, 8);
    }

    public ViewSlideUpBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 9, null, sViewsWithIds));
    }

    private ViewSlideUpBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // One observed field, for the view model registered in setVariable.
        super(bindingComponent, views[0], 1
                );

        ((RelativeLayout) bindings[0]).setTag(null);

        this.idleLayout = (LinearLayout) bindings[1];
        this.idleLayout.setTag(null);

        setRootTag(views);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the pass sets new
        // bits and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConnectionStateModel viewModel = this.viewModel;
        boolean stateIdleIDLE = false;
        int stateIdleIDLE1 = 0;

        if ((dirtyFlags & 3) != 0) {
            // read viewModel.state
            AppState state = viewModel != null ? viewModel.state : null;
            stateIdleIDLE = (state) == (AppState.Idle);
            if ((dirtyFlags & 3) != 0) {
                if (stateIdleIDLE) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }


            // viewModel.state == IDLE ? View.VISIBLE : View.GONE
            stateIdleIDLE1 = (stateIdleIDLE) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            this.idleLayout.setVisibility(stateIdleIDLE1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object localFieldObj, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ConnectionStateModel) localFieldObj, fieldId);
        }
        return false;
    }



    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Every variableId is taken as the view model and true is returned; a value that is not a
        // ConnectionStateModel fails this cast before anything changes.
        ConnectionStateModel newViewModel = (ConnectionStateModel) variable;
        // Moves the change observer from the old model to the new one, so its changes reach
        // onChangeViewModel.
        updateRegistration(0, newViewModel);
        this.viewModel = newViewModel;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();

        return true;
    }


    private boolean onChangeViewModel(ConnectionStateModel viewModel, int fieldId) {
        // Only field id 0, a whole-model change, marks bit 1; returning false for other ids means
        // they cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
