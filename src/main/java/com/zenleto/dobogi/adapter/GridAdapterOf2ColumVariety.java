/*
 * Fills a two-column grid with the entries of a VarietyBean's getZhougengList, one cell per entry.
 * Each call inflates a fresh cell, loads its thumbnail with Picasso at a fixed 342 by 256 pixels,
 * and fills the play count, barrage count and name texts.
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
import com.zenleto.dobogi.beans.VarietyBean;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class GridAdapterOf2ColumVariety extends BaseAdapter {
     private VarietyBean varietyBean;
     private Context context;
    public GridAdapterOf2ColumVariety(Context context, VarietyBean varietyBean) {
        this.context=context;
        this.varietyBean=varietyBean;
    }

    @Override
    public int getCount() {
        return varietyBean.getZhougengList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at this position; a position outside the list makes List.get throw
        // IndexOutOfBoundsException.
        return varietyBean.getZhougengList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new tag object per call, so each thumbnail request carries its own tag.
        Object tag = new Object();//给图片加tag

        // convertView is overwritten, so recycled views are never reused and each cell pays for an
        // inflate plus four findViewById lookups.
        convertView=View.inflate(context,R.layout.gv_item_twoc,null);
        RoundedImageView  riv_colum2=(RoundedImageView ) convertView.findViewById(R.id.rivw_colum2);
        TextView   tv_playnum_colum2=(TextView)convertView.findViewById(R.id.tv_playnum_colum2);
        TextView   tv_commnum_colum2=(TextView)convertView.findViewById(R.id.tv_commnum_colum2);
        TextView   tv_name_colum2=(TextView)convertView.findViewById(R.id.tv_name_colum2);

        // RGB_565 halves per-pixel memory compared with ARGB_8888, and both memory policies make
        // the bitmap bypass Picasso's memory cache.
        Picasso.with(context).load(varietyBean.getZhougengList().get(position).getThumb())
                .tag(tag)//为每个请求加标签
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不实用缓存
                .resize(342, 256)
                .into(riv_colum2);
        // Concatenating with "" converts the returned count into a String before setText.
        tv_playnum_colum2.setText(varietyBean.getZhougengList().get(position).getPlayCountStr()+"");
        tv_commnum_colum2.setText(varietyBean.getZhougengList().get(position).getBarrageCountStr()+"");
        tv_name_colum2.setText(varietyBean.getZhougengList().get(position).getName());

        return convertView;
    }


}
