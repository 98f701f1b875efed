/*
 * Shows activity notices from a list of SubRecom items. Each row has a description, a time, a type
 * label, a 224 by 296 poster, and a type bar whose height depends on the item's episode type. The
 * bar height the row was inflated with is captured once in its ViewHolder. Later bindings
 * therefore compute from that base, not from a height already changed for an earlier item.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.SubRecom;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class ReceiveactiveAdapter extends BaseAdapter {

    private Context context;
    private List<SubRecom> list;
    public ReceiveactiveAdapter(Context context,List<SubRecom> list) {
        this.context=context;
        this.list=list;
    }
    /**
     * Leaves list null, which getCount reports as zero rows, so getView is not called for this
     * adapter.
     */
    public ReceiveactiveAdapter(Context context) {
            this.context=context;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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

        ViewHolder viewHolder;

        // Child views are looked up only for freshly inflated rows. The description and time views
        // use the ids tv_content_receivesystem and tv_time_receivesystem, so receiveactive_item
        // must define those ids.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.receiveactive_item, null);
            viewHolder=new ViewHolder();
            viewHolder.tv_dep_receiveactive = (TextView) convertView.findViewById(R.id.tv_content_receivesystem);
            viewHolder.tv_time_receiveactive = (TextView) convertView.findViewById(R.id.tv_time_receivesystem);
            viewHolder.iv_image_receiveactive = (ImageView) convertView.findViewById(R.id.iv_image_receiveactive);
            viewHolder.tv_type_receiveactive = (TextView) convertView.findViewById(R.id.tv_type_receiveactive);
            viewHolder.ll_type_receiveactive = (LinearLayout) convertView.findViewById(R.id.ll_type_receiveactive);
            // Saved once, before any binding resizes the bar, so every later shrink or restore
            // starts from the layout height.
            viewHolder.height_type_receiveactive = viewHolder.ll_type_receiveactive.getLayoutParams().height;
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.tv_dep_receiveactive.setText(list.get(position).getDep());
        viewHolder.tv_time_receiveactive.setText(list.get(position).getTime());

        // The "subMessage" and "recommendMessage" types both get the label 订阅更新 (subscription
        // update). Calling equals on the literal keeps a null type from throwing.
        if ("subMessage".equals(list.get(position).getType())){
            viewHolder.tv_type_receiveactive.setText("订阅更新");
        }else if ("recommendMessage".equals(list.get(position).getType())){
            viewHolder.tv_type_receiveactive.setText("订阅更新");
        }


        // Only "music" items shrink the type bar, from the height the row was inflated with. The
        // division truncates: a height of 300 becomes 130. A negative sentinel such as
        // WRAP_CONTENT (-2) becomes 0. Other items get the inflated height back.
        ViewGroup.LayoutParams pl = viewHolder.ll_type_receiveactive.getLayoutParams();
        pl.height = "music".equals(list.get(position).getEpisodetype())
                ? (int) (viewHolder.height_type_receiveactive / 2.3) : viewHolder.height_type_receiveactive;
        viewHolder.ll_type_receiveactive.setLayoutParams(pl);


        // Requests the poster at 224 by 296 with two bytes per pixel. Picasso replaces any pending
        // load for this recycled image view.
        Picasso.with(context)
                .load(list.get(position).getImageurl())
                .resize(224,296)
                .config(Bitmap.Config.RGB_565)
                .into(viewHolder.iv_image_receiveactive);
        return convertView;
    }
    /**
     * Per-row cache of the child views plus the original bar height captured at inflation.
     */
    class ViewHolder{
        TextView tv_dep_receiveactive,tv_time_receiveactive,tv_type_receiveactive;
        ImageView iv_image_receiveactive;
        LinearLayout ll_type_receiveactive;
        int height_type_receiveactive;
    }
}
