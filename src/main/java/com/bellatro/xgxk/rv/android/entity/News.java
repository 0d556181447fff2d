/*
 * Plain fields that Gson fills by name from the API reply. The nested classes mirror result and
 * each element of data, and any field missing from the JSON stays null or 0.
 */
package com.bellatro.xgxk.rv.android.entity;

import java.util.List;

/**
 * The news API's reply, as Gson reads it: {"reason", "result": {"data": [...]}, "error_code"}.
 */
public class News {
    private String reason;
    private ResultBean result;
    /**
     * 0 means success, and RequestManager reports any other value through onNewsFail. A missing
     * field also reads as 0.
     */
    private int error_code;

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }

    public static class ResultBean {
        /**
         * Is null when the reply has no data array.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String title;
            private String date;
            private String author_name;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getAuthor_name() {
                return author_name;
            }
        }
    }
}
