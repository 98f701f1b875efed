/*
 * Shows at most the first ten music video results from a SearchResultBean's video list. Each row
 * has a 342 by 256 thumbnail, the video name, and a button that opens MusicDetail for that video.
 * A new row is inflated on every call. The click listener looks up the video by its captured
 * position when clicked.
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
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.beans.SearchResultBean;

import it.sephiroth.android.library.picasso.Picasso;

public class SearchResultMusicAdapter extends BaseAdapter {
    Context context;
    SearchResultBean bean;
    public SearchResultMusicAdapter(SearchResultBean bean, Context context) {
        this.bean=bean;
        this.context= context;
    }

    @Override
    public int getCount() {

        // Ten-row cap: 3 videos give 3 rows and 40 give 10. The bean and its video list must be
        // non-null.
        return bean.getVideoList().size()<10?bean.getVideoList().size():10;
    }

    @Override
    public Object getItem(int position) {
        return bean.getVideoList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=convertView;

        // Every position handed out under getCount is below the list size, so this branch inflates
        // and binds a new row each time.
        if (position<bean.getVideoList().size()){
            view=View.inflate(context, R.layout.item_searchresultmusic, null);
            ImageView iv_photo_searchresultbig = (ImageView) view.findViewById(R.id.iv_photo_searchresultbigmusic);
            TextView tv_name_searchresultbig = (TextView) view.findViewById(R.id.tv_name_searchresultbigmusic);
            Button btn_searchmusictodetail_search = (Button) view.findViewById(R.id.btn_searchmusictodetail_search);

            // Decodes the thumbnail at 342 by 256 with two bytes per pixel before it is set.
            Picasso.with(context)
                    .load(bean.getVideoList().get(position).getImgUrl())
                    .config(Bitmap.Config.RGB_565)
                    .resize(342,256)
                    .into(iv_photo_searchresultbig);
            tv_name_searchresultbig.setText(bean.getVideoList().get(position).getVideoName());

            btn_searchmusictodetail_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the video id as "id" together with "name" and "imageurl". The values
                    // are read from the list when the button is clicked.
                    Intent intent = new Intent(context, MusicDetail.class);
                    intent.putExtra("id",bean.getVideoList().get(position).getVideoId());
                    intent.putExtra("name", bean.getVideoList().get(position).getVideoName());
                    intent.putExtra("imageurl",bean.getVideoList().get(position).getImgUrl());
                    context.startActivity(intent);
                }
            });
        }
        // Logs the full video list size, not the capped row count, under the tag music for each
        // bound row.
        Log.i("music",""+bean.getVideoList().size());
        return view;
    }
}
