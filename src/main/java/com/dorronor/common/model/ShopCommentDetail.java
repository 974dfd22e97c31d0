/*
 * Holds a shop's average ratings, each kept as a string.
 */
package com.dorronor.common.model;

public class ShopCommentDetail {
    public String avg_score;
    public String avg_good;
    public String avg_peisong;
}
