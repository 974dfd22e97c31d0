package com.dorronor.common.utils;

/**
 * Server settings and the user's session values. BASE_URL is a setting: the system property
 * "api.base.url" when given, else the backend on this machine.
 */
public class Api {
    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8086/");
    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";

    public static String TOKEN = "";
    public static double LON = 0;
    public static double LAT = 0;
    public static String CITY_ID;
    public static String address = "";
    public static String backgroundColor;
}
