/*
 * Holds the get-image reply as data.image, a list whose entries carry only a url, kept in reply
 * order.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.List;

/**
 * Reply of get-image: the lesson's courseware slides in order.
 */
@SuppressLint("ParcelCreator")
public class CatalogBean extends BaseBean {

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
        private List<ImageBean> image;

        public List<ImageBean> getImage() {
            return image;
        }

        /**
         * Each slide is just its url string; no index is sent, so the slide's position in the list
         * is its place.
         */
        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
