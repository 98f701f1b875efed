/*
 * Adapts a WeekBean's getZhougengList to a two-column grid whose cell holds two image views, a
 * wide one and a tall one. The constructor's type picks which one is shown: type 3 uses the wide
 * view, and any other type uses the tall view with a 224 by 296 resize. Cells are recycled through
 * a ViewHolder, and getCount reports 0 when either the bean or its list is null.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.WeekBean;

import it.sephiroth.android.library.picasso.Picasso;

public class GridAdapterOf2ColumWeek extends BaseAdapter {
    private Context context;
    private WeekBean weekBean;
    private int type;

    public GridAdapterOf2ColumWeek(Context context, WeekBean weekBean, int type) {
        this.context = context;
        this.weekBean = weekBean;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Both null checks make a missing bean or list show an empty grid instead of throwing, so
        // getView is never asked for a position.
        if (weekBean != null && weekBean.getZhougengList() != null) {
            return weekBean.getZhougengList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this is not null-guarded; it is only reached for positions below a
        // non-zero count.
        return weekBean.getZhougengList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        if (convertView==null) {
            vh=new ViewHolder();
            convertView = View.inflate(context, R.layout.gv_item_twoc, null);
            vh.rivw_colum2 = (RoundedImageView) convertView.findViewById(R.id.rivw_colum2);
            vh.rivh_colum2 = (RoundedImageView) convertView.findViewById(R.id.rivh_colum2);
            vh.tv_playnum_colum2 = (TextView) convertView.findViewById(R.id.tv_playnum_colum2);
            vh.tv_commnum_colum2 = (TextView) convertView.findViewById(R.id.tv_commnum_colum2);
            vh.tv_name_colum2 = (TextView) convertView.findViewById(R.id.tv_name_colum2);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder)convertView.getTag();
        }
        // Both visibilities are set on every bind, so the cell never depends on what the inflated
        // layout or an earlier bind left. INVISIBLE still keeps the hidden view's space in the
        // layout.
        if (type == 3) {
            vh.rivh_colum2.setVisibility(View.INVISIBLE);
            vh.rivw_colum2.setVisibility(View.VISIBLE);
            Picasso.with(context).load(weekBean.getZhougengList().get(position).getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .resizeByMaxSide()
                    .into(vh.rivw_colum2);

        } else {
            vh.rivh_colum2.setVisibility(View.VISIBLE);
            vh.rivw_colum2.setVisibility(View.INVISIBLE);
            // resize(224, 296) gives the tall view a target of 224 pixels wide by 296 high.
            Picasso.with(context).load(weekBean.getZhougengList().get(position).getThumb())
                    .config(Bitmap.Config.RGB_565)
                    .resizeByMaxSide()
                    .resize(224, 296)
                    .into(vh.rivh_colum2);

        }

        // String concatenation converts the returned values before setText.
        vh.tv_playnum_colum2.setText(weekBean.getZhougengList().get(position).getPlayCountStr() + "");
        vh.tv_commnum_colum2.setText(weekBean.getZhougengList().get(position).getBarrageCountStr() + "");
        vh.tv_name_colum2.setText(weekBean.getZhougengList().get(position).getName());
        return convertView;
    }
    /**
     * Holds the five child views of one cell, both image views included, so a recycled cell can
     * switch between them without new lookups.
     */
    class ViewHolder{
        RoundedImageView rivw_colum2;
        RoundedImageView rivh_colum2;
        TextView tv_playnum_colum2;
        TextView tv_commnum_colum2;
        TextView tv_name_colum2;
    }
}
