/*
 * Holds one page of document records: object wraps a list of ListBean entries and a pages count.
 */
package com.brarevex.wg.modle;

import java.io.Serializable;
import java.util.List;

public class DocumentListRecord {
    public ObjectBean object;

    /**
     * ListBean implements Serializable, so a record can go through Java serialization whole; every
     * field is a String, id and the dates included, so a new field must be serializable too.
     */
    public static class ListBean implements Serializable {
        public String archiveDept;
        public String archiveUnit;
        public String archiveDate;
        public String docAtta;
        public String status;
        public String docNum;
        public String archiveUserName;
        public String feedbackDate;
        public String feedbackMsg;
        public String feedbackAtta;
        public String docName;
        public String id;

        public String getDocName() {
            return docName;
        }
    }

    public static class ObjectBean {
        public List<ListBean> list;
        /**
         * pages is a plain int, so it reads 0 when it is not filled.
         */
        public int pages;
    }
}
