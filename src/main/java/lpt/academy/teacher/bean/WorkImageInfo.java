/*
 * Describes one image as a url with a start and end time, both long. It is the element type of
 * RecordInfoBean's image list. equals and hashCode use all three fields, so hash sets and list
 * lookups such as contains or remove match on url and both times together. Parceling writes url,
 * startTime and endTime and reads them back in that order.
 */
package lpt.academy.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class WorkImageInfo implements Parcelable {

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        // Compares exact classes instead of using instanceof, so a subclass instance never equals
        // a WorkImageInfo even with identical fields.
        if (o == null || WorkImageInfo.class != o.getClass())
            return false;
        WorkImageInfo that = (WorkImageInfo) o;
        return startTime == that.startTime &&
                endTime == that.endTime &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Must hash the same three fields equals compares; dropping one here or adding one there
        // breaks hash-based lookups.
        return Objects.hash( url, startTime, endTime);
    }

    private String url;
    private long startTime;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves url null and both times 0 until the setters run.
     */
    public WorkImageInfo() {
    }

    @Override
    public String toString() {
        return "WorkImageInfo{" +
                " url='" + url + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    public WorkImageInfo(String url, long startTime, long endTime) {
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * Read order must match writeToParcel: url, startTime, then endTime.
     */
    protected WorkImageInfo(Parcel in) {
        this.url = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<WorkImageInfo> CREATOR = new Creator<WorkImageInfo>() {
        @Override
        public WorkImageInfo createFromParcel(Parcel source) {
            return new WorkImageInfo(source);
        }

        @Override
        public WorkImageInfo[] newArray(int size) {
            return new WorkImageInfo[size];
        }
    };
}
