/*
 * Records one drawn mark as a center point, a radius, a color type string and two long time
 * values. It round-trips through a Parcel field by field and compares by value across all six
 * fields, so two records with the same numbers are equal and hash alike.
 */
package lpt.academy.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 画笔记录
 */
public class PathData implements Parcelable {

    private int ctX;
    private int ctY;
    private int radius;
    private String colorType;
    private long showTime;
    private long allShowtime;

    public long getAllShowtime() {
        return allShowtime;
    }

    public void setAllShowtime(long allShowtime) {
        this.allShowtime = allShowtime;
    }

    /**
     * Leaves allShowtime at 0; use the six-argument constructor or setAllShowtime to set it.
     */
    public PathData(int ctX, int ctY, int radius, String colorType, long showTime) {
        this.ctX = ctX;
        this.ctY = ctY;
        this.radius = radius;
        this.colorType = colorType;
        this.showTime = showTime;
    }

    public PathData(int ctX, int ctY, int radius, String colorType, long showTime, long allShowtime) {
        this.ctX = ctX;
        this.ctY = ctY;
        this.radius = radius;
        this.colorType = colorType;
        this.showTime = showTime;
        this.allShowtime = allShowtime;
    }

    /**
     * Empty record with every number at 0 and colorType null.
     */
    public PathData() {
    }

    /**
     * Reads in the same order writeToParcel writes: ctX, ctY, radius, colorType, showTime,
     * allShowtime; changing either order without the other scrambles the fields.
     */
    protected PathData(Parcel in) {
        ctX = in.readInt();
        ctY = in.readInt();
        radius = in.readInt();
        colorType = in.readString();
        showTime = in.readLong();
        allShowtime = in.readLong();
    }

    public static final Creator<PathData> CREATOR = new Creator<PathData>() {
        @Override
        public PathData createFromParcel(Parcel in) {
            return new PathData(in);
        }

        @Override
        public PathData[] newArray(int size) {
            return new PathData[size];
        }
    };

    public int getCtX() {
        return ctX;
    }

    public void setCtX(int ctX) {
        this.ctX = ctX;
    }

    public int getCtY() {
        return ctY;
    }

    public void setCtY(int ctY) {
        this.ctY = ctY;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // PathData.
        if (o == null || PathData.class != o.getClass()) return false;
        PathData pathData = (PathData) o;
        // colorType is compared with Objects.equals, so two null color types count as equal; for
        // example (10, 20, 5, null, 100, 0) equals any other record holding those same six values.
        return ctX == pathData.ctX && ctY == pathData.ctY && radius == pathData.radius && showTime == pathData.showTime && allShowtime == pathData.allShowtime && Objects.equals(colorType, pathData.colorType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ctX, ctY, radius, colorType, showTime, allShowtime);
    }

    @Override
    public String toString() {
        return "PathData{" +
                "ctX=" + ctX +
                ", ctY=" + ctY +
                ", radius=" + radius +
                ", colorType='" + colorType + '\'' +
                ", showTime=" + showTime +
                ", allShowtime=" + allShowtime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ctX);
        dest.writeInt(ctY);
        dest.writeInt(radius);
        dest.writeString(colorType);
        dest.writeLong(showTime);
        dest.writeLong(allShowtime);
    }
}
