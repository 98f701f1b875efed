/*
 * Builds a discovery screen from four server requests: up to three hot topics, three official
 * topics, and two paged topic lists (newest and hottest) that share one area and are switched by
 * two tab labels. onCreateView inflates the layout and calls init, which looks up every view,
 * reads the screen size and the first stored user, and wires the avatar, the create button and the
 * two load-more footers. aboutdata then starts the requests and sets the tab handlers. The
 * callbacks write straight into the view fields set by init, so init must run first. The footers
 * page further into the list beans stored by the first-page callbacks, with page counters starting
 * at 2.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.FabuTopic;
import com.zenleto.dobogi.activities.MyTopic;
import com.zenleto.dobogi.activities.Officiallist;
import com.zenleto.dobogi.activities.TopicDetail;
import com.zenleto.dobogi.adapter.TopicListAdapter;
import com.zenleto.dobogi.beans.OfficialTopicBean;
import com.zenleto.dobogi.beans.TopicBean;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MAsyncUtil;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.MTopicTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ParseJson;
import com.zenleto.dobogi.utils.ToptopicCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * @Title: 发现页面的fargment
 */

public class SquareFrag extends Fragment {
    /**
     * Root of the inflated layout; init finds every child view through it, so it must be set
     * before init runs.
     */
    private View view;
    private TextView tv_toptopiccom1_square;
    private TextView tv_toptopiccom2_square;
    private TextView tv_toptopiccom3_square;
    private TextView tv_topiccontent1_square;
    private TextView tv_topiccontent2_square;
    private TextView tv_topiccontent3_square;
    private TextView tv_topiclovenum1_square;
    private TextView tv_topiclovenum2_square;
    private TextView tv_topiclovenum3_square;
    private LinearLayout ll_square1;
    private LinearLayout ll_square2;
    private LinearLayout ll_square3;
    private ImageView iv_officaltopic1_square;
    private ImageView iv_officaltopic2_square;
    private ImageView iv_officaltopic3_square;
    private TextView tv_officaltype1_square;
    private TextView tv_officaltype2_square;
    private TextView tv_officaltype3_square;
    private TextView tv_officalname1_square;
    private TextView tv_officalname2_square;
    private TextView tv_officalname3_square;
    private TextView tv_toptopicname1_square;
    private TextView tv_toptopicname2_square;
    private TextView tv_toptopicname3_square;
    /**
     * Hottest-topics list; slv_square below holds the newest topics. Both sit in the same area and
     * the tab labels switch between them.
     */
    private SelfListView slv_suire_square;
    private TextView tv_showzuixin_square;
    private TextView tv_showzuire_square;
    private LinearLayout ll_toptopic2_square;
    private LinearLayout ll_toptopic1_square;
    private LinearLayout ll_toptopic3_square;
    private SelfListView slv_square;
    /**
     * Newest list as parsed from page 1. The footer appends each later page into this bean's own
     * huatilist, so the item click handler, which indexes this bean by position, also covers rows
     * loaded later.
     */
    private TopicListbean topicListbeanzuixin;
    private TopicListbean topicListbeanzuire;
    private ImageView iv_toptopic1_square;
    private ImageView iv_toptopic2_square;
    private ImageView iv_toptopic3_square;
    /**
     * Display size in pixels, read once in init and handed to every TopicListAdapter built here.
     */
    private int width;
    private int height;
    private    ImageView iv_create_square;
    private CircleImageView iv_head_square;
    /**
     * Next newest page to request. Page 1 comes from aboutdata, hence the start at 2. It grows
     * only when a page brings at least one topic, so an empty reply makes the next tap ask for the
     * same page again.
     */
    private int pageNoZuixin=2;
    /**
     * Next hottest page to request, kept the same way as pageNoZuixin but by the second footer.
     */
    private int pageNoZuire=2;
    /**
     * Spliced in as orderType by the newest footer; no shown code changes it from 0, the same
     * orderType the first newest request uses.
     */
    private int type=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the container is ignored and the root gets no layout params from it.
        view = inflater.inflate(R.layout.square, null);

