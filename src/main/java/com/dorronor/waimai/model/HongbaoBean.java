package com.dorronor.waimai.model;

import java.io.Serializable;

/** A red envelope usable on the order: amount off from min_amount up, valid until ltime (seconds). */
public class HongbaoBean implements Serializable {
    public String hongbao_id;
    public String title;
    public String amount;
    public String min_amount;
    public String ltime;
}
