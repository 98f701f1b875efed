/*
 * Shows a paged set of seven day tabs, with one Weekfrag per title in mDatas, under a
 * ViewPagerIndicator. init reads the type extra, builds one fragment per title with a 1-based day
 * number and that type, and hands the list to MyPagerAdapterOfWeek, which serves pages straight
 * from it.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.fragments.Weekfrag;
import com.zenleto.dobogi.selfdefinationclass.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekActivity extends AppCompatActivity {

	private ViewPagerIndicator vpi_week_k;
	private ViewPager vp_week_k;
	private FragmentManager fg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features are requested before super.onCreate and setContentView, which
		// requestWindowFeature requires; on Lollipop and later the bars turn transparent.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = WeekActivity.this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		// Defaults to 2 when no "type" extra is passed; every page gets the same value.
		type = intent.getIntExtra("type", 2);
		vpi_week_k = ((ViewPagerIndicator) findViewById(R.id.vpi_week_k));
		vp_week_k = ((ViewPager) findViewById(R.id.vp_week_k));
		// Keeps one page on each side of the current one alive.
		vp_week_k.setOffscreenPageLimit(1);
		btn_backweek = ((ImageButton) findViewById(R.id.btn_backweek));
		frags = new ArrayList<>();
		vpi_week_k.setTabItemTitles(mDatas);
		vpi_week_k.setViewPager(vp_week_k, 0);
		// one page per weekday, numbered from 1
		for (int i = 0; i < mDatas.size(); i++) {
			Weekfrag weekfrag = new Weekfrag();
			weekfrag.setWeeknum(i + 1);
			weekfrag.setType(type);
			frags.add(weekfrag);
		}
		btn_backweek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WeekActivity.this.finish();
			}
		});
		fg = getSupportFragmentManager();
		MyPagerAdapterOfWeek m = new MyPagerAdapterOfWeek(fg);
		vp_week_k.setAdapter(m);
	}

	/**
	 * Field initializers run before onCreate, so the titles are ready when init reads them.
	 */
	private List<String> mDatas = Arrays.asList("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日");
	private ImageButton btn_backweek;
	/**
	 * The list index equals the page position, and the adapter serves these instances directly.
	 */
	private List<Weekfrag> frags;
	private int type;

	/**
	 * Serves pages from frags; FragmentPagerAdapter calls getItem only when the fragment manager
	 * has no fragment for that position yet.
	 */
	public class MyPagerAdapterOfWeek extends FragmentPagerAdapter {

		public MyPagerAdapterOfWeek(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return frags.get(position);
		}

		@Override
		public int getCount() {
			return frags.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

	}
}
