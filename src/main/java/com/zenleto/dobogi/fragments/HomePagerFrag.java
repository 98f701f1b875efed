/*
 * Builds the home screen: a ViewPager of four child fragments, with a ViewPagerIndicator showing
 * the titles from mDatas above them. Titles and pages are matched by index, so mDatas and frags
 * must stay in the same order and have the same length. The pages belong to this fragment's child
 * fragment manager, and an offscreen limit of 3 keeps all four pages alive once they have been
 * created.
 */
package com.zenleto.dobogi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.selfdefinationclass.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePagerFrag extends Fragment {
    private View view;
    private ViewPagerIndicator vpi;
    /**
     * Fixed-size list, where index i titles page i in frags.
     */
    private  List<String> mDatas = Arrays.asList("韩剧", "综艺", "电影", "音乐");
    private ViewPager viewPager;
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private KoreanFrag koreanFrag;
    private List<Fragment> frags;
    private FragmentManager fm;
    private MyPagerAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.homepager, null);
        init();
        return view;
    }



    private void init() {
        viewPager = (ViewPager) view.findViewById(R.id.vp_first);
        vpi = (ViewPagerIndicator) view.findViewById(R.id.vpi_home);
        vpi.setTabItemTitles(mDatas);
        vpi.setViewPager(viewPager, 0);
        frags = new ArrayList<>();
        koreanFrag = new KoreanFrag();
        frags.add(koreanFrag);

        frags.add(new VarieFrag());
        frags.add(new MovieFrag());
        frags.add(new MusicFrag());
        // The child manager ties the page fragments to this fragment's lifecycle instead of the
        // activity's.
        fm = getChildFragmentManager();

        adapter = new MyPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page instantiated whichever tab is current.
        viewPager.setOffscreenPageLimit(3);
    }
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment is yet attached for the position,
         * and it returns the instance prebuilt in init.
         */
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
