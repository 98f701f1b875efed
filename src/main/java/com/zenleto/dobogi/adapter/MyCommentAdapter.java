/*
 * Binds a list of top-level comments to comment_item rows, each showing the author, text, time, a
 * count, a like value, a Picasso-loaded avatar, and a preview of the first reply and that reply's
 * first nested reply. Taps route back to the host: the load-more view opens CommentListActivity
 * with the comment's fields as extras, while taps on the text or reply names call commcall on the
 * detail activity chosen by type. Rows read directly from the CommentBean passed in, so the
 * context must be the activity that matches type, since the click handlers cast it.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.CommentListActivity;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.beans.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

public class MyCommentAdapter extends BaseAdapter {
    /**
     * Held as passed to the constructor; its getArray() list supplies every row, so changes to
     * that list show on the next redraw.
     */
    private CommentBean commentBean;
    /**
     * Used to inflate rows, start activities and, in the click handlers, cast to MusicDetail,
     * MovieDetail, VarietyDetail or KoreanDetail, so for type 2 to 5 it must be that activity.
     */
    private Context context;
    // 2 = Korean, 3 = Variety, 4 = Movie, 5 = Music detail screen
    private int type;


    public MyCommentAdapter(CommentBean commentBean, Context context, int type) {
        this.commentBean = commentBean;
        this.context = context;
        this.type = type;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        if (commentBean.getArray() != null) {
            return commentBean.getArray().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // The position maps straight to the list index.
        return commentBean.getArray().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it follows the row's place in the list, not the comment.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Child views are looked up once per inflated row and cached in a ViewHolder in the tag;
        // recycled rows reuse that holder, so each field bound below must be set for every
        // position or it keeps the previous row's value.
        if (view == null) {
            view = View.inflate(context, R.layout.comment_item, null);
            holder = new ViewHolder();
            holder.username1_comment = (TextView) view.findViewById(R.id.username1_comment);
            holder.username2_comment = (TextView) view.findViewById(R.id.username2_comment);
            holder.username3_comment = (TextView) view.findViewById(R.id.username3_comment);
            holder.username4_comment = (TextView) view.findViewById(R.id.username4_comment);
            holder.content_comment = (TextView) view.findViewById(R.id.content_comment);
            holder.content2_comment = (TextView) view.findViewById(R.id.content2_comment);
            holder.content3_comment = (TextView) view.findViewById(R.id.content3_comment);
            holder.iv_head_comment = (CircleImageView) view.findViewById(R.id.iv_head_comment);
            holder.loadmore_conmment = (TextView) view.findViewById(R.id.loadmore_conmment);
            holder.num_comment = (TextView) view.findViewById(R.id.num_comment);
            holder.likenum_comment = (TextView) view.findViewById(R.id.likenum_comment);
            holder.time_comment = (TextView) view.findViewById(R.id.time_comment);
            holder.iv_commop = (ImageView) view.findViewById(R.id.iv_commop);
            holder.ll_com1 = (LinearLayout) view.findViewById(R.id.ll_com1);
            holder.ll_com2 = (LinearLayout) view.findViewById(R.id.ll_com2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text, avatar and previews are bound only for a non-null entry; the click listeners
        // further down are set for every row.
        if (commentBean.getArray().get(i) != null) {
            holder.username1_comment.setText(commentBean.getArray().get(i).getName());
            holder.content_comment.setText(commentBean.getArray().get(i).getText());
            // Concatenating with "" turns each value into its string form whatever its type, so
            // setText receives text.
            holder.time_comment.setText("" + commentBean.getArray().get(i).getTime());
            holder.num_comment.setText("" + commentBean.getArray().get(i).getSize());

            holder.likenum_comment.setText("" + commentBean.getArray().get(i).getLovestatus());
            // The avatar loads only for a non-null, non-empty URL, decoded as RGB_565 (2 bytes per
            // pixel instead of 4 for ARGB_8888), resized to 224 by 296 and center-cropped; if the
            // load fails tx_notlogin is shown.
            if (commentBean.getArray().get(i).getImgurl() != null && !"".equals(commentBean.getArray().get(i).getImgurl())) {
                Picasso.with(context)
                        .load(commentBean.getArray().get(i).getImgurl())
                        .config(Bitmap.Config.RGB_565)
                        .centerCrop()
                        .resize(224, 296)
                        .error(R.drawable.tx_notlogin)
                        .into(holder.iv_head_comment);
            } else {
                // Without a URL the row shows no avatar, as a new row does.
                Picasso.with(context).cancelRequest(holder.iv_head_comment);
                // Cancelling first matters on a recycled row, whose earlier load could otherwise
                // finish after this bind and put another user's avatar here.
                holder.iv_head_comment.setImageDrawable(null);
            }
            // The first-level preview shows only when the reply list is non-null and non-empty,
            // and only its element 0 is displayed.
            if (commentBean.getArray().get(i).getCcmtarray() != null && commentBean.getArray().get(i).getCcmtarray().size() != 0) {
                holder.ll_com1.setVisibility(View.VISIBLE);
                holder.username2_comment.setVisibility(View.VISIBLE);
                holder.content2_comment.setVisibility(View.VISIBLE);
                Log.i("username2_comment", commentBean.getArray().get(i).getCcmtarray().get(0).getName());
                holder.username2_comment.setText(commentBean.getArray().get(i).getCcmtarray().get(0).getName());
                holder.content2_comment.setText(commentBean.getArray().get(i).getCcmtarray().get(0).getText());

                // The second-level preview shows when the first reply's nested list has entries,
                // and only its first entry is displayed.
                if (commentBean.getArray().get(i).getCcmtarray().get(0).getArr().size() != 0) {
                    Log.i("comment3", commentBean.getArray().get(i).getCcmtarray().get(0).getArr().size() + "");
                    holder.ll_com2.setVisibility(View.VISIBLE);
                    holder.username3_comment.setVisibility(View.VISIBLE);
                    holder.username4_comment.setVisibility(View.VISIBLE);
                    holder.content3_comment.setVisibility(View.VISIBLE);
                    holder.username3_comment.setText(commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getName());
                    // This label shows the top-level commenter's name, not a field of the nested
                    // reply.
                    holder.username4_comment.setText(commentBean.getArray().get(i).getName());
                    holder.content3_comment.setText(commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getText());
                } else {
                    // INVISIBLE hides the views but keeps their layout space, unlike GONE, so the
                    // row's height does not shrink.
                    holder.ll_com2.setVisibility(View.INVISIBLE);
                    holder.username3_comment.setVisibility(View.INVISIBLE);
                    holder.username4_comment.setVisibility(View.INVISIBLE);
                    holder.content3_comment.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ll_com1.setVisibility(View.INVISIBLE);
                holder.username2_comment.setVisibility(View.INVISIBLE);
                holder.content2_comment.setVisibility(View.INVISIBLE);
            }
        }


        // Listeners are replaced on every bind, so on a recycled row the captured position i is
        // the one now shown.
        holder.loadmore_conmment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentListActivity.class);
                // The keys id, name, content, time and imageurl carry the top-level comment to
                // CommentListActivity.
                intent.putExtra("id", commentBean.getArray().get(i).getCommentId());
                intent.putExtra("name", commentBean.getArray().get(i).getName());
                intent.putExtra("content", commentBean.getArray().get(i).getText());
                intent.putExtra("time", commentBean.getArray().get(i).getTime());
                intent.putExtra("imageurl", commentBean.getArray().get(i).getImgurl());
                context.startActivity(intent);
            }
        });
        holder.content_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 passes the commenter's uid and the comment id twice; a type other than 2
                // to 5 makes the tap do nothing.
                switch (type) {
                    case 5:
                        MusicDetail musicDetail = (MusicDetail) context;
                        musicDetail.commcall(1, commentBean.getArray().get(i).getUid(), commentBean.getArray().get(i).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 4:
                        MovieDetail movieDetail = (MovieDetail) context;
                        movieDetail.commcall(1, commentBean.getArray().get(i).getUid(), commentBean.getArray().get(i).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 3:
                        VarietyDetail varietyDetail = (VarietyDetail) context;
                        varietyDetail.commcall(1, commentBean.getArray().get(i).getUid(), commentBean.getArray().get(i).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 2:
                        KoreanDetail koreanDetail = (KoreanDetail) context;
                        koreanDetail.commcall(1, commentBean.getArray().get(i).getUid(), commentBean.getArray().get(i).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                }

            }
        });
        holder.username2_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 passes the first reply's uid and id, with the top-level comment id last.
                switch (type) {
                    case 5:
                        MusicDetail musicDetail = (MusicDetail) context;
                        musicDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 4:
                        MovieDetail movieDetail = (MovieDetail) context;
                        movieDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 3:
                        VarietyDetail varietyDetail = (VarietyDetail) context;
                        varietyDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 2:
                        KoreanDetail koreanDetail = (KoreanDetail) context;
                        koreanDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                }
            }
        });
        // Same as the first-reply handler, but uses the nested reply's uid and id.
        holder.username3_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 5:
                        MusicDetail musicDetail = (MusicDetail) context;
                        musicDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 4:
                        MovieDetail movieDetail = (MovieDetail) context;
                        movieDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 3:
                        VarietyDetail varietyDetail = (VarietyDetail) context;
                        varietyDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 2:
                        KoreanDetail koreanDetail = (KoreanDetail) context;
                        koreanDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getUid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                }
            }
        });
        // Unlike the handler above, this one passes the nested reply's getToid instead of its
        // getUid; the other arguments are the same.
        holder.username4_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 5:
                        MusicDetail musicDetail = (MusicDetail) context;
                        musicDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getToid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 4:
                        MovieDetail movieDetail = (MovieDetail) context;
                        movieDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getToid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 3:
                        VarietyDetail varietyDetail = (VarietyDetail) context;
                        varietyDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getToid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                    case 2:
                        KoreanDetail koreanDetail = (KoreanDetail) context;
                        koreanDetail.commcall(2, commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getToid(), commentBean.getArray().get(i).getCcmtarray().get(0).getArr().get(0).getCommentId(), commentBean.getArray().get(i).getCommentId());
                        break;
                }
            }
        });


        return view;
    }

    /**
     * Holds the row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        TextView username1_comment, username2_comment, username3_comment, num_comment, username4_comment, loadmore_conmment, content_comment, content2_comment, content3_comment, likenum_comment, time_comment;
        CircleImageView iv_head_comment;
        ImageView iv_commop;
        LinearLayout ll_com1, ll_com2;

    }

}
