/*
 * Builds the movie tab: it inflates the layout, looks up its views, then requests movie data
 * through MAsyncTask and fills a four-page banner, a "new" grid and three sections (hot,
 * recommend, gaofen) from the returned bean. Each of those three sections shows its first entry as
 * a large button above a grid. A background thread sends page indexes to a main-thread Handler,
 * which turns the banner pages. Four dots mirror the selected page. init must run before the
 * banner and grid setup, because both use the views, page list and adapter it assigns.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.Search;
import com.zenleto.dobogi.adapter.MovieGridAdapter;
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
import java.util.List;

/**
 * 电影frag
 */
public class MovieFrag extends Fragment {
    /**
     * Root of the inflated layout; every findViewById in init searches it.
     */
    private View view;
    private ViewPager vp;
    private CircleImageView dot_1,dot_2,dot_3,dot_4;
    private  MyPagerAdapter adapter;
    /**
     * Banner page fragments, filled in getMovieBean and read live by MyPagerAdapter.
     */
    private List<Fragment> ds;
    private FragmentManager fm;
    /**
     * Created on the main thread, so handleMessage runs there and may touch the ViewPager, which
     * the timer thread must not do directly.
     */
    private Handler handler;
    /**
     * Timer thread started in dynamicrecycle and interrupted in onDestroyView.
     */
    private Thread thread;

