package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of get-version: the newest version code, whether it may be skipped (app_update) and the apk url.
 */
@SuppressLint("ParcelCreator")
public class VersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class DataBean {
        private int code;
        private int app_update;
        private String url;

        public int getCode() {
            return code;
        }

        public int getApp_update() {
            return app_update;
        }

        public String getUrl() {
            return url;
        }
    }
}
