/*
 * Shows a two-tab screen of the user's topics: onCreate sets up the edge-to-edge window, inflates
 * the layout, then init binds a ViewPagerIndicator to a ViewPager whose pages come from the inner
 * adapter. The adapter reads the activity's list field, so list must be filled before setAdapter
 * runs, and the titles in mDatas pair with list entries by index. A back icon closes the screen
 * and a create icon opens FabuTopic.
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
import android.widget.ImageView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.fragments.MyCreate;
import com.zenleto.dobogi.fragments.MyGuanzhu;
import com.zenleto.dobogi.selfdefinationclass.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopic extends AppCompatActivity {

    private ViewPagerIndicator vpi_mytopic;
    /**
     * Tab titles in page order: index 0 labels the MyCreate page, index 1 the MyGuanzhu page.
     */
    private List<String> mDatas = Arrays.asList("我发布的", "我关注的");
    private ViewPager vp_mytopic;
    private List<Fragment> list;
    private FragmentManager fm;
    private ImageView iv_back_mytopic;
    private ImageView iv_create_mytopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Window.requestFeature throws once content has
        // been added.
        immersion();
        setContentView(R.layout.activity_my_topic);

        init();
    }

    /**
     * From Lollipop on, clears the translucent-bar flags and lets the layout extend under
     * transparent status and navigation bars; older versions only lose the title bar.
     */
    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            Window window=getWindow();
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置布局显示到SystemUI底下
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态和导航栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void init() {
        vpi_mytopic = (ViewPagerIndicator) findViewById(R.id.vpi_mytopic);
        vp_mytopic = (ViewPager) findViewById(R.id.vp_mytopic);
        vpi_mytopic.setTabItemTitles(mDatas);
        vpi_mytopic.setViewPager(vp_mytopic, 0);
        iv_back_mytopic = (ImageView) findViewById(R.id.iv_back_mytopic);
        iv_create_mytopic = (ImageView) findViewById(R.id.iv_create_mytopic);

        // The add order fixes page positions: 0 is MyCreate, 1 is MyGuanzhu, matching mDatas.
        list = new ArrayList<>();

        MyCreate mycreate = new MyCreate();
        MyGuanzhu myGuanzhu = new MyGuanzhu();

        list.add(mycreate);
        list.add(myGuanzhu);
        fm = getSupportFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm);
        vp_mytopic.setAdapter(adapter);

        iv_back_mytopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_create_mytopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTopic.this, FabuTopic.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Serves the pre-built fragments from list, so getCount is list.size(), 2 here, and getItem
     * must stay within 0 to size-1.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

    }
}