        // Order matters: aboutdata's callbacks and click handlers use the view fields and the
        // width and height that init fills in.
        init();
        aboutdata();
        return view;
    }

    /**
     * Starts four independent async requests and sets the two tab handlers. The callbacks can
     * arrive in any order because each one writes only to its own group of views.
     */
    public void aboutdata() {
        //从服务器获取到的数据
        new MTopicTask(new ToptopicCallBack() {
            // A null bean or an empty hot list leaves the three hot-topic slots as the layout drew
            // them.
            @Override
            public void getTopicbean(final TopicBean bean) {
                if (bean != null) {

                    // The loop walks every entry, but only i of 0, 1 and 2 match a case in the
                    // slot switch below. With five topics, slots 1 to 3 are filled, and passes 3
                    // and 4 only set the listeners again.
                    if (bean.getRemenpinglun() != null && bean.getRemenpinglun().size() != 0) {
                        // The try spans the whole loop. An exception at any entry, for example a
                        // null getTopicDep(), stops the fill there: earlier slots stay filled and
                        // later ones are left as they were.
                        try {
                            for (int i = 0; i < bean.getRemenpinglun().size(); i++) {


                                // Starts empty, so a topicFrom outside 0 to 4 gives a name with no
                                // source prefix, just "#name#".
                                String  topictype="";
                                // Maps the topicFrom code to a source label. For example,
                                // topicFrom 2 takes the case 2 label, and the slot title becomes
                                // that label followed by "#", the topic name and "#".
                                switch (bean.getRemenpinglun().get(i).getTopicFrom()) {
                                    case 0:
                                        topictype="来自：所有 话题";
                                        break;
                                    case 1:
                                        topictype="来自：影视讨论区 话题";
                                        break;

                                    case 2:
                                        topictype="来自：明星八卦区 话题";
                                        break;
                                    case 3:
                                        topictype="来自：时尚杂谈区 话题";
                                        break;

                                    case 4:
                                        topictype="来自：个人 话题";
                                        break;

                                    default:
                                        break;


                                }
                                // These listeners are set again on every pass of the loop, each
                                // once its topic exists. Each reads its topic by fixed index when
                                // tapped, not when set.
                                ll_toptopic1_square.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent in = new Intent(getActivity(), TopicDetail.class);
                                        // TopicDetail receives the topic's source code as "type"
                                        // and its id as "topicid"; both list item clicks below
                                        // send the same pair.
                                        in.putExtra("type", bean.getRemenpinglun().get(0).getTopicFrom());
                                        in.putExtra("topicid", bean.getRemenpinglun().get(0).getTopicId());
                                        startActivity(in);

                                    }

                                });
                                // Worked case with two topics: pass i=0 sets slot 1; pass i=1 sets
                                // slot 1 again and slot 2 once; slot 3 gets no listener from this
                                // code.
                                if (i >= 1) ll_toptopic2_square.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent in = new Intent(getActivity(), TopicDetail.class);
                                        in.putExtra("type", bean.getRemenpinglun().get(1).getTopicFrom());
                                        in.putExtra("topicid", bean.getRemenpinglun().get(1).getTopicId());
                                        startActivity(in);
                                    }

                                });
                                if (i >= 2) ll_toptopic3_square.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent in = new Intent(getActivity(), TopicDetail.class);
                                        in.putExtra("type", bean.getRemenpinglun().get(2).getTopicFrom());
                                        in.putExtra("topicid", bean.getRemenpinglun().get(2).getTopicId());
                                        startActivity(in);
                                    }

                                });

                                // i picks the slot. Each case fills the title, picture, comment
                                // count, text and love count of one of the three rows.
                                switch (i) {
                                    case 0:
                                        tv_toptopicname1_square.setText(topictype+"#" + bean.getRemenpinglun().get(i).getTopicName()+"#");
                                        // An empty image string means no picture. The image view
                                        // is taken out of its row, so the text uses the space
                                        // instead of an empty frame.
                                        if(!"".equals(bean.getRemenpinglun().get(0).getTopicDep().getImg())) {
                                            // NO_CACHE and NO_STORE keep Picasso from reading or
                                            // writing its memory cache for this image. fit() waits
                                            // until the view has a size and scales the image to
                                            // it.
                                            Picasso.with(getActivity()).load(bean.getRemenpinglun().get(i).getTopicDep().getImg().trim()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(iv_toptopic1_square);
                                        }else{
                                            ll_square1.removeView(iv_toptopic1_square);
                                        }
                                        // Appending "" makes these setText calls take text; a bare
                                        // int passed to setText is read as a string resource id.
                                        tv_toptopiccom1_square.setText(bean.getRemenpinglun().get(i).getTopicArtCount() + "");
                                        tv_topiccontent1_square.setText(bean.getRemenpinglun().get(i).getTopicDep().getText());
                                        tv_topiclovenum1_square.setText(bean.getRemenpinglun().get(i).getTopicArtLoveCount() + "");
                                        break;
                                    case 1:
                                        tv_toptopicname2_square.setText(topictype+"#" + bean.getRemenpinglun().get(i).getTopicName() +"#");

                                        Log.i("getTopicName",bean.getRemenpinglun().get(i).getTopicName());
                                        if(!"".equals(bean.getRemenpinglun().get(i).getTopicDep().getImg())) {
                                            // Slots 2 and 3 decode as RGB_565, two bytes per pixel
                                            // with no alpha; slot 1 keeps Picasso's default
                                            // config.
                                            Picasso.with(getActivity()).load(bean.getRemenpinglun().get(i).getTopicDep().getImg().trim()).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(iv_toptopic2_square);
                                        }else{
                                            ll_square2.removeView(iv_toptopic2_square);
                                        }
                                        tv_toptopiccom2_square.setText(bean.getRemenpinglun().get(i).getTopicArtCount() + "");
                                        tv_topiccontent2_square.setText(bean.getRemenpinglun().get(i).getTopicDep().getText());
                                        tv_topiclovenum2_square.setText(bean.getRemenpinglun().get(i).getTopicArtLoveCount() + "");

                                        break;
                                    case 2:
                                        tv_toptopicname3_square.setText(topictype+"#" + bean.getRemenpinglun().get(i).getTopicName()  +"#");
                                        if(!"".equals(bean.getRemenpinglun().get(i).getTopicDep().getImg())) {
                                            Picasso.with(getActivity()).load(bean.getRemenpinglun().get(i).getTopicDep().getImg().trim()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().config(Bitmap.Config.RGB_565).into(iv_toptopic3_square);
                                        }else{
                                            ll_square3.removeView(iv_toptopic3_square);
                                        }
                                        tv_toptopiccom3_square.setText(bean.getRemenpinglun().get(i).getTopicArtCount() + "");
                                        tv_topiccontent3_square.setText(bean.getRemenpinglun().get(i).getTopicDep().getText());
                                        tv_topiclovenum3_square.setText(bean.getRemenpinglun().get(i).getTopicArtLoveCount() + "");

                                        break;


                                }
                            }
                        } catch (Exception e) {

                        }


                    }

                }

            }
        }).execute("http://mobile.topicsquare.example/TopicAction/getRemenTopic", "p1={'version':'1.0','uid':'','platform':'ios','network':'wifi'}&p2={'remen':'1'}&p3=true");


        //从服务器获取到的数据
        new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {
                // Nothing to show once the screen is gone.
                if (getActivity() == null) {
                    return;
                }
                // ParseJson turns the raw response into the official-topic bean; the size check
                // below guards the fixed indexes.
                final OfficialTopicBean bean = ParseJson.toOfficialTopicBean(str);
                // Proceeds only with a parsed bean and at least three topics. The three slots below
                // are filled from indexes 0, 1 and 2.
                if (bean != null&&bean.getGuanfangtaolun().size()>=3) {
                    // trim strips whitespace around each URL before loading. error() shows the
                    // basic image when a download fails, and centerCrop after fit fills the view
                    // and crops the overflow.
                    Picasso.with(getActivity()).load(bean.getGuanfangtaolun().get(0).getTopicImg().trim()).error(R.drawable.image_basic).config(Bitmap.Config.RGB_565).fit().centerCrop().into(iv_officaltopic1_square);
                    Picasso.with(getActivity()).load(bean.getGuanfangtaolun().get(1).getTopicImg().trim()).error(R.drawable.image_basic).config(Bitmap.Config.RGB_565).fit().centerCrop().into(iv_officaltopic2_square);
                    Picasso.with(getActivity()).load(bean.getGuanfangtaolun().get(2).getTopicImg().trim()).error(R.drawable.image_basic).config(Bitmap.Config.RGB_565).fit().centerCrop().into(iv_officaltopic3_square);
                    // getTopicFrom is shown as the type label here, while the click handlers pass
                    // the separate getTopicFromNo value to Officiallist.
                    tv_officaltype1_square.setText(bean.getGuanfangtaolun().get(0).getTopicFrom());
                    tv_officaltype2_square.setText(bean.getGuanfangtaolun().get(1).getTopicFrom());
                    tv_officaltype3_square.setText(bean.getGuanfangtaolun().get(2).getTopicFrom());
                    tv_officalname1_square.setText(bean.getGuanfangtaolun().get(0).getTopicName());
                    tv_officalname2_square.setText(bean.getGuanfangtaolun().get(1).getTopicName());
                    tv_officalname3_square.setText(bean.getGuanfangtaolun().get(2).getTopicName());

                    // Each official picture opens Officiallist with its own topic's source number
                    // as "officialtype". The final bean lets each click read the data from this
                    // callback.
                    iv_officaltopic1_square.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent in = new Intent(getActivity(), Officiallist.class);
                            in.putExtra("officialtype", bean.getGuanfangtaolun().get(0).getTopicFromNo());
                            startActivity(in);

                        }
                    });
                    iv_officaltopic2_square.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent in = new Intent(getActivity(), Officiallist.class);
                            in.putExtra("officialtype",bean.getGuanfangtaolun().get(1).getTopicFromNo());
                            startActivity(in);
                        }
                    });
                    iv_officaltopic3_square.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(getActivity(), Officiallist.class);
                            in.putExtra("officialtype", bean.getGuanfangtaolun().get(2).getTopicFromNo());
                            startActivity(in);
                        }
                    });
                }

            }
        }, getActivity()).execute("http://mobile.topicsquare.example/TopicAction/getTodayOfficialTopic", "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'guanfang':'1'}&p3=true");

