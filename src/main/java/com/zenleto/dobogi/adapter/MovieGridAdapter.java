/*
 * Feeds a grid with one of four lists from a MovieBean, chosen by the constructor's type: 1
 * getTuijinList, 2 getReboList, 3 getTuijianList and 4 getGaofenList. getCount and getView switch
 * on the same type, so positions map into the list whose size was reported. Each cell reuses the
 * korean_gv_item layout and shows a Picasso-loaded thumbnail with a name, play count and barrage
 * count.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.MovieBean;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class MovieGridAdapter extends BaseAdapter {

    private Context context;
    private MovieBean movieBean;
    /**
     * Holds the size from the last getCount call; a type outside 1 to 4 leaves it unchanged and
     * returns that earlier value, 0 before any list was counted.
     */
    private int itemCount;
    private int type;

    public MovieGridAdapter(Context context, MovieBean movieBean, int type) {
        this.context = context;
        this.movieBean = movieBean;
        this.type = type;
    }

    @Override
    public int getCount() {
        // There is no try block here, so a null bean throws from getCount; only type 1 checks its
        // list for null and reports 0 in that case.
        switch (type) {
            case 1:
                if (movieBean.getTuijinList() != null) {
                    itemCount = movieBean.getTuijinList().size();
                } else {
                    itemCount = 0;
                }
                break;
            case 2:
                itemCount = movieBean.getReboList().size();
                break;
            case 3:
                itemCount = movieBean.getTuijianList().size();
                break;
            case 4:
                itemCount = movieBean.getGaofenList().size();
                break;
        }
        return itemCount;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than a list element; getItemId
        // returns the same number.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new cell on every call without using the passed view, then looks up its three
        // text views and the rounded image.
        View contentView = View.inflate(context, R.layout.korean_gv_item, null);
        TextView tv_name_colum3 = (TextView) contentView.findViewById(R.id.tv_name_colum3);
        TextView tv_playnum_korean = (TextView) contentView.findViewById(R.id.tv_playnum_colum3);
        TextView tv_commnum_korean = (TextView) contentView.findViewById(R.id.tv_commnum_colum3);
        RoundedImageView riv_colum3 = (RoundedImageView) contentView.findViewById(R.id.riv_colum3);

        switch (type) {
            case 1:
                // Every type loads its thumbnail the same way: RGB_565 decoding, Picasso's memory
                // cache bypassed for both read and store, and a fixed resize to 224 by 296 pixels.
                Picasso.with(context).load(movieBean.getTuijinList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(224, 296).into(riv_colum3);
                tv_name_colum3.setText(movieBean.getTuijinList().get(i).getName());
                // Appending an empty string yields a String for setText whatever the getter
                // returns; null shows as the word null.
                tv_playnum_korean.setText(movieBean.getTuijinList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(movieBean.getTuijinList().get(i).getBarrageCountStr() + "");
                break;
            case 2:
                Picasso.with(context).load(movieBean.getReboList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(224, 296).into(riv_colum3);
                tv_name_colum3.setText(movieBean.getReboList().get(i).getName());
                tv_playnum_korean.setText(movieBean.getReboList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(movieBean.getReboList().get(i).getBarrageCountStr() + "");
                break;
            case 3:
                Picasso.with(context).load(movieBean.getTuijianList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(224,296).into(riv_colum3);
                tv_name_colum3.setText(movieBean.getTuijianList().get(i).getName());
                tv_playnum_korean.setText(movieBean.getTuijianList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(movieBean.getTuijianList().get(i).getBarrageCountStr() + "");
                break;
            case 4:
                Picasso.with(context).load(movieBean.getGaofenList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(224,296).into(riv_colum3);
                tv_name_colum3.setText(movieBean.getGaofenList().get(i).getName());
                tv_playnum_korean.setText(movieBean.getGaofenList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(movieBean.getGaofenList().get(i).getBarrageCountStr() + "");
                break;
        }

        return contentView;
    }
}
