/*
 * Shows a play-history list of RecordOfPlay entries, each row holding an image, a name and a
 * formatted time. Rows are recycled via a ViewHolder. A record's type picks which of two image
 * views is visible: type 4 uses iv_photow_jilu, and every other type uses iv_photoh_jilu. getCount
 * reports 0 for a null or empty list.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.RecordOfPlay;

import it.sephiroth.android.library.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class Jiluadapter extends BaseAdapter {
   private List<RecordOfPlay> list;
    private Context context;
    /**
     * Takes a raw List, but getView reads each element as a RecordOfPlay, so every element must be
     * one.
     */
    public Jiluadapter(Context context,List list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        // Returns the list size, or 0 for a null or empty list; any exception inside the try also
        // ends in 0.
        int i=0;
        try {
            if (list==null||list.size()==0){
                return  i;
            }else {
                i=list.size();
                return i;
            }

        }catch (Exception e){
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.item_jilu, null);
            vh=new ViewHolder();
            vh.iv_photoh_jilu = (ImageView) convertView.findViewById(R.id.iv_photoh_jilu);
            vh.name_jilu_item = (TextView) convertView.findViewById(R.id.name_jilu_item);
            vh.time_jilu_item = (TextView) convertView.findViewById(R.id.time_jilu_item);
            vh.iv_photow_jilu = (ImageView) convertView.findViewById(R.id.iv_photow_jilu);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder)convertView.getTag();
        }
        // Both visibilities are reset on each bind because a recycled row may last have shown the
        // other image view. For example, a row reused from a type 4 record for a type 1 record
        // switches back to iv_photoh_jilu.
        if (list.get(position).getType()!=4){
            vh.iv_photow_jilu.setVisibility(View.INVISIBLE);
            vh.iv_photoh_jilu.setVisibility(View.VISIBLE);
            // fit() with centerCrop scales the image to fill the view's measured size and crops
            // the overflow.
            Picasso.with(context)
                    .load(list.get(position).getImagurl())
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(vh.iv_photoh_jilu);
           }else {
            vh.iv_photoh_jilu.setVisibility(View.INVISIBLE);
            vh.iv_photow_jilu.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(list.get(position).getImagurl())
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(vh.iv_photow_jilu);
        }


        // The pattern gives a four-digit year and a 24-hour clock with seconds; a new formatter is
        // built on each bind.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        vh.name_jilu_item.setText(list.get(position).getName());
        vh.time_jilu_item.setText(dateFormat.format(list.get(position).getTime()));
        return convertView;
    }
    class ViewHolder{
        ImageView iv_photoh_jilu;
        ImageView iv_photow_jilu;
        TextView name_jilu_item;
        TextView time_jilu_item;
    }
}
