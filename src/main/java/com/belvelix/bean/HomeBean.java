/*
 * Gson maps the menu answer onto these nested static classes by field name, and the special lists
 * come from the JSON keys "1" to "5" through SerializedName. Every getter returns the stored
 * object itself, and any list the server leaves out stays null. The five tile types all extend
 * _$1Bean and add nothing, so code can read a tile from any list the same way.
 */
package com.belvelix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The old home's menu (api/menu/getMenu): the categories with their special lists "1".."5", the
 * facts and ads of the top bar, and the order of the tabs.
 */
public class HomeBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints only code and message; the menu lists in data are left out so that a log line
        // stays short.
        return "HomeBean{code=" + code + ", message=" + message + "}";
    }

    public static class DataBean {
        private List<CategoryListBean> categoryList;
        private List<FactsListBean> factsList;
        private List<AdListBean> adList;
        /**
         * The tab order as strings; nothing here checks it against categoryList.
         */
        private List<String> sort;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<FactsListBean> getFactsList() {
            return factsList;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public List<String> getSort() {
            return sort;
        }

        public static class CategoryListBean {
            private String channelName;
            private SpeciallistBean speciallist;

            public String getChannelName() {
                return channelName;
            }

            public SpeciallistBean getSpeciallist() {
                return speciallist;
            }

            public static class SpeciallistBean {
                /**
                 * SerializedName maps the JSON key "1", which is not a legal Java name, onto this
                 * field; keys "2" to "5" below work the same way.
                 */
                @SerializedName("1")
                private List<_$1Bean> _$1;
                @SerializedName("2")
                private List<_$2Bean> _$2;
                @SerializedName("3")
                private List<_$3Bean> _$3;
                @SerializedName("4")
                private List<_$4Bean> _$4;
                @SerializedName("5")
                private List<_$5Bean> _$5;

                public List<_$1Bean> get_$1() {
                    return _$1;
                }

                public List<_$2Bean> get_$2() {
                    return _$2;
                }

                public List<_$3Bean> get_$3() {
                    return _$3;
                }

                public List<_$4Bean> get_$4() {
                    return _$4;
                }

                public List<_$5Bean> get_$5() {
                    return _$5;
                }

                /** One tile: the special it opens, its picture, price and content type. */
                public static class _$1Bean {
                    private String specialId;
                    private String specialPic;
                    private String specialPrice;
                    private String specialName;
                    private String specialbewrite;
                    /**
                     * The underscore matches the JSON key, because Gson uses the field name itself
                     * when no SerializedName is given.
                     */
                    private String work_conf;

                    public String getSpecialId() {
                        return specialId;
                    }

                    public String getSpecialPic() {
                        return specialPic;
                    }

                    public String getSpecialPrice() {
                        return specialPrice;
                    }

                    public String getSpecialName() {
                        return specialName;
                    }

                    public String getSpecialbewrite() {
                        return specialbewrite;
                    }

                    public String getWork_conf() {
                        return work_conf;
                    }
                }

                /**
                 * These empty subclasses give each key its own Java type while sharing _$1Bean's
                 * fields, so tiles from all five lists are read with the same getters.
                 */
                public static class _$2Bean extends _$1Bean {
                }

                public static class _$3Bean extends _$1Bean {
                }

                public static class _$4Bean extends _$1Bean {
                }

                public static class _$5Bean extends _$1Bean {
                }
            }
        }

        public static class FactsListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Has the same shape as FactsListBean: one content string per entry.
         */
        public static class AdListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
