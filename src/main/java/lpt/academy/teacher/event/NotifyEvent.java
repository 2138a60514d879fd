/*
 * Holds a type string and a URL, both set only through the two-argument constructor; with no
 * setters, the no-argument constructor leaves both null for good.
 */
package lpt.academy.teacher.event;

public class NotifyEvent {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public NotifyEvent() {
    }

    public NotifyEvent(String type,String url) {
        this.type = type;
        this.url = url;
    }
}
