/*
 * Wraps the upload reply's data: the path the server stored the photo under, and its url.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of the photo upload: the stored path and its url.
 */
@SuppressLint("ParcelCreator")
public class UploadPhotoBean extends BaseBean {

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
        /**
         * Either string is null when the reply leaves it out, since nothing here sets them.
         */
        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
