/*
 * Shows a square comment with its author, time, text, images and replies, and lets the user post a
 * reply. init() reads the comment id and a default reply target from the Intent and binds the
 * views. aboutdata() then fetches the detail from the server with MAsyncUtil, parses it into the
 * shared bean field, fills the header, image grid and reply list, and loads the user's openid from
 * the local database into UserInfo. Tapping a reply changes toid to that reply's author. Posting
 * sends escaped text, and on a "success" status the whole detail is fetched and rendered again.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.GridAdapterOfTopicdetail;
import com.zenleto.dobogi.adapter.SquareCommdetailAdapter;
import com.zenleto.dobogi.beans.SquareCommDetailbean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.selfdefinationclass.SelfGridView;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MAsyncUtil;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ParseJson;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.x;

public class SquareCommDetail extends AppCompatActivity {


    private SelfListView lv_squarecommdetail;
    private ImageView btn_back_squarecommdetail;
    private TextView tv_time_squarecmtdetail;
    private TextView tv_name_squarecmtdetail;
    private TextView tv_content_squarecommdetail;
    private EditText et_pinglun_squarecommdetail;
    private Button btn_commit_squarecommdetail;
    /**
     * Holds the latest parsed detail and is replaced on each fetch; the reply list's click
     * listener reads from it, so it must hold the same data as the adapter.
     */
    private SquareCommDetailbean bean;
    private SelfGridView gv_squarecommdetail;
    /**
     * Comment id from the Intent extra "cmtid", put unescaped into both request bodies.
     */
    private String cmtid;
    private String uid;
    private CircleImageView iv_head_topicdetailitem;
    /**
     * Reply target sent as toid; starts as the Intent's "uid" and changes to the uid of any reply
     * the user taps.
     */
    String toid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before setContentView, because requestFeature fails once
        // content is set.
        immersion();
        setContentView(R.layout.activity_square_comm_detail);
        init();
        // Has to come after init(), since it reads cmtid and writes to the bound views.
        aboutdata();
    }

    /**
     * 沉浸模式设置
     */
    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 展示数据以及数据的更新
     */
    private void aboutdata() {
        new MAsyncUtil(new MDataCallBackUtil() {

            @Override
            public void getstr(String result) {
                Log.i("squarecomdetail", result);
                // Everything below relies on the parsed bean, so the callback is where the views
                // are filled.
                bean = ParseJson.toSquareCommDetailbean(result);
                tv_name_squarecmtdetail.setText(bean.getUsername());
                tv_time_squarecmtdetail.setText(bean.getTime());
                Picasso.with(SquareCommDetail.this).load(bean.getHead()).into(iv_head_topicdetailitem);
                // If the dep list is empty, get(0) throws; the exception is swallowed and the
                // content view keeps its old text.
                try {
                    tv_content_squarecommdetail.setText(bean.getArticleDep().getDep().get(0).getText() + "");
                } catch (Exception e) {

                }
                List<String> imgs = new ArrayList<>();
                // Gathers only the entries that carry an image; for dep entries [text, imgA, text,
                // imgB] the grid gets [imgA, imgB].
                for (int i = 0; i < bean.getArticleDep().getDep().size(); i++) {
                    if (bean.getArticleDep().getDep().get(i).getImg() != null) {
                        imgs.add(bean.getArticleDep().getDep().get(i).getImg());
                    }
                }
                GridAdapterOfTopicdetail adapter = new GridAdapterOfTopicdetail(SquareCommDetail.this, imgs);
                gv_squarecommdetail.setAdapter(adapter);
                SquareCommdetailAdapter adapter1 = new SquareCommdetailAdapter(SquareCommDetail.this, bean);
                lv_squarecommdetail.setAdapter(adapter1);
                // The tapped position i is used directly as an index into getCmtList(), so the
                // adapter rows must line up with that list.
                lv_squarecommdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        toid=bean.getCmtList().get(i).getUid();
                        // Gray hint color (153,153,153) marks the field as a reply to the named
                        // user.
                        et_pinglun_squarecommdetail.setHintTextColor(Color.rgb(153, 153, 153));
                        et_pinglun_squarecommdetail.setHint("回复：" + bean.getCmtList().get(i).getUname());
                    }
                });
            }
        }, SquareCommDetail.this).execute("http://mobile.topics-service.example/TopicAction/getCmtDetails", "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'articleId':'" + cmtid + "','pageNo':'1','tchannel':''}&p3=true");
        //配置数据库管理类
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        if (list == null || list.size() == 0) {

        } else if (list.get(0) != null) {
            UserInfoBean bean = list.get(0);
            // Stored in the static UserInfo.openid, which the commit request below uses as uid;
            // with no stored user the previous value stays.
            UserInfo.openid = bean.getOpenid();
        }
        btn_commit_squarecommdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = et_pinglun_squarecommdetail.getText().toString();
                // Text and toid are escaped because they come from user input or other users, and
                // String.valueOf turns a null toid into the text "null". cmtid and openid go in as
                // they are.
                String content = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'text':'" + escapeJsonValue(text) + "','articleId':'" + cmtid + "','toid':'" + escapeJsonValue(String.valueOf(toid)) + "'}&p3=true";
                new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String result) {
                        // Only a "success" status confirms the post and reloads the detail; for
                        // any other status nothing is shown.
                        if ("success".equals(ParseJson.toDCResultBean(result).getStatus())) {
                            Toast.makeText(SquareCommDetail.this, "评论成功", Toast.LENGTH_LONG).show();
                            // Repeats the first load, so the new reply appears with fresh adapters
                            // built from the replaced bean.
                            new MAsyncUtil(new MDataCallBackUtil() {

                                @Override
                                public void getstr(String result) {
                                    Log.i("squarecomdetail", result);
                                    bean = ParseJson.toSquareCommDetailbean(result);
                                    tv_name_squarecmtdetail.setText(bean.getUsername());
                                    tv_time_squarecmtdetail.setText(bean.getTime());
                                    Picasso.with(SquareCommDetail.this).load(bean.getHead()).into(iv_head_topicdetailitem);
                                    try {
                                        tv_content_squarecommdetail.setText(bean.getArticleDep().getDep().get(0).getText() + "");
                                    } catch (Exception e) {

                                    }
                                    List<String> imgs = new ArrayList<>();
                                    for (int i = 0; i < bean.getArticleDep().getDep().size(); i++) {
                                        if (bean.getArticleDep().getDep().get(i).getImg() != null) {
                                            imgs.add(bean.getArticleDep().getDep().get(i).getImg());
                                        }
                                    }
                                    GridAdapterOfTopicdetail adapter = new GridAdapterOfTopicdetail(SquareCommDetail.this, imgs);
                                    gv_squarecommdetail.setAdapter(adapter);
                                    SquareCommdetailAdapter adapter1 = new SquareCommdetailAdapter(SquareCommDetail.this, bean);
                                    lv_squarecommdetail.setAdapter(adapter1);
                                    lv_squarecommdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            toid=bean.getCmtList().get(i).getUid();
                                            et_pinglun_squarecommdetail.setHintTextColor(Color.rgb(153, 153, 153));
                                            et_pinglun_squarecommdetail.setHint("回复：" + bean.getCmtList().get(i).getUname());
                                            // Unlike the first listener, this one also clears the
                                            // typed text when a new reply target is picked.
                                            et_pinglun_squarecommdetail.setText("");
                                        }
                                    });
                                }
                            }, SquareCommDetail.this).execute("http://mobile.topics-service.example/TopicAction/getCmtDetails", "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'articleId':'" + cmtid + "','pageNo':'1','tchannel':''}&p3=true");
                        }
                    }
                }, SquareCommDetail.this).execute("http://mobile.topics-service.example/TopicAction/createCmt", content);
            }
        });
    }

    /**
     * 将字符串转义为可放入请求参数中单引号字符串的形式
     */
    private static String escapeJsonValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '&' || c == '=' || c == '%' || c == '+') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 控件的初始化
     */
    private void init() {
        // The extras "cmtid" and "uid" come from the launching screen; if one is missing the field
        // is null and the requests contain "null".
        Intent intent = getIntent();
        cmtid = intent.getStringExtra("cmtid");
        uid=intent.getStringExtra("uid");
        // Until a reply is tapped, a post is addressed to the comment's author uid.
        toid=uid;
        lv_squarecommdetail = (SelfListView) findViewById(R.id.lv_squarecommdetail);
        gv_squarecommdetail = (SelfGridView) findViewById(R.id.gv_squarecommdetail);
        tv_name_squarecmtdetail = (TextView) findViewById(R.id.tv_name_squarecmtdetail);
        tv_time_squarecmtdetail = (TextView) findViewById(R.id.tv_time_squarecmtdetail);
        iv_head_topicdetailitem = (CircleImageView) findViewById(R.id.iv_head_topicdetailitem);
        btn_back_squarecommdetail = (ImageView) findViewById(R.id.btn_back_squarecommdetail);
        btn_back_squarecommdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_content_squarecommdetail = (TextView) findViewById(R.id.tv_content_squarecommdetail);
        et_pinglun_squarecommdetail = (EditText) findViewById(R.id.et_pinglun_squarecommdetail);
        // The commit button's listener is attached in aboutdata(), not here.
        btn_commit_squarecommdetail = (Button) findViewById(R.id.btn_commit_squarecommdetail);
    }
}
