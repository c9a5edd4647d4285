/*
 * Handles clicks for several unrelated screens and list cards through one View.OnClickListener.
 * The constructor stores a case selector in $r8$classId and the object to act on in f$0. onClick
 * switches on the selector and casts f$0 to the type that case expects. Cases 0 to 2 act on
 * content control and connection assistant fragments, and cases 3 to 6 plus the default act on
 * card view holders. Most cases end by logging an analytics event. A target that does not match
 * its selector fails the cast with ClassCastException.
 */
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
import app.clickshare.devices.Identifiable;
import app.ui.PreferenceStore;
import app.ui.DateUtils2;
import app.wifi.WifiState;

public final /* synthetic */ class ActionCardClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 pick a named case, and any other value falls to the
     * WhatsNew card branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Target of the click; each case casts it without checking its type first.
     */
    public final /* synthetic */ Object f$0;

    public ActionCardClickListener(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        kotlin.Unit unit;
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ContentControlFragment this$0 = (ContentControlFragment) obj;
                int i2 = ContentControlFragment.INITIAL_INDEX;
                // Throws if f$0 is null, before the view model is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                PlaceholderViewModel viewModel2 = (PlaceholderViewModel) this$0.viewModel.getValue();
                Objects.requireNonNull(viewModel2);
                // Runs the next-slide action as a coroutine on the IO dispatcher in the view
                // model's scope, so the click returns at once and the event below is logged
                // without waiting for the action.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NextSlideAction(null));

                AmplitudeTracker.logEvent("Content Control - Send next slide", null);
                return;
            case 1:
                ConnectionAssistantWelcomeFragment this$02 = (ConnectionAssistantWelcomeFragment) obj;
                kotlin.reflect.KProperty<Object>[] kPropertyArr = ConnectionAssistantWelcomeFragment.propertyRefs;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                ((ConnectionAssistantDialogViewModel) this$02.dialogViewModel.getValue()).event.setValue(kotlin.Unit.INSTANCE);
                return;
            case 2:
                ConnectionAssistantWifiStatusFragment this$03 = (ConnectionAssistantWifiStatusFragment) obj;
                kotlin.reflect.KProperty<Object>[] kPropertyArr2 = ConnectionAssistantWifiStatusFragment.propertyRefs;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$03, "this$0");

                // A null state maps to -1 and is thrown on below, so this button relies on the
                // status view model having published a state before it can be clicked.
                WifiState wifiState = this$03.getStatusViewModel().wifiState.getValue();

                int i3;
                if (wifiState == null) {
                    i3 = -1;
                } else {
                    // The WhenMappings table turns the enum ordinal into a case number; 1, 2 and 3
                    // are handled below, and any other number reaches the last branch and does
                    // nothing.
                    i3 = ConnectionAssistantWifiStatusFragment.WhenMappings.$SwitchMap$app$wifi$WifiState[wifiState.ordinal()];
                }

                if (i3 == -1) {
                    throw new IllegalStateException("buttonOtherAction.onClick(): wifiStatusViewModel.wifiState is null");
                }
                if (i3 == 1) {
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached, so the settings screen opens only from an attached fragment.
                    Context requireActivity = this$03.requireActivity();
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    intent.addFlags(268435456);
                    requireActivity.startActivity(intent);
                    return;
                } else if (i3 == 2 || i3 == 3) {
                    ((ConnectionAssistantDialogViewModel) this$03.dialogViewModel.getValue()).event.setValue(kotlin.Unit.INSTANCE);
                    return;
                } else {
                    return;
                }
            case 3:
                ScreenshotCardViewHolder this$04 = (ScreenshotCardViewHolder) obj;
                int i4 = ScreenshotCardViewHolder.VIEW_TYPE2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Dismiss is signalled before the item is checked, so the card is reported
                // dismissed even when navigation is skipped or an exception follows.
                this$04.notifyDismiss();

                ListEntry item4 = this$04.item;
                // An unset item ends the click with an exception, before navigation and before the
                // analytics event.
                if (item4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("meetingNoteCard");
                    throw null;
                }
                // With an item, the screenshot screen opens with the item's id under meetingId;
                // without one, unit stays null and only an error is logged.
                if (item4.item != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");

                    androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(it);
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    Identifiable dataItem1 = item4.item;
                    pairs[0] = new kotlin.Pair<>("meetingId", dataItem1.getId());
                    navController.navigate(R.id.action_clickShareMainFragment_to_screenshotFragment, androidx.core.os.BundleKt.bundleOf(pairs));

                    // unit only marks that navigate returned; it carries no other value.
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;                    
                }
                if (unit == null) {
                    Log.e("ClickShareApp", "[setListeners] meetingNoteCard's data can not be null");
                }

                // Logged on each path that gets here, including when navigation was skipped.
                AmplitudeTracker.logEvent("Screenshot Card - Tapped", null);

                return;
            case 4:
                CardViewHolder this$05 = (PresentSenseViewHolder) obj;
                int i5 = PresentSenseViewHolder.VIEW_TYPE3;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$05, "this$0");
                // With onSwipe unset, the tap only logs the event.
                kotlin.jvm.functions.Function0<kotlin.Unit> onSwipe9 = this$05.onSwipe;
                if (onSwipe9 != null) {
                    onSwipe9.invoke();
                }

                AmplitudeTracker.logEvent("PresentSense Card - Enabled", null);
                return;
            case 5:
                FeedbackViewHolder this$06 = (FeedbackViewHolder) obj;
                int i6 = FeedbackViewHolder.DEFAULT_COUNT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$06, "this$0");
                // pendingExpand works as a one-shot guard: the first click sets it, and later
                // clicks on this holder return at once until something else clears it.
                if (!this$06.pendingExpand) {
                    this$06.notifyDismiss();
                    this$06.pendingExpand = true;
                    RatingCardBinding ratingCardBinding5 = this$06.binding;

                    Number ratingValue = ratingCardBinding5.rating;
                    // A null rating counts as 0.0 and takes the no-submit branch, so the card
                    // fades without logging or storing anything.
                    float rating = (ratingValue == null ? Float.valueOf(0.0f) : ratingValue).floatValue();
                    String feedback = ratingCardBinding5.feedbackInput.getText().toString();

                    // Only a positive rating is sent and stored. The feedback text joins the event
                    // only when its trimmed text is non-empty.
                    if (rating > 0.0f) {
                        NewsViewModel model2 = this$06.viewModel;
                        Objects.requireNonNull(model2);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedback, "feedback");

                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("rating", Float.valueOf(rating));
                            // The check trims, but the stored text does not: "   " is left out,
                            // while " ok " is stored with its spaces.
                            if (kotlin.text.StringsKt.trim((CharSequence) feedback).toString().length() > 0) {
                                jSONObject.put("feedback", feedback);
                            }
                        } catch (JSONException e) {
                            // A JSONException from put leaves onClick unchanged, before the event
                            // is logged and before the RATED keys are written.
                            throw rethrow(e);
                        }

                        AmplitudeTracker.logEvent("Rating Card - Rated", jSONObject);

                        // RATED and RATED_DATE are written only after the event is logged, so both
                        // come from the same successful submit.
                        PreferenceStore baseDialog = (PreferenceStore) model2.getSettings().dialog;
                        baseDialog.putBoolean("RATED", true);
                        baseDialog.putString("RATED_DATE", DateUtils2.currentDate());

                        Context context = this$06.itemView.getContext();
                        String submittedRating = context.getString(R.string.rating_submitted);
                        ratingCardBinding5.summaryText.setText(submittedRating);

                        // The submitted text stays visible for 1000 ms before the card fades; a
                        // rating of zero or less fades on the next main-loop pass instead.
                        new Handler(Looper.getMainLooper()).postDelayed(this$06::fadeOut, 1000L);
                    } else {
                        new Handler(Looper.getMainLooper()).post(this$06::fadeOut);
                    }

                    return;
                }
                return;
            case 6:
                UpdateCardViewHolder this$07 = (UpdateCardViewHolder) obj;
                int i7 = UpdateCardViewHolder.VIEW_TYPE4;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$07, "this$0");

                // The card is dismissed and faded before the store is opened, so it goes away even
                // if both launches below fail.
                this$07.notifyDismiss();
                this$07.fadeOut();

                AmplitudeTracker.logEvent("Update Card - Removed", null);

                final View root = this$07.binding.getRoot();
                final String packageName = root.getContext().getPackageName();

                try {
                    // The market scheme is tried first. When no activity handles it, the web store
                    // page for the same package is used. An ActivityNotFoundException from that
                    // second start is not caught and leaves onClick.
                    root.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException ex) {
                    root.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

                return;
            default:
                // Any selector not matched above lands here, so an unexpected value is cast to
                // WhatsNewCardViewHolder.
                CardViewHolder this$08 = (WhatsNewCardViewHolder) obj;
                int i8 = WhatsNewCardViewHolder.VIEW_TYPE5;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.notifyDismiss();
                this$08.fadeOut();

                AmplitudeTracker.logEvent("WhatsNew Card - Removed", null);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
