/*
 * Robolectric tests that the launcher opens MainActivity with its four bottom tabs and four home
 * tabs, that a six-item grid fills from TestBackend, and that indicator clicks and radio checks
 * switch pages. A second test checks that background threads started by the four home fragments
 * end after the screen is destroyed before any answer arrives. Every test starts TestBackend
 * first, and every asynchronous result is awaited through TestBackend.waitFor on a condition
 * rather than checked at once.
 */
package com.zenleto.dobogi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.fragments.KoreanFrag;
import com.zenleto.dobogi.fragments.MovieFrag;
import com.zenleto.dobogi.fragments.MusicFrag;
import com.zenleto.dobogi.fragments.SquareFrag;
import com.zenleto.dobogi.fragments.VarieFrag;
import com.zenleto.dobogi.selfdefinationclass.ViewPagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before each test, because both tests open screens that ask TestBackend for their data.
     */
    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void launcherStartsMainActivityWithItsTabs() throws Exception {
        // Resolving the package's launch intent checks the manifest's launcher entry, rather than
        // building MainActivity by name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenleto.androiddeveloper.dobogiplayer");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the launch intent.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        ViewPagerIndicator homeTabs = (ViewPagerIndicator) activity.findViewById(R.id.vpi_home);
        assertEquals(4, homeTabs.getChildCount());
        assertEquals("韩剧", ((TextView) homeTabs.getChildAt(0)).getText().toString());
        // The grid's adapter is set only after the backend answers, so the count of 6 is read only
        // after the wait below succeeds.
        final GridView renqi = (GridView) activity.findViewById(R.id.gv_renqi);
        TestBackend.waitFor(() -> renqi.getAdapter() != null);
        assertEquals(6, renqi.getAdapter().getCount());

        ViewPager pages = (ViewPager) activity.findViewById(R.id.vp_first);
        // Index 2 is the third indicator child; the pager must follow it to page 2, which shows
        // the indicator and pager are linked.
        homeTabs.getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        // Checking the square radio button shows the square page; its list view is built later, so
        // the wait needs it both present and shown.
        tabs.check(R.id.rb_square_main);
        TestBackend.waitFor(() -> activity.findViewById(R.id.slv_square) != null
                && activity.findViewById(R.id.slv_square).isShown());
    }

    @Test
    public void leavingBeforeTheListsArriveEndsTheirWorkQuietly() throws Exception {
        // Threads alive before the screen opens are captured and passed as the set to exclude, so
        // later counts hold only threads this test started.
        Set<Thread> before = bannerThreads(new HashSet<>());
        // The home pages and the square ask for their lists, and no answer is let in before the
        // screen goes.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // commitNow adds all five fragments at once, so their views and list requests exist before
        // the count below.
        screen.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new KoreanFrag())
                .add(R.id.fl_main, new VarieFrag()).add(R.id.fl_main, new MovieFrag()).add(R.id.fl_main, new MusicFrag())
                .add(R.id.fl_main, new SquareFrag()).commitNow();
        // Exactly four, one per home fragment: SquareFrag is added too but bannerThreads only asks
        // about the four home classes.
        assertEquals(4, bannerThreads(before).size());
        screen.pause().stop().destroy();
        // Pending background work is allowed to finish first, and the test passes only once none
        // of the counted threads is still alive.
        TestBackend.waitForTasks();
        TestBackend.waitFor(() -> bannerThreads(before).isEmpty());
    }

    /**
     * Gathers what TestBackend.threadsOf reports for each home fragment class, minus the threads
     * in but; the HashSet counts a thread once even if two classes report it.
     */
    private static Set<Thread> bannerThreads(Set<Thread> but) {
        Set<Thread> threads = new HashSet<>();
        for (Class<?> tab : new Class<?>[] {KoreanFrag.class, VarieFrag.class, MovieFrag.class, MusicFrag.class}) {
            threads.addAll(TestBackend.threadsOf(tab, but));
        }
        return threads;
    }
}
