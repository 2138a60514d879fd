/*
 * Groups three int values, type, albumId and limit, as public fields with getters and setters;
 * each stays 0 until set.
 */
package lpt.academy.teacher.bean;

public class GetPhotoBean {
    public int type;
    public int albumId;
    public int limit;

    public int getAlbumId() {
        return albumId;
    }

    public int getLimit() {
        return limit;
    }

    public int getType() {
        return type;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(int type) {
        this.type = type;
    }
}
