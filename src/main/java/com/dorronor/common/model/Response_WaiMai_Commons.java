package com.dorronor.common.model;

/** The answer of the comments and report paths. */
public class Response_WaiMai_Commons {
    public String error;
    public String message;
    public Data_WaiMai_Comment data;
}
