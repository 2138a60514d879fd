/*
 * Each call starts a new thread that runs one HTTP GET and streams the body into savePath. The
 * inner listener wraps the caller's callback and posts every event to the main looper in order,
 * and the worker thread only calls that wrapper. Events arrive as onStart, then either progress
 * updates followed by onFinish, or onFail.
 */
package lpt.academy.teacher.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file off the main thread, reporting start, progress in percent, the end or the
 * failure on the main thread.
 */
public class DownloadUtils {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String path);

        void onFail(String error);
    }

    public static void download(String url, String savePath, DownloadListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Because every event is posted to the main thread, callbacks may touch views; they run
        // some time after the worker has moved on.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
                main.post(callback::onStart);
            }

            @Override
            public void onProgress(int progress) {
                main.post(() -> callback.onProgress(progress));
            }

            @Override
            public void onFinish(String path) {
                main.post(() -> callback.onFinish(path));
            }

            @Override
            public void onFail(String error) {
                main.post(() -> callback.onFail(error));
            }
        };
        new Thread(() -> {
            listener.onStart();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200 ends the download before a file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    listener.onFail("HTTP " + connection.getResponseCode());
                    return;
                }
                // This is -1 when the server sends no length; progress then stays at 0 until
                // onFinish.
                long total = connection.getContentLengthLong();
                File file = new File(savePath);
                // getParentFile is null when savePath has no folder part, so this throws and the
                // catch turns it into onFail.
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The percent comes from the bytes so far; for example, 5,000 of 20,000
                        // bytes gives 25. Only a changed value is reported, so at most 101
                        // progress events reach the main thread.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            listener.onProgress(percent);
                            last = percent;
                        }
                    }
                }
                listener.onFinish(savePath);
            } catch (Exception e) {
                // A null exception message becomes the text "null".
                listener.onFail(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
