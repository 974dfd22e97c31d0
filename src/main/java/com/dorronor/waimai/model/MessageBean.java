package com.dorronor.waimai.model;

/**
 * A message of the message centre; is_read "1" once read, dateline in seconds.
 */
public class MessageBean {
    public String title;
    public String content;
    public String is_read;
    public String dateline = "";
}
