/*
 * Sends free-text feedback. The commit button builds a three-field form body with the user's
 * openid and the escaped text, posts it through MFeedBackTask, and on a reply with a status opens
 * Setting and shows a toast. immersion must run before setContentView. Screenadaptation then
 * removes the status-bar spacer view below Lollipop, where the content is not drawn under the
 * status bar.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

public class FeedBack extends AppCompatActivity {
    private EditText et_text_feedback;
    private Button btn_commit_feedback;
    private ImageButton btn_feeback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersion();
        setContentView(R.layout.activity_feed_back);
        init();
        Screenadaptation();
    }

    private void Screenadaptation() {
        // The spacer only reserves room for the status bar that immersion draws content under, and
        // immersion does that only on Lollipop and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout all = (LinearLayout) findViewById(R.id.ll_all_feedback);
            View statebar = findViewById(R.id.v_feedback_statebar);
            all.removeView(statebar);
        }
    }

    private void immersion() {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏和导航栏，内容布局延伸到系统栏下方
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void init() {
        btn_commit_feedback = (Button) findViewById(R.id.btn_commit_feedback);
        btn_feeback = (ImageButton) findViewById(R.id.btn_feeback);
        et_text_feedback = (EditText) findViewById(R.id.et_text_feedback);
        btn_feeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_commit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the token request elsewhere, version, platform and network are sent
                // empty; only uid carries a value.
                String p1 =
                        "p1={'version':'','uid':'" + UserInfo.openid + "','platform':'','network':''}";

                // The text is escaped before being placed between single quotes, and a space is
                // added before the closing quote. So "it's" becomes "p2={'text':'it\'s '}".
                String p2 =
                        "p2={'text':'" + quoteValue(et_text_feedback.getText().toString()) + " '}";

                String p3 = "p3=true";
                String content = p1 + "&" + p2 + "&" + p3;
                 MFeedBackTask mFeedBackTask =new MFeedBackTask(new StateAndMsgCallBack() {
                     @Override
                     public void getCheckcodebean(CheckCodeBean checkcodebean) {
                         // Any non-null status counts as success; a null bean or a null status
                         // leaves the screen unchanged with no message.
                         if (checkcodebean != null && checkcodebean.getStatus()!=null) {
                             Intent intent = new Intent(FeedBack.this, Setting.class);
                             startActivity(intent);
                             Toast.makeText(FeedBack.this, "反馈成功", Toast.LENGTH_LONG).show();
                         }
                     }
                 }
                         );
                mFeedBackTask.execute
                        ("http://mobile.backend.example/FeedBackAction/feedback", content);

            }
        });
    }

    /**
     * Returns an empty string for null. Backslashes are doubled first so the backslashes added for
     * quotes are not doubled again: a\b'c becomes a\\b\'c.
     */
    private static String quoteValue(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
}
