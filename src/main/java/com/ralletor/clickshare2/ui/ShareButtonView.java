/*
 * Hosts the share button and routes a long press on it according to the connection state's
 * ordinal. Ordinal 4 sets the show-me-only flag, starts the service with the start-mirroring
 * action, records a share start and stores the state in the sharing view model. Ordinals 5 and 6
 * call showMeOnly, and any other state is logged as an error. The view model must first be given
 * through setViewModel, which also binds it into the layout. Becoming visible resets the model's
 * reason and timing fields.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareService;
import com.ralletor.clickshare2.mirroring.SenderManager;

import app.analytics.AmplitudeTracker;
import app.controller.AppStateHolder;
import app.databinding.ShareButtonBinding;

import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.meeting.ConnectionState;

import app.ui2.SharingViewModel;

public final class ShareButtonView extends RelativeLayout implements View.OnLongClickListener {
    public final ShareButtonBinding binding;
    public final LinkedHashMap viewCache;
    /**
     * Stays null until setViewModel runs. Before then a long press on the button does nothing but
     * is still consumed.
     */
    public SharingViewModel viewModel;

    @Override
    public final boolean onLongClick(View v) {
        ImageView shareButton = (ImageView)this.findCachedView(R.id.iv_share_button);
        // Only the share button is handled; long presses from other views return false.
        if (Intrinsics.areEqual(v, shareButton)) {
            SharingViewModel model = this.viewModel;
            if (model != null && v != null) {
                switch (AppStateHolder.connectionState().ordinal()) {
                    case 4:
                        try {
                            // The flag is set before the service start below, and a throw here
                            // does not prevent that start.
                            SenderManager.INSTANCE.setIsShowMeOnly(true);
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable throwable) {
                            // the failure is wrapped and then ignored
                            ResultKt.createFailure(throwable);
                        }

                        Context context = v.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "v.context");
                        Intent intent = new Intent(context, ClickShareService.class);
                        // The intent targets ClickShareService explicitly and carries this action
                        // string.
                        Intent action = intent.setAction("com.ralletor.clickshare2.START_MIRRORING");
                        context.startService(action);
                        AmplitudeTracker.trackShareStart();
                        // The model keeps the connection state at which sharing started.
                        model.reason = AppStateHolder.connectionState();
                        break;
                    case 5:
                    case 6:
                        SenderManager.INSTANCE.showMeOnly();
                        break;
                    default:
                        String message = "[ShareBtnViewModel][onShareButtonLongClicked] wrong state: " + AppStateHolder.connectionState().name();
                        Intrinsics.checkNotNullParameter(message, "msg");
                        Log.e("ClickShareApp", message);
                }
            }

            // Returning true consumes the long press even when no model is set.
            return true;
        }

        return false;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        // Only this view itself becoming VISIBLE (0) triggers the reset; changes reported for
        // ancestors are ignored.
        if (Intrinsics.areEqual((View)this, changedView) && visibility == 0 && this.viewModel != null) {
            SharingViewModel model = this.viewModel;
            if (model != null) {
                model.reason = ConnectionState.Unknown;
                model.startTimeMs = 0L;
                model.endTimeMs = 0L;

            }
        }
    }

    /**
     * Binding variable id 11 carries the sharing model in the button layout.
     */
    public final void setViewModel(SharingViewModel shareBtnViewModel) {
        Intrinsics.checkNotNullParameter(shareBtnViewModel, "shareBtnViewModel");
        this.viewModel = shareBtnViewModel;
        ViewDataBinding dataBinding = this.binding;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dataBinding.setVariable(11, (Object)shareBtnViewModel);
        }
    }
    public ShareButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap();
        ShareButtonBinding binding = ShareButtonBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, this, true)");
        this.binding = binding;
        // The listener is attached after inflation so the button exists in the bound layout.
        this.binding.setVariable(13, (Object)AppStateHolder.viewModel());
        ((ImageView)this.findCachedView(R.id.iv_share_button)).setOnLongClickListener((View.OnLongClickListener)this);
    }
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap cache = this.viewCache;
        View cached = (View)cache.get(key);
        if (cached == null) {
            View found = this.findViewById(id);
            if (found != null) {
                cache.put(key, found);
            }

            return found;
        } else {
            return cached;
        }
    }
}
