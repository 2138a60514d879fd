/*
 * Carries one article's HTML in data.article_content. getData returns null when the reply has no
 * data, so a caller must check it before reading the content.
 */
package lpt.academy.teacher.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

/**
 * Reply of article: the article's HTML.
 */
@SuppressLint("ParcelCreator")
public class RichTextBean extends BaseBean {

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
        private String article_content;

        public String getArticle_content() {
            return article_content;
        }
    }
}
