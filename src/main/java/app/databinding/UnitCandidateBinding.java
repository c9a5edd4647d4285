/*
 * Binds a search input, a candidate view and a no-room guide to two variables: a
 * ConnectionStateModel in local slot 0 and a CandidateFilter presenter. Dirty bits are 1 model, 2
 * presenter, 4 the model's field 8, and 8 full invalidation. executeBindings swaps the presenter's
 * TextWatcher on the input and shows either the candidate view or the guide depending on the
 * model's paused flag. On full invalidation it also attaches the two handlers, which pass editor
 * actions and focus changes back through this class to the presenter.
 */
package app.databinding;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.CandidateFilter;
import app.ui2.ConnectionStateModel;
import app.ui2.handlers.EditorActionHandler;
import app.ui2.handlers.FocusChangeHandler;

import com.ralletor.clickshare2.ui.BaseUnitCandidateView;
import com.ralletor.clickshare2.ui.NoMeetingRoomGuideView;

public final class UnitCandidateBinding extends SelectMeetingRoomBinding implements EditorActionHandler.Listener, FocusChangeHandler.Listener {

    public long mDirtyFlags;
    /**
     * Created once in the constructor with this as listener, and reattached on each full
     * invalidation.
     */
    public final EditorActionHandler mboundView5;
    public final FocusChangeHandler mboundView6;
    // The presenter's watcher the input holds, replaced when another pass binds a watcher.
    private TextWatcher boundWatcher;

    public UnitCandidateBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }

    private UnitCandidateBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 3 is the candidate view, slot 1 the search input and slot 2 the no-room guide; slot
        // 0 only has its tag cleared.
        super(bindingComponent, roots[0], (BaseUnitCandidateView) bindings[3], (EditText) bindings[1], (NoMeetingRoomGuideView) bindings[2]);
        this.mDirtyFlags = -1;
        this.candidateView.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.noRoomGuide.setTag((Object) null);
        this.setRootTag(roots);
        // The handlers are built after the superclass call because they need this, and before
        // invalidateAll requests the first pass that attaches them.
        this.mboundView5 = new EditorActionHandler(this);
        this.mboundView6 = new FocusChangeHandler(this);
        this.invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls in both masks used below and is the only bit that reattaches the
            // input listeners.
            mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ConnectionStateModel tmpCandidateAdapter = (ConnectionStateModel) object;
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        } else {
            result = false;
        }
        return result;
    }

    // Every variable id is treated as the candidate adapter.
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        // Registration comes first so later changes on the new model reach onFieldChange; a
        // non-null object of another type fails the cast with ClassCastException before anything
        // changes.
        updateRegistration(0, (ConnectionStateModel) object);
        this.viewModel = (ConnectionStateModel) object;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
        return true;
    }

    @Override
    public final void setViewModel(CandidateFilter ViewModel) {
        // Bit 2 makes the next pass swap in this presenter's watcher; the handlers read
        // this.presenter at call time, so they need no rebinding.
        this.presenter = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CandidateFilter candidatePresenter = this.presenter;
        ConnectionStateModel candidateAdapter = this.viewModel;
        TextWatcher candidatePresenterWatcher = null;
        int candidateViewVisibility = 0;
        int noRoomGuideVisibility = 0;
        // Bits 2 or 8: a new presenter or a full invalidation; no presenter leaves the watcher
        // null.
        if ((dirtyFlags & 0xa) != 0) {
            if (candidatePresenter != null) {
                candidatePresenterWatcher = candidatePresenter.watcher;
            }
        }
        // Bits 1, 4 or 8; a missing model counts as not paused.
        if ((dirtyFlags & 0xd) != 0) {
            boolean candidateAdapterPaused = false;
            if (candidateAdapter != null) {
                candidateAdapterPaused = candidateAdapter.paused;
            }
            if ((dirtyFlags & 0xd) != 0) {
                if (candidateAdapterPaused) {
                    dirtyFlags = dirtyFlags | 0x20;
                    dirtyFlags = dirtyFlags | 0x80;
                } else {
                    dirtyFlags = dirtyFlags | 0x10;
                    dirtyFlags = dirtyFlags | 0x40;
                }
            }
            // Paused shows the guide (0, View.VISIBLE) and hides the candidate view (8,
            // View.GONE); otherwise the reverse happens, with candidateViewVisibility keeping its
            // default 0.
            noRoomGuideVisibility = candidateAdapterPaused ? 0 : 8;
            if (candidateAdapterPaused) {
                candidateViewVisibility = 8;
            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.candidateView.setVisibility(candidateViewVisibility);
            this.noRoomGuide.setVisibility(noRoomGuideVisibility);
        }
        if ((dirtyFlags & 0x8) != 0) {
            this.searchInput.setOnEditorActionListener(this.mboundView5);
            this.searchInput.setOnFocusChangeListener(this.mboundView6);
        }
        if ((dirtyFlags & 0xa) != 0) {
            // The old watcher is removed before the new one is stored and added, so the input
            // never holds two presenter watchers, and a null presenter leaves none.
            this.searchInput.removeTextChangedListener(this.boundWatcher);
            this.boundWatcher = candidatePresenterWatcher;
            if (candidatePresenterWatcher != null) {
                this.searchInput.addTextChangedListener(candidatePresenterWatcher);
            }
        }
    }

    // The input's editor actions and focus changes go to the presenter.
    @Override
    public final boolean _internalCallbackOnEditorAction(TextView v, int actionId, KeyEvent event) {
        CandidateFilter presenter = this.presenter;
        if (presenter != null) {
            return presenter.onEditorAction(v, actionId, event);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnFocusChange(View v, boolean hasFocus) {
        CandidateFilter presenter = this.presenter;
        if (presenter != null) {
            presenter.onFocusChange(v, hasFocus);
        }
    }
}
