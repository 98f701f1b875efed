package com.zenleto.dobogi.utils.utils2;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class LxQiniuUploadUtils {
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
