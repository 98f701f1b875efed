/*
 * Feeds a list widget with the entries of a ShouCangList, one row per element of getCollections().
 * Each row shows the entry's image, loaded by Picasso, along with its video name and a text label
 * chosen from its numeric type. Rows are recycled through a ViewHolder kept in each row view's
 * tag.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.ShouCangList;

import it.sephiroth.android.library.picasso.Picasso;

public class AdapterOfShoucang extends BaseAdapter {
    Context context;
    /**
     * Held by reference and read through getCollections() on every call, so the adapter keeps no
     * size or items of its own.
     */
    ShouCangList shouCangList;
    public AdapterOfShoucang(Context context,ShouCangList shouCangList) {
        this.context=context;
        this.shouCangList=shouCangList;
    }

    @Override
    public int getCount() {
        return shouCangList.getCollections().size();
    }

    @Override
    public Object getItem(int position) {
        return shouCangList.getCollections().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        // Child views are inflated and looked up only when no recycled row is offered; a recycled
        // row already carries its ViewHolder in its tag, so the else branch skips the findViewById
        // calls.
        if (convertView==null){
            vh=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_shoucang,null);
            vh.iv_photo_choucang=(ImageView) convertView.findViewById(R.id.iv_photo_shoucang);
            vh.tv_name_shoucang=(TextView)convertView.findViewById(R.id.tv_name_shoucang);
            vh.tv_type_shoucang=(TextView)convertView.findViewById(R.id.tv_type_shoucang);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder)convertView.getTag();
        }
        // fit() scales the image to the ImageView's measured size; a recycled row's ImageView is
        // handed the request for the new position.
        Picasso.with(context)
               .load(shouCangList.getCollections().get(position).getImg())
               .fit()
               .into(vh.iv_photo_choucang);
        vh.tv_name_shoucang.setText(shouCangList.getCollections().get(position).getVideoName());
        // Every type other than 5 keeps this default label. For example, type 1 shows this label
        // and type 5 shows the other one.
        String type="电影";
        if (shouCangList.getCollections().get(position).getType()==5){
            type="音乐";
        }


        vh.tv_type_shoucang.setText(type);
        return convertView;
    }
    /**
     * Caches the three child views of one inflated row so that recycled rows skip the lookups.
     */
    class ViewHolder{
        ImageView iv_photo_choucang;
        TextView tv_name_shoucang;
        TextView tv_type_shoucang;
    }
}
