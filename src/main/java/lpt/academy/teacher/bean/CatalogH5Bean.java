/*
 * Holds two string values, idx and total, as public fields that are also reachable through getters
 * and setters.
 */
package lpt.academy.teacher.bean;

public class CatalogH5Bean {
    public String idx;
    public String total;

    public String getIdx() {
        return idx;
    }

    public String getTotal() {
        return total;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
