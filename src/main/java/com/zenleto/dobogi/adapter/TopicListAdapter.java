/*
 * Adapter that turns the topic list in a TopicListbean into list rows, one row per topic. For each
 * row, getView first collects that topic's non-null image URLs (at most ten) and uses their count
 * to pick one of four row layouts: none, one or two, three, or four and more. It then fills in the
 * author's head image, name, time, title, first text entry and article count, and loads each shown
 * picture with Picasso. Every shown picture gets a click listener that builds a SelfDialog, hands
 * it that picture's URL and shows it. Each getView branch inflates a fresh layout, so the view
 * passed in for reuse is never used.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.selfdefinationclass.SelfDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @OtherThings: 内容广场适配器
 */
public class TopicListAdapter extends BaseAdapter {
    /**
     * Context used for inflating row layouts, for Picasso and for building each SelfDialog.
     */
    private Context context;
    /**
     * Data source read on every call; the row count and each row's content come straight from its
     * topic list.
     */
    private TopicListbean topicListbean;
    private int width,height;

    /**
     * Stores the context, the data bean and the two size values as given.
     */
    public TopicListAdapter(Context context, TopicListbean topicListbean,int width,int height) {
        this.context = context;
        this.topicListbean = topicListbean;
        this.width=width;
        this.height=height;
    }

