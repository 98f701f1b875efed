/*
 * Lists subscription entries from a DingyueList in a ListView, recycling row views through a
 * ViewHolder kept in each row's tag. getCount guards against a null wrapper or list, but getItem
 * and getView index the subscription list directly and rely on being called only for positions
 * below that count.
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
import com.zenleto.dobogi.beans.DingyueList;

import it.sephiroth.android.library.picasso.Picasso;

public class LvAdapterOfDingyue extends BaseAdapter {

    private Context context;
    private DingyueList dingyueList;

    public LvAdapterOfDingyue(Context context, DingyueList dingyueList) {
        this.context = context;
        this.dingyueList = dingyueList;
    }

    @Override
    public int getCount() {
        // Checking both the wrapper and its list makes a missing response show no rows instead of
        // throwing.
        if(dingyueList!=null && dingyueList.getSubScription()!=null){
            return dingyueList.getSubScription().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return dingyueList.getSubScription().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // child views are cached in a holder stored as the tag; later calls reuse that holder and
        // only rebind data.
        if (view == null) {
            view = View.inflate(context, R.layout.item_lv_collection, null);
            holder = new ViewHolder();
            holder.iv_dingyue = (ImageView) view.findViewById(R.id.iv_dingyue);
            holder.tv_comnum_dingyue = (TextView) view.findViewById(R.id.tv_comnum_dingyue);
            holder.tv_dramanum_dingyue = (TextView) view.findViewById(R.id.tv_dramanum_dingyue);
            holder.tv_name_dingyue = (TextView) view.findViewById(R.id.tv_name_dingyue);
            holder.tv_playnum_dingyue = (TextView) view.findViewById(R.id.tv_playnum_dingyue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // fit() waits until the image view has been measured and scales the image to its bounds;
        // RGB_565 halves the bytes per pixel compared with ARGB_8888.
        Picasso.with(context).load(dingyueList.getSubScription().get(i).getImg()).config(Bitmap.Config.RGB_565).fit().into(holder.iv_dingyue);
        holder.tv_comnum_dingyue.setText(dingyueList.getSubScription().get(i).getBarrageCountStr() + "");
        // The value of getNow is shown with the suffix 集 appended.
        holder.tv_dramanum_dingyue.setText(dingyueList.getSubScription().get(i).getNow() + "集");
        holder.tv_name_dingyue.setText(dingyueList.getSubScription().get(i).getEpisodeName() + "");
        holder.tv_playnum_dingyue.setText(dingyueList.getSubScription().get(i).getPlayCountStr() + "");
        return view;
    }

    class ViewHolder {
        ImageView iv_dingyue;
        TextView tv_name_dingyue;
        TextView tv_playnum_dingyue;
        TextView tv_comnum_dingyue;
        TextView tv_dramanum_dingyue;
    }
}
