/*
 * Carries the notification switch state in one nested data object, read through getData and then
 * getComment_status.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of message/switch: comment_status 1 means comment notifications are on.
 */
@SuppressLint("ParcelCreator")
public class NotifySwitchBean extends BaseBean {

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
         * An int, so a reply without this key leaves 0, which is not the on value 1.
         */
        private int comment_status;

        public int getComment_status() {
            return comment_status;
        }
    }
}
