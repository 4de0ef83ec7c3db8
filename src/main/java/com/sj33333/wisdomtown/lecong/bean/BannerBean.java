/*
 * Gson target of the banner reply: a status and a list of DataBean entries, each with cover,
 * title, link type, link, news id and read type. Fields are filled by matching JSON keys and
 * exposed through getters only.
 */
package com.sj33333.wisdomtown.lecong.bean;

import java.util.List;

/**
 * Reply of getBanner: status 1 carries the banner items in data.
 */
public class BannerBean {
    /**
     * An absent key leaves status at 0 and data null.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover;
        private String title;
        private String link_type;
        private String link;
        private String news_id;
        private int read_type;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink() {
            return link;
        }

        public String getNews_id() {
            return news_id;
        }

        public int getRead_type() {
            return read_type;
        }
    }
}
