package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of sms-send: the key that sms-verify and forget-verify send back with the code.
 */
@SuppressLint("ParcelCreator")
public class SmsBean extends BaseBean {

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
        private String key;

        public String getKey() {
            return key;
        }
    }
}
