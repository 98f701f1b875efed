/*
 * Builds a Korean TV page from one network fetch whose callback fills four grids, two featured
 * image buttons and a four-page banner ViewPager. onCreateView inflates the layout, binds views in
 * init, then wires the grids, banner and weekday label; init must come first because every later
 * step reads the fields it assigns. A background thread posts page indexes to a main-thread
 * Handler every six seconds so the banner turns by itself, and the page-change listener lights the
 * matching indicator dot. The weekday label and both search entries open other screens.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.Search;
import com.zenleto.dobogi.activities.WeekActivity;
import com.zenleto.dobogi.adapter.KoreanGridAdapter;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;
import com.zenleto.dobogi.selfdefinationclass.MyGridListener;
import com.zenleto.dobogi.selfdefinationclass.MyImageListener;
import com.zenleto.dobogi.utils.DateCallBack;
import com.zenleto.dobogi.utils.MAsyncTask;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KoreanFrag extends Fragment {
	private View view;
	private ImageButton ib_hottop_korean;
	private TextView tv_hottop_korean;
	private ImageButton ib_week_korean;
	private TextView tv_week_korean;
	private LinearLayout ll_zhougeng_korean;
	private TextView tv_weeknum_korean;
	private LinearLayout ll_search_korean_bottom;
	private CircleImageView dot_1;
	private CircleImageView dot_2;
	private CircleImageView dot_3;
	private CircleImageView dot_4;
	private RelativeLayout rl_vp_korean;
	private ImageButton ib_search_korean_top,serach;
	private GridView gv_renqi;
	private ScrollView sv_korean;
	/**
	 * Banner pages added by the fetch callback and served by MyPagerAdapter by position.
	 */
	private List<Fragment> fragments;
	private FragmentManager fm;
	private GridView gv_week;
	private ViewPager mVp;
	/**
	 * Created in aboutViewpager before dynamicrecycle starts the thread that sends to it.
	 */
	private Handler handler;
	/**
	 * Rotation thread started in dynamicrecycle and interrupted in onDestroyView.
	 */
	private Thread thread;
	private GridView gv_hot,gv_complate;
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.korean, null);
		init();
		sv_korean=(ScrollView)view.findViewById(R.id.sv_korean);
		// Only starts the fetch; the views are filled later in the callback, after onCreateView
		// has returned.
		aboutGridview();
		aboutViewpager();
		abouttime();
		return view;
	}
	private void abouttime() {
		Calendar c = Calendar.getInstance();
		// Calendar numbers Sunday as 1 through Saturday as 7, so a Wednesday gives 4 and takes the
		// fourth case label below.
		int n = c.get(Calendar.DAY_OF_WEEK);
		String s="";
		switch (n) {
			case 1:
				s="周日";
				break;
			case 2:
				s="周一";
				break;
			case 3:
				s="周二";
				break;
			case 4:
				s="周三";
				break;
			case 5:
				s="周四";
				break;
			case 6:
				s="周五";
				break;
			case 7:
				s="周六";
				break;
		}
		tv_weeknum_korean.setText(s+"");
		tv_weeknum_korean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getActivity(),WeekActivity.class);
				// Passes type 2 for WeekActivity to read.
				intent.putExtra("type",2);
				startActivity(intent);
			}
		});
	}
	private void aboutViewpager() {
		// Page 0 is showing before any page change fires, so all dots go gray and the first is
		// lit.
		restoreview();
		dot_1.setImageResource(R.drawable.fillcolor_pink);
		mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {
			}
			@Override
			public void onPageSelected(int i) {
				// Only indexes 0 to 3 are handled, one per dot and banner page; any other index
				// leaves the dots as they are.
				switch (i){
					case 0:
						restoreview();
						dot_1.setImageResource(R.drawable.fillcolor_pink);
						break;
					case 1:
						restoreview();
						dot_2.setImageResource(R.drawable.fillcolor_pink);
						break;
					case 2:
						restoreview();
						dot_3.setImageResource(R.drawable.fillcolor_pink);
						break;
					case 3:
						restoreview();
						dot_4.setImageResource(R.drawable.fillcolor_pink);
						break;
				}
			}
			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Runs on the main thread, so the rotation thread can move the pager through
				// msg.what without touching views itself.
				mVp.setCurrentItem(msg.what);
			}
		};
		dynamicrecycle();
	}
	private void aboutGridview() {
		new MAsyncTask(new DateCallBack() {
			@Override public void getMovieBean(MovieBean bean) {
			}
			@Override public void getVarietyBean(VarietyBean bean) {
			}
			@Override public void getMusicBean(MusicBean bean) {
			}
			@Override public void getKoreanBean(final KoreanBean bean) {
				// Nothing to show once the screen is gone.
				if (getActivity() == null) {
					return;
				}
				// A null bean is treated as a failed fetch, and only a toast is shown.
				if (bean == null) {
					Toast.makeText(getActivity(), "请检查您的网络设置", Toast.LENGTH_LONG).show();
				} else {
					KoreanGridAdapter renqiadapter = new KoreanGridAdapter(getActivity(), bean, 1);
					gv_renqi.setAdapter(renqiadapter);
					//点击事件的实现
					gv_renqi.setOnItemClickListener(new MyGridListener(1, 1, bean, getActivity()));
					//本周周更
					if (bean != null && (bean.getZhougengList() != null) && (bean.getZhougengList().size() != 0)) {
						Picasso.with(getActivity())
								.load(bean.getZhougengList().get(0).getThumb())
								.resize(416, 552)
								.into(ib_week_korean);
						//图片网址的链接
						ib_week_korean.setOnClickListener(new MyImageListener(1,1,getActivity(),bean.getZhougengList().get(0)));
						//tv显示数据
						tv_week_korean.setText(bean.getZhougengList().get(0).getName());
						ll_zhougeng_korean.setOnClickListener(new MyImageListener(1,1,getActivity(),bean.getZhougengList().get(0)));
						// The first weekly item is already shown in the image button, so it is
						// removed from the shared bean before the type 2 adapter is built; with
						// five items the button gets the first and the grid the other four.
						bean.getZhougengList().remove(0);
						KoreanGridAdapter weekadapter = new KoreanGridAdapter(getActivity(), bean, 2);
						gv_week.setAdapter(weekadapter);
						gv_week.setOnItemClickListener(new MyGridListener(1, 2, bean, getActivity()));
					}
					//最热节目数据
					Picasso.with(getActivity())
							.load(bean.getReboList().get(0).getThumb())
							.resize(416, 552)
							.into(ib_hottop_korean);
					tv_hottop_korean.setText(bean.getReboList().get(0).getName());
					//图片网址的链接
					ib_hottop_korean.setOnClickListener(new MyImageListener(1,2,getActivity(),bean.getReboList().get(0)));
					//热播节目
					bean.getReboList().remove(0);
					KoreanGridAdapter hotadapter = new KoreanGridAdapter(getActivity(), bean, 3);
					gv_hot.setAdapter(hotadapter);
					gv_hot.setOnItemClickListener(new MyGridListener(1, 3, bean, getActivity()));
					//已完结
					KoreanGridAdapter complateadapter = new KoreanGridAdapter(getActivity(), bean, 4);
					gv_complate.setAdapter(complateadapter);
					gv_complate.setOnItemClickListener(new MyGridListener(1, 4, bean, getActivity()));
					//BANNER部分
					for (int i = 0; i <= 3; i++) {
						TopFragSmall banner = new TopFragSmall();
						banner.setImageurl(bean.getBannerList().get(i).getImgUrl());
						banner.setType(1);
						banner.setObject(bean);
						banner.setViewPager(mVp);
						fragments.add(banner);
					}
					// The adapter is set only after the list is full, since getCount reads its
					// size.
					mVp.setAdapter(new MyPagerAdapter(fm));
				}
			}
		}, 1, getActivity()).execute("http://mobile.example/KoreanTvAction/KoreanTv?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'hanju','pageSize':'6,4,7,9'}&p3=true");
	}
	//低内存时
	@Override public void onLowMemory() {
		super.onLowMemory();
		// Frees the images Picasso keeps in memory when the system reports low memory.
		Picasso.with(getActivity()).clearCache();
		Log.i("onLowMemory", "korean");
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The banner thread started with this view ends with it.
		thread.interrupt();
	}
	/**
	 * 动态的回收移动界面部分
	 */
	private void dynamicrecycle() {
		thread = new Thread() {
			@Override
			public void run() {
				int i=0;
				// The condition stays true because i is reset below, so the loop ends only through
				// the interrupt catch.
				while (i<=4) {
					try {
						Message msg=Message.obtain();
						msg.what=i;
						handler.sendMessage(msg);
						// After sending 3, i becomes -1 and the increment brings it to 0, giving
						// 0, 1, 2, 3, 0, ... six seconds apart.
						if(i==3){
							i=-1;
						}
						sleep(6000);
						i++;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		};
		thread.start();
	}
	/**
	 * 将指示点全部恢复为灰色
	 */
	private void restoreview() {
		// Resets all four dots so only the one lit afterwards appears selected.
		dot_1.setImageResource(R.drawable.fillcolor_gray);
		dot_2.setImageResource(R.drawable.fillcolor_gray);
		dot_3.setImageResource(R.drawable.fillcolor_gray);
		dot_4.setImageResource(R.drawable.fillcolor_gray);
	}
	private void init() {
		mVp = (ViewPager) view.findViewById(R.id.vp_korean);
		fragments = new ArrayList<>();
		gv_renqi = (GridView) view.findViewById(R.id.gv_renqi);
		gv_hot = (GridView) view.findViewById(R.id.gv_hot_korean);
		gv_week=(GridView)view.findViewById(R.id.gv_week);
		gv_complate=(GridView)view.findViewById(R.id.gv_complate);
		tv_week_korean = (TextView) view.findViewById(R.id.tv_week_korean);
		ib_week_korean = (ImageButton) view.findViewById(R.id.ib_week_korean);
		tv_hottop_korean = (TextView) view.findViewById(R.id.tv_hottop_korean);
		tv_weeknum_korean = (TextView) view.findViewById(R.id.tv_weeknum_korean);
		ib_hottop_korean = (ImageButton) view.findViewById(R.id.ib_hottop_korean);
		ll_zhougeng_korean = (LinearLayout) view.findViewById(R.id.ll_zhougeng_korean);
		//搜索框
		rl_vp_korean = (RelativeLayout) view.findViewById(R.id.rl_vp_korean);
		ll_search_korean_bottom = (LinearLayout) view.findViewById(R.id.ll_search_korean_bottom);
		ib_search_korean_top = (ImageButton) view.findViewById(R.id.ib_search_korean_top);
		// One listener serves both search entries, each opening the search screen.
		class Onclick implements View.OnClickListener{
			@Override public void onClick(View view) {
				Intent intent=new Intent(getActivity(), Search.class);
				startActivity(intent);
			}
		}
		Onclick onclick=new Onclick();
		ll_search_korean_bottom.setOnClickListener(onclick);
		ib_search_korean_top.setOnClickListener(onclick);
		// The banner pages are nested in this fragment, so they use the child manager.
		fm = getChildFragmentManager();
		dot_1 = (CircleImageView) view.findViewById(R.id.dot_1);
		dot_2 = (CircleImageView) view.findViewById(R.id.dot_2);
		dot_3 = (CircleImageView) view.findViewById(R.id.dot_3);
		dot_4 = (CircleImageView) view.findViewById(R.id.dot_4);
	}
	/**
	 * Serves the banner pages from the fragments list by position, with the page count equal to
	 * the list size.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override public Fragment getItem(int position) {
			return fragments.get(position);
		}
		@Override public int getCount() {
			return fragments.size();
		}
		/**
		 * Defers to FragmentPagerAdapter, which detaches the page's fragment but keeps it in the
		 * manager for reuse.
		 */
		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
