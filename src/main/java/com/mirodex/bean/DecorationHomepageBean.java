/*
 * Holds the five modules of the decoration home page, each a wrapper around a dataList. Three
 * modules share ModuleBean and its DataListBean entries; daohang and zhuangxiubaike each have
 * their own entry types. All fields are read-only and null when missing from the source.
 */
package com.mirodex.bean;

import java.util.List;

public class DecorationHomepageBean {
    private ModuleBean lunbotu;
    private ModuleBean guanggao;
    private DaohangBean daohang;
    private ModuleBean remenanli;
    private ZhuangxiubaikeBean zhuangxiubaike;

    public ModuleBean getLunbotu() {
        return lunbotu;
    }

    public ModuleBean getGuanggao() {
        return guanggao;
    }

    public DaohangBean getDaohang() {
        return daohang;
    }

    public ModuleBean getRemenanli() {
        return remenanli;
    }

    public ZhuangxiubaikeBean getZhuangxiubaike() {
        return zhuangxiubaike;
    }

    public static class ModuleBean {
        /**
         * Null, not empty, when the module carries no list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }
    }

    /**
     * One entry: thumbnail, link, case id, word title, description and image title.
     */
    public static class DataListBean {
        private String thumb;
        private String url;
        private String caseId;
        private String wordTitle;
        private String description;
        private String imgTitle;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getCaseId() {
            return caseId;
        }

        public String getWordTitle() {
            return wordTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getImgTitle() {
            return imgTitle;
        }
    }

    public static class DaohangBean {
        /**
         * Entries carrying only a title and thumbnail.
         */
        private List<DataListBeanXX> dataList;

        public List<DataListBeanXX> getDataList() {
            return dataList;
        }

        public static class DataListBeanXX {
            private String title;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }

    public static class ZhuangxiubaikeBean {
        /**
         * Entries with a title, description, thumbnail and link.
         */
        private List<DataListBeanX> dataList;

        public List<DataListBeanX> getDataList() {
            return dataList;
        }

        public static class DataListBeanX {
            private String title;
            private String description;
            private String thumb;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
