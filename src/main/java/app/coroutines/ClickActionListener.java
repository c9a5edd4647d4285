/*
 * Routes clicks from many views through one View.OnClickListener: type selects the branch in
 * onClick, and target is cast to the object that branch works on, so pairing a type with the wrong
 * target throws ClassCastException on click. Types 0 to 5 forward to onboarding, screenshot,
 * connection-assistant and scan-refresh actions. Types 6 and 7 expand a PresentSense or update
 * card with an inline height animation, and any other type expands a what's-new card through the
 * holder's expandLayout. These card branches set ListEntry.expanded so each card expands once, and
 * each logs an analytics event.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.OnBoardingActivity;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWelcomeFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;
import com.ralletor.clickshare2.ui.SlideUpView;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;

import app.analytics.AmplitudeTracker;
import app.ui.AnimationEndCallback;
import app.ui.HeightAnimation;
import app.clickshare.devices.ListEntry;
import app.databinding.WhatsNewCardBinding;
import app.databinding.ViewUpdateCardBinding;
import app.wifi.WifiState;
import feedback.PresentSenseClickAction;
import feedback.PresentSenseViewHolder;
import feedback.UpdateCardDismissAction;
import feedback.UpdateCardViewHolder;
import feedback.WhatsNewCardViewHolder;
import feedback.WhatsNewDismissAction;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Cases cover 0 through 7; every other value, negative ones included, lands in the default
     * what's-new branch.
     */
    public final int type;
    public final Object target;

    public ClickActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int stateIndex;
        switch (this.type) {
            case 0: {
                OnBoardingActivity.PageViewHolder holder = (OnBoardingActivity.PageViewHolder) this.target;
                // Runs the action the page holder stores for its got-it button.
                holder.onGotItClickedAction.invoke();
                return;
            }
            case 1: {
                ScreenshotFragment fragment = (ScreenshotFragment) this.target;
                // Navigates up in every mode except Preview, where the click does nothing.
                if (fragment.getViewModel().getMode().getValue() != ScreenshotFragment.Mode.Preview) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return;
            }
            case 2: {
                NavController navController = (NavController) this.target;
                navController.navigate(R.id.action_welcomeFragment_to_wifiStatusFragment, null);
                return;
            }
            case 3: {
                // Posts Unit to the dialog view model's closeEvent; postValue may be called off
                // the main thread, and observers receive the value on the main thread.
                ConnectionAssistantWelcomeFragment fragment = (ConnectionAssistantWelcomeFragment) this.target;
                ((ConnectionAssistantDialogViewModel) fragment.dialogViewModel.getValue()).closeEvent.postValue(kotlin.Unit.INSTANCE);
                return;
            }
            case 4: {
                ConnectionAssistantWifiStatusFragment fragment = (ConnectionAssistantWifiStatusFragment) this.target;
                WifiState wifiState = fragment.getStatusViewModel().wifiState.getValue();
                if (wifiState == null) {
                    stateIndex = -1;
                } else {
                    // The WhenMappings array turns the state's ordinal into the case number tested
                    // below; a null state is given -1 instead.
                    stateIndex = ConnectionAssistantWifiStatusFragment.WhenMappings.$SwitchMap$app$wifi$WifiState[wifiState.ordinal()];
                }
                if (stateIndex == -1) {
                    throw new IllegalStateException("buttonNextAction.onClick(): wifiStatusViewModel.wifiState is null");
                } else if (stateIndex != 1) {
                    if (stateIndex != 2 && stateIndex != 3) {
                        return;
                    }
                    // Let the user pick a network in the system Wi-Fi settings
                    Context context = fragment.requireActivity();
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.addFlags(268435456);
                    // Started from the context returned by requireActivity, which throws if the
                    // fragment is not attached to an activity.
                    context.startActivity(intent);
                    return;
                } else {
                    ((ConnectionAssistantDialogViewModel) fragment.dialogViewModel.getValue()).finishEvent.postValue(kotlin.Unit.INSTANCE);
                    return;
                }
            }
            case 5: {
                SlideUpView slideUpView = (SlideUpView) this.target;
                // Starts a fresh scan on the slide-up view.
                slideUpView.startRefreshScan();
                return;
            }
            case 6: {
                PresentSenseViewHolder holder = (PresentSenseViewHolder) this.target;
                // notifyDismiss runs before the expanded check, so it is called on every click,
                // even for a card that is already open.
                holder.notifyDismiss();
                ListEntry listEntry = holder.card;
                if (listEntry.expanded) {
                    return;
                }
                // Set before animating, so a second click during the 300 ms animation returns at
                // the check above.
                listEntry.expanded = true;
                WhatsNewCardBinding binding = holder.binding;
                View parentLayout = binding.llRoot;
                LinearLayout detailLayout = binding.llDetail;
                PresentSenseClickAction presentSenseClickAction = new PresentSenseClickAction(holder);
                // Measure the detail view at full width to know the height to expand to
                detailLayout.setVisibility(0);
                detailLayout.measure(View.MeasureSpec.makeMeasureSpec(parentLayout.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(parentLayout.getHeight(), 0));
                // The measured height becomes the animation's end height.
                int measuredHeight = detailLayout.getMeasuredHeight();
                // Height 0 lets the animation grow the view from collapsed up to measuredHeight.
                detailLayout.getLayoutParams().height = 0;
                HeightAnimation heightAnimation = new HeightAnimation(detailLayout, measuredHeight);
                heightAnimation.setAnimationListener(new AnimationEndCallback(presentSenseClickAction));
                heightAnimation.setDuration(300L);
                detailLayout.startAnimation(heightAnimation);
                // Logged when the expansion starts, not when the animation finishes.
                AmplitudeTracker.logEvent("PresentSense Card - Expanded", null);
                return;
            }
            case 7: {
                UpdateCardViewHolder holder = (UpdateCardViewHolder) this.target;
                holder.notifyDismiss();
                ListEntry listEntry = holder.card;
                if (listEntry.expanded) {
                    return;
                }
                listEntry.expanded = true;
                ViewUpdateCardBinding binding = holder.binding;
                // Same steps as case 6, but the width comes from llContent instead of llRoot, and
                // UpdateCardDismissAction goes to AnimationEndCallback.
                View parentLayout = binding.llContent;
                LinearLayout detailLayout = binding.llDetail;
                UpdateCardDismissAction updateCardDismissAction = new UpdateCardDismissAction(holder);
                // Measure the detail view at full width to know the height to expand to
                detailLayout.setVisibility(0);
                detailLayout.measure(View.MeasureSpec.makeMeasureSpec(parentLayout.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(parentLayout.getHeight(), 0));
                int measuredHeight = detailLayout.getMeasuredHeight();
                detailLayout.getLayoutParams().height = 0;
                HeightAnimation heightAnimation = new HeightAnimation(detailLayout, measuredHeight);
                heightAnimation.setAnimationListener(new AnimationEndCallback(updateCardDismissAction));
                heightAnimation.setDuration(300L);
                detailLayout.startAnimation(heightAnimation);
                AmplitudeTracker.logEvent("Update Card - Expanded", null);
                return;
            }
            default: {
                WhatsNewCardViewHolder holder = (WhatsNewCardViewHolder) this.target;
                holder.notifyDismiss();
                ListEntry listEntry = holder.card;
                if (listEntry.expanded) {
                    return;
                }
                listEntry.expanded = true;
                WhatsNewCardBinding whatsNewCardBinding = holder.binding;
                LinearLayout parentLayout = whatsNewCardBinding.llRoot;
                LinearLayout detailLayout = whatsNewCardBinding.llDetail;
                // Unlike cases 6 and 7, no animation is built here; the root, the detail layout
                // and WhatsNewDismissAction all go to the holder's expandLayout.
                holder.expandLayout(parentLayout, detailLayout, new WhatsNewDismissAction(holder));
                AmplitudeTracker.logEvent("WhatsNew Card - Expanded", null);
                return;
            }
        }
    }
}
