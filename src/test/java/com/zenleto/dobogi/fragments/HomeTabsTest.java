/*
 * Robolectric tests that check how the home screen's tabs respond to taps, against a backend that
 * TestBackend starts. Each test taps a view of MainActivity and then takes the Intent that the
 * activity started from its Robolectric shadow. Where a second screen is involved, the test builds
 * that activity from the captured Intent and goes on tapping there. The expected ids, names and
 * counts come from the data the backend serves, so they change whenever that data changes.
 */
package com.zenleto.dobogi.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.TestBackend;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MainActivity;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.MusicTopList;
import com.zenleto.dobogi.activities.Search;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.activities.WeekActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * A fresh activity for every test, built in startHome; every helper looks up its views here.
     */
    private MainActivity home;

    @Before
    public void startHome() throws Exception {
        // Started before the activity is built, so the backend is up ahead of any request the
        // activity makes during setup.
        TestBackend.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grids get their adapters only after their data arrives. Setup waits on all four, so
        // no test taps a grid whose adapter is still null.
        TestBackend.waitFor(() -> adapterOf(R.id.gv_renqi) != null && adapterOf(R.id.gv_hot_variety) != null
                && adapterOf(R.id.gv_hot_movie) != null && adapterOf(R.id.gv_paihang_music) != null);
    }

    private Object adapterOf(int id) {
        return ((GridView) home.findViewById(id)).getAdapter();
    }

    /**
     * Passes a null view and uses the position as the id, which is enough to fire the grid's
     * item-click listener. getNextStartedActivity consumes the Intent it returns, so each call
     * sees only what its own tap started, or null if nothing started.
     */
    private Intent tapGrid(int id, int position) {
        GridView grid = (GridView) home.findViewById(id);
        grid.performItemClick(null, position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTabsGridsOpenTheDetailScreens() {
        // Item 0 of the popular Korean grid must be show k1, and its updateto extra must carry 16.
        Intent korean = tapGrid(R.id.gv_renqi, 0);
        assertEquals(KoreanDetail.class.getName(), korean.getComponent().getClassName());
        assertEquals("k1", korean.getStringExtra("id"));
        assertEquals(16, korean.getIntExtra("updateto", 0));
        assertEquals(VarietyDetail.class.getName(), tapGrid(R.id.gv_hot_variety, 0).getComponent().getClassName());
        Intent movie = tapGrid(R.id.gv_hot_movie, 0);
        assertEquals(MovieDetail.class.getName(), movie.getComponent().getClassName());
        assertEquals("演员丙", movie.getStringExtra("performer"));
        // Position 1, not 0, of the music chart grid. The play count arrives as the string "7500",
        // not as an int extra.
        Intent music = tapGrid(R.id.gv_paihang_music, 1);
        assertEquals(MusicDetail.class.getName(), music.getComponent().getClassName());
        assertEquals("7500", music.getStringExtra("PlayCountStr"));
    }

    @Test
    public void weeklyHeaderOpensTheFirstWeeklyShow() {
        // The weekly Korean header opens the first weekly show, k4, without going through a grid.
        home.findViewById(R.id.ll_zhougeng_korean).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(KoreanDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("k4", opened.getStringExtra("id"));
    }

    /**
     * Moves the pager to the page, waits, then clicks the root view of the fragment that the
     * adapter returns for that page. The test expects the fragment for page n to open the nth
     * banner item: page 1 opens k2 and page 2 opens v3.
     */
    private Intent tapBanner(int pagerId, int page) throws Exception {
        ViewPager banner = (ViewPager) home.findViewById(pagerId);
        banner.setCurrentItem(page);
        // ViewPager adds page views as children. More than one child means pages beyond the first
        // have been built.
        TestBackend.waitFor(() -> banner.getChildCount() > 1);
        ((FragmentPagerAdapter) banner.getAdapter()).getItem(page).getView().performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void bannerOpensTheItemOfItsPage() throws Exception {
        Intent korean = tapBanner(R.id.vp_korean, 1);
        assertEquals(KoreanDetail.class.getName(), korean.getComponent().getClassName());
        assertEquals("k2", korean.getStringExtra("id"));
        Intent variety = tapBanner(R.id.vp_variety, 2);
        assertEquals(VarietyDetail.class.getName(), variety.getComponent().getClassName());
        assertEquals("v3", variety.getStringExtra("id"));
    }

    @Test
    public void weekdayLabelOpensTheScheduleOfThatKind() throws Exception {
        home.findViewById(R.id.tv_weeknum_variety).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WeekActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the captured Intent, so WeekActivity receives the same extras the variety
        // weekday label sent.
        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, opened).setup().get();
        // Both the grid and its adapter are checked, because the adapter is only set after the
        // schedule loads.
        TestBackend.waitFor(() -> week.findViewById(R.id.gv_week_k) != null
                && ((GridView) week.findViewById(R.id.gv_week_k)).getAdapter() != null);
        // This grid must hold exactly one show, v5, which opens VarietyDetail.
        GridView monday = (GridView) week.findViewById(R.id.gv_week_k);
        assertEquals(1, monday.getAdapter().getCount());
        monday.performItemClick(null, 0, 0);
        Intent show = shadowOf(week).getNextStartedActivity();
        assertEquals(VarietyDetail.class.getName(), show.getComponent().getClassName());
        assertEquals("v5", show.getStringExtra("id"));
    }

    @Test
    public void musicChartListsTheRankAndOpensASong() throws Exception {
        home.findViewById(R.id.rl_complatemusic).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicTopList.class.getName(), opened.getComponent().getClassName());
        // The chart activity is built from the Intent that rl_complatemusic started, and its list
        // fills only after loading.
        Activity chart = Robolectric.buildActivity(MusicTopList.class, opened).setup().get();
        ListView list = (ListView) chart.findViewById(R.id.lv_musiclist);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The first chart row opens song s1.
        assertEquals("s1", shadowOf(chart).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchFindsShowsAndKeepsTheQuery() throws Exception {
        home.findViewById(R.id.ib_search_korean_top).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        Search search = Robolectric.buildActivity(Search.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("演员甲");
        search.findViewById(R.id.btn_search).performClick();
        ListView results = (ListView) search.findViewById(R.id.lv_result_search);
        TestBackend.waitFor(() -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getCount());
        // The row is built straight from the adapter instead of being looked up among the list's
        // children. Its detail button is what opens the movie.
        View row = results.getAdapter().getView(0, null, results);
        row.findViewById(R.id.btn_searchtodetail_item).performClick();
        Intent movie = shadowOf(search).getNextStartedActivity();
        assertEquals("m1", movie.getStringExtra("id"));
        assertEquals("长夜", movie.getStringExtra("name"));

        // A second Search, built without any Intent, must show the earlier query first in its
        // history. This proves the query outlives the first activity.
        Search again = Robolectric.buildActivity(Search.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_history_search);
        assertEquals("演员甲", history.getAdapter().getItem(0));
    }
}
