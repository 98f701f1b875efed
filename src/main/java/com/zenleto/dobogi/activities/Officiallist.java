/*
 * Shows a paged list of official topics of one type. onCreate sets up the window, init finds
 * views, reads the officialtype extra and adds a load-more footer, then aboutdata requests page 1
 * through MAsyncUtil. The parsed OfficialListbean is kept in bean: its first entry fills the
 * header image, title and participant count, and the whole list feeds OfficialistAdapter. Later
 * pages are appended into the same bean, and the click handlers read bean at click time, so they
 * see the merged list.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.OfficialistAdapter;
import com.zenleto.dobogi.beans.OfficialListbean;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MAsyncUtil;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.ParseJson;

import it.sephiroth.android.library.picasso.Picasso;

public class Officiallist extends AppCompatActivity {

    private int officialtype;
    private TextView tv_title_officiallist;
    private TextView tv_comnum_officiallist;
    private ImageView iv_top_officiallist;
    private ImageView iv_back_officiallist;
    private SelfListView lv_officiallist;
    private OfficialListbean bean;
    /**
     * Next page the footer requests; starts at 2 because aboutdata already loads page 1, and grows
     * only when a page brings entries.
     */
    private int pageNo=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, since requestFeature must precede adding content.
        immersion();
        setContentView(R.layout.activity_officiallist);
        // init must come first: it sets officialtype, which aboutdata embeds in the request, and
        // finds the views the callback writes to.
        init();
        aboutdata();
    }

    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            Window window=getWindow();
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置布局显示到SystemUI底下
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态和导航栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void aboutdata() {
        // Three form fields: p1 client info, p2 topic type and page, p3 a flag; with officialtype
        // 3, p2 reads {'topicType':'3','pageNo':'1'}.
        String content="p1={'version':'1.0','uid':'null','platform':'android','network':'wifi'}&p2={'topicType':'"+officialtype+"','pageNo':'1'}&p3=true";

        MAsyncUtil mAsyncUtil = new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {
                Log.i("officiallist",String.valueOf(str));
                bean= ParseJson.toOfficialListbean(str);
                // An unparsable reply or an empty list leaves the screen untouched and sets no
                // click handlers.
                if (bean == null || bean.getTaolunlist() == null || bean.getTaolunlist().size() == 0) {
                    return;
                }
                Toast.makeText(Officiallist.this,bean.getStatus(),Toast.LENGTH_LONG).show();
                // Any exception while building the image request, such as a null path reaching
                // trim(), is swallowed so the title, count and list below are still filled in.
                try {
                    Picasso.with(Officiallist.this).
                            load(
                                    bean.getTaolunlist().get(0).getTopicImg().trim()).
                            error(R.drawable.image_basic).
                            fit().
                            config(Bitmap.Config.RGB_565).
                            centerCrop().
                            into(iv_top_officiallist);
                }catch (Exception e){}
                // The header text comes from entry 0, the same entry the header image click opens.
                tv_title_officiallist.setText("今日主题#"
                        + bean.getTaolunlist().get(0).getTopicName()
                        + "#");
                tv_comnum_officiallist.setText("参与讨论："+bean.getTaolunlist().get(0).getTopicArtCount()+"人");

                OfficialistAdapter adapter = new OfficialistAdapter(Officiallist.this,bean);
                lv_officiallist.setAdapter(adapter);
                lv_officiallist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(Officiallist.this, TopicDetail.class);
                        // TopicDetail receives the response's from value as type and the chosen
                        // entry's topic id.
                        intent.putExtra("type",bean.getFrom());
                        intent.putExtra("topicid"
                                ,bean.getTaolunlist().get(position).getTopicId());
                        startActivity(intent);
                    }
                });

                iv_top_officiallist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Officiallist.this, TopicDetail.class);
                        intent.putExtra("type",bean.getFrom());
                        intent.putExtra("topicid"
                                ,bean.getTaolunlist().get(0).getTopicId());
                        startActivity(intent);
                    }
                });

            }
        },this);

        mAsyncUtil.execute("http://mobile.service.example/TopicAction/getOfficialTopicList",content);
    }

    private void init() {
        iv_back_officiallist = (ImageView) findViewById(R.id.iv_back_officiallist);

        iv_back_officiallist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_top_officiallist = (ImageView) findViewById(R.id.iv_top_officiallist);
        tv_title_officiallist = (TextView) findViewById(R.id.tv_title_officiallist);
        tv_comnum_officiallist = (TextView) findViewById(R.id.tv_comnum_officiallist);
        lv_officiallist = (SelfListView) findViewById(R.id.lv_officiallist);
        // Defaults to 1 when the launching intent carries no officialtype.
        officialtype = getIntent().getIntExtra("officialtype",1);

        View view = View.inflate(this, R.layout.footer_comment, null);
        lv_officiallist.addFooterView(view);
        // Footer loads the next page and appends it to the list
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same body as the first load but with the current pageNo, so the first tap asks
                // for page 2.
                String content="p1={'version':'1.0','uid':'null','platform':'android','network':'wifi'}&p2={'topicType':'"+officialtype+"','pageNo':'"+pageNo+"'}&p3=true";
                MAsyncUtil mAsyncUtil = new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String str) {
                        OfficialListbean bean2 = ParseJson.toOfficialListbean(str);
                        // An empty or unparsable page only shows the no-more toast; pageNo is
                        // kept, so the next tap asks for the same page again.
                        if (bean2 == null||bean2.getTaolunlist()==null||bean2.getTaolunlist().size()==0){
                            Toast.makeText(Officiallist.this,"没有更多了",Toast.LENGTH_LONG).show();
                        }else {
                            // Appends into the list loaded by aboutdata, so earlier rows keep
                            // their positions and the header still shows entry 0 of page 1.
                            bean.getTaolunlist().addAll(bean2.getTaolunlist());
                            Toast.makeText(Officiallist.this, bean.getStatus(), Toast.LENGTH_LONG).show();
                            Picasso.with(Officiallist.this).
                                    load(bean.getTaolunlist().get(0).getTopicImg()).
                                    error(R.drawable.image_basic).
                                    fit().
                                    config(Bitmap.Config.RGB_565).
                                    into(iv_top_officiallist);
                            tv_title_officiallist.setText("今日主题#"
                                    + bean.getTaolunlist().get(0).getTopicName()
                                    + "#");
                            tv_comnum_officiallist.setText("参与讨论：" + bean.getTaolunlist().get(0).getTopicArtCount() + "人");

                            // A new adapter over the grown bean replaces the old one, redrawing
                            // the whole list.
                            OfficialistAdapter adapter = new OfficialistAdapter(Officiallist.this, bean);
                            lv_officiallist.setAdapter(adapter);
                            // Advanced only after a page was merged: once page 2 arrives, the next
                            // tap requests page 3.
                            pageNo++;
                        }


                    }
                },Officiallist.this);

                mAsyncUtil.execute("http://mobile.service.example/TopicAction/getOfficialTopicList",content);
            }
        });
    }



}
