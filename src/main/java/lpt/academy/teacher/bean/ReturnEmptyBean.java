/*
 * Response bean that adds no fields to BaseBean; writeToParcel writes nothing, and the lint
 * warning about a missing CREATOR is suppressed.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

@SuppressLint("ParcelCreator")
public class ReturnEmptyBean extends BaseBean {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
