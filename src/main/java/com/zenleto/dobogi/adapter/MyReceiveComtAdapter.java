/*
 * Binds received comments from the array held by a ReceiveCommBean to list rows. Each row shows
 * the commenter's name, a formatted timestamp, the comment text, a second text from getMyText and
 * a 100 by 100 avatar loaded through Picasso. Rows are recycled through a ViewHolder stored as the
 * view tag, so child views are looked up once per inflated row.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.ReceiveCommBean;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyReceiveComtAdapter extends BaseAdapter{

    private Context context;
    private ReceiveCommBean receiveCommBean;
    String title;
    public MyReceiveComtAdapter(ReceiveCommBean receiveCommBean, Context context) {
        this.receiveCommBean=receiveCommBean;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so getView is never asked for a row. getItem and getView
        // otherwise assume the array exists.
        if (receiveCommBean.getArr()!=null){
            return receiveCommBean.getArr().size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return receiveCommBean.getArr().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be recycled. The layout is inflated, its children
        // are looked up once and kept in a ViewHolder tag. A recycled view just reads that tag
        // back.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.receivecomm_item, null);
            viewHolder=new ViewHolder();
            viewHolder.tv_head_receivrcomm = (TextView) convertView.findViewById(R.id.tv_head_receivrcomm);
            viewHolder.tv_time_receivrcomm = (TextView) convertView.findViewById(R.id.tv_time_receivrcomm);
            viewHolder.tv_text_receivrcomm = (TextView) convertView.findViewById(R.id.tv_text_receivrcomm);
            viewHolder.tv_mytext_receivrcomm = (TextView) convertView.findViewById(R.id.tv_mytext_receivrcomm);
            viewHolder.iv_head_receivrcomm= (CircleImageView) convertView.findViewById(R.id.iv_head_receivrcomm);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // The pattern gives a 24-hour timestamp with seconds. SimpleDateFormat.format accepts a
        // Date or a Number of milliseconds since the epoch, and throws IllegalArgumentException
        // for any other value.
        final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        viewHolder.tv_head_receivrcomm.setText(receiveCommBean.getArr().get(position).getUserName());
        viewHolder.tv_time_receivrcomm.setText(sd.format(receiveCommBean.getArr().get(position).getTime())+"");
        viewHolder.tv_text_receivrcomm.setText(receiveCommBean.getArr().get(position).getText());

        viewHolder.tv_mytext_receivrcomm.setText(receiveCommBean.getArr().get(position).getMyText());


        // Picasso loads the avatar asynchronously and scales it to 100 by 100 pixels before
        // setting it. Calling into on a recycled image view replaces any request still pending for
        // that view.
        Picasso.with(context)
                .load(receiveCommBean.getArr().get(position).getUserHeadImg())
                .resize(100,100)
                .into(viewHolder.iv_head_receivrcomm);
        return convertView;
    }
    /**
     * Caches the child views of one row so a recycled row skips repeated findViewById calls.
     */
    class ViewHolder{
        TextView tv_head_receivrcomm,tv_time_receivrcomm,tv_text_receivrcomm, tv_mytext_receivrcomm;
        CircleImageView iv_head_receivrcomm;
    }
}
