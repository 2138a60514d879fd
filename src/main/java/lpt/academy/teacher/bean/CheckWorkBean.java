package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * A reply that carries only status and msg.
 */
@SuppressLint("ParcelCreator")
public class CheckWorkBean extends BaseBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
