/*
 * Wraps the class album reply as data.data, a list of photo entries that, unlike the outer reply,
 * write themselves to a Parcel. Each entry carries a url, a path and a selection flag; only
 * setSelect changes the flag. The entry's own parcel write and read keep all three fields, so a
 * selection survives being written to a Parcel and read back.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of all-photos: the class album's photos; isSelect is kept on the device only.
 */
@SuppressLint("ParcelCreator")
public class StudentPhotoBean extends BaseBean {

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
        private List<ImageBean> data;

        public List<ImageBean> getData() {
            return data;
        }

        /**
         * Shares its name with the top-level ImageBean but is a different class, with a path and a
         * selection flag.
         */
        public static class ImageBean implements Parcelable {
            private String url;
            private String path;
            private boolean isSelect;

            public String getUrl() {
                return url;
            }

            public String getPath() {
                return path;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Reads in the same order that writeToParcel writes: url, path, then one byte for
             * isSelect. Changing either order alone scrambles the fields.
             */
            protected ImageBean(Parcel in) {
                url = in.readString();
                path = in.readString();
                isSelect = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(path);
                // Stores the flag as one byte, 1 for true and 0 for false; the reader treats any
                // nonzero byte as true.
                dest.writeByte((byte) (isSelect ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android rebuilds entries from a Parcel through this static CREATOR, and newArray
             * supplies the typed array for lists of entries.
             */
            public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                @Override
                public ImageBean createFromParcel(Parcel in) {
                    return new ImageBean(in);
                }

                @Override
                public ImageBean[] newArray(int size) {
                    return new ImageBean[size];
                }
            };
        }
    }
}
