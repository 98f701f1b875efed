/*
 * Turns a TopicCommBean's article list into list rows, each showing the author's head image, name
 * and time, the text of the article's first dep fragment, up to two replies drawn as colored
 * spans, a grid of the article's images, and comment and like counts. getView reuses a row through
 * the ViewHolder kept in its tag, but inflates a new row when the second reply container has been
 * detached from its parent. Rows with fewer than two replies detach the unused reply containers
 * and collapse the "more" text to zero height. Tapping the row or the "more" text starts
 * SquareCommDetail with the article's id under "cmtid" and its uid under "uid".
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.SquareCommDetail;
import com.zenleto.dobogi.beans.TopicCommBean;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopicdetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Data shared by every row; each method reads getArticleList() at call time, so the count,
     * items and row contents follow that list as it is when the ListView asks.
     */
    private TopicCommBean topicCommBean;

    public TopicdetailAdapter(Context context, TopicCommBean topicCommBean) {
        this.context = context;
        this.topicCommBean = topicCommBean;
    }

    @Override
    public int getCount() {
        Log.i("getCount", topicCommBean.getArticleList().size() + "");
        return topicCommBean.getArticleList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the article bean itself, while getItemId returns the position, so ids follow
        // positions rather than articles.
        return topicCommBean.getArticleList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up the child views for a new row, and again for a recycled row whose
        // reply rows were taken out; other recycled rows get them back from the holder in the tag.
        if (convertView == null || ((ViewHolder) convertView.getTag()).ll_huifu2_topidetailitem.getParent() == null) {
            convertView = View.inflate(context, R.layout.topicdetail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.gv_morecomm_commdetail = (GridView) convertView.findViewById(R.id.gv_morecomm_commdetail);
            viewHolder.iv_head_topicdetailitem = (CircleImageView) convertView.findViewById(R.id.iv_head_topicdetailitem);
            viewHolder.tv_name_topicdetailitem = (TextView) convertView.findViewById(R.id.tv_name_topicdetailitem);
            viewHolder.tv_time_topicdetailitem = (TextView) convertView.findViewById(R.id.tv_time_topicdetailitem);
            viewHolder.tv_content_topidetailitem = (TextView) convertView.findViewById(R.id.tv_content_topidetailitem);
            viewHolder.ll_all_topicdetailitem = (LinearLayout) convertView.findViewById(R.id.ll_all_topicdetailitem);
            viewHolder.tv_more_topidetailitem = (TextView) convertView.findViewById(R.id.tv_more_topidetailitem);
            viewHolder.tv_comm1_topidetailitem = (TextView) convertView.findViewById(R.id.tv_comm1_topidetailitem);
            viewHolder.tv_comm2_topidetailitem = (TextView) convertView.findViewById(R.id.tv_comm2_topidetailitem);
            viewHolder.tv_comnum_topicdetailitem = (TextView) convertView.findViewById(R.id.tv_comnum_topicdetailitem);
            viewHolder.tv_lovenum_topicdetailitem = (TextView) convertView.findViewById(R.id.tv_lovenum_topicdetailitem);
            viewHolder.ll_huifu1_topidetailitem = (LinearLayout) convertView.findViewById(R.id.ll_huifu1_topidetailitem);
            viewHolder.ll_huifu2_topidetailitem = (LinearLayout) convertView.findViewById(R.id.ll_huifu2_topidetailitem);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name is read outside the try below, so a failure here is not caught; only the
        // content text and head image are guarded.
        Log.i("opq", topicCommBean.getArticleList().get(position).getName());
        // Content is the text of dep fragment 0; if the dep list is empty or any link in the chain
        // is null, the exception is swallowed, and neither the content text nor the head image is
        // set for this row.
        try {
            viewHolder.tv_content_topidetailitem.setText(topicCommBean.getArticleList()
                    .get(position).getArticleDep().getDep().get(0).getText());
            // fit() scales the image to the view's measured size, and RGB_565 decodes at 2 bytes
            // per pixel with no alpha.
            Picasso.with(context).load(topicCommBean.getArticleList().get(position).getHead())
                    .fit().config(Bitmap.Config.RGB_565).into(viewHolder.iv_head_topicdetailitem);
        } catch (Exception e) {

        }

        // Appending "" turns a null name or time into the text "null" instead of passing null to
        // setText.
        viewHolder.tv_name_topicdetailitem.setText(topicCommBean.getArticleList().get(position).getName() + "");
        viewHolder.tv_time_topicdetailitem.setText(topicCommBean.getArticleList().get(position).getTime() + "");
        if (topicCommBean.getArticleList().get(position).getCmtList().size() > 0) {//第一条
            if (topicCommBean.getArticleList().get(position).getCmtList().get(0) != null) {
                String uname = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(0).getUname();
                String text = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(0).getText();
                String tname = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(0).getTname();
                // Layout is uname + "回复：" (3 chars) + tname + "：" (1 char) + text. With uname
                // "Ann", tname "Bo" and text "hi" the string has 11 chars, and the spans below
                // cover 0–3 in the 244,130,149 color, 3–6 in grey, 6–8 in 244,130,149 and 8–11 in
                // grey.
                SpannableStringBuilder builder = new SpannableStringBuilder(uname + "回复：" + tname + "：" + text);
                // EXCLUSIVE_INCLUSIVE means text inserted at a span's end would take that span's
                // color; the ranges are fixed offsets computed from the three string lengths.
                builder.setSpan(new ForegroundColorSpan(Color.rgb(244, 130, 149)), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), uname.length(), uname.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(244, 130, 149)), uname.length() + 3, uname.length() + tname.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The end offset equals the builder's full length, so the final grey span covers
                // the "：" separator and the reply text.
                builder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), uname.length() + tname.length() + 3, uname.length() + tname.length() + text.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.tv_comm1_topidetailitem.setText(builder);
            }
            // The second reply is shown only when the list has a second, non-null entry; otherwise
            // its container is taken out of ll_all, which leaves its getParent() null and makes
            // the next getView for this convertView inflate a new row.
            if (topicCommBean.getArticleList().get(position).getCmtList().size() > 1 && topicCommBean.getArticleList()
                    .get(position).getCmtList().get(1) != null) {
                String uname = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(1).getUname();
                String text = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(1).getText();
                String tname = topicCommBean.getArticleList()
                        .get(position).getCmtList().get(1).getTname();
                SpannableStringBuilder builder = new SpannableStringBuilder(uname + "回复：" + tname + "：" + text);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(244, 130, 149)), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), uname.length(), uname.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(244, 130, 149)), uname.length() + 3, uname.length() + tname.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), uname.length() + tname.length() + 3, uname.length() + tname.length() + text.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.tv_comm2_topidetailitem.setText(builder);
            } else {
                viewHolder.ll_all_topicdetailitem.removeView(viewHolder.ll_huifu2_topidetailitem);
                ViewGroup.LayoutParams layoutParame = viewHolder.ll_huifu2_topidetailitem.getLayoutParams();
                viewHolder.ll_huifu2_topidetailitem.setLayoutParams(layoutParame);
                // INVISIBLE still reserves space, so the height is also set to 0 to collapse the
                // "more" text.
                viewHolder.tv_more_topidetailitem.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams2 = viewHolder.tv_more_topidetailitem.getLayoutParams();
                layoutParams2.height = 0;
                viewHolder.tv_more_topidetailitem.setLayoutParams(layoutParams2);
            }
        } else {//都没有回复
            // With no replies both reply containers are detached and given height 0, and the
            // "more" text is hidden and collapsed the same way as above.
            viewHolder.ll_all_topicdetailitem.removeView(viewHolder.ll_huifu1_topidetailitem);
            viewHolder.ll_all_topicdetailitem.removeView(viewHolder.ll_huifu2_topidetailitem);
            ViewGroup.LayoutParams layoutParamse = viewHolder.ll_huifu2_topidetailitem.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = viewHolder.ll_huifu1_topidetailitem.getLayoutParams();
            layoutParamse.height = 0;
            layoutParams.height = 0;
            viewHolder.ll_huifu2_topidetailitem.setLayoutParams(layoutParamse);
            viewHolder.ll_huifu1_topidetailitem.setLayoutParams(layoutParams);
            viewHolder.tv_more_topidetailitem.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams2 = viewHolder.tv_more_topidetailitem.getLayoutParams();
            layoutParams2.height = 0;
            viewHolder.tv_more_topidetailitem.setLayoutParams(layoutParams2);
        }
        // Collects the img of every dep fragment whose img is non-null; text-only fragments are
        // skipped, so the grid can be empty.
        List<String> imgs = new ArrayList<String>();
        for (int i = 0; i < topicCommBean.getArticleList()
                .get(position).getArticleDep().getDep().size(); i++) {
            if (topicCommBean.getArticleList()
                    .get(position).getArticleDep().getDep().get(i).getImg() != null) {
                imgs.add(topicCommBean.getArticleList()
                        .get(position).getArticleDep().getDep().get(i).getImg());
            }
        }

        // A new grid adapter is made on every getView call, replacing whatever a recycled row's
        // grid showed.
        GridAdapterOfTopicdetail adapter = new GridAdapterOfTopicdetail(context, imgs);
        viewHolder.gv_morecomm_commdetail.setAdapter(adapter);
        viewHolder.tv_comnum_topicdetailitem.setText(topicCommBean.getArticleList().get(position).getArticleCmtCount() + "");
        viewHolder.tv_lovenum_topicdetailitem.setText(topicCommBean.getArticleList().get(position).getArticleLoveCount() + "");
        // The listener captures the final position and looks up the article when clicked, so it
        // opens whatever entry is at that position in the list at click time.
        viewHolder.tv_more_topidetailitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SquareCommDetail.class);
                Log.i("cmtid", topicCommBean.getArticleList()
                        .get(position).getArticleId());
                intent.putExtra("cmtid", topicCommBean.getArticleList()
                        .get(position).getArticleId());
                intent.putExtra("uid", topicCommBean.getArticleList()
                        .get(position).getUid());
                context.startActivity(intent);
            }
        });
        // The whole row opens the same detail screen with the same extras as the "more" text.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SquareCommDetail.class);
                Log.i("cmtid", topicCommBean.getArticleList()
                        .get(position).getArticleId());
                intent.putExtra("cmtid", topicCommBean.getArticleList()
                        .get(position).getArticleId());
                intent.putExtra("uid", topicCommBean.getArticleList()
                        .get(position).getUid());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolder {
        GridView gv_morecomm_commdetail;
        CircleImageView iv_head_topicdetailitem;
        TextView tv_name_topicdetailitem;
        TextView tv_time_topicdetailitem;
        TextView tv_content_topidetailitem;
        LinearLayout ll_all_topicdetailitem;
        TextView tv_more_topidetailitem;
        TextView tv_lovenum_topicdetailitem;
        TextView tv_comnum_topicdetailitem;
        TextView tv_comm1_topidetailitem;
        TextView tv_comm2_topidetailitem;
        LinearLayout ll_huifu1_topidetailitem;
        LinearLayout ll_huifu2_topidetailitem;
    }
}
