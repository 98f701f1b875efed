/*
 * The owner sets the image url, the type, the tab's data object and the pager before the view is
 * made; onCreateView loads the image into a full-page ImageView with Picasso. A tap looks up the
 * banner item by the pager's current page, not by an index of its own, reads its name, id and
 * image url, and starts the screen detailScreen picks, which TopFragBig overrides.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * One banner page of the Korean (type 1) or movie (type 2) tab. A tap opens the detail screen of
 * the banner item on the page the pager shows.
 */
public class TopFragSmall extends Fragment {
    private String imageurl;
    /**
     * Package-private so TopFragBig's detailScreen can read it.
     */
    int type;
    private Object object;
    private ViewPager viewPager;

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The url is read once here, so setImageurl after the view is made has no effect until the
        // view is built again.
        Picasso.with(getActivity()).load(imageurl).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current page, so the banner list must be in the same order as
                // the pages; viewPager must be set first, or the tap throws NullPointerException.
                KoreanBean.BannerListBean item = bannerList().get(viewPager.getCurrentItem());
                Intent intent = new Intent(getActivity(), detailScreen());
                intent.putExtra("name", item.getName());
                intent.putExtra("id", item.getId());
                intent.putExtra("imageurl", item.getImgUrl());
                startActivity(intent);
            }
        });
        return view;
    }

    Class<?> detailScreen() {
        // Any type but 1 opens MovieDetail.
        return type == 1 ? KoreanDetail.class : MovieDetail.class;
    }

    /**
     * Chooses the banner list by the object's runtime type; all four tab beans use
     * KoreanBean.BannerListBean for their banners.
     */
    private List<KoreanBean.BannerListBean> bannerList() {
        if (object instanceof KoreanBean) {
            return ((KoreanBean) object).getBannerList();
        } else if (object instanceof VarietyBean) {
            return ((VarietyBean) object).getBannerList();
        } else if (object instanceof MovieBean) {
            return ((MovieBean) object).getBannerList();
        }
        // Anything not matched above is cast to MusicBean, so a null object throws
        // NullPointerException and any other type ClassCastException, on tap.
        return ((MusicBean) object).getBannerList();
    }
}