//最新的话题

        final String content1 = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'orderType':'0','pageNo':'1'}&p3=true";
        // Page 1 of the newest list, orderType 0. The callback builds a fresh adapter and replaces
        // the list's item click handler.
        new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {

                // Kept in a field so the newest footer can append later pages to this same bean.
                topicListbeanzuixin = ParseJson.toTopicListbean(str);
                    final   TopicListAdapter adapter = new TopicListAdapter(getActivity(), topicListbeanzuixin, width, height);
                    slv_square.setAdapter(adapter);
                    // No header is added to this list, so position n is the nth topic in
                    // topicListbeanzuixin's huatilist.
                    slv_square.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent in = new Intent(getActivity(), TopicDetail.class);

                            in.putExtra("type", topicListbeanzuixin.getHuatilist().get(position).getTopicFrom());
                            in.putExtra("topicid", topicListbeanzuixin.getHuatilist().get(position).getTopicId());
                            Log.i("topicid", topicListbeanzuixin.getHuatilist().get(position).getTopicName()+"position"+position);
                            startActivity(in);
                        }
                    });


            }
        }, getActivity()).execute("http://mobile.topicsquare.example/TopicAction/getTopicByOrderType", content1);

//最热的话题
        final String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'orderType':'1','pageNo':'1'}&p3=true";
        // Page 1 of the hottest list (orderType 1) goes into slv_suire_square, the same way the
        // newest list is handled above.
        new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {

                // Kept in a field for the hottest footer to append into, and for the click handler
                // below to index by position.
                topicListbeanzuire = ParseJson.toTopicListbean(str);
                    TopicListAdapter adapter = new TopicListAdapter(getActivity(), topicListbeanzuire, width, height);
                    slv_suire_square.setAdapter(adapter);
                    slv_suire_square.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent in = new Intent(getActivity(), TopicDetail.class);
                            in.putExtra("type", topicListbeanzuire.getHuatilist().get(position).getTopicFrom());
                            in.putExtra("topicid", topicListbeanzuire.getHuatilist().get(position).getTopicId());
                            Log.i("topicid", topicListbeanzuire.getHuatilist().get(position).getTopicName()+"position"+position);
                            startActivity(in);
                        }
                    });


            }
        }, getActivity()).execute("http://mobile.topicsquare.example/TopicAction/getTopicByOrderType", content);
        // The newest tab shows its list and makes the other INVISIBLE, so that list still takes
        // layout space. It gives the tapped label the first color and the other label grey.
        tv_showzuixin_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slv_square.setVisibility(View.VISIBLE);
                slv_suire_square.setVisibility(View.INVISIBLE);
                tv_showzuixin_square.setTextColor(Color.rgb(0xf4, 0x82, 0x95));
                tv_showzuire_square.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                // Hands the visible list's LayoutParams object to the hidden one. Afterwards both
                // lists hold the same object, so a later change to one list's params also changes
                // the other's.
                ViewGroup.LayoutParams lp =slv_square.getLayoutParams();
                slv_suire_square.setLayoutParams(lp);


            }
        });
        // Mirror of the newest tab: shows the hottest list, hides the newest one, swaps the label
        // colors and copies the params the other way.
        tv_showzuire_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slv_suire_square.setVisibility(View.VISIBLE);
                slv_square.setVisibility(View.INVISIBLE);
                tv_showzuixin_square.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                tv_showzuire_square.setTextColor(Color.rgb(0xf4, 0x82, 0x95));
                ViewGroup.LayoutParams lp =slv_suire_square.getLayoutParams();
                slv_square.setLayoutParams(lp);
            }
        });

    }

    /**
     * Needs view to be inflated and the fragment attached, since it reads children of view and
     * calls getActivity() for the window manager, the database context and the Picasso loads.
     */
    public void init() {
        tv_toptopicname1_square = (TextView) view.findViewById(R.id.tv_toptopicname1_square);
        tv_toptopicname2_square = (TextView) view.findViewById(R.id.tv_toptopicname2_square);
        tv_toptopicname3_square = (TextView) view.findViewById(R.id.tv_toptopicname3_square);
        tv_toptopiccom1_square = (TextView) view.findViewById(R.id.tv_toptopiccom1_square);
        tv_toptopiccom2_square = (TextView) view.findViewById(R.id.tv_toptopiccom2_square);
        tv_toptopiccom3_square = (TextView) view.findViewById(R.id.tv_toptopiccom3_square);
        iv_toptopic1_square = (ImageView) view.findViewById(R.id.iv_toptopic1_square);
        iv_toptopic2_square = (ImageView) view.findViewById(R.id.iv_toptopic2_square);
        iv_toptopic3_square = (ImageView) view.findViewById(R.id.iv_toptopic3_square);
        tv_topiccontent1_square = (TextView) view.findViewById(R.id.tv_topiccontent1_square);
        tv_topiccontent2_square = (TextView) view.findViewById(R.id.tv_topiccontent2_square);
        tv_topiccontent3_square = (TextView) view.findViewById(R.id.tv_topiccontent3_square);
        tv_topiclovenum1_square = (TextView) view.findViewById(R.id.tv_topiclovenum1_square);
        tv_topiclovenum2_square = (TextView) view.findViewById(R.id.tv_topiclovenum2_square);
        tv_topiclovenum3_square = (TextView) view.findViewById(R.id.tv_topiclovenum3_square);
        ll_square1 = (LinearLayout) view.findViewById(R.id.ll_square1);
        ll_square2 = (LinearLayout) view.findViewById(R.id.ll_square2);
        ll_square3 = (LinearLayout) view.findViewById(R.id.ll_square3);
        iv_officaltopic1_square = (ImageView) view.findViewById(R.id.iv_officaltopic1_square);
        iv_officaltopic2_square = (ImageView) view.findViewById(R.id.iv_officaltopic2_square);
        iv_officaltopic3_square = (ImageView) view.findViewById(R.id.iv_officaltopic3_square);
        tv_officaltype1_square = (TextView) view.findViewById(R.id.tv_officaltype1_square);
        tv_officaltype2_square = (TextView) view.findViewById(R.id.tv_officaltype2_square);
        tv_officaltype3_square = (TextView) view.findViewById(R.id.tv_officaltype3_square);
        tv_officalname1_square = (TextView) view.findViewById(R.id.tv_officalname1_square);
        tv_officalname2_square = (TextView) view.findViewById(R.id.tv_officalname2_square);
        tv_officalname3_square = (TextView) view.findViewById(R.id.tv_officalname3_square);
        slv_square = (SelfListView) view.findViewById(R.id.slv_square);
        slv_suire_square = (SelfListView) view.findViewById(R.id.slv_suire_square);
        tv_showzuixin_square = (TextView) view.findViewById(R.id.tv_showzuixin_square);
        tv_showzuire_square = (TextView) view.findViewById(R.id.tv_showzuire_square);
        ll_toptopic1_square = (LinearLayout) view.findViewById(R.id.ll_toptopic1_square);
        ll_toptopic2_square = (LinearLayout) view.findViewById(R.id.ll_toptopic2_square);
        ll_toptopic3_square = (LinearLayout) view.findViewById(R.id.ll_toptopic3_square);
        iv_create_square=(ImageView) view.findViewById(R.id.iv_create_square);
        // The default display's full width and height in pixels, kept for the list adapters.
        WindowManager wm = getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // xUtils database config: the database is named "dobogi", at version 1, with transactions
        // allowed. x.getDb returns the manager for this config.
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        //获取用户数据
        MyDbUtils dbUtils = new MyDbUtils(db);
        //从本地数据库读写用户数据
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // Only the first stored user is used. With no rows, the static UserInfo fields keep
        // whatever values they already held.
        if (list != null && list.size() != 0 && list.get(0) != null) {
            UserInfoBean infobean = list.get(0);
            //全局变量能获取到数据
            UserInfo.openid = infobean.getOpenid();
            UserInfo.profile_image_url = infobean.getProfile_image_url();
        }
        iv_head_square = (CircleImageView) view.findViewById(R.id.iv_head_square);
        try {
            // Picasso throws for an empty path, and the catch then sets the not-logged-in image
            // directly. A download that fails reaches the same image through error().
            Picasso.with(getActivity()).load(UserInfo.profile_image_url).centerCrop().fit().error(R.drawable.tx_notlogin).into(iv_head_square);
        } catch (Exception e) {
            iv_head_square.setImageResource(R.drawable.tx_notlogin);
        }
        // Tapping the avatar opens MyTopic without extras.
        iv_head_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(getActivity(), MyTopic.class);
                startActivity(in);

            }
        });
        // Two separate footer views are inflated from one layout because a view can have only one
        // parent, and each list needs its own footer.
        final View foot = View.inflate(getActivity(), R.layout.footer_comment, null);
        final View foot2 = View.inflate(getActivity(),R.layout.footer_comment,null);
        // Footers are added here, before aboutdata's callbacks call setAdapter; older ListView
        // versions accept addFooterView only before an adapter is set.
        slv_square.addFooterView(foot);

        // The create button opens FabuTopic without extras.
        iv_create_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(getActivity(), FabuTopic.class);
                startActivity(in);
            }

        });
        // The request text is built at tap time, so it uses the current type and pageNoZuixin. The
        // first tap asks for page 2; if that returns topics, the next tap asks for page 3.
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final   String  content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'orderType':'"+type+"','pageNo':'"+pageNoZuixin+"'}&p3=true";
                new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String str) {

                        TopicListbean topicListbean2 = ParseJson.toTopicListbean(str);
                        // A page counts only if its huatilist is non-null and non-empty; only then
                        // does the counter move and the list grow.
                        if(topicListbean2.getHuatilist()!=null&&topicListbean2.getHuatilist().size()!=0) {
                            pageNoZuixin++;

                            // Appends into the same bean the item click handler reads, so
                            // positions of the new rows resolve to the new topics. A fresh adapter
                            // over the grown list then replaces the old one.
                            topicListbeanzuixin.getHuatilist().addAll(topicListbean2.getHuatilist());
                            Log.i("topicListbean",topicListbeanzuixin.getHuatilist().size()+"");
                            TopicListAdapter adapter = new TopicListAdapter(getActivity(), topicListbeanzuixin, width, height);
                            slv_square.setAdapter(adapter);
                        }else{
                            // Empty page: a long toast says there is nothing more, and
                            // pageNoZuixin stays the same for the next tap.
                            Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_LONG).show();
                        }



                    }
                }, getActivity()).execute("http://mobile.topicsquare.example/TopicAction/getTopicByOrderType", content);
            }
        });

        // The hottest list gets its own footer, which pages with pageNoZuire.
        slv_suire_square.addFooterView(foot2);
        foot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderType is fixed at 1 here, so this footer always pages the hottest order,
                // starting from page 2.
                final   String  content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'orderType':'1','pageNo':'"+pageNoZuire+"'}&p3=true";
                new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String str) {

                        // Same rule as the newest footer: only a non-empty page moves pageNoZuire
                        // and grows topicListbeanzuire.
                        TopicListbean topicListbean2 = ParseJson.toTopicListbean(str);
                        if(topicListbean2.getHuatilist()!=null&&topicListbean2.getHuatilist().size()!=0) {
                            pageNoZuire++;

                            // Grows the bean the hottest click handler indexes, then rebuilds the
                            // adapter so the new rows show below the old ones.
                            topicListbeanzuire.getHuatilist().addAll(topicListbean2.getHuatilist());
                          Log.i("topicListbean",topicListbeanzuire.getHuatilist().size()+"");
                            TopicListAdapter adapter = new TopicListAdapter(getActivity(), topicListbeanzuire, width, height);
                            slv_suire_square.setAdapter(adapter);
                        }else{
                            // No topics came back, so the counter stays put and the same hottest
                            // page is asked for again next time.
                            Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_LONG).show();
                        }



                    }
                }, getActivity()).execute("http://mobile.topicsquare.example/TopicAction/getTopicByOrderType", content);

            }
        });
    }


}
