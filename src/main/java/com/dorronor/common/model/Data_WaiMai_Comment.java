/*
 * Holds a comment page: review rows, average scores and category counts.
 */
package com.dorronor.common.model;

import java.util.List;

public class Data_WaiMai_Comment {
    public List<ShopComment> items;
    public ShopCommentDetail detail;
    public List<ShopCommentSwitch> switchnav;
}
