/*
 * Builds one square ImageView per address in imgs, loading it with Picasso and showing image_basic
 * when loading fails. A tap opens a SelfDialog for the address at that position.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.selfdefinationclass.SelfDialog;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * The pictures of a topic post, one cell each; a tap shows the picture large.
 */
public class GridAdapterOfTopicdetail extends BaseAdapter {
    private Context context;
    private List<String> imgs;

    public GridAdapterOfTopicdetail(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // imgs must not be null; an empty list gives an empty grid.
        return imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        // 96 dp converted to pixels and truncated: density 1.5 gives 144, and density 2.75 gives
        // 264.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The address is trimmed before loading.
        Picasso.with(context).load(imgs.get(position).trim()).error(R.drawable.image_basic).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                selfDialog.setImageurl(imgs.get(position));
                selfDialog.show();
            }
        });
        return imageView;
    }
}
