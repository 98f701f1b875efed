/*
 * Shows the entries of a MusicTopbean's getYinyuepaihangList in a list, recycling rows through a
 * ViewHolder stored in each row's tag. Unlike the other adapters in this package, the constructor
 * takes the bean before the context, so argument order matters when creating it.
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
import com.zenleto.dobogi.beans.MusicTopbean;

import it.sephiroth.android.library.picasso.Picasso;

public class MUsictopadapter extends BaseAdapter {

    private Context context;
    private MusicTopbean musicTopbean;

    public MUsictopadapter(MusicTopbean musicTopbean, Context context) {
        this.musicTopbean = musicTopbean;
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null bean or list throws inside the try and is caught, leaving count at 0 so the list
        // shows nothing.
        try {
            count = musicTopbean.getYinyuepaihangList().size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the element itself with no null check, so it assumes getCount reported a
        // non-zero size.
        return musicTopbean.getYinyuepaihangList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and caches child lookups only when no recycled view is passed; otherwise the
        // holder is taken from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.musictop_item, null);
            holder = new ViewHolder();
            holder.iv_muisctop = (ImageView) view.findViewById(R.id.iv_muisctop);
            holder.tv_cuommnum_musictop = (TextView) view.findViewById(R.id.tv_cuommnum_musictop);
            holder.tv_playnum_musictop = (TextView) view.findViewById(R.id.tv_playnum_musictop);
            holder.tv_name_musictop = (TextView) view.findViewById(R.id.tv_name_musictop);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_playnum_musictop.setText(musicTopbean.getYinyuepaihangList().get(i).getPlayCountStr() + "");
        holder.tv_name_musictop.setText(musicTopbean.getYinyuepaihangList().get(i).getName());
        holder.tv_cuommnum_musictop.setText(musicTopbean.getYinyuepaihangList().get(i).getBarrageCountStr() + "");
        // Resizes to a fixed 224 by 296 pixels using RGB_565; with no memory policy given,
        // Picasso's default memory caching applies to this request.
        Picasso.with(context).load(musicTopbean.getYinyuepaihangList().get(i).getThumb()).config(Bitmap.Config.RGB_565).resize(224, 296).into(holder.iv_muisctop);

        return view;
    }

    class ViewHolder {
        ImageView iv_muisctop;
        TextView tv_name_musictop;
        TextView tv_playnum_musictop;
        TextView tv_cuommnum_musictop;

    }
}
