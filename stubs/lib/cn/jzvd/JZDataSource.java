// Stand-in for Jiaozi's JZDataSource: the url and title to play.
package cn.jzvd;

public class JZDataSource {
    public final String url;
    public final String title;
    public boolean looping;
    public Object[] objects;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
