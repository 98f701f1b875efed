/*
 * Builds one grid cell per video in the DetailBean's episode and labels it with the video name.
 * The cell whose zero-based position equals x gets a selected background drawable. Every cell is
 * inflated fresh, so no recycled view carries an old highlight.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.DetailBean;

public class GradAdapterOfVarietyDramas extends BaseAdapter {
  /**
   * Zero-based index of the highlighted cell, fixed at construction. For example, x = 0 marks the
   * first video, and a value at or past the count marks none.
   */
  int x;
  private Context context;
  private DetailBean detailBean;
    public GradAdapterOfVarietyDramas(int x,Context context, DetailBean detailBean) {
        this.x=x;
        this.context=context;
        this.detailBean=detailBean;
    }


    @Override
    public int getCount() {

        return detailBean.getEpisode().getVideos().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the video at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_variety_drama_frag, null);
        TextView tv_date_variety = (TextView) view.findViewById(R.id.tv_date_variety);
        tv_date_variety.setText(detailBean.getEpisode().getVideos().get(position).getVideoName());
       if(position==x){
            RoundedImageView riv_bg_variety = (RoundedImageView) view.findViewById(R.id.riv_bg_variety);
            riv_bg_variety.setImageResource(R.drawable.zyplay_bg_sel);
        }
        return view;
    }



}
