/*
 * Nests the shortcut reply as data, then body: a list of groups, each with a tag for the tab title
 * and its detail phrases. Callers walk getDataBean, then getBody, then each group's getTag and
 * getDetail.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of comment-shortcut: quick phrases grouped under tab titles.
 */
@SuppressLint("ParcelCreator")
public class QuickReviewBean extends BaseBean {

    /**
     * The JSON key is named data explicitly, so the field can be renamed without breaking the
     * mapping. The getter is getDataBean, not getData.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getDataBean() {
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
         * Either list is null when the reply leaves it out, since nothing here initialises them.
         */
        private List<BodyBean> body;

        public List<BodyBean> getBody() {
            return body;
        }

        public static class BodyBean {
            private String tag;
            private List<String> detail;

            public String getTag() {
                return tag;
            }

            public List<String> getDetail() {
                return detail;
            }
        }
    }
}
