/*
 * Lists system messages, each row showing the title, description text and time string of a
 * SystemMessage. Rows reuse a ViewHolder stored as the view tag. The list-less constructor gives
 * an adapter that reports zero rows.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.SystemMessage;

import java.util.List;

public class ReceivesystemAdapter extends BaseAdapter {

    private Context context;
    private List<SystemMessage> list;
    public ReceivesystemAdapter(Context context, List<SystemMessage> list) {
        this.context=context;
        this.list=list;
    }
    /**
     * Leaves list null, which getCount treats as an empty list.
     */
    public ReceivesystemAdapter(Context context) {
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

        // A null convertView means a new row: the layout is inflated and its three text views are
        // cached in a tag. Otherwise that cache is reused.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.receivesystem_item, null);
            viewHolder=new ViewHolder();
            viewHolder.tv_content_receivesystem = (TextView) convertView.findViewById(R.id.tv_content_receivesystem);
            viewHolder.tv_title_receivesystem = (TextView) convertView.findViewById(R.id.tv_title_receivesystem);
            viewHolder.tv_time_receivesystem = (TextView) convertView.findViewById(R.id.tv_time_receivesystem);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // Each binding rewrites all three fields, so nothing from a recycled row's earlier message
        // stays visible.
        viewHolder.tv_content_receivesystem.setText(list.get(position).getDep());
        viewHolder.tv_title_receivesystem.setText(list.get(position).getTitle());
        viewHolder.tv_time_receivesystem.setText(list.get(position).getTime());
        return convertView;
    }
    class ViewHolder{
        TextView tv_content_receivesystem,tv_title_receivesystem,tv_time_receivesystem;
    }
}
