/*
 * Renders the comments of a SquareCommDetailbean as single styled lines of the form name, 回复：,
 * target name, ：, text. The two names are pink and the rest is grey. The number of rows comes from
 * the bean's comment list. Each row caches its one text view in a ViewHolder tag.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.SquareCommDetailbean;

public class SquareCommdetailAdapter extends BaseAdapter {
    private SquareCommDetailbean bean;
    private Context context;

    public SquareCommdetailAdapter(Context context, SquareCommDetailbean bean) {
        this.context=context;
        this.bean=bean;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null bean or null comment list throws inside the try and leaves the count at 0.
        try {
            count = bean.getCmtList().size();
        }
        catch (Exception e){

        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return bean.getArticleDep().getDep().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.squarecommdetail_item,null);
            viewHolder.tv_content_squarecommdetail=(TextView) convertView.findViewById(R.id.tv_content_squarecommdetail);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each part gets a trailing space, and its length, space included, sets the span bounds
        // below.
        String uname =bean.getCmtList().get(position).getUname()+" ";
        String text =bean.getCmtList().get(position).getText()+" ";
        String tname =bean.getCmtList().get(position).getTname()+" ";

        // The literal 回复： is three characters, which is where the +3 offsets come from. Example:
        // uname "Ann " (4), tname "Bo " (3) and text "hi " (3) give 14 characters. The spans are 0
        // to 4 pink, 4 to 7 grey, 7 to 10 pink and 10 to 14 grey.
        SpannableStringBuilder ssb = new SpannableStringBuilder(uname+"回复："+tname+"："+text);

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(244,130,149));
        // RGB 244,130,149 is the pink used for both names, and 102,102,102 is the grey for the
        // connecting words and the text. EXCLUSIVE_INCLUSIVE lets a span grow with text inserted
        // at its end but not at its start.
        ssb.setSpan(fcs, 0, uname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.rgb(102, 102, 102));
        ssb.setSpan(fcs2, uname.length(), uname.length()+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.rgb(244,130,149));
        ssb.setSpan(fcs3, uname.length()+3, uname.length()+tname.length()+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fcs4 = new ForegroundColorSpan(Color.rgb(102, 102, 102));
        // The end bound adds 4: three for 回复： and one for the colon after the target name. The
        // last grey span therefore covers that colon and the whole text up to the end of the
        // string.
        ssb.setSpan(fcs4, uname.length()+tname.length()+3, uname.length()+tname.length()+text.length()+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.tv_content_squarecommdetail.setText(ssb);

        return convertView;
    }
    class ViewHolder{
        TextView tv_content_squarecommdetail;
    }
}
