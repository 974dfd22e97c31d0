package com.dorronor.waimai.model;

import java.util.List;

/**
 * The live list: each live's status (0 living, 1 not started, 2 replay), times in ms and goods.
 */
public class LiveListDataBean {

    public static class DataBean {

        public static class LiveItemBean {
            public String name;
            public String photo;
            public String status;
            public String startTime;
            public String endTime;
            public List<GoodsBean> products;

            public static class GoodsBean {
                public String title;
                public String photo;
                public String price;
            }
        }
    }
}
