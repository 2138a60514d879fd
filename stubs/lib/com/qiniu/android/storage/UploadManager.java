// Stand-in for Qiniu's UploadManager. The real SDK finds its upload host through Qiniu's own
// service, which can't be pointed here: this one posts Qiniu's form upload (multipart token, key,
// file) to the host named by the system property qiniu.upload.host and hands the JSON reply to the
// handler on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject reply = null;
            String host = System.getProperty("qiniu.upload.host");
            File file = new File(filePath);
            if (host == null) {
                info = new ResponseInfo(-1, "no upload host");
            } else if (!file.isFile()) {
                info = new ResponseInfo(-3, "file not found: " + filePath);
            } else {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                if (key != null) {
                    body.addFormDataPart("key", key);
                }
                Request request = new Request.Builder().url(host).post(body.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    reply = text.isEmpty() ? null : new JSONObject(text);
                    info = new ResponseInfo(response.code(), response.isSuccessful() ? null : text);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                }
            }
            ResponseInfo result = info;
            JSONObject json = reply;
            MAIN.post(() -> handler.complete(key, result, json));
        }).start();
    }
}
