package com.ralletor.clickshare2;

import org.junit.Before;
import androidx.core.content.FileProvider;
import java.util.Map;
import java.lang.reflect.Field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.controller.AppStateHolder;
import app.meeting.MeetingEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Job 13: a meeting's screenshots as a news card, reviewed with zoom and pan, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingNotesTest {
    @Before
    public void forgetEarlierTestsFileRoots() throws Exception {
        // FileProvider caches each authority's roots statically, and every test has its own files dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static final int MEETING = 1_700_049_600; // 2023-11-15 12:00 UTC
    private ClickShareMainActivity main;

    @After
    public void endMeeting() {
        AppStateHolder.startedAt = -1;
        AppStateHolder.hostname = "";
        MeetingNoteDatabase.instance.close();
        MeetingNoteDatabase.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Files and rows are deleted on background threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean deleted(String uri) {
        return !new File(Uri.parse(uri).getPath()).exists();
    }

    private String screenshot(String name, int color) throws Exception {
        File file = new File(main.getFilesDir(), "Screenshots/" + name);
        Bitmap image = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String uri = Uri.fromFile(file).toString();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> main.getNewsViewModel().insertScreenshot(new Date(), uri, done));
        return uri;
    }

    private View card() {
        idle();
        RecyclerView news = main.findViewById(R.id.rv_news);
        return news.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Touches view with one finger at each x given (y 100), as one event of action. */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent shared(int option, ScreenshotFragment review) {
        main.findViewById(R.id.iv_share).performClick();
        review.sharePopup.getContentView().findViewById(option).performClick();
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static boolean meetingStored() {
        try {
            List<MeetingEntity> meetings = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> {
                try {
                    return MeetingNoteDatabase.instance.meetingDao().getAllMeetings(done);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            return meetings.stream().anyMatch(meeting -> meeting.meetingId == MEETING);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cardOpensTheMeetingsScreenshotsToZoomPanShareAndDelete() throws Exception {
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        AppStateHolder.startedAt = MEETING;
        AppStateHolder.hostname = "Room A";
        idle();
        String first = screenshot("a.jpg", Color.RED);
        String second = screenshot("b.jpg", Color.BLUE);
        assertEquals("Room A", text(card(), R.id.tv_roomname));
        assertEquals("2023-11-15", text(card(), R.id.tv_date));
        assertEquals("2", text(card(), R.id.tv_count));

        card().performClick();
        ScreenshotFragment review = (ScreenshotFragment) shown();
        assertEquals("1 / 2", review.binding.tvScreenshotCount.getText().toString());
        assertEquals("Room A", review.binding.tvTitle.getText().toString());
        RecyclerView pages = (RecyclerView) review.binding.viewPager.getChildAt(0);
        ScreenshotImageview image = pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_image);
        // Pinch the fingers three times as far apart, then drag one finger 100 px right.
        touch(image, MotionEvent.ACTION_DOWN, 200);
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300);
        touch(image, MotionEvent.ACTION_MOVE, 100, 400);
        touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400);
        idle();
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        assertEquals(3 * image.getInitialScale(), zoomed[0], 0.01);
        assertFalse(review.binding.viewPager.isUserInputEnabled());
        touch(image, MotionEvent.ACTION_DOWN, 100);
        touch(image, MotionEvent.ACTION_MOVE, 200);
        touch(image, MotionEvent.ACTION_UP, 200);
        float[] panned = new float[9];
        image.getImageMatrix().getValues(panned);
        assertEquals(zoomed[2] + 100, panned[2], 0.01);

        String provider = "content://" + main.getPackageName() + ".provider/screenshots/";
        Intent all = shared(R.id.ll_share_all, review);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, all.getAction());
        assertEquals(List.of(Uri.parse(provider + "b.jpg"), Uri.parse(provider + "a.jpg")), all.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        Intent one = shared(R.id.ll_share, review);
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals(Uri.parse(provider + "b.jpg"), one.getParcelableExtra(Intent.EXTRA_STREAM));

        main.findViewById(R.id.iv_delete).performClick();
        confirm(main.getString(R.string.delete_screenshot_message));
        assertEquals("1 / 1", review.binding.tvScreenshotCount.getText().toString());
        await(() -> deleted(second));
        main.findViewById(R.id.iv_back).performClick();
        assertEquals("1", text(card(), R.id.tv_count));

        // Swiping the card left asks before the note goes.
        RecyclerView news = main.findViewById(R.id.rv_news);
        float width = card().getWidth();
        touch(news, MotionEvent.ACTION_DOWN, width - 20);
        for (int step = 1; step <= 10; step++) {
            touch(news, MotionEvent.ACTION_MOVE, width - 20 - step * width / 10);
        }
        touch(news, MotionEvent.ACTION_UP, -20);
        idle();
        confirm(main.getResources().getString(R.string.delete_note_card_message, 1));
        assertTrue(main.getNewsViewModel().getNewsItems().getValue().stream().noneMatch(note -> note.item != null && note.item.getId() == MEETING));
        await(() -> deleted(first) && !meetingStored());
    }
}
