/*
 * Holds the forget-verify reply's data, whose only field is the reset token. Nothing here sets the
 * field, so getData returns null when the reply carries no data object, and the token is read
 * through it.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of forget-verify: the token that allows one password reset.
 */
@SuppressLint("ParcelCreator")
public class ForgetPassBean extends BaseBean {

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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