    private GridView gv_new_movie,gv_hot_movie,gv_recommend_movie,gv_gaofen_movie;
    private TextView tv_hottop_movie,tv_recommend_movie,tv_gaofen_movie;
    private ImageButton ib_hottop_movie,ib_recommend_movie,ib_gaofen_movie
            ,ib_search_movie_top,ib_search_movie_bottom;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated with no parent, so the root's layout params are not taken from a container;
         // the result becomes the fragment's view.
         view= inflater.inflate(R.layout.movie,null);
        init();
        aboutViewpager();
        aboutGridView();
        return view;
    }
    private void aboutGridView(){
        // Only getMovieBean does any work; the other three callbacks are empty, so results of
        // those kinds are ignored.
        MAsyncTask m=new MAsyncTask(new DateCallBack() {
            @Override
            public void getKoreanBean(KoreanBean koreanBean) {

            }

            @Override
            public void getVarietyBean(VarietyBean varietyBean) {

            }

            @Override
            public void getMovieBean(MovieBean bean) {
                // Nothing to show once the screen is gone.
                if (getActivity() == null) {
                    return;
                }
                // A null bean leaves the banner without an adapter and every grid empty.
                if (bean!=null) {
                    // Builds one page from each of the first four banner entries, one per dot, so
                    // the banner list must hold at least four.
                    for (int i = 0; i <= 3; i++) {
                        TopFragSmall f = new TopFragSmall();
                        f.setImageurl(bean.getBannerList().get(i).getImgUrl());
                        f.setViewPager(vp);
                        f.setObject(bean);
                        f.setType(2);
                        ds.add(f);
                }
                // Set only after ds is filled, so the pager reads a count of four when the adapter
                // is attached.
                vp.setAdapter(adapter);//给ViewPager添加适配器
                    // The last number given to MovieGridAdapter matches the second number given to
                    // MyGridListener in each section: 1 for new, 2 hot, 3 recommend, 4 gaofen.
                    gv_new_movie.setAdapter(new MovieGridAdapter(getActivity(),bean,1));
                    gv_new_movie.setOnItemClickListener(new MyGridListener(3,1,bean,getActivity()));

                //hot top
                Picasso.with(getActivity())
                        .load(bean.getReboList().get(0).getThumb())
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(ib_hottop_movie);
                tv_hottop_movie.setText(bean.getReboList().get(0).getName());
                ib_hottop_movie.setOnClickListener(new MyImageListener(3,2,getActivity(),bean.getReboList().get(0)));
                // The first entry is removed only after its button, title and listener are set,
                // and before the grid adapter is built from the same bean. The grid then shows
                // only the rest: a list of 7 gives one large button and 6 grid cells.
                bean.getReboList().remove(0);
                gv_hot_movie.setAdapter(new MovieGridAdapter(getActivity(),bean,2));
                gv_hot_movie.setOnItemClickListener(new MyGridListener(3,2,bean,getActivity()));
                //recommend

                if (bean.getTuijianList()!=null){
                Picasso.with(getActivity())
                        .load(bean.getTuijianList().get(0).getThumb())
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(ib_recommend_movie);
                tv_recommend_movie.setText(bean.getTuijianList().get(0).getName());
                ib_recommend_movie.setOnClickListener(new MyImageListener(3,3,getActivity(),bean.getTuijianList().get(0)));
                bean.getTuijianList().remove(0);
                gv_recommend_movie.setAdapter(new MovieGridAdapter(getActivity(),bean,3));
                    gv_recommend_movie.setOnItemClickListener(new MyGridListener(3,3, bean, getActivity()));
                }

                //gaofen
                    if (bean.getGaofenList()!=null) {
                Picasso.with(getActivity())
                        .load(bean.getGaofenList().get(0).getThumb())
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(ib_gaofen_movie);
                        tv_gaofen_movie.setText(bean.getGaofenList().get(0).getName());
                        ib_gaofen_movie.setOnClickListener(new MyImageListener(3,4,getActivity(),bean.getGaofenList().get(0)));
                        bean.getGaofenList().remove(0);
                        gv_gaofen_movie.setAdapter(new MovieGridAdapter(getActivity(),bean,4));
                        gv_gaofen_movie.setOnItemClickListener(new MyGridListener(3,4, bean, getActivity()));
                    }
                }
            }

            @Override
            public void getMusicBean(MusicBean musicBean) {

            }

        },3,getActivity());
        // The result of this request reaches getMovieBean above on completion.
        m.execute("http://mobile.movie-service.example/MovieAction/movie?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'dianying','pageSize':'6,7,10,10'}&p3=true");
    }
    private void aboutViewpager() {
        // Starts with every dot gray and the first one pink, matching page 0 before any swipe.
        restoreview();
        dot_1.setImageResource(R.drawable.fillcolor_pink);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages 0 to 3 map to dot_1 to dot_4; any other position leaves the dots
                // unchanged.
                switch (position){
                    case 0:   restoreview();
                        dot_1.setImageResource(R.drawable.fillcolor_pink);
                        break;
                    case 1:    restoreview();
                        dot_2.setImageResource(R.drawable.fillcolor_pink);
                        break;
                    case 2:     restoreview();
                        dot_3.setImageResource(R.drawable.fillcolor_pink);
                        break;
                    case 3:restoreview();
                        dot_4.setImageResource(R.drawable.fillcolor_pink);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        handler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the page index chosen by the timer thread.
                vp.setCurrentItem(msg.what);
            }
        };
        // Must follow the handler assignment, because the new thread sends its first message at
        // once.
        dynamicrecycle();
    }

    private void init() {
        vp= (ViewPager) view.findViewById(R.id.vp_movie);
        dot_1= (CircleImageView) view.findViewById(R.id.dot_1);
        dot_2= (CircleImageView) view.findViewById(R.id.dot_2);
        dot_3= (CircleImageView) view.findViewById(R.id.dot_3);
        dot_4= (CircleImageView) view.findViewById(R.id.dot_4);
        gv_new_movie= (GridView) view.findViewById(R.id.gv_new_movie);
        gv_hot_movie= (GridView) view.findViewById(R.id.gv_hot_movie);
        gv_recommend_movie= (GridView) view.findViewById(R.id.gv_recommend_movie);
        gv_gaofen_movie= (GridView) view.findViewById(R.id.gv_gaofen_movie);

        tv_hottop_movie= (TextView) view.findViewById(R.id.tv_hottop_movie);
        tv_recommend_movie= (TextView) view.findViewById(R.id.tv_recommend_movie);
        tv_gaofen_movie= (TextView) view.findViewById(R.id.tv_gaofen_movie);

        ib_hottop_movie= (ImageButton) view.findViewById(R.id.ib_hottop_movie);
        ib_recommend_movie= (ImageButton) view.findViewById(R.id.ib_recommend_movie);
        ib_gaofen_movie= (ImageButton) view.findViewById(R.id.ib_gaofen_movie);
        ib_search_movie_top= (ImageButton) view.findViewById(R.id.ib_search_movie_top);
        ib_search_movie_bottom= (ImageButton) view.findViewById(R.id.ib_search_movie_bottom);

        ds=new ArrayList<>();
        // Banner pages are nested fragments, so they are managed by this fragment's child manager
        // rather than the activity's.
        fm = getChildFragmentManager();
        adapter = new MyPagerAdapter(fm);

        // Both search buttons open the same Search activity.
        ib_search_movie_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search.class);
                startActivity(intent);
            }
        });
        ib_search_movie_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Turns all four dots gray; each caller then colors the one for the current page.
     */
    private void restoreview(){
         dot_1.setImageResource(R.drawable.fillcolor_gray);
         dot_2.setImageResource(R.drawable.fillcolor_gray);
         dot_3.setImageResource(R.drawable.fillcolor_gray);
         dot_4.setImageResource(R.drawable.fillcolor_gray);

    }
    /**
     * Reads ds on every call, so the page count is whatever ds holds when the pager asks.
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

        /**
         * Only delegates; FragmentPagerAdapter detaches the fragment rather than removing it, so a
         * page revisited later reuses its instance.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner thread started with this view ends with it.
        thread.interrupt();
    }
    // 每6秒切换一次轮播页，循环显示第0到3页
    private void dynamicrecycle() {
        thread = new Thread(){
            @Override
            public void run() {
                // At i == 3 the index is reset to -1, and the loop increment brings it back to 0:
                // the sequence is 0,1,2,3,0,1,... The i <= 4 bound is therefore never reached, and
                // only the break below ends the loop.
                for (int i = 0; i <=4; i++) {
                    try {
                        Message msg = Message.obtain();
                        msg.what = i;
                        // Queues the index on the main thread, where handleMessage applies it.
                        handler.sendMessage(msg);
                        if(i==3)
                            i=-1;
                        sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        thread.start();
    }

}
