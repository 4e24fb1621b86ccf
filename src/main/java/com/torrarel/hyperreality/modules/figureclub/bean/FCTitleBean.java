/*
 * Holds a list of column records, each made of four strings with getters, setters and a toString.
 * Unlike the other list beans here, nothing in it is Parcelable, so instances cannot be written to
 * a Parcel as they are.
 */
package com.torrarel.hyperreality.modules.figureclub.bean;

import java.util.List;

public class FCTitleBean {

    /**
     * Stays null until the setter runs. The getter returns this same list instance.
     */
    private List<PICTURECOLUMNINFOBean> PICTURECOLUMNINFO;

    public List<PICTURECOLUMNINFOBean> getPICTURECOLUMNINFO() {
        return PICTURECOLUMNINFO;
    }

    public void setPICTURECOLUMNINFO(List<PICTURECOLUMNINFOBean> PICTURECOLUMNINFO) {
        this.PICTURECOLUMNINFO = PICTURECOLUMNINFO;
    }

    public static class PICTURECOLUMNINFOBean {

        private String columnId;
        private String columnName;
        private String columnStatus;
        private String columnThumImg;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnThumImg() {
            return columnThumImg;
        }

        public void setColumnThumImg(String columnThumImg) {
            this.columnThumImg = columnThumImg;
        }

        public String getColumnStatus() {
            return columnStatus;
        }

        public void setColumnStatus(String columnStatus) {
            this.columnStatus = columnStatus;
        }

        @Override
        public String toString() {
            // Prints id, name, thumbnail and then status, which differs from the order in which
            // the fields are declared.
            return "PICTURECOLUMNINFOBean{" +
                    "columnId='" + columnId + '\'' +
                    ", columnName='" + columnName + '\'' +
                    ", columnThumImg='" + columnThumImg + '\'' +
                    ", columnStatus='" + columnStatus + '\'' +
                    '}';
        }
    }
}
