/*
 * Shows a three-tab message screen: init binds a ViewPagerIndicator to a ViewPager, builds the
 * reply, activity and system fragments in that order, and serves them through the inner adapter
 * from the frags field. mDatas supplies the tab titles by the same index, so both lists must keep
 * the same order and length. The back button closes the activity.
 */
package com.zenleto.dobogi.activities;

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
import com.zenleto.dobogi.fragments.ReceiveActive;
import com.zenleto.dobogi.fragments.ReceiveCommFrag;
import com.zenleto.dobogi.fragments.ReceiveSyst;
import com.zenleto.dobogi.selfdefinationclass.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Receive extends AppCompatActivity {

    private ImageButton btn_backreceivemsg;
    /**
     * Titles for positions 0 to 2, matching ReceiveCommFrag, ReceiveActive and ReceiveSyst in
     * frags.
     */
    private List<String> mDatas= Arrays.asList("回复","动态", "系统");
    private ViewPagerIndicator vpi_receive;
    private ViewPager vp_receive;
    private FragmentManager fg;
    private List<Fragment> frags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView because window features can only be requested before content
        // is added.
        immersion();
        setContentView(R.layout.activity_receive);
        init();
    }

    /**
     * From Lollipop on, lets content draw under transparent status and navigation bars; earlier
     * versions only lose the title bar.
     */
    private void immersion() {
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
        vpi_receive = (ViewPagerIndicator) findViewById(R.id.vpi_receive_k);
        vp_receive = (ViewPager) findViewById(R.id.vp_receive);
        vpi_receive.setTabItemTitles(mDatas);
        vpi_receive.setViewPager(vp_receive, 0);

        btn_backreceivemsg = (ImageButton) findViewById(R.id.btn_backodreceive);

        btn_backreceivemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fg = getSupportFragmentManager();
        frags = new ArrayList<>();
        ReceiveCommFrag everyComFrag = new ReceiveCommFrag();
        ReceiveActive activeFrag = new ReceiveActive();
        ReceiveSyst systFrag = new ReceiveSyst();
        frags.add(everyComFrag);
        frags.add(activeFrag);
        frags.add(systFrag);

        MyPagerAdapterOfreceive adapterOfreceive = new MyPagerAdapterOfreceive(fg);
        vp_receive.setAdapter(adapterOfreceive);
        // With three pages, a limit of 3 keeps every page within range of any other, so all three
        // fragments stay created while paging.
        vp_receive.setOffscreenPageLimit(3);
    }

    /**
     * Hands out the fragments built in init; getItem is asked only for positions the manager holds
     * no fragment for, and getCount is frags.size(), 3 here.
     */
    private class MyPagerAdapterOfreceive extends FragmentPagerAdapter {
        public MyPagerAdapterOfreceive(FragmentManager fm) {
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
