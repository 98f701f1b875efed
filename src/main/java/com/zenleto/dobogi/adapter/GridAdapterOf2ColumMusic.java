/*
 * Shows one of three lists from a MusicBean in a two-column grid, chosen by type: 1, 2 or 3 picks
 * getYinyuepaihangList, getZuixinList or getRemenList. getCount and getView branch on the same
 * type, so the cell count and the data each cell reads come from the same list. Each cell shows a
 * thumbnail resized to the fixed GRIDOF2COLUM_W by GRIDOF2COLUM_H dimensions from Values, plus
 * play count, barrage count and name texts.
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
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.commenvalue.Values;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class GridAdapterOf2ColumMusic extends BaseAdapter {
    private Context context;
    private MusicBean musicBean;
    private int type;
    /**
     * Starts at 0 and is only assigned for types 1 to 3, so any other type reports 0 cells.
     */
    private int count;
    public GridAdapterOf2ColumMusic(Context context, MusicBean musicBean, int type) {
        this.context=context;
        this.musicBean=musicBean;
        this.type=type;
    }

    @Override
    public int getCount() {

            // Switches on the constructor's type. For example, type 2 with 12 entries in
            // getZuixinList reports 12 cells.
            switch (type) {
                case 1:
                    count = musicBean.getYinyuepaihangList().size();
                    break;
                case 2:
                    count =musicBean.getZuixinList().size();
                    break;
                case 3:
                    count = musicBean.getRemenList().size();
                    break;
            }
            return count;

    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten, so recycled cells are never reused and each call inflates a
        // new cell and does four lookups.
        convertView = View.inflate(context, R.layout.gv_item_twoc, null);
        RoundedImageView riv_colum2_muisc = (RoundedImageView) convertView.findViewById(R.id.rivw_colum2);
        TextView tv_playnum_colum2_music = (TextView) convertView.findViewById(R.id.tv_playnum_colum2);
        TextView tv_commnum_colum2_music = (TextView) convertView.findViewById(R.id.tv_commnum_colum2);
        TextView tv_name_colum2_music = (TextView) convertView.findViewById(R.id.tv_name_colum2);
        // A new Object for each call, used as this request's Picasso tag, so no two cells share a
        // tag.
        Object tag = new Object();
        switch (type) {
            case 1:
                // RGB_565 stores 2 bytes per pixel instead of 4, and the two memory policies keep
                // the bitmap from being read from or written to Picasso's memory cache.
                Picasso.with(context).load(musicBean.getYinyuepaihangList().get(position).getThumb())
                        .tag(tag)//为每个请求加标签
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不实用缓存
                        .resize(Values.GRIDOF2COLUM_W, Values.GRIDOF2COLUM_H)
                        .into(riv_colum2_muisc);
                // String concatenation turns whatever getPlayCountStr returns into its String form
                // before it reaches setText.
                tv_playnum_colum2_music.setText(musicBean.getYinyuepaihangList().get(position).getPlayCountStr() + "");
                tv_commnum_colum2_music.setText(musicBean.getYinyuepaihangList().get(position).getBarrageCountStr() + "");
                tv_name_colum2_music.setText(musicBean.getYinyuepaihangList().get(position).getName());
                break;
            case 2:
                Picasso.with(context).load(musicBean.getZuixinList().get(position).getThumb())
                        .tag(tag)//为每个请求加标签
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不实用缓存
                        .resize(Values.GRIDOF2COLUM_W, Values.GRIDOF2COLUM_H)
                        .into(riv_colum2_muisc);
                tv_playnum_colum2_music.setText(musicBean.getZuixinList().get(position).getPlayCountStr() + "");
                tv_commnum_colum2_music.setText(musicBean.getZuixinList().get(position).getBarrageCountStr() + "");
                tv_name_colum2_music.setText(musicBean.getZuixinList().get(position).getName());
                break;
            // There is no default branch; since getCount reports 0 for other types, getView is not
            // asked for cells of those types.
            case 3:
                Picasso.with(context).load(musicBean.getRemenList().get(position).getThumb())
                        .tag(tag)//为每个请求加标签
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不实用缓存
                        .resize(Values.GRIDOF2COLUM_W, Values.GRIDOF2COLUM_H)
                        .into(riv_colum2_muisc);
                tv_playnum_colum2_music.setText(musicBean.getRemenList().get(position).getPlayCountStr() + "");
                tv_commnum_colum2_music.setText(musicBean.getRemenList().get(position).getBarrageCountStr() + "");
                tv_name_colum2_music.setText(musicBean.getRemenList().get(position).getName());
                break;
        }
        return convertView;
    }
}
