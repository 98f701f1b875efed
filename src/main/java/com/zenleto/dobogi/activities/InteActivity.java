/*
 * Shows the user's level, experience bar, coin balance and four reward tasks (daily login,
 * watching videos, inviting friends, binding a phone), and lets the user claim the rewards.
 * onCreate prepares the window, inflates the layout and wires the navigation buttons in init.
 * aboutdata then reads the stored user from the local database, puts its openid into the shared
 * UserInfo, and asks the level service for level data. The level callback fills the views and the
 * state fields, and the claim listeners read those fields at click time to choose between a toast
 * and a claim request. A successful claim adds a fixed amount to totalcoin and redraws only the
 * coin text.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.beans.LevelinfoBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.Taskschedule;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.LevelDataCallBack;
import com.zenleto.dobogi.utils.MInviteLoginTask;
import com.zenleto.dobogi.utils.MLvinfoTask;
import com.zenleto.dobogi.utils.MWatchMvTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class InteActivity extends AppCompatActivity {
    private TextView tv_invitefriend_ijnte, tv_exp_inte, tv_untiltime_inte, tv_lvs_inte, tv_lvb_inte, tv_daylogin_inte, tv_coin_inte, tv_lv_inte,
            tv_witchmvexp_inte, tv_invite_inte, tv_check_inte;
    private RelativeLayout rl_daylogin_inte, rl_gotolvtable_inte, btn_gotocheck_inte, btn_watchmv_inte, btn_gotoinvite_inte, rl_witchmvexp_inte,
            rl_invite_inte, rl_check_inte;
    private RoundedImageView riv_lvtop, riv_lvbg, riv_daylogin_inte, riv_witchmvexp_inte, riv_invite_inte, riv_check_inte;
    private ImageButton btn_backinte;
    /**
     * First stored user row. It stays null when the user table is empty, and only its openid is
     * used here.
     */
    private UserInfoBean bean;
    /**
     * Last level data delivered by the level callback. It is null until the callback receives a
     * non-null result.
     */
    private LevelinfoBean beans;
    /**
     * Copied from the server's sign flag. The daily-login listener sends a claim on 0 and shows a
     * toast on 1; any other value does nothing.
     */
    private int loginstate;//0表示未领取年高币，1表示已领取
    private int checkstate;
    /**
     * Copied from FriendsDobogi. The invite listener treats 0 as no successful invite, 1 as
     * claimable and -1 as already claimed.
     */
    private int invitestate;
    /**
     * Read by the video-reward listener: 0 means unfinished, 1 claimable and -1 claimed. The
     * callback sets it to 1 once two hours are watched and the server value is not -1; otherwise
     * it keeps the server value.
     */
    private int watchstate;
    /**
     * Local copy of the coin balance from the level data. Claims add to it and redisplay it
     * without fetching the balance again.
     */
    private int totalcoin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion must run before setContentView, because Window.requestFeature throws once
        // content has been added.
        immersion();
        setContentView(R.layout.activity_inte);
        // init needs the inflated layout for findViewById. aboutdata must follow init because its
        // callback and listeners use the view fields that init assigns.
        init();
        aboutdata();
    }

    /**
     * 让activity实现沉浸式状态栏
     */
    public void immersion() {
        //隐藏标题
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The bar-color calls below exist only from API 21, so older devices keep their default
        // window bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let content draw under the status and navigation bars, so the layout
            // itself has to leave room for them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor and setNavigationBarColor only take effect when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Looks up every view and attaches the navigation and back listeners. The reward rows get
     * their click listeners later, in aboutdata and in the level callback.
     */
    private void init() {
        tv_invitefriend_ijnte = (TextView) findViewById(R.id.tv_invitefriend_ijnte);
        tv_exp_inte = (TextView) findViewById(R.id.tv_exp_inte);
        tv_untiltime_inte = (TextView) findViewById(R.id.tv_untiltime_inte);
        tv_lvs_inte = (TextView) findViewById(R.id.tv_lvs_inte);
        tv_lvb_inte = (TextView) findViewById(R.id.tv_lvb_inte);
        riv_lvtop = (RoundedImageView) findViewById(R.id.riv_lvtop);
        riv_lvbg = (RoundedImageView) findViewById(R.id.riv_lvbg);
        riv_daylogin_inte = (RoundedImageView) findViewById(R.id.riv_daylogin_inte);
        rl_daylogin_inte = (RelativeLayout) findViewById(R.id.rl_daylogin_inte);
        tv_daylogin_inte = (TextView) findViewById(R.id.tv_daylogin_inte);
        tv_coin_inte = (TextView) findViewById(R.id.tv_coin_inte);//我的年高币
        rl_gotolvtable_inte = (RelativeLayout) findViewById(R.id.rl_gotolvtable_inte);//设置跳转至等级表
        tv_lv_inte = (TextView) findViewById(R.id.tv_lv_inte);
        btn_gotocheck_inte = (RelativeLayout) findViewById(R.id.btn_gotocheck_inte);//跳到绑定手机号界面
        btn_watchmv_inte = (RelativeLayout) findViewById(R.id.btn_watchmv_inte);
        btn_gotoinvite_inte = (RelativeLayout) findViewById(R.id.btn_gotoinvite_inte);
        rl_witchmvexp_inte = (RelativeLayout) findViewById(R.id.rl_witchmvexp_inte);
        tv_witchmvexp_inte = (TextView) findViewById(R.id.tv_witchmvexp_inte);
        riv_witchmvexp_inte = (RoundedImageView) findViewById(R.id.riv_witchmvexp_inte);
        tv_invite_inte = (TextView) findViewById(R.id.tv_invite_inte);
        rl_invite_inte = (RelativeLayout) findViewById(R.id.rl_invite_inte);
        riv_invite_inte = (RoundedImageView) findViewById(R.id.riv_invite_inte);
        tv_check_inte = (TextView) findViewById(R.id.tv_check_inte);
        riv_check_inte = (RoundedImageView) findViewById(R.id.riv_check_inte);
        rl_check_inte = (RelativeLayout) findViewById(R.id.rl_check_inte);


        // Opens the phone-binding screen. The phone reward itself is granted without a manual
        // claim.
        btn_gotocheck_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InteActivity.this, BondPhone.class);
                startActivity(intent);
            }
        });
        //点击事件，看mv观看
        btn_watchmv_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(InteActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });

        btn_gotoinvite_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InteActivity.this, InviteCode.class);
                startActivity(intent);
            }
        });
        rl_gotolvtable_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InteActivity.this, LvTable.class);
                startActivity(intent);
            }
        });
        // Taskschedule.untiltime is divided by 3600 to show hours, and only the first three
        // characters are kept. For example, 5400 gives "1.5" and 3600 gives "1.0". The text is set
        // once here and is not refreshed while the activity stays open.
        String time = (Taskschedule.untiltime / 3600.0) + "";
        time = time.substring(0, 3);
        tv_untiltime_inte.setText("已观看" + time + "小时");

        btn_backinte = (ImageButton) findViewById(R.id.btn_backinte);
        btn_backinte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InteActivity.this.finish();
            }
        });
    }

    /**
     * Loads the stored user, requests the level data, and attaches the claim listeners for the
     * video, phone, login and invite rows.
     */
    private void aboutdata() {
        Log.i("uif", Taskschedule.untiltime + "");
        // Uses the same database name and version as InviteCode, so both screens read the same
        // stored user.
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        final MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // Only the first row is used. A null or empty list leaves bean null, and UserInfo.openid
        // then keeps whatever value it already held.
        if (list != null && list.size() != 0 && list.get(0) != null) {
            bean = list.get(0);
        }
        if (bean != null) {
            UserInfo.openid = bean.getOpenid();
        }
        // The callback receives the parsed level data or null. On null it returns at once, so
        // every view keeps its layout state and every state field stays 0.
        MLvinfoTask mLvinfoTask = new MLvinfoTask(new LevelDataCallBack() {
            @Override
            public void getlvdata(LevelinfoBean bean) {
                if (bean == null) {
                    return;
                }
                beans = bean;
                loginstate = bean.getSign();
                watchstate = bean.getPlayVideoDobogi();
                invitestate = bean.getFriendsDobogi();
                checkstate = bean.getPhoneDobogi();
                totalcoin = bean.getCoin();
                Log.i("bean.getSign", bean.getSign() + "");
                tv_lvb_inte.setText((bean.getLevel() + 1) + "");//后一个等级的Lv
                tv_lvs_inte.setText(bean.getLevel() + "");//前一个等级的Lv
                tv_lv_inte.setText(bean.getLevel() + "");//当前等级的Lv
                tv_exp_inte.setText(bean.getExp() + "/" + bean.getTotalExp());//经验是显示为已有经验/下一等级需要的经验
                ViewGroup.LayoutParams para = riv_lvbg.getLayoutParams();
                ViewGroup.LayoutParams para2 = riv_lvtop.getLayoutParams();//确定经验条的长度
                Log.i("getTotalExp", bean.getTotalExp() + "");
                try {
                    // The fill bar is scaled to the background width by exp/(totalExp+1). For
                    // example, exp 30, totalExp 99 and a 300 px background give 30/100*300 = 90
                    // px. The +1 keeps the divisor at 1 or more when totalExp is 0.
                    para2.width = (int) ((bean.getExp() / (1.0 + bean.getTotalExp())) * para.width);
                    Log.i("para.width ", ((bean.getExp() / (1.0 + bean.getTotalExp())) + "") + "~" + bean.getExp());
                } catch (Exception e) {
                    para2.width = 0;
                }
                // setLayoutParams is needed so the view lays itself out again with the new width.
                riv_lvtop.setLayoutParams(para2);
                // The first coin line includes yesterday's gain. Later claims overwrite this text
                // with the bare total.
                String coin = bean.getCoin() + "  (昨日+" + bean.getYesCount() + ")";
                tv_coin_inte.setText(coin);
                tv_invitefriend_ijnte.setText("已邀请" + bean.getFriendsDobogiCount() + "人");
                //1,先做看视频时间大于两个小时
                if (Taskschedule.untiltime >= 2 * 60 * 60) {
                    // -1 means already claimed. Any other server value becomes claimable once the
                    // time threshold is reached.
                    if (bean.getPlayVideoDobogi() != -1) {
                        watchstate = 1;
                        riv_witchmvexp_inte.setColorFilter(Color.rgb(0x8f, 0xd0, 0x7b));
                        tv_witchmvexp_inte.setTextColor(Color.WHITE);
                        tv_witchmvexp_inte.setText("未领取");

                    } else {
                        riv_witchmvexp_inte.setColorFilter(Color.rgb(0xf7, 0xcc, 0x71));
                        tv_witchmvexp_inte.setTextColor(Color.WHITE);
                        tv_witchmvexp_inte.setText("已领取");
                        // A view holds only one click listener, so this one replaces the
                        // switch-based listener set in aboutdata. After this point, tapping the
                        // row only shows a toast.
                        rl_witchmvexp_inte.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(InteActivity.this, "您今天已经领过年高币了~~~", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } else {
                    // This also replaces the switch-based listener from aboutdata, so below two
                    // hours a tap only shows the unfinished-task toast.
                    rl_witchmvexp_inte.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(InteActivity.this, "请先完成任务~~~", Toast.LENGTH_LONG).show();
                        }
                    });
                    riv_witchmvexp_inte.setColorFilter(Color.rgb(0xe4, 0xe6, 0xeb));
                    tv_witchmvexp_inte.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                    tv_witchmvexp_inte.setText("未完成");
                }
                //判断登陆奖励时否完成
                if (bean.getSign() == 0) {
                    riv_daylogin_inte.setColorFilter(Color.rgb(0x8f, 0xd0, 0x7b));
                    tv_daylogin_inte.setTextColor(Color.WHITE);
                    tv_daylogin_inte.setText("未领取");

                } else {
                    riv_daylogin_inte.setColorFilter(Color.rgb(0xf7, 0xcc, 0x71));
                    tv_daylogin_inte.setText("已领取");
                    rl_daylogin_inte.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(InteActivity.this, "您今天已经领过年高币了~~~", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                //判断是否有人邀请成功，如果有就可领取年高币，此处不用判断时间
                if (bean.getFriendsDobogi() == 0) {
                    tv_invite_inte.setText("未完成");
                    tv_invite_inte.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                    riv_invite_inte.setColorFilter(Color.rgb(0xe4, 0xe6, 0xeb));

                } else if (bean.getFriendsDobogi() == 1) {
                    tv_invite_inte.setText("未领取");
                    tv_invite_inte.setTextColor(Color.WHITE);
                    riv_invite_inte.setColorFilter(Color.rgb(0x8f, 0xd0, 0x7b));
                } else {
                    tv_invite_inte.setText("已领取");
                    tv_invite_inte.setTextColor(Color.WHITE);
                    riv_invite_inte.setColorFilter(Color.rgb(0xf7, 0xcc, 0x71));
                }

                // Any nonzero value counts as completed. This task has no claim step on this
                // screen.
                if (bean.getPhoneDobogi() == 0) {
                    tv_check_inte.setText("未完成");
                    tv_check_inte.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                    riv_check_inte.setColorFilter(Color.rgb(0xe4, 0xe6, 0xeb));
                } else {
                    tv_check_inte.setText("已完成");
                    riv_check_inte.setColorFilter(Color.rgb(0xf7, 0xcc, 0x71));
                }


            }
        }, this);
        String url = "http://mobile.levelservice.example/MyLevelAction/getLevelInfo";
        // The request body carries openid inside p2, while the uid in p1 is left empty.
        String pars = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'" + UserInfo.openid + "'}&p3=true";
        // The task receives the URL and body and later passes its result to getlvdata.
        mLvinfoTask.execute(url, pars);
        //监听用户看全场mv效果
        rl_witchmvexp_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://mobile.levelservice.example/MyLevelAction/watchVideo";
                // The two bodies differ only in the type value, 0 versus 1, and both are passed to
                // the watch task.
                String content1 = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'type':'0'}&p3=true";
                String content2 = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'type':'1'}&p3=true";
                switch (watchstate) {
                    case 0:
                        Toast.makeText(InteActivity.this, "请先完成任务~~~", Toast.LENGTH_LONG).show();
                        break;
                    case -1:
                        Toast.makeText(InteActivity.this, "您今天已经领过年高币了~~~", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        MWatchMvTask mWatchMvTask = new MWatchMvTask(new StateAndMsgCallBack() {
                            @Override
                            public void getCheckcodebean(CheckCodeBean bean) {
                                // Any response with a non-null status counts as success here. The
                                // balance then grows by 10 locally.
                                if (bean != null && bean.getStatus() != null) {
                                    totalcoin = totalcoin+10;
                                    tv_coin_inte.setText(totalcoin + "");
                                }
                            }
                        });
                        mWatchMvTask.execute(url, content1, content2);
                        break;
                }

            }
        });



        // The phone task has no manual claim, so a tap only shows a notice.
        rl_check_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(InteActivity.this,"该任务完成后自动领取",Toast.LENGTH_LONG).show();
            }
        });
        rl_daylogin_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values other than 0 and 1 fall through the switch and do nothing.
                switch (loginstate) {
                    case 0:
                        MInviteLoginTask mInviteLoginTask = new MInviteLoginTask(new StateAndMsgCallBack() {
                            @Override
                            public void getCheckcodebean(CheckCodeBean bean) {
                                // On success, 2 coins are added locally and the row is repainted
                                // with the claimed tint and text. Otherwise a failure toast is
                                // shown.
                                if (bean != null && bean.getStatus() != null) {
                                    totalcoin = totalcoin + 2;
                                    tv_coin_inte.setText(totalcoin + "");
                                    riv_daylogin_inte.setColorFilter(Color.rgb(0xf7, 0xcc, 0x71));
                                    tv_daylogin_inte.setText("已领取");

                                } else {
                                    Toast.makeText(InteActivity.this, "领取失败~~~", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        String url = "http://mobile.levelservice.example/MyLevelAction/sign";
                        String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'" + UserInfo.openid + "'}&p3=true";
                        mInviteLoginTask.execute(url, content);
                        break;
                    case 1:
                        Toast.makeText(InteActivity.this, "您今天已经领过年高币了~~~", Toast.LENGTH_LONG).show();
                        break;
                }


            }
        });
        rl_invite_inte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful claim adds 100 coins locally. A failed one shows the same message
                // as having no invited friend.
                switch (invitestate) {
                    case 0:
                        Toast.makeText(InteActivity.this, "您没有邀请成功的好友哦~~~", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        MInviteLoginTask mInviteLoginTask = new MInviteLoginTask(new StateAndMsgCallBack() {
                            @Override
                            public void getCheckcodebean(CheckCodeBean bean) {
                                if (bean != null && bean.getStatus() != null) {
                                    totalcoin = totalcoin + 100;
                                    tv_coin_inte.setText(totalcoin + "");

                                } else {
                                    Toast.makeText(InteActivity.this, "您没有邀请成功的好友哦~~~", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        // Uses the same task class as the login claim; only the endpoint differs.
                        String url = "http://mobile.levelservice.example/MyLevelAction/invited";
                        String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'" + UserInfo.openid + "'}&p3=true";
                        mInviteLoginTask.execute(url, content);
                        break;
                    case -1:
                        Toast.makeText(InteActivity.this, "您已经领过年高币了哦~~~", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }


}
