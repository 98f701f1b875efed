/*
 * Shows at most the first ten drama, variety or movie results from a SearchResultBean's episode
 * list. Each row has a poster, name, type label, current episode count and performers. Each row's
 * button opens a detail activity chosen by the result's numeric type code, passing id, name and
 * image URL as extras. Rows are inflated anew on every call rather than recycled.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.beans.SearchResultBean;

import it.sephiroth.android.library.picasso.Picasso;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Both fields are set only by the constructor. The bean and its episode list must be non-null
     * for getCount to work.
     */
    Context context;
    SearchResultBean bean;
    public SearchResultAdapter(SearchResultBean bean, Context context) {
        this.bean=bean;
        this.context= context;
    }

    @Override
    public int getCount() {

        // Caps the row count at ten: a list of 25 results shows 10 rows, and a list of 4 shows 4.
        return bean.getEpiList().size()<10?bean.getEpiList().size():10;
    }

    @Override
    public Object getItem(int position) {
        return bean.getEpiList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The offered view is kept only as a fallback. For every position below getCount a new row
        // is inflated.
        View view=convertView;

        if (position<bean.getEpiList().size()){
            view=View.inflate(context, R.layout.item_searchresult, null);
            ImageView iv_photo_searchresultbig = (ImageView) view.findViewById(R.id.iv_photo_searchresultbig);
            TextView tv_name_searchresultbig = (TextView) view.findViewById(R.id.tv_name_searchresultbig);
            TextView tv_type_searchresultbig = (TextView) view.findViewById(R.id.tv_type_searchresultbig);
            TextView tv_dramanum_searchresultbig = (TextView) view.findViewById(R.id.tv_dramanum_searchresultbig);
            TextView tv_perform_searchresultbig = (TextView) view.findViewById(R.id.tv_perform_searchresultbig);
            Button btn_searchtodetail_item = (Button) view.findViewById(R.id.btn_searchtodetail_item);

            Picasso.with(context)
                    .load(bean.getEpiList().get(position).getImgUrl())
                    .config(Bitmap.Config.RGB_565)
                    .resize(224,296)
                    .into(iv_photo_searchresultbig);
            tv_name_searchresultbig.setText(bean.getEpiList().get(position).getVideoName());

            // Type codes 2, 3 and 4 give the labels 韩剧 (Korean drama), 综艺 (variety) and 电影
            // (movie). Any other code leaves the label empty.
            String type="";
            switch (bean.getEpiList().get(position).getType()){
                case 2:
                    type="韩剧";
                    break;
                case 3:
                    type="综艺";
                    break;
                case 4:
                    type="电影";
                    break;
            }
            tv_type_searchresultbig.setText(type);
            // Appends 集 (episodes) to the current episode number, so a value of 12 shows as 12集.
            tv_dramanum_searchresultbig.setText(bean.getEpiList().get(position).getNow()+"集");
            tv_perform_searchresultbig.setText(bean.getEpiList().get(position).getPerfomer());

            // The listener captures the final position and reads the bean again when clicked, so
            // it opens whatever result sits at that position at click time.
            btn_searchtodetail_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes 2, 3 and 4 open KoreanDetail, VarietyDetail and MovieDetail
                    // respectively, matching the labels set above. Any other code starts nothing.
                    switch (bean.getEpiList().get(position).getType()){
                        case 2:
                            // Every detail screen gets the same three extras: "id" (the episode
                            // id), "name" and "imageurl". Starting an activity from a non-Activity
                            // context needs FLAG_ACTIVITY_NEW_TASK, so the context is expected to
                            // be an Activity.
                            Intent intent = new Intent(context, KoreanDetail.class);
                            intent.putExtra("id",bean.getEpiList().get(position).getEpisodeId());
                            intent.putExtra("name", bean.getEpiList().get(position).getVideoName());
                            intent.putExtra("imageurl", bean.getEpiList().get(position).getImgUrl());
                            context.startActivity(intent);
                            break;
                        case 3:
                            Intent intent1 = new Intent(context, VarietyDetail.class);
                            intent1.putExtra("id",bean.getEpiList().get(position).getEpisodeId());
                            intent1.putExtra("name", bean.getEpiList().get(position).getVideoName());
                            intent1.putExtra("imageurl", bean.getEpiList().get(position).getImgUrl());
                            context.startActivity(intent1);
                            break;
                        case 4:
                            Intent intent2 = new Intent(context, MovieDetail.class);
                            intent2.putExtra("id",bean.getEpiList().get(position).getEpisodeId());
                            intent2.putExtra("name", bean.getEpiList().get(position).getVideoName());
                            intent2.putExtra("imageurl", bean.getEpiList().get(position).getImgUrl());
                            context.startActivity(intent2);
                            break;
                    }

                }
            });
        }

        // Logs the episode count reported by the bean, under the tag adapter, each time a row is
        // bound.
        Log.i("adapter",""+bean.getEpiCount());
        return view;
    }
}
