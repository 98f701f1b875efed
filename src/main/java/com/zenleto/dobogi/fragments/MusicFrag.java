/*
 * Builds the music screen: a four-page banner ViewPager with indicator dots, and three sections
 * that each pair a large image button with a two-column grid. onCreateView first runs init, which
 * finds the views and creates the shared banner list ds and its adapter. It then runs
 * aboutViewpager, which wires the dots and starts a background thread that posts a page index
 * every six seconds to a Handler. Last, aboutGridView fetches the music data and fills ds, the
 * banner images and the three sections. The thread runs until onDestroyView interrupts it.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.MusicTopList;
import com.zenleto.dobogi.activities.Search;
import com.zenleto.dobogi.adapter.GridAdapterOf2ColumMusic;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;
import com.zenleto.dobogi.selfdefinationclass.MyGridListener;
import com.zenleto.dobogi.selfdefinationclass.MyImageListener;
import com.zenleto.dobogi.utils.DateCallBack;
import com.zenleto.dobogi.utils.MAsyncTask;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MusicFrag extends Fragment {


	private View view;
	private CircleImageView dot_1;
	private CircleImageView dot_2;
	private CircleImageView dot_3;
	private CircleImageView dot_4;
	private GridView gv_top_music;
	private GridView gv_new_music;
	private GridView gv_hot_music;
	private ViewPager vp;
	/**
	 * Created in aboutViewpager on the thread running onCreateView; the banner thread sends page
	 * indices here, so setCurrentItem runs on that thread and not on the background one.
	 */
	private Handler handler;
	/**
	 * Created and started by dynamicrecycle each time a view is built, and interrupted in
	 * onDestroyView.
	 */
	private Thread thread;
	/**
	 * Banner pages read by MyPagerAdapter; empty until the music data arrives, when getMusicBean
	 * appends four TopFragBig pages.
	 */
	private List<Fragment> ds;
	private FragmentManager fm;
	private MyPagerAdapter adapter;
	private RelativeLayout rl_complatemusic;
	private RelativeLayout rl_paihang_music;
	private ImageButton ib_paihang_music;
	private ImageButton ib_zuixin_music;
	private ImageButton ib_remen_music;
	private TextView tv_paihang_music;
	private TextView tv_zuixin_music;
	private TextView tv_remen_music;
	private ImageButton ib_searh_music_top;
	private ImageButton ib_searh_music_bottom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null root means the layout_ attributes on the root element of
		// R.layout.music are not applied against the container.
		view = inflater.inflate(R.layout.music,null);
		// init must come first, because the two calls after it use the views, ds and adapter that
		// it sets.
		init();
		aboutViewpager();
		aboutGridView();
		return view;
	}

	private void aboutGridView (){
		// The type 4 is passed to MAsyncTask, and only getMusicBean does any work; the other
		// callbacks are left empty.
		MAsyncTask task = new MAsyncTask(new DateCallBack() {
			@Override
			public void getKoreanBean(KoreanBean bean) {

			}

			@Override
			public void getVarietyBean(VarietyBean bean) {

			}

			@Override
			public void getMovieBean(MovieBean bean) {

			}

			@Override
			public void getMusicBean(MusicBean bean) {
				// Nothing to show once the screen is gone.
				if (getActivity() == null) {
					return;
				}
				if (bean != null){
					// Reads banner entries 0 to 3, so the banner list must hold at least four
					// entries. Each page gets the whole bean, type 2 and the pager.
					for(int i=0;i<=3;i++){
						TopFragBig banner = new TopFragBig();
						banner.setImgurl(bean.getBannerList().get(i).getImgUrl());
						banner.setObject(bean);
						banner.setType(2);
						banner.setViewPager(vp);
						ds.add(banner);
					}
					// The adapter is attached only after ds holds its four pages, so getCount is 4
					// from the first layout; until then the pager has no pages for the auto-scroll
					// to select.
					vp.setAdapter(adapter);
					//排行
					if(bean.getYinyuepaihangList() != null){
						// The first ranking entry goes to the large button at a fixed 696 by 396
						// size. Picasso's memory cache is neither read nor written, so the image
						// is fetched each time.
						Picasso.with(getActivity()).load(bean.getYinyuepaihangList().get(0).getThumb())
								.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).resize(696,396)
								.into(ib_paihang_music);
						ib_paihang_music.setOnClickListener(new MyImageListener(4,1,getActivity(),bean.getYinyuepaihangList().get(0)));
						tv_paihang_music.setText(bean.getYinyuepaihangList().get(0).getName());
						// Removing entry 0 after it is shown means the grid built next gets the
						// bean without it; for example, a list of 5 leaves 4. The list is changed
						// in place, so every holder of this bean sees the shorter list.
						bean.getYinyuepaihangList().remove(0);
						gv_top_music.setAdapter(new GridAdapterOf2ColumMusic(getActivity(),bean,1));
						gv_top_music.setOnItemClickListener(new MyGridListener(4,1,bean,getActivity()));
					}
					//最新
					if(bean.getZuixinList() != null){
						// Unlike the other two sections, the image load is skipped when the thumb
						// is null or empty, which leaves the button's layout image; the click
						// listener and the title are still set.
						if(!(bean.getZuixinList().get(0).getThumb() == null) && !"".equals(bean.getZuixinList().get(0).getThumb())) {
							Picasso.with(getActivity()).load(bean.getZuixinList().get(0).getThumb())
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(696, 396)
									.into(ib_zuixin_music);
						}
						ib_zuixin_music.setOnClickListener(new MyImageListener(4,2,getActivity(),bean.getZuixinList().get(0)));
						tv_zuixin_music.setText(bean.getZuixinList().get(0).getName());
						bean.getZuixinList().remove(0);
						gv_new_music.setAdapter(new GridAdapterOf2ColumMusic(getActivity(),bean,2));
						gv_new_music.setOnItemClickListener(new MyGridListener(4,2,bean,getActivity()));
					}
					// Follows the same pattern with section number 3, but the click listener is
					// attached before the image load.
					if(bean.getRemenList() != null){
						ib_remen_music.setOnClickListener(new MyImageListener(4,3,getActivity(),bean.getRemenList().get(0)));
						Picasso.with(getActivity()).load(bean.getRemenList().get(0).getThumb())
								.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).resize(696,396)
								.into(ib_remen_music);
						tv_remen_music.setText(bean.getRemenList().get(0).getName());
						bean.getRemenList().remove(0);
						gv_hot_music.setAdapter(new GridAdapterOf2ColumMusic(getActivity(),bean,3));
						gv_hot_music.setOnItemClickListener(new MyGridListener(4,3,bean,getActivity()));
					}
				}
			}
		},4,getActivity());
		task.execute("http://mobile.service.example/MusicAction/music?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&" +
				"p2={'type':'music','pageSize':'5,9,9'}&p3=true");
	}

	/**
	 * 处理viewpager
	 */
	private void aboutViewpager() {
		// Turns all dots gray and marks the first, matching the pager's starting page 0.
		restoreview();
		dot_1.setImageResource(R.drawable.fillcolor_pink);
		//为vp添加监听
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Positions above 3 match no case and leave the dots as they are; with four
				// banners only 0 to 3 occur.
				switch (position){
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
			public void onPageScrollStateChanged(int state) {

			}
		});
		//自动轮播viewpager
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// msg.what carries the target page index sent from dynamicrecycle.
				vp.setCurrentItem(msg.what);
			}
		};
		//动态viewpager
		dynamicrecycle();
	}
	/**
	 * 初始化
	 */
	private void init() {
		vp = (ViewPager)view.findViewById(R.id.vp_music);
		rl_complatemusic = (RelativeLayout)view.findViewById(R.id.rl_complatemusic);
		gv_top_music = (GridView)view.findViewById(R.id.gv_paihang_music);
		gv_new_music = (GridView)view.findViewById(R.id.gv_zuixin_music);
		gv_hot_music = (GridView)view.findViewById(R.id.gv_remen_music);
		dot_1 = (CircleImageView) view.findViewById(R.id.dot_1);
		dot_2 = (CircleImageView) view.findViewById(R.id.dot_2);
		dot_3 = (CircleImageView) view.findViewById(R.id.dot_3);
		dot_4 = (CircleImageView) view.findViewById(R.id.dot_4);
		tv_paihang_music = (TextView)view.findViewById(R.id.tv_paihang_music);
		tv_zuixin_music = (TextView)view.findViewById(R.id.tv_zuixin_music);
		tv_remen_music = (TextView)view.findViewById(R.id.tv_remen_music);
		ib_paihang_music = (ImageButton)view.findViewById(R.id.ib_paihang_music);
		ib_zuixin_music = (ImageButton)view.findViewById(R.id.ib_zuixin_music);
		ib_remen_music = (ImageButton)view.findViewById(R.id.ib_remen_music);
		rl_complatemusic = (RelativeLayout)view.findViewById(R.id.rl_complatemusic);
		rl_paihang_music = (RelativeLayout)view.findViewById(R.id.rl_paihang_music);
		ib_searh_music_top = (ImageButton)view.findViewById(R.id.ib_searh_music_top);
		ib_searh_music_bottom = (ImageButton)view.findViewById(R.id.ib_searh_music_bottom);
		//创建vp链表
		ds = new ArrayList<>();
		//得到fragment管理器
		fm= getChildFragmentManager();
		//创建适配器
		adapter = new MyPagerAdapter(fm);
		//为搜索按钮添加监听事件

		ib_searh_music_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), Search.class);
				startActivity(intent);

			}
		});

		// Both search buttons open the same Search screen, with no extras.
		ib_searh_music_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), Search.class);
				startActivity(intent);
			}
		});

		// Tapping this area opens MusicTopList, with no extras.
		rl_complatemusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(),MusicTopList.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * 重置所有点的颜色
	 */
	private void restoreview(){
		dot_1.setImageResource(R.drawable.fillcolor_gray);
		dot_2.setImageResource(R.drawable.fillcolor_gray);
		dot_3.setImageResource(R.drawable.fillcolor_gray);
		dot_4.setImageResource(R.drawable.fillcolor_gray);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The banner thread started with this view ends with it.
		thread.interrupt();
	}
	/**
	 * 动态轮播
	 */
	private void dynamicrecycle() {
		thread = new Thread(){
			@Override
			public void run() {
				// Sends 0, 1, 2 and 3, then sets i to -1 so the increment after the sleep gives 0
				// again. Because i never passes 3, the while condition never ends the loop; only
				// an interrupt does.
				int i = 0;
				while (i <=4){
					try {
						Message message = Message.obtain();
						message.what = i;
						handler.sendMessage(message);
						//到最后一页后回到第一页
						if(i == 3){
							i = -1;
						}
						// The message goes out before the sleep, so page 0 is requested at once
						// and each later page six seconds after the one before.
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
	 * Pages come straight from the outer fragment's ds list. ds is filled before the adapter is
	 * set on the pager, so no change notification is sent.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Receives the child fragment manager from init, so the banner pages belong to this
		 * fragment.
		 */
		public MyPagerAdapter(FragmentManager fm) {

			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			return ds.get(position);
		}

		@Override
		public int getCount() {
			return ds.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Delegates to FragmentPagerAdapter, which detaches the page fragment instead of
			// removing it.
			super.destroyItem(container, position, object);
		}
	}
}
