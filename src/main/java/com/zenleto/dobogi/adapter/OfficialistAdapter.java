/*
 * Feeds discussion topics from an OfficialListbean's topic list into list rows. Each row shows a
 * cover image, the topic name, the first description entry, an article count and a time string.
 * Rows are recycled through a ViewHolder tag. Counting and image loading catch every exception, so
 * a missing list yields no rows and a failing image URL skips the load for that row.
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
import com.zenleto.dobogi.beans.OfficialListbean;

import it.sephiroth.android.library.picasso.Picasso;

public class OfficialistAdapter extends BaseAdapter {

    private Context context;

    public OfficialistAdapter(Context context, OfficialListbean officialListbean) {
        this.context=context;
        this.officialListbean=officialListbean;
    }

    /**
     * Set only by the constructor. Each call of getView reads the current topic list from it.
     */
    private OfficialListbean officialListbean;
    @Override
    public int getCount() {
        int count = 0;
        // Any exception, such as one from a null bean or a null topic list, is swallowed and the
        // count stays 0.
        try {
            count = officialListbean.getTaolunlist().size();
        }catch (Exception e){}
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflates the row and caches its child views only when no recycled row is offered.
        // Otherwise it reuses the cached holder.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.officiallist_item, null);
            viewHolder=new ViewHolder();
            viewHolder.iv_photo_officiallistitem = (ImageView) convertView.findViewById(R.id.iv_photo_officiallistitem);
            viewHolder.tv_title_officiallistitem = (TextView) convertView.findViewById(R.id.tv_title_officiallistitem);
            viewHolder.tv_content_officiallistitem = (TextView) convertView.findViewById(R.id.tv_content_officiallistitem);
            viewHolder.tv_comnum_officiallistitem = (TextView) convertView.findViewById(R.id.tv_comnum_officiallistitem);
            viewHolder.tv_time_officiallist = (TextView) convertView.findViewById(R.id.tv_time_officiallist);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // trim strips surrounding whitespace from the URL, and a null URL throws inside the try so
        // the load is skipped. centerCrop with fit scales the image to the view's measured size
        // and crops the overflow. RGB_565 uses two bytes per pixel instead of four.
        try{
            Picasso.with(context)
                    .load(officialListbean.getTaolunlist().get(position).getTopicImg().trim())
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(viewHolder.iv_photo_officiallistitem);
        }catch (Exception e){

        }

        viewHolder.tv_title_officiallistitem.setText(officialListbean.getTaolunlist().get(position).getTopicName());

        // Only the first entry of the description list is shown, and nothing when it is empty.
        viewHolder.tv_content_officiallistitem.setText(officialListbean.getTaolunlist().get(position).
                getTopicDep().getDep().isEmpty() ? "" : officialListbean.getTaolunlist().get(position).
                getTopicDep().getDep().get(0).getText());


        // Concatenating with "" turns the count into a String. If the count is an int, passing it
        // bare to setText would make it be taken as a string resource id.
        viewHolder.tv_comnum_officiallistitem.setText(officialListbean.getTaolunlist().get(position).getTopicArtCount()+"");
        viewHolder.tv_time_officiallist.setText(officialListbean.getTaolunlist().get(position).getTime());
        return convertView;
    }
    class ViewHolder{
        ImageView iv_photo_officiallistitem;
        TextView tv_title_officiallistitem,tv_content_officiallistitem,tv_comnum_officiallistitem,
                tv_time_officiallist;
    }
}
