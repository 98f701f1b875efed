/*
 * Uploads local images to Qiniu cloud storage through its UploadManager and reports back only
 * through the completion handler. The first overload keys the file as head plus the current epoch
 * milliseconds. For type 0, once the upload succeeds, it rewrites the first stored user record's
 * profile image URL, refreshes UserInfo.openid from that record, then posts the new head URL to
 * the server through MRegisterTask. The second overload keys the file with a caller-given time
 * suffix and only logs the outcome.
 */
package com.zenleto.dobogi.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.x;

public class LxQiniuUploadUtils {

    /**
     * Uploads filePath with the given token; only type 0, once the upload has succeeded, then updates
     * the stored profile and sends the new head URL to the server.
     */
    public static void uploadImageToQiniu(final String filePath, String token, final int type, final Context context) {
        UploadManager uploadManager=new UploadManager();
        // The millisecond suffix varies the key per upload, e.g. time 1700000000000 gives key
        // head1700000000000.
        final String newKey="head" + new Date().getTime();
        uploadManager.put(filePath, newKey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                Log.i("info", info.toString());
                Log.i("info",key+"--key");
                Log.i("info",newKey+"--key1");
                // Any other type, or a failed upload where info.isOK() is false, leaves both the
                // local profile and the server untouched.
                if(type==0&&info.isOK()) {
                    // Opens the xUtils database dobogi at version 1 with transactions allowed, to
                    // reach the stored user profile.
                    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
                    daoConfig.setDbName("dobogi");
                    daoConfig.setDbVersion(1);
                    daoConfig.setAllowTransaction(true);
                    DbManager dbManager=x.getDb(daoConfig);
                    MyDbUtils db=new MyDbUtils(dbManager);
                    List<UserInfoBean> userInfoBean = db.queryUserInfoBean();
                    // Only the first stored profile is updated; a null or empty list skips to the
                    // server request, which then uses whatever UserInfo.openid already holds.
                    if (userInfoBean!=null&&userInfoBean.size()!=0) {
                        UserInfoBean userInfoBean1 = userInfoBean.get(0);
                        if (userInfoBean1!=null) {
                            // The public URL is a fixed host prefix joined with the key that the
                            // upload reported.
                            userInfoBean1.setProfile_image_url("http://pic.media.example/" + key);
                            // The modified record is passed back to the database helper so the new
                            // image URL is stored.
                            db.addUserInfoBean(userInfoBean1);
                            // openid is refreshed here because the request body below embeds it as
                            // uid.
                            UserInfo.openid=userInfoBean1.getOpenid();
                        }
                    }
                    // Form body: p1 carries version, uid, platform and network, p2 carries the new
                    // head URL, and p3 is true.
                    String str="p1={'version':'1.0','uid':'" + UserInfo.openid
                            + "','platform':'android','network':'wifi'}&p2={'head':'http://pic.media.example/" +key
                            + "'}&p3=true";
                    // The callback receives a CheckCodeBean; only a status of success shows a long
                    // toast, and any other result, null included, is silent.
                    MRegisterTask registerTask=new MRegisterTask(new RegisterDataCallback() {
                        @Override
                        public void getDataCallBack(CheckCodeBean bean) {
                            if (bean != null && "success".equals(bean.getStatus())) {
                                Toast.makeText(context,"头像上传成功",Toast.LENGTH_LONG).show();
                            }
                        }
                    },1);
                    // The first argument is the head-change endpoint and the second is the form
                    // body built above.
                    registerTask.execute("http://mobile.service.example/UserInfoModifyAction/changeHead",str);
                }

            }
        }, null);
    }

    /**
     * Uploads filePath under key pics_android_ plus time, e.g. time 42 gives pics_android_42, so
     * reusing a time reuses the key; success or failure is only logged.
     */
    public static void uploadImageToQiniu(String filePath, String token, String time) {
        UploadManager uploadManager = new UploadManager();
        String newKey = "pics_android_" + time;

        uploadManager.put(filePath, newKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        //key：上传之后返回的key值
                        //response：上传之后返回的json值
                        //info：该次上传操作的基本信息和状态
                        Log.i("infoaa",info.toString());
                        Log.i("infoaa",key);
                    }
                }, null);

    }
}
