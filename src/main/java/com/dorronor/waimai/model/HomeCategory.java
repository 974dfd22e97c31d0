/*
 * Holds a list of categories, each with a cate_id and a title read through getters.
 */
package com.dorronor.waimai.model;

import java.util.List;

/** The shop categories of the category dropdown. */
public class HomeCategory {
    public List<CategoryBean> items;

    public static class CategoryBean {
        private String cate_id;
        private String title;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
