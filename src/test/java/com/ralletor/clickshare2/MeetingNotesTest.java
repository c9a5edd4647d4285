/*
 * Opens a first launch's built-in meeting note from its news card and reviews its screenshots. A
 * pinch zooms and a drag pans the first image, and the note is shared as all images and as one
 * image through the app's file provider. One screenshot is deleted, then the whole note is swiped
 * away. The helpers wrap the main looper's clock, synthetic multi-touch events, dialog
 * confirmation and a blocking database read. Deletions finish off the main thread, so their
 * effects on disk and in the database are polled with runUntil.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.forgetEarlierTestsFileRoots;
import static com.ralletor.clickshare2.OnTheMainScreen.newsLoaded;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.data.MeetingNoteDatabase;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import com.ralletor.clickshare2.ui.ScreenshotImageview;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.clickshare.devices.ListEntry;
import app.meeting.MeetingEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The meeting note a first launch shows, reviewed with zoom and pan, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingNotesTest {
    /**
     * The news list's view type for a meeting-note card.
     */
    private static final int NOTE = 4;
    private ClickShareMainActivity main;

    /** A first launch: the process-wide database is not one an earlier test left open on its own files. */
    @Before
    public void noDatabaseYet() {
        // The database instance is static; an earlier test in this process may have left it open
        // on that test's files dir, so it is closed and cleared so this launch opens its own.
        if (MeetingNoteDatabase.instance != null) {
            MeetingNoteDatabase.instance.close();
            MeetingNoteDatabase.instance = null;
        }
    }

    private static void idle() {
        // Advances the main looper's clock by a second and runs what falls due, so posted list and
        // fragment updates land before a view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean deleted(Object uri) {
        // Screenshot items are URI strings; one counts as deleted once its path no longer exists
        // on disk.
        return !new File(Uri.parse((String) uri).getPath()).exists();
    }

    private View card() {
        idle();
        List<ListEntry> cards = main.getNewsViewModel().getNewsItems().getValue();
        // The position is looked up by view type on each call, because deletions and swipes change
        // where the note sits in the list.
        int position = cards.stream().map(card -> card.viewType).collect(Collectors.toList()).indexOf(NOTE);
        return ((RecyclerView) main.findViewById(R.id.rv_news)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The navigation host's primary child fragment is the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Touches view with one finger at each x given (at height y), as one event of action. */
    private static void touch(View view, float y, int action, float... xs) {
        // Pointer ids are the indices into xs, so a finger keeps its id across calls as long as it
        // keeps its place in xs.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = y;
        }
        // Each call builds one event holding every finger and dispatches it straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is checked first, so the positive button pressed belongs to the expected
        // question.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent shared(int option, ScreenshotFragment review) {
        main.findViewById(R.id.iv_share).performClick();
        // option picks the popup's share-all or share-one row; the popup is the one iv_share just
        // opened.
        review.sharePopup.getContentView().findViewById(option).performClick();
        // The share goes out as a chooser that wraps the real intent; the wrapped intent is
        // returned for the caller to inspect.
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static boolean stored(int meeting) {
        try {
            // getAllMeetings is a suspend function; runBlocking hands it a continuation (done) and
            // blocks until it returns the rows.
            List<MeetingEntity> meetings = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> {
                try {
                    return MeetingNoteDatabase.instance.meetingDao().getAllMeetings(done);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // True only while a meeting with this id is still stored.
            return meetings.stream().anyMatch(stored -> stored.meetingId == meeting);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cardOpensTheMeetingsScreenshotsToZoomPanShareAndDelete() throws Exception {
        // Each test has its own files dir, so roots FileProvider cached in an earlier test would
        // map URIs to that test's paths.
        forgetEarlierTestsFileRoots();
        noOtherAccessPoints();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        newsLoaded(main);
        // The first note card's item; its items are the screenshots' URI strings, compared below
        // with what is shared and deleted.
        ListEntry.DateGroupItem note = (ListEntry.DateGroupItem) main.getNewsViewModel().getNewsItems().getValue()
                .stream().filter(card -> card.viewType == NOTE).findFirst().get().item;
        assertEquals(main.getString(R.string.promotion_snapshot_meeting_title), text(card(), R.id.tv_screenshotTitle));
        // The built-in note holds four screenshots.
        assertEquals("4", text(card(), R.id.tv_count));

        card().performClick();
        ScreenshotFragment review = (ScreenshotFragment) shown();
        // The counter reads position / total, starting at 1.
        assertEquals("1 / 4", review.binding.tvScreenshotCount.getText().toString());
        // ViewPager2 keeps its pages in a RecyclerView, its child 0.
        RecyclerView pages = (RecyclerView) review.binding.viewPager.getChildAt(0);
        ScreenshotImageview image = pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_image);
        // Pinch the fingers three times as far apart, then drag one finger 100 px right.
        touch(image, 100, MotionEvent.ACTION_DOWN, 200);
        // A second finger goes down at x=300, 100 px from the first; index 1 in the action marks
        // which pointer went down.
        touch(image, 100, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300);
        // The fingers move to 100 and 400, 300 px apart: the span triples, so the scale should be
        // three times the initial one.
        touch(image, 100, MotionEvent.ACTION_MOVE, 100, 400);
        touch(image, 100, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400);
        idle();
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        // In the matrix's values, index 0 is the x scale and index 2 the x translation.
        assertEquals(3 * image.getInitialScale(), zoomed[0], 0.01);
        // While the image is zoomed, the pager ignores drags so they pan the image rather than
        // turn the page.
        assertFalse(review.binding.viewPager.isUserInputEnabled());
        touch(image, 100, MotionEvent.ACTION_DOWN, 100);
        touch(image, 100, MotionEvent.ACTION_MOVE, 200);
        touch(image, 100, MotionEvent.ACTION_UP, 200);
        float[] panned = new float[9];
        image.getImageMatrix().getValues(panned);
        // The drag from x=100 to x=200 should raise the x translation by exactly 100 px.
        assertEquals(zoomed[2] + 100, panned[2], 0.01);

        // Shared through the app's file provider, in the note's order; one is the image shown.
        List<?> images = List.copyOf(note.items);
        List<Uri> files = images.stream().map(item -> Uri.parse("content://" + main.getPackageName()
                + ".provider/screenshots/" + Uri.parse((String) item).getLastPathSegment())).collect(Collectors.toList());
        Intent all = shared(R.id.ll_share_all, review);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, all.getAction());
        assertEquals(files, all.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        Intent one = shared(R.id.ll_share, review);
        assertEquals(Intent.ACTION_SEND, one.getAction());
        // The single share is the image shown, the first, since the pager is still at position 0.
        assertEquals(files.get(0), one.getParcelableExtra(Intent.EXTRA_STREAM));

        main.findViewById(R.id.iv_delete).performClick();
        confirm(main.getString(R.string.delete_screenshot_message));
        // With the first of four deleted, the pager shows position 1 of the three left.
        assertEquals("1 / 3", review.binding.tvScreenshotCount.getText().toString());
        // The file is removed off the main thread, so the test polls for it.
        runUntil(() -> deleted(images.get(0)));
        main.findViewById(R.id.iv_back).performClick();
        // Back on the news list, the card's count follows the deletion.
        assertEquals("3", text(card(), R.id.tv_count));

        // Swiping the card left asks before the note goes.
        RecyclerView news = main.findViewById(R.id.rv_news);
        View card = card();
        // The touch starts 20 px inside the card's right edge, at its vertical middle.
        float width = card.getWidth(), y = card.getTop() + card.getHeight() / 2f;
        touch(news, y, MotionEvent.ACTION_DOWN, width - 20);
        // Ten moves, each a tenth of the width further left, and then the up at x=-20: the finger
        // crosses the whole card.
        for (int step = 1; step <= 10; step++) {
            touch(news, y, MotionEvent.ACTION_MOVE, width - 20 - step * width / 10);
        }
        touch(news, y, MotionEvent.ACTION_UP, -20);
        idle();
        // The message is formatted with the number of screenshots left, 3.
        confirm(main.getResources().getString(R.string.delete_note_card_message, 3));
        assertFalse(main.getNewsViewModel().getNewsItems().getValue().stream().anyMatch(entry -> entry.viewType == NOTE));
        // The files and the meeting row are removed asynchronously, so the test waits for both.
        runUntil(() -> images.stream().allMatch(MeetingNotesTest::deleted) && !stored(note.getId()));
    }
}
