/*
 * Fills a grid with one of three video lists from a VarietyBean, chosen by the type given at
 * construction: 1 uses zhougengList, 2 reboList and 3 suijiList. Each cell shows a thumbnail
 * loaded by Picasso, the name, and the play and barrage count strings. Cells are inflated fresh on
 * every getView call; convertView is not reused.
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
import com.zenleto.dobogi.beans.VarietyBean;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class VarietyGridAdapter extends BaseAdapter{

    private Context context;
    private VarietyBean varietyBean;
    /**
     * Holds the last computed count; for a type outside 1–3 getCount returns this value unchanged,
     * which is 0 until a valid type has set it.
     */
    private int count;
    private int type;
    public VarietyGridAdapter(Context context,VarietyBean varietyBean,int type) {
        this.context = context;
        this.varietyBean = varietyBean;
        this.type = type;
    }

    @Override
    public int getCount() {
        switch (type){
            case 1:
                count = varietyBean.getZhougengList().size();
                break;
            case 2:
                count = varietyBean.getReboList().size();
                break;
            case 3:
                // Of the three lists, only suijiList is null-checked; a null list gives a grid
                // with 0 cells.
                if (varietyBean.getSuijiList()!=null){
                    count = varietyBean.getSuijiList().size();
                }else {
                    count = 0;
                }
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, so scrolling creates new views rather than
        // recycling convertView.
        View view = View.inflate(context, R.layout.korean_gv_item, null);
        TextView tv_name_colum3 = (TextView) view.findViewById(R.id.tv_name_colum3);
        TextView tv_playnum_korean = (TextView) view.findViewById(R.id.tv_playnum_colum3);
        TextView tv_commnum_korean = (TextView) view.findViewById(R.id.tv_commnum_colum3);
        RoundedImageView riv_colum3 = (RoundedImageView) view.findViewById(R.id.riv_colum3);
        // For a type outside 1–3 no case runs and the cell keeps the layout's default contents.
        switch (type){
            case 1:
                // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the decoded bitmap out
                // of it, so every bind reloads the thumbnail; RGB_565 halves the bytes per pixel
                // compared with ARGB_8888.
                Picasso.with(context).load(varietyBean.getZhougengList().get(position).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(varietyBean.getZhougengList().get(position).getName());
                tv_playnum_korean.setText(varietyBean.getZhougengList().get(position).getPlayCountStr()+"");
                tv_commnum_korean.setText(varietyBean.getZhougengList().get(position).getBarrageCountStr()+"");
                break;
            case 2:
                Picasso.with(context).load(varietyBean.getReboList().get(position).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(varietyBean.getReboList().get(position).getName());
                tv_playnum_korean.setText(varietyBean.getReboList().get(position).getPlayCountStr()+"");
                tv_commnum_korean.setText(varietyBean.getReboList().get(position).getBarrageCountStr()+"");
                break;
            case 3:
                Picasso.with(context).load(varietyBean.getSuijiList().get(position).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(varietyBean.getSuijiList().get(position).getName());
                tv_playnum_korean.setText(varietyBean.getSuijiList().get(position).getPlayCountStr()+"");
                tv_commnum_korean.setText(varietyBean.getSuijiList().get(position).getBarrageCountStr()+"");
                break;
        }

        return view;
    }
}
