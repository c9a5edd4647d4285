package app.clickshare.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ContentControlFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWelcomeFragment;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import app.analytics.AmplitudeTracker;
import app.ui2.NextSlideAction;
import app.ui2.PlaceholderViewModel;
import app.databinding.RatingCardBinding;
import feedback.CardViewHolder;
import feedback.FeedbackViewHolder;
import feedback.PresentSenseViewHolder;
import feedback.ScreenshotCardViewHolder;
import feedback.UpdateCardViewHolder;
import feedback.WhatsNewCardViewHolder;
import app.clickshare.devices.ListEntry;
import meeting.ScreenshotEntry;
import app.ui.BaseDialog;
import app.ui.DateUtils2;
import wifi.WifiState;

/**
 * One click listener for several cards and screens. The type of f$0 depends on $r8$classId: 0
 * ContentControlFragment, 1 welcome, 2 Wi-Fi status, 3 screenshot, 4 PresentSense, 5 feedback, 6
 * update, and any other value What's New. A mismatched pair fails with ClassCastException.
 */
public final /* synthetic */ class ActionCardClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public ActionCardClickListener(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        n5.i_2 unit;
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ContentControlFragment this$0 = (ContentControlFragment) obj;
                int i2 = ContentControlFragment.INITIAL_INDEX;
                z5.j_2.f(this$0, "this$0");
                PlaceholderViewModel viewModel2 = (PlaceholderViewModel) this$0.viewModel.getValue();
                Objects.requireNonNull(viewModel2);
                y4.c_2.n0(y4.c_2.g0(viewModel2), h6.l0_2.b, new NextSlideAction(null), 2);

                AmplitudeTracker.logEvent("Content Control - Send next slide", null);
                return;
            case 1:
                ConnectionAssistantWelcomeFragment this$02 = (ConnectionAssistantWelcomeFragment) obj;
                e6.e_2<Object>[] kPropertyArr = ConnectionAssistantWelcomeFragment.propertyRefs;
                z5.j_2.f(this$02, "this$0");
                ((ConnectionAssistantDialogViewModel) this$02.dialogViewModel.getValue()).event.setValue(n5.i_2.a);
                return;
            case 2:
                ConnectionAssistantWifiStatusFragment this$03 = (ConnectionAssistantWifiStatusFragment) obj;
                e6.e_2<Object>[] kPropertyArr2 = ConnectionAssistantWifiStatusFragment.propertyRefs;
                z5.j_2.f(this$03, "this$0");

                WifiState wifiState = this$03.getStatusViewModel().wifiState.getValue();

                int i3;
                // A null Wi-Fi state maps to -1 and is treated as an error below, not ignored.
                if (wifiState == null) {
                    i3 = -1;
                } else {
                    i3 = ConnectionAssistantWifiStatusFragment.StatusEnumMapping.$SwitchMap$s2$c_2[wifiState.ordinal()];
                }

                if (i3 == -1) {
                    throw new IllegalStateException("buttonOtherAction.onClick(): wifiStatusViewModel.wifiState is null");
                }
                // Mapped value 1 opens the system Wi-Fi settings, and the intent gets
                // FLAG_ACTIVITY_NEW_TASK (268435456). Values 2 and 3 send the dialog event, and
                // any other value does nothing.
                if (i3 == 1) {
                    Context requireActivity = this$03.requireActivity();
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.addFlags(268435456);
                    requireActivity.startActivity(intent);
                    return;
                } else if (i3 == 2 || i3 == 3) {
                    ((ConnectionAssistantDialogViewModel) this$03.dialogViewModel.getValue()).event.setValue(n5.i_2.a);
                    return;
                } else {
                    return;
                }
            case 3:
                ScreenshotCardViewHolder this$04 = (ScreenshotCardViewHolder) obj;
                int i4 = ScreenshotCardViewHolder.VIEW_TYPE2;
                z5.j_2.f(this$04, "this$0");
                // The card is dismissed before the entry is checked, so it goes away even when
                // navigation cannot happen.
                this$04.notifyDismiss();

                ListEntry item4 = this$04.item;
                if (item4 == null) {
                    z5.j_2.k("meetingNoteCard");
                    throw null;
                }
                // An entry without a screenshot item only logs an error. The tap is still counted
                // in analytics below.
                if (item4.item != null) {
                    z5.j_2.e(it, "it");

                    c1.i_2 navController = y4.c_2.O(it);
                    n5.d_2[] pairs = new n5.d_2[1];
                    ScreenshotEntry dataItem1 = item4.item;
                    pairs[0] = new n5.d_2<>("meetingId", dataItem1.getId());
                    navController.g(R.id.action_clickShareMainFragment_to_screenshotFragment, y4.c_2.p(pairs));

                    unit = n5.i_2.a;
                } else {
                    unit = null;                    
                }
                if (unit == null) {
                    Log.e("ClickShareApp", "[setListeners] meetingNoteCard's data can not be null");
                }

                AmplitudeTracker.logEvent("Screenshot Card - Tapped", null);

                return;
            case 4:
                CardViewHolder this$05 = (PresentSenseViewHolder) obj;
                int i5 = PresentSenseViewHolder.VIEW_TYPE3;
                z5.j_2.f(this$05, "this$0");
                y5.a_2<n5.i_2> onSwipe9 = this$05.onSwipe;
                // With no swipe callback the tap still logs the enabled event.
                if (onSwipe9 != null) {
                    onSwipe9.g();
                }

                AmplitudeTracker.logEvent("PresentSense Card - Enabled", null);
                return;
            case 5:
                FeedbackViewHolder this$06 = (FeedbackViewHolder) obj;
                int i6 = FeedbackViewHolder.DEFAULT_COUNT;
                z5.j_2.f(this$06, "this$0");
                // pendingExpand lets only the first tap act. It is set before any work and never
                // reset here, so later taps are ignored.
                if (!this$06.pendingExpand) {
                    this$06.notifyDismiss();
                    this$06.pendingExpand = true;
                    RatingCardBinding ratingCardBinding5 = this$06.binding;

                    Number ratingValue = ratingCardBinding5.rating;
                    // A null rating counts as 0, which takes the no-rating path.
                    float rating = (ratingValue == null ? Float.valueOf(0.0f) : ratingValue).floatValue();
                    String feedback = ratingCardBinding5.feedbackInput.getText().toString();

                    // Only a positive rating is sent and stored. The feedback text joins the event
                    // only when g6.l_2.L1 of it is non-empty.
                    if (rating > 0.0f) {
                        NewsViewModel model2 = this$06.viewModel;
                        Objects.requireNonNull(model2);
                        z5.j_2.f(feedback, "feedback");

                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("rating", Float.valueOf(rating));
                            if (g6.l_2.L1(feedback).toString().length() > 0) {
                                jSONObject.put("feedback", feedback);
                            }
                        } catch (JSONException e) {
                            // JSONException is checked, and rethrow lets it leave onClick
                            // unwrapped.
                            throw rethrow(e);
                        }

                        AmplitudeTracker.logEvent("Rating Card - Rated", jSONObject);

                        // RATED and RATED_DATE are written together here, so this path always
                        // stores a date beside the rating.
                        BaseDialog baseDialog = (BaseDialog) model2.presentSenseSettings.preferences;
                        baseDialog.putBoolean("RATED", true);
                        baseDialog.putString("RATED_DATE", DateUtils2.currentDate());

                        Context context = this$06.itemView.getContext();
                        String submittedRating = context.getString(R.string.rating_submitted);
                        ratingCardBinding5.summaryText.setText(submittedRating);

                        // The submitted text is set first and stays visible for 1000 ms before the
                        // delayed task runs on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.l_2(7, this$06), 1000L);
                    } else {
                        // Without a rating, the task is posted to the main thread at once, with no
                        // delay.
                        new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(10, this$06));
                    }

                    return;
                }
                return;
            case 6:
                UpdateCardViewHolder this$07 = (UpdateCardViewHolder) obj;
                int i7 = UpdateCardViewHolder.VIEW_TYPE4;
                z5.j_2.f(this$07, "this$0");

                // The card is dismissed and faded before the store is opened, so it goes away even
                // if the launch throws.
                this$07.notifyDismiss();
                this$07.fadeOut();

                AmplitudeTracker.logEvent("Update Card - Removed", null);

                final View root = this$07.binding.root;
                final String packageName = root.getContext().getPackageName();

                try {
                    // The market scheme needs a store app to handle it. With none,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package name.
                    root.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException ex) {
                    root.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

                return;
            default:
                CardViewHolder this$08 = (WhatsNewCardViewHolder) obj;
                int i8 = WhatsNewCardViewHolder.VIEW_TYPE5;
                z5.j_2.f(this$08, "this$0");
                this$08.notifyDismiss();
                this$08.fadeOut();

                AmplitudeTracker.logEvent("WhatsNew Card - Removed", null);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(e). It never
        // returns, and the unchecked cast lets the original exception pass through as is.
        throw (T) thrown;
    }
}
