/*
 * Drives a five-icon share control from two bound values: a sharing presenter that supplies click
 * handlers, and a connection-state model whose state, reason, ready and streaming fields set each
 * icon's drawable and visibility. setVariable and model field changes OR bits into dirtyFlags (1
 * for the model, 2 for the presenter, 4 and 8 for single model fields, 16 for invalidateAll) and
 * request a rebind. executeBindings takes and clears those bits under the lock, then updates only
 * the views whose masks match. The three nested listeners send start, stop, pause, resume or
 * disconnect actions to ClickShareService, update AppStateHolder and log analytics events.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics.AmplitudeTracker;
import app.controller.AppStateHolder;
import app.meeting.AppState;
import app.meeting.ConnectionState;
import app.ui2.ConnectionStateModel;
import app.ui2.SharingViewModel;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareService;
import com.ralletor.clickshare2.mirroring.SenderManager;

import androidx.appcompat.content.res.AppCompatResources;
import org.json.JSONObject;
import kotlin.ResultKt;

public final class ShareButtonBindingImpl extends ShareButtonBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 16, which every
     * mask in executeBindings includes, so the first rebind sets every view.
     */
    public long dirtyFlags = -1L;

    public ShareButtonBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // Six slots: slot 0 is the root layout and slots 1 to 5 are the icons passed to the base
        // class.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 6, null, null));
    }

    private ShareButtonBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (ImageView) bindings[1]);

        // The binding tags the library leaves on mapped views are cleared once the views have been
        // captured, before setRootTag stores this binding on the roots.
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        thirdIcon.setTag(null);
        fourthIcon.setTag(null);
        fifthIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    /**
     * One listener of each kind is kept per binding and reused across rebinds; executeBindings
     * only swaps in the current presenter.
     */
    public ShareButtonClickListener shareClickListener;
    public DisconnectClickListener disconnectClickListener;
    public PauseResumeClickListener pauseClickListener;
    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        SharingViewModel localPresenter = presenter;
        ConnectionStateModel localModel = model;
        Drawable pauseResumeDrawable = null;
        ShareButtonClickListener viewClick;
        DisconnectClickListener disconnectClick;
        PauseResumeClickListener pauseClick;

        // Bit 2 (presenter) or bit 16 (invalidate all) refreshes the handlers. With a null
        // presenter all three stay null, so the icons below are given null listeners.
        if ((dirty & 0x12L) != 0L && localPresenter != null) {
            viewClick = shareClickListener;
            if (viewClick == null) {
                viewClick = new ShareButtonClickListener();
                shareClickListener = viewClick;
            }
            viewClick.viewModel = localPresenter;
            disconnectClick = disconnectClickListener;
            if (disconnectClick == null) {
                disconnectClick = new DisconnectClickListener();
                disconnectClickListener = disconnectClick;
            }
            disconnectClick.viewModel = localPresenter;
            pauseClick = pauseClickListener;
            if (pauseClick == null) {
                pauseClick = new PauseResumeClickListener();
                pauseClickListener = pauseClick;
            }
            pauseClick.viewModel = localPresenter;
        } else {
            viewClick = null;
            disconnectClick = null;
            pauseClick = null;
        }

        boolean modelStateConnected;
        boolean modelStateSharing;
        int pauseVisibility;
        Drawable shareDrawable;
        int readyVisibility;
        int streamingVisibility;

        // 0x1d is the union of the model, single-field and invalidate bits, so a presenter-only
        // change (bit 2) skips every model read.
        if ((dirty & 0x1dL) != 0L) {
            // Bit 1 or bit 16 means the whole model is stale, so state and reason are reread. A
            // null model leaves both null, which makes every comparison below false.
            if ((dirty & 0x11L) != 0L) {
                ConnectionState modelReason = null;
                AppState modelState = null;
                if (localModel != null) {
                    // read model.reason and model.state
                    modelReason = localModel.reason;
                    modelState = localModel.state;
                }
                boolean modelReasonSharing = modelReason == ConnectionState.Sharing;
                boolean modelReasonReadyToShare = modelReason == ConnectionState.ReadyToShare;
                modelStateConnected = modelState == AppState.Connected;
                modelStateSharing = modelState == AppState.Sharing;

                if ((dirty & 0x11L) != 0L) {
                    dirty |= modelReasonSharing ? 262144L : 131072L;
                }
                if ((dirty & 0x11L) != 0L) {
                    dirty |= modelReasonReadyToShare ? 1048576L : 524288L;
                }
                if ((dirty & 0x11L) != 0L) {
                    dirty |= modelStateConnected ? 4096L : 2048L;
                }
                if ((dirty & 0x11L) != 0L) {
                    dirty |= modelStateSharing ? 64L : 32L;
                }

                // Example: reason Sharing gives ic_pause on the third icon and any other reason
                // gives ic_resume; reason ReadyToShare gives ic_share on the fifth icon, and
                // anything else, including null, gives ic_sharing.
                pauseResumeDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(),
                        modelReasonSharing ? R.drawable.ic_pause : R.drawable.ic_resume);
                shareDrawable = AppCompatResources.getDrawable(fifthIcon.getContext(),
                        modelReasonReadyToShare ? R.drawable.ic_share : R.drawable.ic_sharing);
                // model.state == Sharing ? View.VISIBLE : View.INVISIBLE
                pauseVisibility = modelStateSharing ? View.VISIBLE : View.INVISIBLE;
            } else {
                // Reached only for field-only changes (bits 4 or 8). These defaults are never
                // applied, because the views that use them are updated only under 0x11.
                shareDrawable = null;
                modelStateSharing = false;
                pauseVisibility = 0;
                modelStateConnected = false;
            }

            // Bit 4 comes from a model field change with id 10 (see onChangeModel). Bit 4, bit 1
            // or bit 16 rereads ready, and a null model counts as not ready.
            if ((dirty & 0x15L) != 0L) {
                // read model.ready
                boolean modelReady = localModel != null ? localModel.ready : false;
                if ((dirty & 0x15L) != 0L) {
                    dirty |= modelReady ? 256L : 128L;
                }
                // model.ready ? View.VISIBLE : View.INVISIBLE
                readyVisibility = modelReady ? View.VISIBLE : View.INVISIBLE;
            } else {
                readyVisibility = 0;
            }

            // Bit 8, set for model field id 1, gates the streaming read in the same way.
            if ((dirty & 0x19L) != 0L) {
                // read model.streaming
                boolean modelStreaming = localModel != null ? localModel.streaming : false;
                if ((dirty & 0x19L) != 0L) {
                    dirty |= modelStreaming ? 65536L : 32768L;
                }
                // model.streaming ? View.VISIBLE : View.INVISIBLE
                streamingVisibility = modelStreaming ? View.VISIBLE : View.INVISIBLE;
            } else {
                streamingVisibility = 0;
            }
        } else {
            shareDrawable = null;
            streamingVisibility = 0;
            modelStateSharing = false;
            pauseVisibility = 0;
            modelStateConnected = false;
            readyVisibility = 0;
        }

        int shareVisibility;
        int disconnectVisibility;
        if ((dirty & 0x11L) != 0L) {
            // Example: state Connected or Sharing shows both the share and disconnect icons. Any
            // other state sets the share icon to GONE, which removes its space, but sets the
            // disconnect icon only to INVISIBLE, which keeps its place.
            boolean connectedOrSharing = modelStateConnected || modelStateSharing;
            if ((dirty & 0x11L) != 0L) {
                dirty |= connectedOrSharing ? 17408L : 8704L;
            }
            shareVisibility = connectedOrSharing ? View.VISIBLE : View.GONE;
            disconnectVisibility = connectedOrSharing ? View.VISIBLE : View.INVISIBLE;
        } else {
            disconnectVisibility = 0;
            shareVisibility = 0;
        }

        // Each view is touched only for the bits that produced its values, so a ready-only change
        // leaves the other icons' drawables and listeners as they were.
        if ((dirty & 0x19L) != 0L) {
            firstIcon.setVisibility(streamingVisibility);
        }
        if ((dirty & 0x12L) != 0L) {
            secondIcon.setOnClickListener(disconnectClick);
            thirdIcon.setOnClickListener(pauseClick);
            fifthIcon.setOnClickListener(viewClick);
        }
        if ((dirty & 0x11L) != 0L) {
            secondIcon.setVisibility(disconnectVisibility);
            thirdIcon.setImageDrawable(pauseResumeDrawable);
            thirdIcon.setVisibility(pauseVisibility);
            fifthIcon.setImageDrawable(shareDrawable);
            fifthIcon.setVisibility(shareVisibility);
        }
        if ((dirty & 0x15L) != 0L) {
            fourthIcon.setVisibility(readyVisibility);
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
            // 16 is included in every mask in executeBindings, so the next pass recomputes all
            // values and resets every icon.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ConnectionStateModel) object, fieldId);
        }
        return false;
    }



    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 11 carries the presenter. It is not observed, so only bit 2 is set. A value
        // of the wrong type fails the cast before any flag changes, and any id other than 11 or 13
        // returns false.
        if (11 == variableId) {
            presenter = (SharingViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (13 == variableId) {
            ConnectionStateModel newModel = (ConnectionStateModel) variable;
            // Moves the change observer from the old model to the new one in slot 0 before storing
            // it, so field changes on the new model reach onChangeModel.
            updateRegistration(0, newModel);
            model = newModel;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(13);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    private boolean onChangeModel(ConnectionStateModel changedModel, int fieldId) {
        // Field id 0 marks the whole model stale (bit 1), while ids 10 and 1 mark only the ready
        // path (bit 4) or the streaming path (bit 8). Returning true tells the library to schedule
        // a rebind; other ids are ignored.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
            case 10 :
                synchronized(this) {
                    dirtyFlags |= 4L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    dirtyFlags |= 8L;
                }
                return true;
            default:
                return false;

        }
    }

    public static final class ShareButtonClickListener implements View.OnClickListener {
        public SharingViewModel viewModel;

        @Override
        public final void onClick(View view) {
            try {
                long now = System.currentTimeMillis();

                // ignores a click that follows the last one within a second
                if (now - viewModel.endTimeMs < 1000L) {
                    return;
                }

                // endTimeMs is updated before the three-second check, so a tap that check rejects
                // still restarts the one-second window.
                viewModel.endTimeMs = now;

                // Within three seconds of the last handled tap, a tap is dropped if the connection
                // state still equals the one recorded then. Example: a tap handled at 10,000 ms
                // with state X means a tap at 12,000 ms with state still X returns here, while one
                // at 13,500 ms goes through.
                if (now - viewModel.startTimeMs < 3000L) {
                    ConnectionState state = viewModel.reason;
                    if (state == AppStateHolder.connectionState()) {
                        return;
                    }
                }
                if (view != null) {
                    // Only ordinal 4 starts mirroring. Ordinals 5 and 6 both stop it, because 5
                    // falls through. Any other state is only logged as an error.
                    switch (AppStateHolder.connectionState().ordinal()) {
                        case 4:
                            try {
                                // A failure here goes to ResultKt.createFailure and does not stop the start request
                                // below.
                                SenderManager.INSTANCE.setIsShowMeOnly(false);
                            } catch (Throwable throwable) {
                                ResultKt.createFailure(throwable);
                            }

                            Context startContext = view.getContext();
                            startContext.startService(new Intent(startContext, ClickShareService.class)
                                    .setAction("com.ralletor.clickshare2.START_MIRRORING"));

                            AmplitudeTracker.trackShareStart();
                            break;
                        case 5:

                        case 6:
                            Context context = view.getContext();
                            context.startService(new Intent(context, ClickShareService.class)
                                    .setAction("com.ralletor.clickshare2.STOP_MIRRORING"));

                            JSONObject object1 = new JSONObject();
                            object1.put("Type", "App");

                            AmplitudeTracker.logEvent("Share - Stop sharing", object1);
                            // The presenter's finish callback runs only after the stop request has
                            // been sent and the event logged.
                            viewModel.sharingFinishedAction.invoke();
                            break;
                        default:
                            String msg = "[ShareBtnViewModel][onShareButtonClicked] state: " + AppStateHolder.connectionState().name();
                            Log.e("ClickShareApp", msg);
                            break;
                    }
                }

                // State and time are recorded even when view was null or the state was only
                // logged, so the three-second guard covers every tap that gets past the first two
                // checks.
                long localData = System.currentTimeMillis();

                viewModel.reason = AppStateHolder.connectionState();



                viewModel.startTimeMs = localData;
            } catch (Throwable throwable) {
                // Any failure, including the checked JSONException that JSONObject.put can throw,
                // is rethrown as is rather than wrapped.
                throw sneakyThrow(throwable);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure makes the cast to T a no-op, so the original throwable propagates; the
            // return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    /**
     * Sends the disconnect action to the service, logs the disconnect with a button trigger, then
     * runs the presenter's finish callback.
     */
    public static final class DisconnectClickListener implements View.OnClickListener {
        public SharingViewModel viewModel;

        @Override
        public final void onClick(View view) {
            try {
                Context context = view.getContext();

                context.startService(new Intent(context, ClickShareService.class)
                        .setAction("com.ralletor.clickshare2.DISCONNECT"));

                JSONObject object = new JSONObject();
                object.put("Trigger", "button");

                AmplitudeTracker.logEvent("Connection - Disconnect from room", object);

                viewModel.sharingFinishedAction.invoke();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class PauseResumeClickListener implements View.OnClickListener {
        public SharingViewModel viewModel;

        @Override
        public final void onClick(View view) {
            try {
                // Acts only in two sender states. StartSent sends pause and sets the app state to
                // Pausing; Pause sends resume, sets Sharing and logs the resume. In any other
                // state the tap does nothing.
                SenderManager.State state = SenderManager.INSTANCE.getState();
                if (state == SenderManager.State.StartSent) {
                    Context context = view.getContext();
                    context.startService(new Intent(context, ClickShareService.class)
                            .setAction("com.ralletor.clickshare2.PAUSE_MIRRORING"));
                    AppStateHolder.setConnectionState(ConnectionState.Pausing);
                } else if (state == SenderManager.State.Pause) {
                    Context context = view.getContext();
                    context.startService(new Intent(context, ClickShareService.class)
                            .setAction("com.ralletor.clickshare2.RESUME_MIRRORING"));
                    AppStateHolder.setConnectionState(ConnectionState.Sharing);
                    JSONObject object = new JSONObject();
                    object.put("Trigger", "button");
                    AmplitudeTracker.logEvent("Share - Resume sharing", object);
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
