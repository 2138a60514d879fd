/*
 * Carries a page name and a nested parameter object of strings: class id, class hour id, type, sId
 * and class name.
 */
package lpt.academy.teacher.bean;

public class ToNativeBean {

    private String pageName;
    /**
     * Null until setParams is called.
     */
    private DataBeanX params;

    public String getPageName() {
        return pageName;
    }

    public DataBeanX getParams() {
        return params;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setParams(DataBeanX params) {
        this.params = params;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ToNativeBean instance
     * (outer.new DataBeanX()). Each instance also keeps a hidden reference to that outer object.
     */
    public class DataBeanX {

        /**
         * Ids are held as Strings here, unlike the int ids in the other beans.
         */
        private String classId;
        private String classHourId;
        private String type;
        private String sId;
        private String className;

        public String getClassHourId() {
            return classHourId;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getType() {
            return type;
        }

        public String getsId() {
            return sId;
        }

        public void setClassHourId(String classHourId) {
            this.classHourId = classHourId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setsId(String sId) {
            this.sId = sId;
        }
    }

}
