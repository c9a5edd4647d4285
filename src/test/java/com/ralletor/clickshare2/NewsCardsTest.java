package com.ralletor.clickshare2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.ShareButtonView;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.clickshare.devices.ConnectionAssistant;
import app.clickshare.devices.ListEntry;
import app.controller.WifiDiscovery;
import app.coroutines.MainActivityTask;
import feedback.FeedbackViewHolder;
import feedback.PresentSenseViewHolder;
import feedback.UpdateCardViewHolder;
import feedback.WhatsNewCardViewHolder;

/** Job 19: the news cards on the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsCardsTest {
    private static final int WHATS_NEW = 0, UPDATE = 2, PRESENT_SENSE = 3;
    private final Application app = RuntimeEnvironment.getApplication();
    private ClickShareMainActivity main;
    private RecyclerView list;
    private List<Integer> notes;

    @Before
    public void noOtherAccessPoints() {
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.emptyList());
    }

    @After
    public void freshRun() {
        WifiDiscovery.INSTANCE.stopDiscovery(main);
        ConnectionAssistant.assistantBusy.setValue(false); // "Allow" turned PresentSense on
    }

    /** Robolectric draws no frames of its own; the cards' animations run as frames are drawn. */
    private void frames(int count) {
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    /** The given cards on top of the meeting notes the list began with. */
    private List<Integer> onTop(Integer... cards) {
        List<Integer> expected = new ArrayList<>(Arrays.asList(cards));
        expected.addAll(notes);
        return expected;
    }

    private List<Integer> cards() {
        return main.getNewsViewModel().getNewsItems().getValue().stream().map(card -> card.viewType).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private <T extends RecyclerView.ViewHolder> T top() {
        return (T) list.findViewHolderForAdapterPosition(0);
    }

    private void updateCheckFindsANewVersion() {
        main.runOnUiThread(new MainActivityTask(main, 0));
        frames(5);
    }

    private static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = name;
        return info;
    }

    /** Taps the update card, then its update button: the page the store or browser is asked for. */
    private String update() {
        updateCheckFindsANewVersion();
        UpdateCardViewHolder card = top();
        card.itemView.performClick();
        frames(8);
        assertEquals(View.VISIBLE, card.binding.llDetail.getVisibility());
        card.binding.btUpdate.performClick();
        frames(10);
        assertEquals(notes, cards());
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /** A finger drags the top card to the left across the list. */
    private void swipeTop() {
        View card = list.getChildAt(0);
        float y = card.getTop() + card.getHeight() / 2f, width = list.getWidth();
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 16 * i, MotionEvent.ACTION_MOVE, width * (0.9f - 0.09f * i), y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, 0, y, 0));
        frames(20);
    }

    @Test
    public void cardsExpandActAndGoAway() throws InterruptedException {
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        list = main.findViewById(R.id.rv_news);
        NewsViewModel news = main.getNewsViewModel();
        for (int i = 0; i < 50 && news.getNewsItems().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        notes = cards();
        // No class of the tree makes What's New or PresentSense cards: they are put on the list.
        List<ListEntry> withNews = new ArrayList<>(news.getNewsItems().getValue());
        withNews.add(0, new ListEntry(new ListEntry.SectionItem("Meeting notes", 7, R.drawable.ic_presentsense, "Keep the room display"), WHATS_NEW));
        withNews.add(0, new ListEntry(null, PRESENT_SENSE));
        news.getNewsItems().setValue(withNews);
        frames(5);

        PresentSenseViewHolder presentSense = top();
        presentSense.itemView.performClick();
        frames(8);
        assertEquals(View.VISIBLE, presentSense.binding.llDetail.getVisibility());
        presentSense.binding.gotItButton.performClick(); // "Allow"
        frames(5);
        assertTrue(ConnectionAssistant.assistantBusy.getValue());
        assertEquals(onTop(WHATS_NEW), cards());

        WhatsNewCardViewHolder whatsNew = top();
        whatsNew.itemView.performClick();
        frames(8);
        assertEquals(View.VISIBLE, whatsNew.binding.llDetail.getVisibility());
        whatsNew.binding.gotItButton.performClick();
        frames(10);
        assertTrue(news.getSettings().dialog.getFlag("7", false));
        assertEquals(notes, cards());

        // The store app opens the app's page; without one the browser opens its web page.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), app("browser"));
        assertEquals(web, update());
        String store = "market://details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), app("store"));
        assertEquals(store, update());

        // A swiped update card stays away.
        updateCheckFindsANewVersion();
        assertEquals(onTop(UPDATE), cards());
        swipeTop();
        assertEquals(notes, cards());
        updateCheckFindsANewVersion();
        assertEquals(notes, cards());

        // After a share: stars open the feedback form, its counter follows the text, submit thanks.
        Runnable shareEnded = ((ShareButtonView) main.findViewById(R.id.sbv_share_button)).binding.presenter.sharingFinishedAction::invoke;
        shareEnded.run();
        frames(5);
        FeedbackViewHolder rating = top();
        assertEquals(View.VISIBLE, rating.itemView.getVisibility());
        assertEquals(View.GONE, rating.binding.ratingLayout.getVisibility());
        rating.binding.ratingBar.setRating(4);
        frames(8);
        assertEquals(View.VISIBLE, rating.binding.ratingLayout.getVisibility());
        rating.binding.feedbackInput.setText("Quick to connect");
        assertEquals("16/280", rating.binding.wordCountText.getText().toString());
        rating.binding.submitButton.performClick();
        assertEquals(main.getString(R.string.rating_submitted), rating.binding.summaryText.getText().toString());
        frames(30);
        assertEquals(notes, cards());
        shareEnded.run();
        frames(5);
        assertEquals(notes, cards());
    }
}
