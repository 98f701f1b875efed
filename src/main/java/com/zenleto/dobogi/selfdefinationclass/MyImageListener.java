/*
 * Opens a detail screen when a single featured item view is clicked. Unlike the grid listener, the
 * stored object is one list element rather than a whole section bean. type1 picks the section and
 * detail activity, and type2 picks the element class that object is cast to. The cast, the extras
 * and startActivity all happen in onClick, and combinations with no case do nothing.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;

/**
 * The supported pairs are Korean 1 and 2, Variety 1, Movie 2 to 4 and Music 1 to 3. For Korean and
 * Variety, type2 numbers different lists than in MyGridListener; Movie and Music use the same
 * numbers for the same lists.
 */
public class MyImageListener implements View.OnClickListener {
    /**
     * These fields are package-private and are set only in the constructor within this class.
     */
    int type1;
    int type2;
    Context context;
    Object object;

    /**
     * object must be an instance of the element class for the given pair, or onClick throws
     * ClassCastException; for example, type1 1 with type2 2 needs a KoreanBean.ReboListBean.
     */
    public MyImageListener(int type1, int type2, Context context, Object object) {
        this.type1 = type1;
        this.type2 = type2;
        this.context = context;//用于Intent
        this.object = object;//用于传数据
    }

    /**
     * The clicked view v is not read, and all data comes from the stored object.
     */
    @Override
    public void onClick(View v) {
        switch (type1) {
            case 1:
                switch (type2) {
                    case 1:
                        // Korean elements send name, id, updateto and imageurl, the same keys
                        // KoreanDetail receives from the grid listener.
                        KoreanBean.ZhougengListBean zhougengListBean = (KoreanBean.ZhougengListBean) object;
                        Intent intent11 = new Intent(context, KoreanDetail.class);
                        intent11.putExtra("name", zhougengListBean.getName());
                        intent11.putExtra("id", zhougengListBean.getId());
                        intent11.putExtra("updateto", zhougengListBean.getUpdateTo());
                        intent11.putExtra("imageurl", zhougengListBean.getThumb());
                        context.startActivity(intent11);
                        break;
                    case 2:
                        KoreanBean.ReboListBean reboListBean = (KoreanBean.ReboListBean) object;
                        Intent intent12 = new Intent(context, KoreanDetail.class);
                        intent12.putExtra("name", reboListBean.getName());
                        intent12.putExtra("id", reboListBean.getId());
                        intent12.putExtra("imageurl", reboListBean.getThumb());
                        intent12.putExtra("updateto", reboListBean.getUpdateTo());
                        context.startActivity(intent12);
                        break;
                }
                break;
            case 2:
                switch (type2) {
                    case 1:
                        // Variety has only one click case here, for a VarietyBean.ReboListBean.
                        VarietyBean.ReboListBean reboListBean = (VarietyBean.ReboListBean) object;
                        Intent intent21 = new Intent(context, VarietyDetail.class);
                        intent21.putExtra("name", reboListBean.getName());
                        intent21.putExtra("id", reboListBean.getId());
                        intent21.putExtra("updateto", reboListBean.getUpdateTo());
                        intent21.putExtra("imageurl", reboListBean.getThumb());
                        context.startActivity(intent21);
                        break;
                }
                break;
            case 3:
                switch (type2) {
                    case 2:
                        // Movie clicks send only name, id and imageurl. No performer extra is
                        // added, unlike the grid listener's movie intents.
                        MovieBean.ReboListBean reboList = (MovieBean.ReboListBean) object;
                        Intent intent32 = new Intent(context, MovieDetail.class);
                        intent32.putExtra("name", reboList.getName());
                        intent32.putExtra("id", reboList.getId());
                        intent32.putExtra("imageurl", reboList.getThumb());
                        context.startActivity(intent32);
                        break;
                    case 3:
                        MovieBean.TuijianListBean tuijianListBean = (MovieBean.TuijianListBean) object;
                        Intent intent33 = new Intent(context, MovieDetail.class);
                        intent33.putExtra("name", tuijianListBean.getName());
                        intent33.putExtra("id", tuijianListBean.getId());
                        intent33.putExtra("imageurl", tuijianListBean.getThumb());
                        context.startActivity(intent33);
                        break;
                    case 4:
                        MovieBean.GaofenListBean gaofenListBean = (MovieBean.GaofenListBean) object;
                        Intent intent34 = new Intent(context, MovieDetail.class);
                        intent34.putExtra("name", gaofenListBean.getName());
                        intent34.putExtra("id", gaofenListBean.getId());
                        intent34.putExtra("imageurl", gaofenListBean.getThumb());
                        context.startActivity(intent34);
                        break;
                }
                break;
            case 4:
                switch (type2) {
                    case 1:
                        // Music clicks also send only name, id and imageurl, without the
                        // BarrageCountStr and PlayCountStr extras the grid listener adds.
                        MusicBean.YinyuepaihangListBean yinyuepaihangListBean = (MusicBean.YinyuepaihangListBean) object;
                        Intent intent41 = new Intent(context, MusicDetail.class);
                        intent41.putExtra("name", yinyuepaihangListBean.getName());
                        intent41.putExtra("id", yinyuepaihangListBean.getId());
                        intent41.putExtra("imageurl", yinyuepaihangListBean.getThumb());
                        context.startActivity(intent41);
                        break;
                    case 2:
                        MusicBean.ZuixinListBean zuixinListBean = (MusicBean.ZuixinListBean) object;
                        Intent intent42 = new Intent(context, MusicDetail.class);
                        intent42.putExtra("name", zuixinListBean.getName());
                        intent42.putExtra("id", zuixinListBean.getId());
                        intent42.putExtra("imageurl", zuixinListBean.getThumb());
                        context.startActivity(intent42);
                        break;
                    case 3:
                        MusicBean.RemenListBean remenListBean = (MusicBean.RemenListBean) object;
                        Intent intent43 = new Intent(context, MusicDetail.class);
                        intent43.putExtra("name", remenListBean.getName());
                        intent43.putExtra("id", remenListBean.getId());
                        intent43.putExtra("imageurl", remenListBean.getThumb());
                        context.startActivity(intent43);
                        break;
                }
                break;
        }
    }
}