    @Override
    public int getCount() {
        // Starts at zero so the adapter reports an empty list if reading the size fails.
        int i=0;
        // Any exception, such as a null bean or a null topic list, is swallowed and leaves the
        // count at 0 rather than crashing the list.
        try {
            i= topicListbean.getHuatilist().size();
        } catch (Exception e) {
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // Returns the topic element itself with no bounds or null guard; positions below
        // getCount() are valid whenever the list could be read.
        return topicListbean.getHuatilist().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the row's place in the list, not the
        // topic it shows.
        return position;
    }
    //根据不同的图片个数(0, 1~2, 3, 4及以上)进行不同的布局显示
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Counts the image URLs found for this topic; the layout branch chosen below depends on
        // this value alone.
        int a = 0;
        // Declared final so the anonymous click listeners below can capture it; each row keeps its
        // own list of URLs.
        final List<String> imgs = new ArrayList<>();
        // A null entry list makes the loop run zero times, leaving a at 0; the null check is
        // repeated on every pass because it sits inside the loop condition.
        for (int i = 0; topicListbean.getHuatilist().get(position).getTopicDep().getDep() != null && i < topicListbean.getHuatilist().get(position).getTopicDep().getDep().size(); i++) {
            // Entries without an image are skipped, so indexes in imgs need not match entry
            // indexes; for entries [img, null, img], imgs holds two URLs and a is 2.
            if (topicListbean.getHuatilist().get(position).getTopicDep().getDep() != null && topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(i).getImg() != null) {
                a++;
                imgs.add(topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(i).getImg());
            }

            // Stops collecting once more than nine URLs are found, so imgs holds at most ten; with
            // twelve image entries the loop ends when a reaches 10.
            if (a > 9) {
                break;
            }
        }
        // Logs the row position and the image count chosen for it.
        Log.i("topicadapter", "i"+position+"----a" + a);
        // No images, either because the entries have none or because the entry list is null or
        // empty.
        if (a == 0) {
            view = View.inflate(context, R.layout.topiclistitem0, null);
            TextView tv_comnum_square0 = (TextView) view.findViewById(R.id.tv_comnum_square0);
            TextView tv_time_square0 = (TextView) view.findViewById(R.id.tv_time_square0);
            TextView tv_title_square0 = (TextView) view.findViewById(R.id.tv_title_square0);
            TextView tv_content_square0 = (TextView) view.findViewById(R.id.tv_content_square0);
            TextView tv_name_square0 = (TextView) view.findViewById(R.id.tv_name_square0);

            CircleImageView iv_head_square0list = (CircleImageView) view.findViewById(R.id.iv_head_square0list);
            // The head image is decoded as RGB_565 (two bytes per pixel, no alpha) and resized to
            // 200 by 200 to keep memory per row small.
            Picasso.with(context)
                    .load(topicListbean.getHuatilist().get(position).getUserHead())
                    .config(Bitmap.Config.RGB_565)
                    .resize(200, 200)
                    .into(iv_head_square0list);

            tv_name_square0.setText(topicListbean.getHuatilist().get(position).getUserName());
            tv_time_square0.setText(topicListbean.getHuatilist().get(position).getTime());
            tv_title_square0.setText(topicListbean.getHuatilist().get(position).getTopicName());
            // Needed only in this branch: a == 0 is also reached when the entry list is null or
            // empty, and then the content text keeps whatever the layout defines.
            if (topicListbean.getHuatilist().get(position).getTopicDep().getDep() != null && topicListbean.getHuatilist().get(position).getTopicDep().getDep().size() > 0) {
                tv_content_square0.setText(topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(0).getText());
            }

            // Appending an empty string makes the count a String, so setText receives a
            // CharSequence instead of a number.
            tv_comnum_square0.setText(topicListbean.getHuatilist().get(position).getTopicArtCount() + "");

        } else if (a <= 2) {
            // One or two images share a layout with two picture slots.
            view = View.inflate(context, R.layout.topiclistitem2, null);
            TextView tv_comnum_square2 = (TextView) view.findViewById(R.id.tv_comnum_square2);
            TextView tv_time_square2 = (TextView) view.findViewById(R.id.tv_time_square2);
            TextView tv_title_square2 = (TextView) view.findViewById(R.id.tv_title_square2);
            TextView tv_content_square2 = (TextView) view.findViewById(R.id.tv_content_square2);
            TextView tv_name_square2 = (TextView) view.findViewById(R.id.tv_name_square2);
            CircleImageView iv_head_square2list = (CircleImageView) view.findViewById(R.id.iv_head_square2list);
            ImageView iv_p41_square2item = (ImageView) view.findViewById(R.id.iv_p41_square2item);
            ImageView iv_p42_square2item = (ImageView) view.findViewById(R.id.iv_p42_square2item);

            // Unlike the no-image row, this head image is centre-cropped after resizing.
            Picasso.with(context)
                    .load(topicListbean.getHuatilist().get(position).getUserHead())
                    .config(Bitmap.Config.RGB_565)
                    .centerCrop()
                    .resize(200, 200)
                    .into(iv_head_square2list);


            tv_name_square2.setText(topicListbean.getHuatilist().get(position).getUserName());
            tv_time_square2.setText(topicListbean.getHuatilist().get(position).getTime());
            tv_title_square2.setText(topicListbean.getHuatilist().get(position).getTopicName());
            // Reading entry 0 without a check holds here because a >= 1 means the entry list is
            // non-null and has at least one entry.
            tv_content_square2.setText(topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(0).getText());
            tv_comnum_square2.setText(topicListbean.getHuatilist().get(position).getTopicArtCount() + "");

            // With one image only the first slot is loaded; the second keeps the layout's own
            // content and gets no click listener.
            if (a == 1) {
                // fit() waits until the ImageView has been measured and sizes the image to it,
                // centerCrop fills the slot, and error() shows a stock drawable if loading fails.
                Picasso.with(context)
                        .load(imgs.get(0).trim())
                        .fit()
                        .config(Bitmap.Config.RGB_565)
                        .centerCrop()
                        .error(R.drawable.image_basic)
                        .into(iv_p41_square2item);
                // Each click builds a new dialog, sets this picture's URL as it was collected and
                // shows it.
                iv_p41_square2item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                        selfDialog.setImageurl(imgs.get(0));
                        selfDialog.show();
                    }
                });
            } else if (a == 2) {
                // Two images: each slot is loaded from its own URL with the same fit and crop
                // settings as the single-image case.
                Picasso.with(context)
                        .load(imgs.get(0).trim())
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.image_basic)
                        .into(iv_p41_square2item);
                Picasso.with(context)
                        .load(imgs.get(1).trim())
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.image_basic)
                        .into(iv_p42_square2item);
                // Each slot opens the dialog with the URL at its own index, 0 for the first slot
                // and 1 for the second.
                iv_p41_square2item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                        selfDialog.setImageurl(imgs.get(0));
                        selfDialog.show();
                    }
                });
                iv_p42_square2item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                        selfDialog.setImageurl(imgs.get(1));
                        selfDialog.show();
                    }
                });

            }

        } else if (a == 3) {
            // Exactly three images use a three-slot layout.
            view = View.inflate(context, R.layout.topiclistitem3, null);
            TextView tv_comnum_square3 = (TextView) view.findViewById(R.id.tv_comnum_square3);
            TextView tv_time_square3 = (TextView) view.findViewById(R.id.tv_time_square3);
            TextView tv_title_square3 = (TextView) view.findViewById(R.id.tv_title_square3);
            TextView tv_content_square3 = (TextView) view.findViewById(R.id.tv_content_square3);
            TextView tv_name_square3 = (TextView) view.findViewById(R.id.tv_name_square3);

            CircleImageView iv_head_square3list = (CircleImageView) view.findViewById(R.id.iv_head_square3list);

            ImageView iv_p31_square3item = (ImageView) view.findViewById(R.id.iv_p31_square3item);
            ImageView iv_p32_square3item = (ImageView) view.findViewById(R.id.iv_p32_square3item);
            ImageView iv_p33_square3item = (ImageView) view.findViewById(R.id.iv_p33_square3item);

            // Here the head URL is trimmed of surrounding whitespace before loading.
            Picasso.with(context)
                    .load((topicListbean.getHuatilist().get(position).getUserHead()).trim())
                    .config(Bitmap.Config.RGB_565)
                    .centerCrop()
                    .resize(200, 200)
                    .into(iv_head_square3list);


            tv_name_square3.setText(topicListbean.getHuatilist().get(position).getUserName());
            tv_time_square3.setText(topicListbean.getHuatilist().get(position).getTime());
            tv_title_square3.setText(topicListbean.getHuatilist().get(position).getTopicName());
            // Safe to read entry 0 because a == 3 implies at least three entries exist.
            tv_content_square3.setText(topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(0).getText());
            tv_comnum_square3.setText(topicListbean.getHuatilist().get(position).getTopicArtCount() + "");

            // The three-slot pictures are resized to a fixed 200 by 200 with centerCrop rather
            // than fitted to the view.
            Picasso.with(context)
                    .load(imgs.get(0).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p31_square3item);

            Picasso.with(context)
                    .load(imgs.get(1).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p32_square3item);

            Picasso.with(context)
                    .load(imgs.get(2).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p33_square3item);

            // Each slot's listener captures the index of the image it shows, so a tap opens the
            // matching URL.
            iv_p31_square3item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(0));
                    selfDialog.show();
                }
            });
            iv_p32_square3item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(1));
                    selfDialog.show();
                }
            });
            iv_p33_square3item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(2));
                    selfDialog.show();
                }
            });
        } else if (a > 3) {
            // Covers four to ten images, but only four slots exist; with seven URLs, imgs[0] to
            // imgs[3] are shown and the rest are ignored.
            view = View.inflate(context, R.layout.topiclistitem4, null);
            TextView tv_comnum_square4 = (TextView) view.findViewById(R.id.tv_comnum_square4);
            TextView tv_time_square4 = (TextView) view.findViewById(R.id.tv_time_square4);
            TextView tv_title_square4 = (TextView) view.findViewById(R.id.tv_title_square4);
            TextView tv_content_square4 = (TextView) view.findViewById(R.id.tv_content_square4);
            TextView tv_name_square4 = (TextView) view.findViewById(R.id.tv_name_square4);

            CircleImageView iv_head_square4list = (CircleImageView) view.findViewById(R.id.iv_head_square4list);

            ImageView iv_p41_square4item = (ImageView) view.findViewById(R.id.iv_p41_square4item);
            ImageView iv_p42_square4item = (ImageView) view.findViewById(R.id.iv_p42_square4item);
            ImageView iv_p43_square4item = (ImageView) view.findViewById(R.id.iv_p43_square4item);
            ImageView iv_p44_square4item = (ImageView) view.findViewById(R.id.iv_p44_square4item);

            // Head image handling matches the two-slot branch: resized and centre-cropped, URL not
            // trimmed.
            Picasso.with(context)
                    .load(topicListbean.getHuatilist().get(position).getUserHead())
                    .config(Bitmap.Config.RGB_565)
                    .centerCrop()
                    .resize(200, 200)
                    .into(iv_head_square4list);


            tv_name_square4.setText(topicListbean.getHuatilist().get(position).getUserName());
            tv_time_square4.setText(topicListbean.getHuatilist().get(position).getTime());
            tv_title_square4.setText(topicListbean.getHuatilist().get(position).getTopicName());
            tv_content_square4.setText(topicListbean.getHuatilist().get(position).getTopicDep().getDep().get(0).getText());
            tv_comnum_square4.setText(topicListbean.getHuatilist().get(position).getTopicArtCount() + "");

            // The four pictures load with the same fixed 200 by 200 crop and error drawable as the
            // three-slot layout.
            Picasso.with(context)
                    .load(imgs.get(0).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p41_square4item);
            Picasso.with(context)
                    .load(imgs.get(1).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p42_square4item);
            Picasso.with(context)
                    .load(imgs.get(2).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p43_square4item);
            Picasso.with(context)
                    .load(imgs.get(3).trim())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.image_basic)
                    .resize(200, 200)
                    .centerCrop()
                    .into(iv_p44_square4item);


            // Slot listeners use indexes 0 to 3, matching the four URLs loaded above.
            iv_p41_square4item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(0));
                    selfDialog.show();
                }
            });

            iv_p42_square4item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(1));
                    selfDialog.show();
                }
            });
            iv_p43_square4item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(2));
                    selfDialog.show();
                }
            });
            iv_p44_square4item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelfDialog selfDialog = new SelfDialog(context, R.layout.selfdialog);
                    selfDialog.setImageurl(imgs.get(3));
                    selfDialog.show();
                }
            });
        }
        // Returns the layout inflated in whichever branch matched; the four conditions cover every
        // count from 0 upward, so a fresh view is always returned.
        return view;

    }
}
