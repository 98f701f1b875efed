/*
 * Creates a new topic from a title, a text and a list of local image paths on a background thread,
 * with a spinner dialog shown meanwhile. onPreExecute shows the dialog. doInBackground loads the
 * saved user's openid, turns each image into a DepBean entry (original size, a compressed copy in
 * the media store, an upload under a time-based key) and posts the collected entries with the
 * title. onPostExecute passes the server's reply string to MDataCallBackUtil.getstr and then
 * closes the dialog.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;
import com.zenleto.dobogi.beans.QiniuTokenbean;
import com.zenleto.dobogi.beans.TopicDetailBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MAsyncUtil2 extends AsyncTask<String, Integer, Object> {

    /**
     * Receives the raw response string of the create request in onPostExecute.
     */
    private MDataCallBackUtil dataCallBackUtil;
    /**
     * Created in onPreExecute; onProgressUpdate and onPostExecute rely on it already being set.
     */
    private ProgressDialog dia;
    private String title, content;
    /**
     * Local file paths of the chosen images; empty means a text-only topic, and null is not
     * handled because doInBackground calls size() on it.
     */
    private List<String> mResult;
    private Context context;

    public MAsyncUtil2(MDataCallBackUtil dataCallBackUtil, String title, String content,
                       List<String> mResult, Context context) {
        this.dataCallBackUtil = dataCallBackUtil;
        this.title = title;
        this.content = content;
        this.mResult = mResult;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dia = new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dia.show();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        dia.setProgress(values[0]);
    }

    @Override
    protected Object doInBackground(String... params) {

        // The source number 4 set here matches the topicType 4 written into the request further
        // down.
        TopicDetailBean topicDetailBean = new TopicDetailBean();
        topicDetailBean.setTopicFrom("个人话题区");
        topicDetailBean.setTopicName(title);
        topicDetailBean.setTopicFromNo(4);


        // dep is attached to the topic before it is filled, so every entry added later is part of
        // the serialized output.
        List<TopicDetailBean.TopicDepBean.DepBean> dep = new ArrayList<TopicDetailBean.TopicDepBean.DepBean>();
        TopicDetailBean.TopicDepBean topicDepBean = new TopicDetailBean.TopicDepBean();
        topicDepBean.setDep(dep);
        topicDetailBean.setTopicDep(topicDepBean);

        String filePath = "";

        // Opens the local xUtils database; MAsyncUtil3 uses the same name and version to read the
        // same user row.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("dobogi")
                .setDbVersion(1)
                .setAllowTransaction(true);
        DbManager dbManager = x.getDb(daoConfig);

        MyDbUtils myDbUtils = new MyDbUtils(dbManager);

        List<UserInfoBean> us = myDbUtils.queryUserInfoBean();

        // Only the first stored user is used; with no rows, UserInfo.openid keeps its earlier
        // value and that is sent as uid.
        if (us != null && us.size() != 0 && us.get(0) != null) {
            UserInfoBean userInfoBean = us.get(0);
            UserInfo.openid = userInfoBean.getOpenid();
        }
        TopicDetailBean.TopicDepBean.DepBean.StyleBean styleBean = null;

        // With no images, a single entry carries only the text.
        if (mResult.size() == 0) {
            TopicDetailBean.TopicDepBean.DepBean depBean = new TopicDetailBean.TopicDepBean.DepBean();
            depBean.setText(content);
            dep.add(depBean);
        } else
            for (int i = 0; i < mResult.size(); i++) {
                // Key is current milliseconds plus the index, e.g. "<millis>_2" for the third
                // image; the index keeps keys distinct when two images share one millisecond.
                String date = new Date().getTime() + "_" + i;
                TopicDetailBean.TopicDepBean.DepBean depBean = new TopicDetailBean.TopicDepBean.DepBean();
                // Only the first entry holds the text, so later entries carry just an image.
                if (i == 0) {
                    depBean.setText(content);
                }

                try {
                    // An unreadable path makes decodeFile return null, so getHeight throws and the
                    // catch below drops this image.
                    Bitmap bm = BitmapFactory.decodeFile(mResult.get(i));
                    styleBean = new TopicDetailBean.TopicDepBean.DepBean.StyleBean();
                    // Width and height are taken from the original bitmap, before compression, and
                    // stored as strings.
                    styleBean.setHeight(bm.getHeight() + "");
                    styleBean.setWidth(bm.getWidth() + "");

                    Log.i("bitmap1", bm.getByteCount() + "");

                    Bitmap b1 = Picutils.ImageCompressL2(bm);

                    Log.i("bitmap1", b1.getByteCount() + "");
                    // 压缩后的图片存入相册，再取回其真实路径用于上传
                    String path1 = MediaStore.Images.Media.insertImage(context.getContentResolver(), b1, null, null);
                    Uri uri = Uri.parse(path1);

                    // Resolves the media-store URI returned by insertImage to a file path for the
                    // uploader.
                    filePath = getRealFilePath(context, uri);
                    Log.i("jsonstrinner", "1");

                } catch (Exception e) {
                    Log.i("jsonstrinner", "eeee");
                    e.printStackTrace();
                    // A picture that can't be read or kept is left out; the text stays.
                    if (i == 0) {
                        // Only the first entry is kept on failure, because only it carries the
                        // text.
                        dep.add(depBean);
                    }
                    continue;
                }

                depBean.setStyle(styleBean);
                // The stored image URL and the upload call at the loop's end use the same date
                // key.
                depBean.setImg("http://pic.media.example/pics_android_" + date);
                dep.add(depBean);

                // A new upload token is requested for every image.
                String ps1 = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'token':'qiniu'}&p3=true";
                String js = HttpWithcn.sendPostRequestByForm("http://mobile.api.example/UserInfoModifyAction/getQiniuToken", ps1);
                QiniuTokenbean qiniuTokenbean = ParseJson.toQiniuTokenbean(js);
                LxQiniuUploadUtils.uploadImageToQiniu(filePath, qiniuTokenbean.getToken(), date);
            }
        Gson gson = new Gson();
        // Only the dep wrapper is serialized here; the title is added separately below.
        String jsonstr = gson.toJson(topicDetailBean.getTopicDep());
        Log.i("jsonstr", jsonstr);

        // gson.toJson(title) yields a double-quoted, escaped JSON string, so quotes in the title
        // do not break p2; topicImage is sent empty.
        String ps = "p1={'version':'1.0','uid':'" + UserInfo.openid +
                "','platform':'android','network':'wifi'}&p2={'topicName':" +
                gson.toJson(title) + ",'topicDep':" +
                jsonstr +
                ",'topicImage':'" +
                "','topicType':'" +
                4 +
                "'}&p3=true";

        // The response string becomes the task result handed to onPostExecute.
        return HttpWithcn.sendPostRequestByForm("http://mobile.api.example/TopicAction/createTopic", ps);

    }


    /**
     * No scheme or a file scheme returns the URI path as is; a content scheme reads the DATA
     * column of the first row; any other scheme, an empty result or a missing column returns null.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;

        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 获取SD卡路径
     */
    public String getSDPath() {

        File sdDir = null;

        // Only the MEDIA_MOUNTED state counts as present; any other state leaves sdDir unset.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在

        if (sdCardExist) {

            sdDir = Environment.getExternalStorageDirectory();//获取跟目录

        }

        return sdDir.toString();

    }


    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The callback runs on the UI thread before the dialog is dismissed.
        dataCallBackUtil.getstr((String) o);
        dia.dismiss();
    }


}
