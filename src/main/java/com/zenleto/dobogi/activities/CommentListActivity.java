/*
 * Shows one comment at the top with its replies below. The comment's id, author, text, time and
 * avatar URL arrive as Intent extras and fill the header, while an MCommentAsyncTask fetches the
 * list for that id and hands it to MyCommentListAdapter. onCreate's order matters: immersion must
 * come before setContentView, Screenadaptation and init after it so the views exist, and init
 * before aboutview because the request URL is built from id.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.MyCommentListAdapter;
import com.zenleto.dobogi.beans.CommentBean;
import com.zenleto.dobogi.beans.CommentListBean;
import com.zenleto.dobogi.utils.CommentDataCallBack;
import com.zenleto.dobogi.utils.MCommentAsyncTask;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

/**
 * 评论列表页面
 */
public class CommentListActivity extends AppCompatActivity {
    private ListView lv_commentlist;
    private CircleImageView iv_head_commentlist;
    private TextView tv_username_commentlist;
    private TextView tv_time_commentlist;
    private TextView tv_maincontent_comentlist;
    private ImageButton btn_backcomentlistall;
    /**
     * Comment id from the "id" extra; it is the commentId sent in the list request.
     */
    private String id;
    private String name;
    private String content;
    private String time;
    private String imageurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersion();
        setContentView(R.layout.activity_comment_list);
        Screenadaptation();
        init();
        aboutview();
    }
    /**
     * 实现沉浸式状态看的代码
     */
    public void immersion() {
        //隐藏标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // On 5.0 and later the content is laid out under transparent status and navigation
            // bars; earlier versions keep the default window, which Screenadaptation accounts for.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    private void Screenadaptation() {
        // Below 5.0 the content is not drawn under the status bar, so the v_comentlistall_statebar
        // view is removed from the layout only on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout ll_loginall = (LinearLayout) findViewById(R.id.ll_comentlistall);
            View v_statebar=findViewById(R.id.v_comentlistall_statebar);
            ll_loginall.removeView(v_statebar);
        }
    }
    private void aboutview() {
        //解析网络数据（是评论列表json），并设置listview的适配器
        String url="http://api.service.example/CommentAction/CommentInfo?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'commentId':'"+id+"','timeStamp':'0'}&p3=true";
        // Only getCommentList acts on the result; getComment is empty, so this screen uses only
        // the list.
        new MCommentAsyncTask(new CommentDataCallBack() {
            @Override
            public void getComment(CommentBean listmodel) {
                
            }

            @Override
            public void getCommentList(CommentListBean listmodel) {
                // The adapter is set when the list arrives; the header views are filled separately
                // by init from the extras.
                lv_commentlist.setAdapter(new MyCommentListAdapter(listmodel, CommentListActivity.this));
            }
        },2).execute(new String[]{url});
    }

    private void init() {
        lv_commentlist =(ListView)findViewById(R.id.lv_commentlist);
        iv_head_commentlist=(CircleImageView)findViewById(R.id.iv_head_commentlist);
        tv_username_commentlist=(TextView)findViewById(R.id.tv_username_commentlist);
        tv_time_commentlist=(TextView)findViewById(R.id.tv_time_commentlist);
        tv_maincontent_comentlist=(TextView)findViewById(R.id.tv_maincontent_comentlist);
        btn_backcomentlistall=(ImageButton)findViewById(R.id.btn_backcomentlistall);
        // The back button closes this screen and returns to whatever started it.
        btn_backcomentlistall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity.this.finish();
            }
        });
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        name=intent.getStringExtra("name");
        content=intent.getStringExtra("content");
        time=intent.getStringExtra("time");
        imageurl=intent.getStringExtra("imageurl");
        // If the avatar cannot be loaded, Picasso shows tx_notlogin instead.
        Picasso.with(this).load(imageurl).error(R.drawable.tx_notlogin).into(iv_head_commentlist);
        tv_username_commentlist.setText(name);
        tv_time_commentlist.setText(time);
        tv_maincontent_comentlist.setText(content);
    }
}
