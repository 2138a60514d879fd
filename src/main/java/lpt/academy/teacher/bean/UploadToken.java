/*
 * Carries the upload token in data.token, read through getDataBean().getToken().
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of qiniu-token: the upload token for the audio file.
 */
@SuppressLint("ParcelCreator")
public class UploadToken extends BaseBean {

    /**
     * The JSON key is named data explicitly, so the field can be renamed without breaking the
     * mapping.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getDataBean() {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
