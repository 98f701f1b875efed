/*
 * Shows num numbered episode cells labelled 1 to num. The episode whose one-based number equals x
 * gets a selected background and a visible play icon, and its number text is hidden. setX and
 * setNum change these values; the grid shows the change only after the adapter is notified.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenleto.androiddeveloper.dobogiplayer.R;

public class GridAdapterOfDramas extends BaseAdapter {
    Context context;
    /**
     * One-based episode number to highlight. For example, x = 3 matches position 2, the third
     * cell, whose label is "3".
     */
    int x;
    int num;
    public GridAdapterOfDramas(Context context, int x, int num) {
        this.context=context;
        this.x=x;
        this.num=num;
    }
    public void setX(int x){
        this.x=x;
    }
    public void setNum(int num){
        this.num=num;
    }
    @Override
    public int getCount() {
        // The cell count comes only from num, not from any data list, so num must be set to the
        // real episode total.
        return num;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell, so a highlight from an earlier bind never leaks onto
        // another position.
        View view=View.inflate(context, R.layout.item_drama_korean,null);
        TextView tv_drama_korean_item = (TextView) view.findViewById(R.id.tv_drama_korean_item);
        tv_drama_korean_item.setText((position + 1) + "");
        if ((position + 1)== x) {
            ImageView iv_paly_icon = (ImageView) view.findViewById(R.id.iv_paly_icon);
            RoundedImageView riv_drama_item = (RoundedImageView) view.findViewById(R.id.riv_drama_item);
            riv_drama_item.setImageResource(R.drawable.tv_bg_sel);
            iv_paly_icon.setVisibility(View.VISIBLE);
            tv_drama_korean_item.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
