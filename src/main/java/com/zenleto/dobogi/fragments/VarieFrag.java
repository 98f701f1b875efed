/*
 * Builds the variety tab: one request fills a four-page banner pager, a two-column weekly grid, a
 * featured hot item and two more grids, while a background thread rotates the banner. onCreateView
 * must run init first, because the pager setup, the data callback and the weekday label all use
 * the views, the page list ds and the pager adapter that init creates. The banner pages are
 * TopFragBig fragments added to ds inside the data callback, and MyPagerAdapter reads ds directly.
 * The rotating thread posts page numbers to a UI-thread Handler, and onDestroyView interrupts it.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.Search;
import com.zenleto.dobogi.activities.WeekActivity;
import com.zenleto.dobogi.adapter.GridAdapterOf2ColumVariety;
import com.zenleto.dobogi.adapter.VarietyGridAdapter;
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

public class VarieFrag extends Fragment {
    private View view;
    private GridView gv_week_variety;
    private GridView gv_hot_variety;
    private GridView gv_more_variety;
    private ImageButton ib_search_variety_top, ib_search_variety_bottom;
    private ViewPager vp;
    /**
     * Banner pages for the pager. The list is empty until the variety data arrives, then the
     * callback adds four TopFragBig pages.
     */
    private List<Fragment> ds;
    private FragmentManager fm;
    private MyPagerAdapter adapter;
    /**
     * Created on the UI thread in aboutViewpager, so the banner thread can move the pager through
     * it.
     */
    private Handler handler;
    private Thread th;
    private CircleImageView dot_1, dot_2, dot_3, dot_4;
    private ImageButton ib_hottop_variety;
    private TextView tv_weeknum_variety, tv_hottop_variety;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.variety, null);
        // init has to come first, since every later step reads the views and fields it assigns.
        init();
        aboutViewpager();
        aboutGridView();
        abouttime();
        return view;
    }

    /**
     * Labels tv_weeknum_variety with today's weekday from the device clock and opens WeekActivity
     * with type 3 on tap. DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so on a Wednesday day
     * is 4 and the WEDNESDAY case sets the label. Every possible value has a case, so the empty
     * starting string is always replaced.
     */
    private void abouttime() {
        Calendar cd = Calendar.getInstance();
        int day = cd.get(Calendar.DAY_OF_WEEK);
        String weekday = "";
        switch (day) {
            case Calendar.SUNDAY:
                weekday = "周日";
                break;
            case Calendar.MONDAY:
                weekday = "周一";
                break;
            case Calendar.TUESDAY:
                weekday = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "周三";
                break;
            case Calendar.THURSDAY:
                weekday = "周四";
                break;
            case Calendar.FRIDAY:
                weekday = "周五";
                break;
            case Calendar.SATURDAY:
                weekday = "周六";
                break;

        }
        tv_weeknum_variety.setText(weekday);
        tv_weeknum_variety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
    }

    private void aboutGridView() {
        // Only getVarietyBean has a body; the Korean, movie and music callbacks do nothing for
        // this screen.
        MAsyncTask asyn = new MAsyncTask(new DateCallBack() {
            @Override
            public void getKoreanBean(KoreanBean bean) {

            }

            @Override
            public void getVarietyBean(final VarietyBean bean) {
                // Nothing to show once the screen is gone.
                if (getActivity() == null) {
                    return;
                }
                // A null bean counts as a failed request and only shows a long toast about the
                // network settings.
                if (bean != null) {
                    // Reads banner entries 0 to 3, so getBannerList must hold at least four items.
                    // Each page gets its image URL, the pager and the whole bean.
                    for (int i = 0; i <= 3; i++) {
                        TopFragBig b1 = new TopFragBig();
                        b1.setImgurl(bean.getBannerList().get(i).getImgUrl());
                        b1.setViewPager(vp);
                        b1.setType(1);
                        b1.setObject(bean);
                        ds.add(b1);
                    }
                    // The adapter is attached only after the four pages are in ds, so getCount
                    // reports four when the pager first asks.
                    vp.setAdapter(adapter);
                    GridAdapterOf2ColumVariety adp = new GridAdapterOf2ColumVariety(getActivity(), bean);
                    gv_week_variety.setAdapter(adp);
                    gv_week_variety.setOnItemClickListener(new MyGridListener(2, 1, bean, getActivity()));
                    // Entry 0 of getReboList becomes the featured item: its name goes in the text
                    // view, and its thumbnail is loaded by Picasso, resized to 672 by 320 pixels.
                    // Its own click listener is also set.
                    tv_hottop_variety.setText(bean.getReboList().get(0).getName());
                    Picasso.with(getActivity()).load(bean.getReboList().get(0).getThumb()).resize(672, 320).into(ib_hottop_variety);
                    ib_hottop_variety.setOnClickListener(new MyImageListener(2, 1, getActivity(), bean.getReboList().get(0)));
                    // The featured entry is dropped from the list before VarietyGridAdapter reads
                    // the bean for the hot grid (mode 2) and the more grid (mode 3).
                    bean.getReboList().remove(0);
                    VarietyGridAdapter reboadapter = new VarietyGridAdapter(getActivity(), bean, 2);
                    gv_hot_variety.setAdapter(reboadapter);
                    gv_hot_variety.setOnItemClickListener(new MyGridListener(2, 2, bean, getActivity()));
                    VarietyGridAdapter suijiadapter = new VarietyGridAdapter(getActivity(), bean, 3);
                    gv_more_variety.setAdapter(suijiadapter);
                    gv_more_variety.setOnItemClickListener(new MyGridListener(2, 3, bean, getActivity()));
                } else {
                    Toast.makeText(getActivity(), "请检查您的网络设置", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void getMovieBean(MovieBean bean) {

            }

            @Override
            public void getMusicBean(MusicBean bean) {

            }
        }, 2, getActivity());
        asyn.execute("http://mobile.videoservice.example/VarietyAction/variety?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'zongyi','pageSize':'4,7,9,9'}&p3=true");
    }

    /**
     * Grays all four dots and marks the first pink, so the indicator shows page 0 before any page
     * is selected.
     */
    private void aboutViewpager() {
        restoreview();
        dot_1.setImageResource(R.drawable.fillcolor_pink);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Positions 0 to 3 map to dot_1 to dot_4. Each case grays every dot first so that
                // just one stays pink, and any other position leaves the dots unchanged.
                switch (position) {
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
        // Handler() with no arguments binds to the looper of the calling thread, here the UI
        // thread running onCreateView. setCurrentItem therefore runs there, even though th sends
        // the messages. msg.what carries the page index.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                vp.setCurrentItem(msg.what);
            }
        };
        // Started only after handler is assigned, because the thread sends its first message at
        // once.
        dynamicrecycle();
    }


    private void init() {
        ib_search_variety_top = (ImageButton) view.findViewById(R.id.ib_search_variety_top);
        ib_search_variety_bottom = (ImageButton) view.findViewById(R.id.ib_search_variety_bottom);
        gv_week_variety = (GridView) view.findViewById(R.id.gv_week_variety);
        gv_hot_variety = (GridView) view.findViewById(R.id.gv_hot_variety);
        gv_more_variety = (GridView) view.findViewById(R.id.gv_more_variety);
        vp = (ViewPager) view.findViewById(R.id.vp_variety);
        tv_hottop_variety = (TextView) view.findViewById(R.id.tv_hottop_variety);
        ib_hottop_variety = (ImageButton) view.findViewById(R.id.ib_hottop_variety);
        tv_weeknum_variety = (TextView) view.findViewById(R.id.tv_weeknum_variety);
        dot_1 = (CircleImageView) view.findViewById(R.id.dot_1);
        dot_2 = (CircleImageView) view.findViewById(R.id.dot_2);
        dot_3 = (CircleImageView) view.findViewById(R.id.dot_3);
        dot_4 = (CircleImageView) view.findViewById(R.id.dot_4);
        ds = new ArrayList<Fragment>();
        fm = getChildFragmentManager();
        adapter = new MyPagerAdapter(fm);

        ib_search_variety_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search.class);
                startActivity(intent);
            }
        });
        ib_search_variety_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Serves pages straight from ds, so the page count follows ds.size(). It is an inner class so
     * that it can read that field.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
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
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Sets all four indicator dots to gray; each page change calls it before marking the selected
     * dot pink.
     */
    private void restoreview() {
        dot_1.setImageResource(R.drawable.fillcolor_gray);
        dot_2.setImageResource(R.drawable.fillcolor_gray);
        dot_3.setImageResource(R.drawable.fillcolor_gray);
        dot_4.setImageResource(R.drawable.fillcolor_gray);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner thread started with this view ends with it.
        th.interrupt();
    }
    // Cycles the banner through pages 0..3, switching every six seconds.
    private void dynamicrecycle() {
        // Traced: i goes 0, 1, 2, 3, is set to -1 at 3, and the increment after the sleep brings
        // it back to 0. Because i never passes 3, the test i <= 4 stays true, and the loop only
        // exits through the break on InterruptedException.
        th = new Thread() {
            @Override
            public void run() {
                int i = 0;
                while (i <= 4) {
                    try {
                        // Message.obtain takes a message from the shared pool instead of
                        // allocating a new one for each page step.
                        Message msg = Message.obtain();
                        msg.what = i;
                        handler.sendMessage(msg);
                        if (i == 3) {
                            i = -1;
                        }
                        sleep(6000L);
                        i++;

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        th.start();
    }
}
