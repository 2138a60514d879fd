/*
 * Holds one recording's state: a dubbing audio path, per-frame path data, a time value, timed
 * image entries and a position. It can be passed between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order (string, list, long, list, int), and the Parcel
 * constructor reads them back in that same order. CREATOR hands that constructor to the framework.
 * Both list setters copy into the list the bean already holds instead of keeping the caller's
 * list.
 */
package lpt.academy.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordInfoBean implements Parcelable {
    private String wavPath;//配音路径

    private List<PathData> pathList = new ArrayList<>();//每一帧的路径

    private long nowTime;

    private List<WorkImageInfo> imageInfoList = new ArrayList<>();

    private int position;
    public List<WorkImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public long getNowTime() {
        return nowTime;
    }

    public List<PathData> getPathList() {
        return pathList;
    }

    public int getPosition() {
        return position;
    }

    public String getWavPath() {
        return wavPath;
    }

    /**
     * Clears and refills the existing list, so a list obtained earlier from getImageInfoList sees
     * the new contents. Passing that same list back in empties it: clear runs first, and addAll
     * then has nothing to add. A null argument throws NullPointerException from addAll after the
     * list is already cleared.
     */
    public void setImageInfoList(List<WorkImageInfo> imageInfoList) {
        this.imageInfoList.clear();
        this.imageInfoList.addAll(imageInfoList);
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Copies into the held list the same way setImageInfoList does, with the same behaviour for
     * self-assignment and null.
     */
    public void setPathList(List<PathData> pathList) {
        this.pathList.clear();
        this.pathList.addAll(pathList);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    @Override
    public String toString() {
        return "RecordInfoBean{" +
                "wavPath='" + wavPath + '\'' +
                ", pathList=" + pathList +
                ", nowTime=" + nowTime +
                ", imageInfoList=" + imageInfoList +
                ", position=" + position +
                '}';
    }

    public RecordInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wavPath);
        // writeTypedList needs Parcelable elements and is paired with createTypedArrayList in the
        // constructor. Reordering any write here misaligns every later read.
        dest.writeTypedList(this.pathList);
        dest.writeLong(this.nowTime);
        dest.writeTypedList(this.imageInfoList);
        dest.writeInt(this.position);
    }

    /**
     * Reads must mirror writeToParcel exactly: wavPath, pathList, nowTime, imageInfoList,
     * position. createTypedArrayList builds fresh lists that replace the field initialisers.
     */
    protected RecordInfoBean(Parcel in) {
        this.wavPath = in.readString();
        this.pathList = in.createTypedArrayList(PathData.CREATOR);
        this.nowTime = in.readLong();
        this.imageInfoList = in.createTypedArrayList(WorkImageInfo.CREATOR);
        this.position = in.readInt();
    }

    public static final Creator<RecordInfoBean> CREATOR = new Creator<RecordInfoBean>() {
        @Override
        public RecordInfoBean createFromParcel(Parcel source) {
            return new RecordInfoBean(source);
        }

        @Override
        public RecordInfoBean[] newArray(int size) {
            return new RecordInfoBean[size];
        }
    };
}
