/*
 * Opens the matching detail screen when an item in one of the home page's grid sections is tapped.
 * The constructor fixes which section and which list the listener serves. onItemClick then casts
 * the stored object to that section's bean, takes the list item at the tapped position, copies its
 * fields into intent extras and starts the activity. type1 selects the bean and detail activity (1
 * KoreanBean/KoreanDetail, 2 VarietyBean/VarietyDetail, 3 MovieBean/MovieDetail, 4
 * MusicBean/MusicDetail), and type2 selects a list inside that bean. A type1 or type2 with no case
 * starts nothing.
 */
package com.zenleto.dobogi.selfdefinationclass;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;

//主页面各板块条目点击后跳转详情页面的通用监听,按传入的类型取相应的数据
public class MyGridListener implements AdapterView.OnItemClickListener {
    /**
     * The section selector must agree with the runtime class of object, or the cast in onItemClick
     * throws ClassCastException.
     */
    private int type1;
    /**
     * The list selector means something different in each section; for example, 2 is
     * getZhougengList for Korean but getReboList for Variety.
     */
    private int type2;
    /**
     * This holds the whole section bean, not one list item, and the tapped position indexes one of
     * its lists.
     */
    private Object object;
    /**
     * The context both builds each Intent and starts it. No FLAG_ACTIVITY_NEW_TASK is added, so an
     * Activity context is expected.
     */
    private Context context;


    /**
     * Only the bean reference is kept, so the lists are read at tap time, and position must fall
     * within the list chosen by type2.
     */
    public MyGridListener(int type1, int type2, Object object, Context context) {
        this.type1 = type1;
        this.type2 = type2;
        this.object = object;
        this.context = context;
    }

