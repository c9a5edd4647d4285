/*
 * Tests first launch and the main screen. The first test goes to the last of the guide's three
 * pages, taps got-it, and checks that the main activity starts and the guide finishes. A second
 * guide instance then forwards at once without showing its pager, so the first visit is remembered
 * between instances. The second test puts an empty agenda.pdf in Downloads, builds the main screen
 * and waits until the file is deleted. It then checks the main fragment, panel, menu, news list
 * and the audio permission request. The after-method stops WifiDiscovery so it does not run into
 * later tests.
 */
package com.ralletor.clickshare2;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.ralletor.clickshare2.OnTheMainScreen.newsLoaded;
import static com.ralletor.clickshare2.OnTheMainScreen.noOtherAccessPoints;
import static com.ralletor.clickshare2.OnTheMainScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-launch guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @After
    public void stopSearching() {
        app.controller.WifiDiscovery.INSTANCE.stopDiscovery(RuntimeEnvironment.getApplication());
    }

    @Test
    public void guideOnFirstLaunchThenMainScreenDirectly() {
        OnBoardingActivity guide = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.vp_on_boarding_guide);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Jumps to index 2, the last of three pages, without animation. Idling lets the page lay
        // out before its button is looked up.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View gotIt = pager.findViewById(R.id.bt_got_it);
        assertEquals(View.VISIBLE, gotIt.getVisibility());
        gotIt.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(ClickShareMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A later launch skips the guide.
        OnBoardingActivity second = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // The second instance starts the main activity right away.
        assertEquals(ClickShareMainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // A null pager shows that the guide layout was never shown.
        assertNull(second.findViewById(R.id.vp_on_boarding_guide));
    }

    @Test
    public void mainScreenShowsPanelAndNewsAsksPermissionsAndCleansOldPdfs() throws Exception {
        File downloads = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Downloads");
        downloads.mkdirs();
        File oldPdf = new File(downloads, "agenda.pdf");
        // Opening and closing the stream leaves an empty file, which is enough for the deletion
        // check.
        new FileOutputStream(oldPdf).close();

        noOtherAccessPoints();
        ClickShareMainActivity main = Robolectric.buildActivity(ClickShareMainActivity.class).setup().get();
        newsLoaded(main);
        // The deletion is asynchronous, so the test waits for it before checking the screen.
        runUntil(() -> !oldPdf.exists());
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ClickShareMainFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.suv_slide_up).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_menu).getVisibility());
        RecyclerView news = main.findViewById(R.id.rv_news);
        assertTrue(news.getAdapter().getItemCount() > 0);
        // The permissions requested at start-up must include RECORD_AUDIO.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        assertFalse(oldPdf.exists());
    }
}
