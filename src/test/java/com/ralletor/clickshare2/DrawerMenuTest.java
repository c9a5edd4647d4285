package com.ralletor.clickshare2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.MenuNavigationView;
import com.ralletor.clickshare2.ui.ShareButtonView;
import com.ralletor.clickshare2.viewmodel.NewsViewModel;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.clickshare.devices.ConnectionAssistant;
import app.controller.WifiDiscovery;
import app.ui.BaseDialog;
import status.AppStatus;

/** Job 18: the drawer menu from the main screen's menu button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerMenuTest {
    private ClickShareMainActivity main;
    private MenuNavigationView menu;

    @Before
    public void noOtherAccessPoints() {
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.emptyList());
    }

    /** The switches are process-wide flags: later tests begin with them as a fresh run has them. */
    @After
    public void freshRun() {
        WifiDiscovery.INSTANCE.stopDiscovery(main);
        ConnectionAssistant.assistantBusy.setValue(false);
        AppStatus.connectivityStatus.setValue(true);
    }

    /** Robolectric draws no frames of its own; the drawer slides in as frames are drawn. */
    private void frames() {
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    private View item(int id) {
        return menu.getMenu().findItem(id).getActionView();
    }

    private SwitchCompat toggle(int id) {
        SwitchCompat toggle = item(id).findViewById(R.id.sc_toggle);
        toggle.performClick();
        frames();
        return toggle;
    }

    private boolean ratingCardShown(NewsViewModel news) {
        return news.getNewsItems().getValue().stream().anyMatch(card -> card.viewType == 1);
    }

    @Test
    public void menuButtonOpensTheDrawerWithLinksVersionAndSwitches() throws InterruptedException {
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        NewsViewModel news = main.getNewsViewModel();
        for (int i = 0; i < 50 && news.getNewsItems().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        menu = main.findViewById(R.id.nav_view);
        main.findViewById(R.id.iv_menu).performClick();
        frames();
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(menu));
        assertEquals("3.15.0.1001", ((TextView) item(R.id.nav_footer).findViewById(R.id.tv_version)).getText().toString());

        int[] links = {R.id.nav_support, R.id.nav_about, R.id.nav_policy};
        int[] pages = {R.string.url_support, R.string.url_about, R.string.url_policy};
        for (int i = 0; i < links.length; i++) {
            ((View) item(links[i]).getParent().getParent()).performClick(); // the menu row around the link
            assertEquals(Uri.parse(main.getString(pages[i])), shadowOf(main).getNextStartedActivity().getData());
        }

        // Data usage off (analytics opt-out) also takes the rating card, whose answer is sent as an
        // event, off the list and out of the list after later shares.
        Runnable shareEnded = ((ShareButtonView) main.findViewById(R.id.sbv_share_button)).binding.presenter.sharingFinishedAction::invoke;
        shareEnded.run();
        frames();
        assertTrue(ratingCardShown(news));
        assertFalse(toggle(R.id.nav_data_usage).isChecked());
        assertFalse(ratingCardShown(news));
        shareEnded.run();
        frames();
        assertFalse(ratingCardShown(news));

        assertTrue(toggle(R.id.nav_present_sense).isChecked());
        assertTrue(ConnectionAssistant.assistantBusy.getValue());
        assertTrue(news.getSettings().dialog.getBoolean("KEY_PRESENT_SENSE_ALLOWED", false));

        assertFalse(toggle(R.id.nav_connection_assistant).isChecked());
        assertFalse(ConnectionAssistant.assistantState.getValue());
        assertFalse(new BaseDialog(main, "CONNECTION_ASSISTANT_SETTINGS").getBoolean("CONNECTION_ASSISTANT_KEY", true));

        main.getOnBackPressedDispatcher().onBackPressed();
        frames();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(menu));
    }
}