    /**
     * position comes from the AdapterView and is used directly as the list index, so the adapter
     * must show the same list in the same order as the getter chosen by type2. For example, type1
     * 3 and type2 4 at position 2 opens MovieDetail with the third element of getGaofenList().
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each section uses its own set of extras keys, which the matching detail activity reads
        // by key.
        switch (type1) {
            case 1:
                // The Intent is built before type2 is checked, so an unmatched type2 leaves it
                // unused and nothing starts.
                Intent intent1 = new Intent(context, KoreanDetail.class);
                KoreanBean koreanBean = (KoreanBean) object;
                switch (type2) {
                    case 1:
                        // Korean items send name, id, updateto and imageurl. The put order differs
                        // between cases, but the set of keys is the same.
                        intent1.putExtra("name", koreanBean.getRenqiList().get(position).getName());
                        intent1.putExtra("id", koreanBean.getRenqiList().get(position).getId());
                        intent1.putExtra("updateto", koreanBean.getRenqiList().get(position).getUpdateTo());
                        intent1.putExtra("imageurl", koreanBean.getRenqiList().get(position).getThumb());
                        context.startActivity(intent1);
                        break;
                    case 2:
                        intent1.putExtra("name", koreanBean.getZhougengList().get(position).getName());
                        intent1.putExtra("id", koreanBean.getZhougengList().get(position).getId());
                        intent1.putExtra("imageurl", koreanBean.getZhougengList().get(position).getThumb());
                        intent1.putExtra("updateto", koreanBean.getZhougengList().get(position).getUpdateTo());
                        context.startActivity(intent1);
                        break;
                    case 3:
                        intent1.putExtra("name", koreanBean.getReboList().get(position).getName());
                        intent1.putExtra("id", koreanBean.getReboList().get(position).getId());
                        intent1.putExtra("imageurl", koreanBean.getReboList().get(position).getThumb());
                        intent1.putExtra("updateto", koreanBean.getReboList().get(position).getUpdateTo());
                        context.startActivity(intent1);
                        break;
                    case 4:
                        intent1.putExtra("name", koreanBean.getWanjieList().get(position).getName());
                        intent1.putExtra("id", koreanBean.getWanjieList().get(position).getId());
                        intent1.putExtra("imageurl", koreanBean.getWanjieList().get(position).getThumb());
                        intent1.putExtra("updateto", koreanBean.getWanjieList().get(position).getUpdateTo());
                        context.startActivity(intent1);
                        break;
                }
                break;
            case 2:
                // Variety lists send the same four keys as Korean: name, updateto, id and
                // imageurl.
                VarietyBean varietyBean = (VarietyBean) object;
                Intent intent2 = new Intent(context, VarietyDetail.class);
                switch (type2) {
                    case 1:
                        intent2.putExtra("name", varietyBean.getZhougengList().get(position).getName());
                        intent2.putExtra("updateto", varietyBean.getZhougengList().get(position).getUpdateTo());
                        intent2.putExtra("id", varietyBean.getZhougengList().get(position).getId());
                        intent2.putExtra("imageurl", varietyBean.getZhougengList().get(position).getThumb());
                        context.startActivity(intent2);
                        break;
                    case 2:
                        intent2.putExtra("name", varietyBean.getReboList().get(position).getName());
                        intent2.putExtra("updateto", varietyBean.getReboList().get(position).getUpdateTo());
                        intent2.putExtra("id", varietyBean.getReboList().get(position).getId());
                        intent2.putExtra("imageurl", varietyBean.getReboList().get(position).getThumb());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        intent2.putExtra("name", varietyBean.getSuijiList().get(position).getName());
                        intent2.putExtra("updateto", varietyBean.getSuijiList().get(position).getUpdateTo());
                        intent2.putExtra("id", varietyBean.getSuijiList().get(position).getId());
                        intent2.putExtra("imageurl", varietyBean.getSuijiList().get(position).getThumb());
                        context.startActivity(intent2);
                        break;
                }
                break;
            case 3:
                MovieBean movieBean = (MovieBean) object;
                Intent intent3 = new Intent(context, MovieDetail.class);
                // Movie extras carry performer in place of updateto. Cases 1 and 3 read two
                // different getters, getTuijinList and getTuijianList.
                switch (type2) {
                    case 1:
                        intent3.putExtra("name", movieBean.getTuijinList().get(position).getName());
                        intent3.putExtra("id", movieBean.getTuijinList().get(position).getId());
                        intent3.putExtra("performer", movieBean.getTuijinList().get(position).getPerformer());
                        intent3.putExtra("imageurl", movieBean.getTuijinList().get(position).getThumb());
                        context.startActivity(intent3);
                        break;
                    case 2:
                        intent3.putExtra("name", movieBean.getReboList().get(position).getName());
                        intent3.putExtra("id", movieBean.getReboList().get(position).getId());
                        intent3.putExtra("performer", movieBean.getReboList().get(position).getPerformer());
                        intent3.putExtra("imageurl", movieBean.getReboList().get(position).getThumb());
                        context.startActivity(intent3);
                        break;
                    case 3:
                        intent3.putExtra("name", movieBean.getTuijianList().get(position).getName());
                        intent3.putExtra("id", movieBean.getTuijianList().get(position).getId());
                        intent3.putExtra("imageurl", movieBean.getTuijianList().get(position).getThumb());
                        intent3.putExtra("performer", movieBean.getTuijianList().get(position).getPerformer());
                        context.startActivity(intent3);
                        break;
                    case 4:
                        intent3.putExtra("name", movieBean.getGaofenList().get(position).getName());
                        intent3.putExtra("id", movieBean.getGaofenList().get(position).getId());
                        intent3.putExtra("imageurl", movieBean.getGaofenList().get(position).getThumb());
                        intent3.putExtra("performer", movieBean.getGaofenList().get(position).getPerformer());
                        context.startActivity(intent3);
                        break;
                }
                break;
            case 4:
                MusicBean musicBean = (MusicBean) object;
                Intent intent4 = new Intent(context, MusicDetail.class);
                // Music has three lists: 1 is getYinyuepaihangList, 2 is getZuixinList and 3 is
                // getRemenList. Any other type2 starts nothing.
                switch (type2) {
                    case 1:
                        intent4.putExtra("name", musicBean.getYinyuepaihangList().get(position).getName());
                        intent4.putExtra("id", musicBean.getYinyuepaihangList().get(position).getId());
                        // The barrage and play counts are turned into strings with + "", so
                        // MusicDetail receives them as String extras.
                        intent4.putExtra("BarrageCountStr", musicBean.getYinyuepaihangList().get(position).getBarrageCountStr() + "");
                        intent4.putExtra("PlayCountStr", musicBean.getYinyuepaihangList().get(position).getPlayCountStr() + "");
                        intent4.putExtra("imageurl", musicBean.getYinyuepaihangList().get(position).getThumb());
                        context.startActivity(intent4);
                        break;
                    case 2:
                        intent4.putExtra("name", musicBean.getZuixinList().get(position).getName());
                        intent4.putExtra("id", musicBean.getZuixinList().get(position).getId());
                        intent4.putExtra("BarrageCountStr", musicBean.getZuixinList().get(position).getBarrageCountStr() + "");
                        intent4.putExtra("PlayCountStr", musicBean.getZuixinList().get(position).getPlayCountStr() + "");
                        intent4.putExtra("imageurl", musicBean.getZuixinList().get(position).getThumb());
                        context.startActivity(intent4);
                        break;
                    case 3:
                        intent4.putExtra("name", musicBean.getRemenList().get(position).getName());
                        intent4.putExtra("id", musicBean.getRemenList().get(position).getId());
                        intent4.putExtra("BarrageCountStr", musicBean.getRemenList().get(position).getBarrageCountStr() + "");
                        intent4.putExtra("PlayCountStr", musicBean.getRemenList().get(position).getPlayCountStr() + "");
                        intent4.putExtra("imageurl", musicBean.getRemenList().get(position).getThumb());
                        context.startActivity(intent4);
                        break;
                }
                break;
        }
    }
}
