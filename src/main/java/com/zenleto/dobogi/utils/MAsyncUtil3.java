/*
 * Adds an article made of text and images to the existing topic given by topicid, on a background
 * thread, with a spinner dialog shown meanwhile. The flow matches MAsyncUtil2: load the saved
 * openid, build one DepBean per image with its original size, store a compressed copy in the media
 * store, upload it under a time-based key, then post the whole entry list. Unlike MAsyncUtil2, an
 * unreadable image is skipped by a null check rather than a caught exception. The server's reply
 * string goes to MDataCallBackUtil.getstr in onPostExecute before the dialog closes.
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
import com.zenleto.dobogi.beans.TopicCommBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MAsyncUtil3 extends AsyncTask<String, Integer, Object> {
    private Context context;
    /**
     * Local image paths; an empty list posts text only, and null is not handled.
     */
    private List<String> mResult;
    private MDataCallBackUtil dataCallBackUtil;
    /**
     * Created in onPreExecute and needed by the later UI-thread callbacks.
     */
    private ProgressDialog dia;
    /**
     * topicid names the topic the article is added to and goes unchanged into p2.
     */
    private String topicid, content;

    public MAsyncUtil3(MDataCallBackUtil dataCallBackUtil,
                       String topicid, List<String> mResult,
                       Context context, String content) {
        this.dataCallBackUtil = dataCallBackUtil;
        this.mResult = mResult;
        this.context = context;
        this.topicid = topicid;
        this.content = content;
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

        // This whole object, not just its list, is serialized at the end.
        TopicCommBean.ArticleListBean.ArticleDepBean articleDepBean = new TopicCommBean.ArticleListBean.ArticleDepBean();
        List<TopicCommBean.ArticleListBean.ArticleDepBean.DepBean> dep =
                new ArrayList<TopicCommBean.ArticleListBean.ArticleDepBean.DepBean>();


        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("dobogi")
                .setDbVersion(1)
                .setAllowTransaction(true);
        DbManager dbManager = x.getDb(daoConfig);

        MyDbUtils myDbUtils = new MyDbUtils(dbManager);

        List<UserInfoBean> us = myDbUtils.queryUserInfoBean();

        // Takes the first stored user only; with none, the previous UserInfo.openid is sent as
        // uid.
        if (us != null && us.size() != 0 && us.get(0) != null) {
            UserInfoBean userInfoBean = us.get(0);
            UserInfo.openid = userInfoBean.getOpenid();
        }
        // Attached before filling, so entries added by the loop appear in the JSON.
        articleDepBean.setDep(dep);

        // No images: one entry holding only the text.
        if (mResult.size() == 0) {
            TopicCommBean.ArticleListBean.ArticleDepBean.DepBean depBean = new TopicCommBean.ArticleListBean.ArticleDepBean.DepBean();
            depBean.setText(content);
            dep.add(depBean);
        } else
            for (int i = 0; i < mResult.size(); i++) {
                // e.g. "<millis>_0" for the first image; the suffix separates images handled
                // within the same millisecond.
                String date = new Date().getTime() + "_" + i;
                TopicCommBean.ArticleListBean.ArticleDepBean.DepBean depBean = new TopicCommBean.ArticleListBean.ArticleDepBean.DepBean();
                // The text rides on the first entry only.
                if (i == 0) {
                    depBean.setText(content);
                }

                Bitmap bm = BitmapFactory.decodeFile(mResult.get(i));
                // A picture that can't be read is left out; the text stays.
                if (bm == null) {
                    if (i == 0) {
                        // Kept only at index 0, since that entry holds the text.
                        dep.add(depBean);
                    }
                    continue;
                }
                TopicCommBean.ArticleListBean.ArticleDepBean.DepBean.StyleBean styleBean = new TopicCommBean.ArticleListBean.ArticleDepBean.DepBean.StyleBean();
                // Size comes from the original bitmap; bm is replaced by the compressed copy just
                // after.
                styleBean.setHeight(bm.getHeight() + "");
                styleBean.setWidth(bm.getWidth() + "");
                bm = Picutils.ImageCompressL2(bm);
                // 压缩后的图片存入相册，再取回其真实路径用于上传
                String path1 = MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, null, null);
                Uri uri = Uri.parse(path1);
                String filePath = getRealFilePath(context, uri);
                // Same date key as the upload call at the loop's end, so the stored URL and the
                // upload name share one suffix.
                depBean.setImg("http://pic.media.example/pics_android_" + date);
                depBean.setStyle(styleBean);
                dep.add(depBean);

                // A fresh upload token is fetched per image.
                String ps1 = "p1={'version':'1.0','uid':'" + UserInfo.openid + "','platform':'android','network':'wifi'}&p2={'token':'qiniu'}&p3=true";
                String js = HttpWithcn.sendPostRequestByForm("http://mobile.api.example/UserInfoModifyAction/getQiniuToken", ps1);
                QiniuTokenbean qiniuTokenbean = ParseJson.toQiniuTokenbean(js);
                LxQiniuUploadUtils.uploadImageToQiniu(filePath, qiniuTokenbean.getToken(), date);

            }

        Gson gson = new Gson();
        String jsonstr = gson.toJson(articleDepBean);
        Log.i("jsonstr", jsonstr);

        // articleDep is placed inside single quotes, so the server receives it as a quoted string
        // rather than a nested object.
        String ps = "p1={'version':'1.0','uid':'" + UserInfo.openid +
                "','platform':'android','network':'wifi'}" +
                "&p2={'articleDep':'" +
                jsonstr +
                "','topicId':'" +
                topicid +
                "'}&p3=true";

        // The raw reply string becomes the task result for onPostExecute.
        return HttpWithcn.sendPostRequestByForm("http://mobile.api.example/TopicAction/createArticle", ps);
    }

    /**
     * No scheme or a file scheme returns the path directly; a content scheme reads DATA from the
     * first row; anything else, an empty cursor or a missing column gives null.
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

        // Any state other than MEDIA_MOUNTED leaves sdDir unset.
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
