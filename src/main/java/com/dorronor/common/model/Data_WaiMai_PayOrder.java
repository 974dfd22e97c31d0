package com.dorronor.common.model;

import java.util.Map;

/**
 * The backend's pay parameters of an order: the BestPay link, and the CMB request that
 * PayActivity serialises (version, charset, reqData).
 */
public class Data_WaiMai_PayOrder {
    public String paymentUrl;
    public String version;
    public String charset;
    public Map<String, String> reqData;
}
