/*
 * Checks which news cards the main screen shows across several launches and what each does. One
 * test walks a sequence of launches: PresentSense and What's New are expanded and acted on, the
 * update card opens a store or browser page, a swiped card stays away, and after a share the
 * rating card collects stars, text and a submit. Every expected list is the cards on top plus the
 * meeting notes the first launch showed. launch() destroys the previous activity before building
 * the next, while the notes list and the activity state carry over between steps.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.frames;
import static com.ralletor.clickshare2.OnTheMainScreen.newsLoaded;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.ShareButtonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.clickshare.devices.ConnectionAssistant;
import app.controller.WifiDiscovery;
import feedback.FeedbackViewHolder;
import feedback.PresentSenseViewHolder;
import feedback.UpdateCardViewHolder;
import feedback.WhatsNewCardViewHolder;

/** The news cards on the main screen, as the app puts them up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsCardsTest {
    /**
     * The view types of the news cards; NOTE cards always sit below the others in the expected
     * lists.
     */
    private static final int WHATS_NEW = 0, RATING = 1, UPDATE = 2, PRESENT_SENSE = 3, NOTE = 4;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ClickShareMainActivity> screen;
    private ClickShareMainActivity main;
    private RecyclerView list;
    /**
     * The meeting-note types from the first launch, which every later expected list ends with.
     */
    private List<Integer> notes;

    @After
    public void freshRun() {
        // Discovery is a singleton that outlives the activity, so it is stopped to let the next
        // test start without it.
        WifiDiscovery.INSTANCE.stopDiscovery(main);
        ConnectionAssistant.assistantBusy.setValue(false); // "Allow" turned PresentSense on
    }

    /** The given cards on top of the meeting notes the list began with. */
    private List<Integer> onTop(Integer... cards) {
        // For example, onTop(UPDATE) with notes [4] gives [2, 4].
        List<Integer> expected = new ArrayList<>(Arrays.asList(cards));
        expected.addAll(notes);
        return expected;
    }

    private List<Integer> cards() {
        return main.getNewsViewModel().getNewsItems().getValue().stream().map(card -> card.viewType).collect(Collectors.toList());
    }

    /** A new launch of the main screen (the earlier one closed), once its news are loaded (the built-in meeting note among them). */
    private List<Integer> launch() throws InterruptedException {
        // The previous launch is paused, stopped and destroyed first, so only one main activity is
        // live when the next is built.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        noOtherAccessPoints();
        screen = Robolectric.buildActivity(ClickShareMainActivity.class).setup();
        main = screen.get();
        list = main.findViewById(R.id.rv_news);
        newsLoaded(main);
        // A few frames let the cards' entry run before the list is read.
        frames(main, 5);
        return cards();
    }

    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T card(int type) {
        // Only attached children are searched, so the card must be on screen; the first holder of
        // the type is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == type) {
                return (T) holder;
            }
        }
        throw new AssertionError("no card of type " + type);
    }

    private static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The same name serves as both the package and the activity the intent resolves to.
        info.activityInfo.packageName = info.activityInfo.name = name;
        return info;
    }

    /** A launch while the store has an update: the update card, expanded; its button asks for this page. */
    private String update() throws InterruptedException {
        // While the store has an update, a launch shows only the update card above the notes.
        assertEquals(onTop(UPDATE), launch());
        UpdateCardViewHolder card = card(UPDATE);
        assertEquals(main.getString(R.string.update_card_title), ((TextView) card.itemView.findViewById(R.id.tv_title)).getText().toString());
        card.itemView.performClick();
        frames(main, 8);
        assertEquals(View.VISIBLE, card.binding.llDetail.getVisibility());
        assertEquals(main.getString(R.string.update_card_detail), ((TextView) card.itemView.findViewById(R.id.tv_detail)).getText().toString());
        // Pressing update removes the card; the activity it starts carries the page as its data.
        card.binding.btUpdate.performClick();
        frames(main, 10);
        assertEquals(notes, cards());
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /** A finger drags the top card to the left across the list. */
    private void swipeTop() {
        // Child 0 is the top card, since a fresh launch shows the list from its top.
        View card = list.getChildAt(0);
        float y = card.getTop() + card.getHeight() / 2f, width = list.getWidth();
        // Event times rise in 16 ms steps while x goes from 90% of the width to 0 in ten moves;
        // for example, move 5 lands at 45% of the width at 80 ms.
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 16 * i, MotionEvent.ACTION_MOVE, width * (0.9f - 0.09f * i), y, 0));
        }
        // The up event comes at 176 ms, one step after the last move at 160 ms, with x=0 at the
        // list's left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, 0, y, 0));
        frames(main, 20);
    }

    @Test
    public void cardsExpandActAndGoAway() throws InterruptedException {
        // A first run: the PresentSense and What's New cards on top of the meeting notes; the
        // store has no update, so no update card.
        List<Integer> first = launch();
        notes = first.stream().filter(type -> type == NOTE).collect(Collectors.toList());
        // The first run gives [3, 0] followed by the notes.
        assertEquals(onTop(PRESENT_SENSE, WHATS_NEW), first);
        PresentSenseViewHolder presentSense = card(PRESENT_SENSE);
        assertEquals(main.getString(R.string.present_sense_card_title), presentSense.binding.tvTitle.getText().toString());
        presentSense.itemView.performClick();
        frames(main, 8);
        assertEquals(View.VISIBLE, presentSense.binding.llDetail.getVisibility());
        presentSense.binding.gotItButton.performClick(); // "Allow"
        frames(main, 5);
        // Allowing PresentSense sets the assistant's busy flag, which freshRun resets.
        assertTrue(ConnectionAssistant.assistantBusy.getValue());
        assertEquals(onTop(WHATS_NEW), cards());

        WhatsNewCardViewHolder whatsNew = card(WHATS_NEW);
        assertEquals(main.getString(R.string.whats_new_title), whatsNew.binding.tvTitle.getText().toString());
        whatsNew.itemView.performClick();
        frames(main, 8);
        assertEquals(View.VISIBLE, whatsNew.binding.llDetail.getVisibility());
        whatsNew.binding.gotItButton.performClick();
        frames(main, 10);
        assertEquals(notes, cards());
        // Once dismissed, neither card comes back in a new launch.
        assertEquals(notes, launch());

        // The store finds a new version: the update card's button opens the store app's page of
        // the app; without a store app, the browser's.
        ((FakeAppUpdateManager) AppUpdateManagerFactory.create(app)).setUpdateAvailable(2);
        // With activity checking on, starting an intent that nothing resolves fails, so each
        // update() relies on the matching activity registered just before it.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), app("browser"));
        // With only a browser resolving the web page, the button opens that page; once a store
        // activity resolves the market link, that link is chosen instead.
        assertEquals(web, update());
        String store = "market://details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), app("store"));
        assertEquals(store, update());

        // A swiped update card stays away.
        assertEquals(onTop(UPDATE), launch());
        // The update is still available when the card is swiped away.
        swipeTop();
        assertEquals(notes, cards());
        // The swiped card stays away on the next launch, although the update is still available.
        assertEquals(notes, launch());

        // After a share: stars open the feedback form, its counter follows the text, submit thanks.
        Runnable shareEnded = ((ShareButtonView) main.findViewById(R.id.sbv_share_button)).binding.presenter.sharingFinishedAction::invoke;
        shareEnded.run();
        frames(main, 5);
        FeedbackViewHolder rating = card(RATING);
        assertEquals(View.VISIBLE, rating.itemView.getVisibility());
        // The rating card starts collapsed, its feedback part hidden until stars are given.
        assertEquals(View.GONE, rating.binding.ratingLayout.getVisibility());
        rating.binding.ratingBar.setRating(4);
        frames(main, 8);
        assertEquals(View.VISIBLE, rating.binding.ratingLayout.getVisibility());
        rating.binding.feedbackInput.setText("Quick to connect");
        // "Quick to connect" is 16 characters, counted against the limit of 280.
        assertEquals("16/280", rating.binding.wordCountText.getText().toString());
        rating.binding.submitButton.performClick();
        assertEquals(main.getString(R.string.rating_submitted), rating.binding.summaryText.getText().toString());
        // Thirty frames, 1.5 s of clock, let the thanks show and the card leave.
        frames(main, 30);
        assertEquals(notes, cards());
        shareEnded.run();
        frames(main, 5);
        // Once a rating was submitted, a further share no longer brings the card back.
        assertEquals(notes, cards());
    }
}
