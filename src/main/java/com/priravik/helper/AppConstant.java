/*
 * Holds the app's fixed values: two base addresses for the backend, preference key names used with
 * Pref, and numeric menu ids.
 */
package com.priravik.helper;

/**
 * Backend addresses, preference keys and the ids that MainActivity.selectDrawerItem switches on.
 */
public class AppConstant {

    /**
     * The https base; requests start here.
     */
    public static final String URLS = "https://api.example";
    /**
     * The plain-http base that the fragments retry on when a reply from URLS cannot be parsed as
     * JSON; it is not a prefix of URLS, which stops a second retry.
     */
    public static final String URL = "http://api.example";

    /**
     * Key names for Pref entries; USER_ID is sent with requests, and an empty value stands for no
     * signed-in user.
     */
    public static final String USER_ID = "user_id";
    public static final String FACEBOOK_GMAIL = "facebook_gmail";
    public static final String FONT_SIZE = "font_size";
    public static final String GOT_IT = "got_it";
    public static final String SHARE_GOT_IT = "share_got_it";
    public static final String CLEAR_GOT_IT = "clear_got_it";
    public static final String FILTER_GOT_IT = "filter_got_it";
    public static final String PRIVACY_POLICY = "privacy_policy";

    /**
     * Menu ids; their values must stay distinct because code switches on them.
     */
    public static final int HOME = 1;
    public static final int FAVOURITE = 26;
    public static final int FAVOURITE2 = 27;
    public static final int MORE = 28;
    public static final int LANGUAGE = 29;
    public static final int SETTING_0 = 2500;
    public static final int SETTING_1 = 2501;
    public static final int SETTING_2 = 2502;
    public static final int SETTING_3 = 2503;
    public static final int SETTING_4 = 2504;
    public static final int SETTING_5 = 2505;
    public static final int SETTING_6 = 2506;

    public static final int MAIN_ID_1 = 10001;
    public static final int MAIN_ID_2 = 10002;
    public static final int MAIN_ID_3 = 10003;
    public static final int MAIN_ID_4 = 10004;
    public static final int MAIN_ID_5 = 10005;
    public static final int MAIN_ID_6 = 10006;
    public static final int MAIN_ID_7 = 10007;
    public static final int MAIN_ID_8 = 10008;
    public static final int MAIN_ID_9 = 10009;
}
