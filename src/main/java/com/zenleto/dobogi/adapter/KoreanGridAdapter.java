/*
 * Feeds a grid with one of four lists held by a KoreanBean, picked by the type passed to the
 * constructor: 1 uses getRenqiList, 2 getZhougengList, 3 getReboList and 4 getWanjieList. getCount
 * and getView both switch on that same type, so a cell index is read from the list whose size was
 * reported. Each cell shows a Picasso-loaded thumbnail with a name, a play count and a barrage
 * count.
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
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.commenvalue.Values;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class KoreanGridAdapter extends BaseAdapter {
    private Context context;
    private KoreanBean koreanBean;
    /**
     * Size from the last getCount call, kept between calls, so a type outside 1 to 4 returns
     * whatever it held before, which starts at 0.
     */
    private int itemCount;
    /**
     * Selects the list; nothing in this class changes it after construction.
     */
    private int type;

    public KoreanGridAdapter(Context context,KoreanBean koreanBean,int type) {
        this.context = context;
        this.koreanBean = koreanBean;
        this.type = type;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Any exception, such as a null bean or a null list, is swallowed, and the grid shows zero
        // cells because count keeps its initial 0.
        try {
            switch (type){
                case 1:
                    itemCount = koreanBean.getRenqiList().size();
                    break;
                case 2:
                    itemCount = koreanBean.getZhougengList().size();
                    break;
                case 3:
                    itemCount = koreanBean.getReboList().size();
                    break;
                case 4:
                    itemCount = koreanBean.getWanjieList().size();
                    break;
            }
            count = itemCount;
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on every call and the view argument is not reused, so each call
        // pays for a full inflate and four findViewById lookups.
        View contentView = View.inflate(context, R.layout.korean_gv_item, null);
        TextView tv_name_colum3 = (TextView) contentView.findViewById(R.id.tv_name_colum3);
        TextView tv_playnum_korean = (TextView) contentView.findViewById(R.id.tv_playnum_colum3);
        TextView tv_commnum_korean = (TextView) contentView.findViewById(R.id.tv_commnum_colum3);
        RoundedImageView riv_colum3 = (RoundedImageView) contentView.findViewById(R.id.riv_colum3);

        switch (type){
            case 1:
                // Decodes as RGB_565 (2 bytes per pixel instead of 4) and skips Picasso's memory
                // cache for both read and store; only type 1 resizes to the Values grid width and
                // height, while the other types use fit(), which waits for the image view to be
                // measured and scales to its bounds.
                Picasso.with(context).load(koreanBean.getRenqiList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).resize(Values.GRIDOF3COLUM_W,Values.GRIDOF3COLUM_H).into(riv_colum3);
                tv_name_colum3.setText(koreanBean.getRenqiList().get(i).getName());
                // Appending an empty string makes the argument a String whatever the getter
                // returns, so setText always gets text; a null value shows as the word null.
                tv_playnum_korean.setText(koreanBean.getRenqiList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(koreanBean.getRenqiList().get(i).getBarrageCountStr() + "");
                break;
            case 2:
                Picasso.with(context).load(koreanBean.getZhougengList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(koreanBean.getZhougengList().get(i).getName());
                tv_playnum_korean.setText(koreanBean.getZhougengList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(koreanBean.getZhougengList().get(i).getBarrageCountStr() + "");
                break;
            case 3:
                Picasso.with(context).load(koreanBean.getReboList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(koreanBean.getReboList().get(i).getName());
                tv_playnum_korean.setText(koreanBean.getReboList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(koreanBean.getReboList().get(i).getBarrageCountStr() + "");
                break;
            case 4:
                Picasso.with(context).load(koreanBean.getWanjieList().get(i).getThumb()).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).fit().into(riv_colum3);
                tv_name_colum3.setText(koreanBean.getWanjieList().get(i).getName());
                tv_playnum_korean.setText(koreanBean.getWanjieList().get(i).getPlayCountStr() + "");
                tv_commnum_korean.setText(koreanBean.getWanjieList().get(i).getBarrageCountStr() + "");
                break;
        }
        // Clears Picasso's cache after every cell is bound, on top of the NO_CACHE and NO_STORE
        // policies above.
        Picasso.with(context).clearCache();
        return contentView;
    }


}
