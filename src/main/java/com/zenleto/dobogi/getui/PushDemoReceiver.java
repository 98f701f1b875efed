/*
 * Handles broadcasts from the Getui push SDK and branches on the integer "action" extra in the
 * intent's bundle. A pass-through payload (10001) is acknowledged to the SDK and appended to the
 * static payloadData buffer. It is then parsed into a GeTuiMsgBean, stored in the "dobogi" xUtils
 * database as a SubRecom or a SystemMessage depending on its type, and shown as a notification
 * that opens MainActivity. The client id (10002) and the payload text are also written into static
 * views of GetuiSdkDemoActivity when those views exist. Online state (10007) and tag-setting
 * results (10009) are only logged.
 */
package com.zenleto.dobogi.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.MainActivity;
import com.zenleto.dobogi.beans.GeTuiMsgBean;
import com.zenleto.dobogi.beans.SubRecom;
import com.zenleto.dobogi.beans.SystemMessage;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ParseJson;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 接收个推广播消息的 BroadcastReceiver, 按 action 分别处理:<br>
 * 10001 透传消息<br>
 * 10002 cid <br>
 * 10007 在线状态 <br>
 * 10009 设置标签结果 <br>
 */
public class PushDemoReceiver extends BroadcastReceiver {

    /**
     * 缓存收到的所有透传数据
     */
    public static StringBuilder payloadData = new StringBuilder();

    /**
     * onReceive runs on the main thread, and every branch logs, writes the database or posts a
     * notification before returning.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action code and all message fields come from this bundle; action values without a
        // case reach the default branch and are ignored.
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The receipt call uses the task and message ids from the same bundle. Its boolean
                // result is only printed and does not stop the payload from being processed.
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String data = new String(payload);

                    Log.d("GetuiSdkDemo", "receiver payload : " + data);
                    // Each payload is appended with a trailing newline, so payloadData holds one
                    // message per line; this class only appends to it.
                    payloadData.append(data);
                    payloadData.append("\n");
                    Log.i("payload", data);
                    Resources r = context.getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(r, R.drawable.icon_launcher);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent1 = new Intent(context, MainActivity.class);
                    GeTuiMsgBean geTuiMsgBean = null;
                    // If ParseJson throws, the catch builds a fallback bean whose type is
                    // "systemMessage", so the message still takes the system branch below and
                    // still produces a notification.
                    try {
                        geTuiMsgBean = ParseJson.toGeTuiMsgBean(data);
                    } catch (Exception e) {
                        // 解析失败时用默认的系统消息代替
                        geTuiMsgBean = new GeTuiMsgBean("test", null, "test", "test", "test", "test", "test", "systemMessage");
                    }
                    // The two type checks exclude each other: "subMessage" and "recommendMessage"
                    // become SubRecom rows and "systemMessage" becomes a SystemMessage row. Any
                    // other type is stored nowhere but is still notified.
                    if ("subMessage".equals(geTuiMsgBean.getType()) || "recommendMessage".equals(geTuiMsgBean.getType())) {
                        Log.i("aboutdb", "addsubrecmm");
                        // Part of SubRecom comes from the nested extend object, so this branch
                        // needs a parsed message that carries getExtend(). The fallback bean never
                        // reaches this branch because its type is "systemMessage".
                        SubRecom subRecom = new SubRecom(geTuiMsgBean.getDep(),
                                geTuiMsgBean.getTime(),
                                geTuiMsgBean.getType(),
                                geTuiMsgBean.getExtend().getVideoType(),
                                geTuiMsgBean.getExtend().getImage(),
                                geTuiMsgBean.getExtend().getEpisodeId()
                        );
                        // Both storage branches open the same database (name "dobogi", version 1,
                        // transactions allowed), so a change to the name or version must be made
                        // in both places.
                        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
                        daoConfig
                                .setDbName("dobogi")
                                .setDbVersion(1)
                                .setAllowTransaction(true);
                        DbManager db = x.getDb(daoConfig);
                        try {
                            Log.i("aboutdb", db.toString());
                            // A DbException is only printed, so a failed save does not prevent the
                            // notification.
                            db.saveBindingId(subRecom);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("systemMessage".equals(geTuiMsgBean.getType())) {
                        Log.i("aboutdb", "addsystem");
                        SystemMessage systemMessage = new SystemMessage(geTuiMsgBean.getDep(),
                                geTuiMsgBean.getTime(),
                                geTuiMsgBean.getTitle(),
                                geTuiMsgBean.getType()
                        );
                        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
                        daoConfig
                                .setDbName("dobogi")
                                .setDbVersion(1)
                                .setAllowTransaction(true);
                        DbManager db = x.getDb(daoConfig);
                        // Saving the system message is delegated to MyDbUtils over the same
                        // DbManager.
                        MyDbUtils myDbUtils = new MyDbUtils(db);
                        myDbUtils.addSystem(systemMessage);
                    }
                    PendingIntent pi = PendingIntent.getActivity(context, 0, intent1, Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The notification title and text come from the parsed bean's title and dep
                    // values. DEFAULT_ALL turns on the default sound, vibration and lights.
                    Notification n = new Notification.Builder(context)
                            .setContentTitle(geTuiMsgBean.getTitle())
                            .setContentText(geTuiMsgBean.getDep())
                            .setSmallIcon(R.drawable.icon_launcher)
                            .setContentIntent(pi)
                            .setLargeIcon(bitmap)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .build();
                    // Plain assignment replaces any flags the builder set with auto-cancel alone,
                    // so tapping the notification dismisses it.
                    n.flags = Notification.FLAG_AUTO_CANCEL;
                    // The notification id is always 0, so each new payload replaces the previous
                    // notification instead of stacking.
                    manager.notify(0, n);

                    // The demo activity's static log view may be null when that activity has not
                    // set it, so the append is guarded.
                    if (GetuiSdkDemoActivity.tLogView != null) {
                        GetuiSdkDemoActivity.tLogView.append(data + "\n");
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                if (GetuiSdkDemoActivity.tView != null) {
                    GetuiSdkDemoActivity.tView.setText(cid);
                }
                break;

            case 10007:
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;

            case 10009:
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");
                String text = "设置标签失败, 未知异常";
                // The code string is parsed to an int and mapped to a message. For example, code
                // "20002" gives the too-frequent text, and a code without a case keeps the
                // unknown-error text set above.
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;
                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        text = "还未登陆成功";
                        break;
                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        text = "已存 tag 超过限制";
                        break;
                    default:
                        break;
                }
                // Both sn and the resolved text are only logged, and no other state changes on a
                // tag result.
                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;

            default:
                break;
        }
    }

}
