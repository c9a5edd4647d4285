/*
 * Tests the screenshot icon on the main screen's panel. Before each test a fresh main activity is
 * built. After each test, BaseUnit's standby flag is cleared, the connection is closed and
 * awaited, and the static MeetingNoteDatabase instance is closed and nulled. The helper shown
 * resolves the current navigation destination, alert reads the latest alert's message, and
 * cardText reads a view of the first news card. One test follows preview, save, the stored note
 * and the news card. The other covers tapping before login and a unit in standby.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.logIn;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.data.MeetingNoteDatabase;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import com.ralletor.clickshare2.mirroring.SenderManager;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.clickshare.devices.ListEntry;
import app.controller.AppStateHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.sender.BaseUnit;

/** The panel's screenshot icon previews the room display from the base unit and saves it as a meeting note. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    /**
     * Rebuilt before every test by mainScreen.
     */
    private ClickShareMainActivity main;

    @Before
    public void mainScreen() {
        AppStateHolder.resetAppState();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
    }

    @After
    public void disconnect() throws InterruptedException {
        BaseUnit.setStandby(false);
        SenderManager.INSTANCE.disconnect();
        // Waiting for Disconnected keeps a closing connection from reaching the next test's
        // activity.
        runUntil(() -> SenderManager.INSTANCE.getState() == SenderManager.State.Disconnected);
        MeetingNoteDatabase.instance.close();
        // Nulling the static field keeps the closed database from being handed to later tests.
        MeetingNoteDatabase.instance = null;
    }


    private Fragment shown() {
        // Idles first so pending navigation transactions are applied before the destination is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the nav host's child manager is the destination on
        // screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String alert() {
        // Gives an empty string when there is no dialog or it is not an AlertDialog, so callers
        // can compare with equals while polling without a null check or a failed cast.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()) : "";
    }

    private String cardText(int id) {
        RecyclerView news = main.findViewById(R.id.rv_news);
        // Position 0 must already be laid out. Otherwise findViewByPosition returns null and this
        // throws.
        return ((TextView) news.getLayoutManager().findViewByPosition(0).findViewById(id)).getText().toString();
    }

    @Test
    public void iconPreviewsTheRoomDisplayAndSaveKeepsItAsAMeetingNote() throws Exception {
        logIn(main);
        main.findViewById(R.id.iv_screenshot).performClick();
        ScreenshotFragment preview = (ScreenshotFragment) shown();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_save).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_delete).getVisibility());
        // The image arrives from the unit asynchronously, so the test polls until the drawable is
        // set.
        runUntil(() -> preview.binding.ivScreenshot.getDrawable() != null);
        // The unit's display while nobody shares: dark grey, at the unit's content-view size.
        Bitmap shown = ((BitmapDrawable) preview.binding.ivScreenshot.getDrawable()).getBitmap();
        assertEquals(1920, shown.getWidth());
        // Only the red channel is compared, with a tolerance of 8, at pixel (960, 900), which lies
        // inside the 1920-pixel-wide image.
        assertEquals(Color.red(Color.DKGRAY), Color.red(shown.getPixel(960, 900)), 8);

        main.findViewById(R.id.iv_save).performClick();
        runUntil(() -> preview.binding.popupMsg.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.screenshot_saved), ((TextView) preview.binding.popupMsg.getChildAt(0)).getText().toString());
        // loadFromDB is a suspend function. runBlocking passes done as its continuation, which
        // lets Java call it and receive the list.
        List<ListEntry> notes = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> main.getNewsViewModel().getScreenshotRepo().loadFromDB(false, done));
        ListEntry.DateGroupItem note = (ListEntry.DateGroupItem) notes.stream()
                .filter(entry -> entry.item.getId() == AppStateHolder.startedAt).findFirst().get().item;
        assertEquals("127.0.0.1", note.name);
        // The note's first item is a URI string whose path is the file that save wrote. Decoding
        // it shows the full 1920-pixel width was stored.
        File saved = new File(Uri.parse((String) note.items.get(0)).getPath());
        assertEquals(1920, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // After going back, the first news card shows this connection's room name and a count of
        // 1, the single saved screenshot.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1", cardText(R.id.tv_roomname));
        assertEquals("1", cardText(R.id.tv_count));
    }

    @Test
    public void unsupportedUnitAlertsAndOneWithoutContentGivesTheErrorThatLeavesThePreview() throws Exception {
        // With no connection yet, the tap shows the screenshot_unsupported alert instead of
        // opening the preview.
        main.findViewById(R.id.iv_screenshot).performClick();
        assertEquals(main.getString(R.string.screenshot_unsupported), alert());

        logIn(main);
        // In standby the preview still opens, but its content fetch fails, so the error alert
        // arrives asynchronously and is polled for.
        BaseUnit.setStandby(true);
        main.findViewById(R.id.iv_screenshot).performClick();
        assertTrue(shown() instanceof ScreenshotFragment);
        runUntil(() -> main.getString(R.string.screenshot_contentview_error).equals(alert()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling applies the navigation that confirming the error triggers, returning to the main
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ClickShareMainFragment);
    }
}
