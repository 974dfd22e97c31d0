/*
 * Holds one shop review; score and dateline are strings, not numbers.
 */
package com.dorronor.common.model;

public class ShopComment {
    public String comment_id;
    public String nickname;
    public String face;
    public String score;
    public String content;
    public String reply;
    public String dateline;
}
