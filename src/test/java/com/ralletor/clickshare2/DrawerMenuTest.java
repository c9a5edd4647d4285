/*
 * Drives the main screen's drawer through one launch. The activity is built once its news have
 * loaded, and the menu button opens the drawer. Each link row starts a view intent for its page,
 * switching data usage off stops a finished share from adding a rating card, and back closes the
 * drawer. Robolectric runs animations only as frames are drawn, so every animated step is followed
 * by frames() before its assertion.
 */
package com.ralletor.clickshare2;

import static com.ralletor.clickshare2.OnTheMainScreen.frames;
import static com.ralletor.clickshare2.OnTheMainScreen.newsLoaded;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.MenuNavigationView;
import com.ralletor.clickshare2.ui.ShareButtonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.controller.WifiDiscovery;
import status.AppStatus;

/** The drawer menu from the main screen's menu button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerMenuTest {
    /**
     * Set by the test and read again by freshRun, which needs the activity to stop the discovery
     * this launch started.
     */
    private ClickShareMainActivity main;
    private MenuNavigationView menu;

    /** The switch is a process-wide flag: later tests begin with it as a fresh run has it. */
    @After
    public void freshRun() {
        // Wi-Fi discovery is a singleton that outlives the activity; stopping it here keeps it
        // from running on into the next test's launch.
        WifiDiscovery.INSTANCE.stopDiscovery(main);
        AppStatus.dataUsageEnabled.setValue(true);
    }

    /**
     * Menu rows carry their content as action views; the id must belong to nav_view's menu, or
     * findItem returns null and this throws.
     */
    private View item(int id) {
        return menu.getMenu().findItem(id).getActionView();
    }

    @Test
    public void menuButtonOpensTheDrawerWithLinksVersionAndDataUsage() throws InterruptedException {
        // Set before the activity is built, so discovery at start-up already sees an empty scan.
        noOtherAccessPoints();
        main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        newsLoaded(main);
        menu = main.findViewById(R.id.nav_view);
        main.findViewById(R.id.iv_menu).performClick();
        frames(main, 20);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(menu));
        assertEquals("3.15.0.1001", ((TextView) item(R.id.nav_footer).findViewById(R.id.tv_version)).getText().toString());

        // links and pages are parallel arrays: index i pairs a row with the string resource
        // holding the page it must open.
        int[] links = {R.id.nav_support, R.id.nav_about, R.id.nav_policy};
        int[] pages = {R.string.url_support, R.string.url_about, R.string.url_policy};
        for (int i = 0; i < links.length; i++) {
            ((View) item(links[i]).getParent().getParent()).performClick(); // the menu row around the link
            assertEquals(Uri.parse(main.getString(pages[i])), shadowOf(main).getNextStartedActivity().getData());
        }

        // Data usage off (analytics opt-out): a share's end no longer asks for a rating, whose
        // answer is sent as an event.
        SwitchCompat dataUsage = item(R.id.nav_data_usage).findViewById(R.id.sc_toggle);
        // A click toggles the switch, and a fresh run starts with it on, so one click turns it
        // off.
        dataUsage.performClick();
        assertFalse(dataUsage.isChecked());
        ((ShareButtonView) main.findViewById(R.id.sbv_share_button)).binding.presenter.sharingFinishedAction.invoke();
        frames(main, 20);
        assertTrue(main.getNewsViewModel().getNewsItems().getValue().stream().noneMatch(card -> card.viewType == 1));

        // Back goes through the dispatcher so whatever callback the open drawer registered handles
        // it; the assertion checks that this closed the drawer.
        main.getOnBackPressedDispatcher().onBackPressed();
        frames(main, 20);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(menu));
    }
}
