/*
 * Groups fixed values under public static nested classes, so callers write Constants.Group.NAME;
 * no method or instance state exists here. Nearly every field is static final and set to a
 * literal, which makes it a compile-time constant that javac copies into each class that reads it,
 * so after changing a value every user must be recompiled or it keeps the old one. Three fields
 * are not final (StaticValue.isTvocPreHeating, APP_ID and WELCOME_VIDEO_FILE_PATH): they are
 * shared global state, read live and writable from anywhere. Most entries are strings whose exact
 * text, not the constant name, is what any comparison sees.
 */
package com.ts.tuishan.util;

/**
 * Constants
 */
public class Constants {

    /**
     * The five integer codes use each of 1 to 5 exactly once, so they can be told apart in a
     * switch, though their declaration order is not numeric order; MEF200Config reuses the same
     * numbers, so a bare value does not show which group it came from.
     */
    public static class Mex10BleConfig {
        /**
         * These thresholds are float literals, so 0.08F is the nearest float to 0.08 rather than
         * exactly 0.08, and comparing it with a double of 0.08 does not give equality.
         */
        public static final float HCHO_STANDARD_VALUES = 0.08F;
        public static final float HUMIDITY_STANDARD_VALUES = 80.0F;
        public static final float PM_STANDARD_VALUES = 200.0F;
        public static final float TEMP_STANDARD_VALUES = 32.0F;
        public static final float TVOC_STANDARD_VALUES = 1.5F;
        public static final int WHAT_CONNECT_DEVICES = 2;
        public static final int WHAT_CONNECT_DISCONNECT = 5;
        public static final int WHAT_CONNECT_SUCCESS = 4;
        public static final int WHAT_IS_OPEN_BLUETOOTH = 1;
        public static final int WHAT_NO_FIND_DEVICES = 3;
    }

    /**
     * Codes 1 to 8 are all distinct, but 6, 7 and 8 are declared right after 1 and 2 while 3, 4
     * and 5 come last, so a new code has to be checked against the whole block, not just the last
     * line.
     */
    public static class MEF200Config {
        public static final int DEVICES_CONNECT = 1;//灌装成功
        public static final int DEVICES_DISCONNECT = 2;//灌装断开
        public static final int CONNECT_FAILURE = 6;//灌装失败
        /**
         * Holds 7, a different value from DEVICES_DISCONNECT (2) despite the similar name, so a
         * handler matches only the exact constant it compares with.
         */
        public static final int CONNECT_DISCONNECT = 7;

        public static final int OPEN_BLUETOOTH = 8;


        public static final int DEVICES_CONNECT_FAILURE = 3;//连接超时
        public static final int DEVICES_BLUETOOTH_STATUS = 4;//关闭蓝牙
        public static final int SCAN_NO_DEVICES = 5;//扫描设备为空

    }

    public static class MEF200or200DT_PPM {
        public static final String PPM_TOP_START_SHOW = "ppm_top_start_show";
        public static final String PPM_TIME = "ppm_time";
        public static final String SI_DIALOG_COUNT = "si_dialog_count";
    }

    /**
     * One key string and two lowercase alternatives; string equality is case-sensitive, so
     * "ibs100" and "IBS100" would not match.
     */
    public static class IBS100orCBS30 {
        public static final String API_KEY = "API_KEY";
        public static final String API_VALUE_IBS100 = "ibs100";
        public static final String API_VALUE_CBS30 = "cbs30";
    }

    public static class IBS_Config {
        public static final String DISTANCE_SELECTE = "distance_selecte_news";
        /**
         * IBS_Config.KG_LB and CBS_Config.KG_LB both hold "kg_lb", so the two constants are equal
         * strings and anything named by one is also named by the other.
         */
        public static final String KG_LB = "kg_lb";
        public static final String IBS_BODYFATUSERID = "ibs_bodyfatuserid";

    }

    public static class CBS_Config {
        /**
         * Differs from IBS_Config.DISTANCE_SELECTE only by the leading "cbs_", which keeps the two
         * strings distinct.
         */
        public static final String DISTANCE_SELECTE = "cbs_distance_selecte_news";
        public static final String AUTOMATIC_UPLOAD = "automatic_upload_";
        public static final String KG_LB = "kg_lb";
        public static final String CBS_MAC_ADDRESS = "cbs_mac_address";
        public static final String CBS_BODYFATUSERID = "cbs_bodyfatuserid";

    }

    public static class SAR21_Config {
        public static final String IS_VISITOR = "is_visitor";
        public static final String SAR21_IS_CONNECT = "sar21_is_connect";

    }

    /**
     * Mixes single-letter type codes, extra names and dotted action-style strings; all are matched
     * as whole strings, so one changed character makes a sender and a receiver disagree.
     */
    public static class ProductType {
        public static final String PRODUCT_TYPE_A = "A";
        public static final String PRODUCT_TYPE_B = "B";
        public static final String PRODUCT_TYPE_C = "C";
        public static final String ANTI_FAKE_CODEID = "anti_fake_codeid";
        public static final String PRODUCT_TYPE_SHARE = "SHARE";
        public static final String EXTRA_PRODUCT_TYPE = "product_type";
        public static final String EXTRA_PRODUCT_MODEL = "product_model";

        public static final String PRODUCT_DEVICES_DID = "product_devices_did";
        public static final String PRODUCT_DEVICES_LABEL_NAME = "product_devices_label_name";


        /**
         * The seven values from here on share the "com.sensology.custom.mef200." prefix and differ
         * only in their trailing segments.
         */
        public static final String CUSTOM_BROADCAST = "com.sensology.custom.mef200.connect";
        public static final String CUSTOM_BROADCAST_DEVICES_DELETE = "com.sensology.custom.mef200.devices.delete";//删除了一台设备
        public static final String CUSTOM_BROADCAST_DEVICES_INFO = "com.sensology.custom.mef200.devices.info";//获取设备信息
        public static final String CUSTOM_BROADCAST_DEVICES_READ_INFO = "com.sensology.custom.mef200.devices.read.info";//读取零星
        public static final String CUSTOM_BROADCAST_DEVICES_UPDATE_LABEL = "com.sensology.custom.mef200.devices.update.label";//更新标签
        public static final String CUSTOM_BROADCAST_DEVICES_ALARM_RANGE = "com.sensology.custom.mef200.devices.alarm.range";//更新报警范围
        public static final String CUSTOM_BROADCAST_DEVICES_DISCONNECT = "com.sensology.custom.mef200.devices.disconnect";//断开连接


        public static final String CUSTOM_BROADCAST_LOGIN_SUCCESS = "com.sensology.all.ui.start.isLogin";
        /**
         * This is CUSTOM_BROADCAST_LOGIN_SUCCESS's value with ".exit" appended, so the two are
         * separate strings and an equality check on one never accepts the other.
         */
        public static final String CUSTOM_BROADCAST_LOGIN_EXIT = "com.sensology.all.ui.start.isLogin.exit";
        public static final String CUSTOM_BROADCAST_MEF200_BUY = "com.sensology.all.mef200.buy";
        public static final String CUSTOM_BROADCAST_CUSTOMER_SERVICE = "com.sensology.all.customer.service";


        public static final String CUSTOM_BROADCAST_FIND_CLICKBING = "com.sensology.all.find.clickbinging";//发现点击绑定
        public static final String CUSTOM_BROADCAST_FIND_CLICKEND = "com.sensology.all.find.clickend";//发现点击结束跳转
        public static final String CUSTOM_BROADCAST_FIND_REFRESH = "com.sensology.all.find.refresh";//刷新数据

        public static final String CUSTOM_BROADCAST_MALL_REFRESH = "com.sensology.all.mall.refresh";//商城数据


        public static final String CUSTOM_BROADCAST_GOODS_CENTER = "com.sensology.all.goods.center";//商城帮砍界面的发送出去的广播，在增加商品的时候
        public static final String CUSTOM_BROADCAST_BARGAIN = "com.sensology.all.myself.bargain"; //在商城帮砍界面的广播

        public static final String CUSTOM_BROADCAST_NOTIFY_CLICKBING = "com.sensology.all.notify.clickbinging";
        public static final String CUSTOM_BROADCAST_NOTIFY_CLICKEND = "com.sensology.all.notify.clickend";
        public static final String CUSTOM_BROADCAST_NOTIFY_DETAIL = "com.sensology.all.notify.detail";
        public static final String CUSTOM_BROADCAST_NOTIFY_BARGAIN = "com.sensology.all.notify.bargain";


    }

    /**
     * Two non-overlapping ranges: 1 and 2 pick one of two modes, and 1001 to 1004 are four
     * consecutive distinct codes well above them.
     */
    public static class ConfigureNet {
        public static final String EXTRA_CONFIGURE_NET = "configure_net";
        public static final int CONFIGURE_NET_TYPE_ACTIVE = 1;//配网还是激活 配网
        public static final int CONFIGURE_NET_TYPE_RESET = 2;


        public static final int NOTIFY_BARGAIN = 1001;//通知砍价
        public static final int NOTIFY_DETAIL = 1002;//通知空气详情
        public static final int NOTIFY_DISCOVERY = 1003;//通知发现
        public static final int NOTIFY_MALL = 1004;//通知商城

    }

    public static class StaticValue {
        /**
         * Not final, so this is one flag shared by all code in the process; it starts false and
         * changes only when some code assigns it.
         */
        public static boolean isTvocPreHeating;//测量TVOC是否在预热中
    }


    /**
     * Renaming a constant here is harmless, but editing its string makes it refer to a different
     * entry; for example MEF200_MANAGER_SENSOR_humi holds "mef200_manager_sensor_hcho_humi", so a
     * text search based on the name's wording will not find it.
     */
    public static class SharePreferenceKey {


        public static final String ALLOW_VIBRATOR = "allow_vibrator";
        public static final String ALLOW_VOICE = "allow_voice";
        public static final String AUTO_LOGIN = "auto_login";
        public static final String GPS_APP_ALARM_VIBRATOR = "gps_app_alarm_vibrator";//是否是振动
        public static final String GPS_APP_ALARM_VOICE = "gps_app_alarm_voice";
        public static final String GPS_APP_ALARM_SWITCH = "gps_app_alarm_switch";//app声音与震动的开关
        public static final String GPS_PHONE_ADDRESS = "gps_phone_address";//app请求获取地址的标识
        public static final String GPS_PHONE_LAT = "gps_phone_lat";
        public static final String GPS_PHONE_LON = "gps_phone_lon";
        public static final String GPS_TIME = "gps_time";//app进行GPS的时间
        public static final String SCREEN_STATE_TIME = "phone_screen_state_time";//手机屏保时间统计
        public static final String PHONE_POI_NAME = "phone_poi_name";//手机poi名称
        public static final String UPLOAD_PHONE_TIME = "upload_phone_info_time";
        public static final String GPS_CURRENT_USER = "gps_current_user";//GSP轨迹旧的userid

        public static final String GPS_LOCATION_CITY_DETAIL = "gps_location_city_detail";//GPS详细定位
        /**
         * The five sensor strings start with "mef200_manager_sensor_hcho", and
         * MEF200_MANAGER_SENSOR_HCHO's value is exactly that prefix, so a startsWith test on it is
         * true for all five.
         */
        public static final String MEF200_MANAGER_SENSOR_HCHO_number = "mef200_manager_sensor_hcho_number";
        public static final String MEF200_MANAGER_SENSOR_humi = "mef200_manager_sensor_hcho_humi";
        public static final String MEF200_MANAGER_SENSOR_temp = "mef200_manager_sensor_hcho_temp";
        public static final String MEF200_MANAGER_SENSOR_HCHO = "mef200_manager_sensor_hcho";
        public static final String MEF200_MANAGER_SENSOR_tvoc = "mef200_manager_sensor_hcho_tvoc";


        public static final String MEF200_GUIDE_SHOW = "is_show_mef200_guide";//新手引导
        public static final String MEF200_ALARM_THRESHOLD_SWITCH = "alarm_threshold_switch";//灌装报警是否打开

        public static final String USER_ACCOUNT = "user_account";
        public static final String LANGUAGE_TYPE = "language_type";
        public static final String KEY = "key";
        public static final String MAIN_DEVICE_PLACE = "main_device_place";
        public static final String USER_ID = "user_id";
        public static final String OPEN_ID = "open_id";
        public static final String SERVER_TOKEN = "server_token";
        public static final String GET_WIFI_IP = "get_curr_wifi_ip";
        public static final String NICK_NAME = "nick_name";
        public static final String TELEPHONE = "telephone";
        public static final String FIRST_LOGIN = "is_first_login";
        public static final String IS_LOGIN = "is_login";
        public static final String IS_SPLASH = "is_splash";//闪屏
        public static final String WELCOME_ADVERT_NUMBER = "welcome_advert_number";//欢迎页广告顺序
        public static final String IS_PRIVACY = "is_privacy";//隐私
        public static final String SPLASH_OPEN = "splash_open";
        public static final String GUIDE_OPEN = "guide_open";
        public static final String IS_MAIL = "is_mail";//邮箱
        public static final String MAIN_MAILPOIT_CONFIG = "MAIN_MAILPOIT_CONFIG";
        public static final String REMENMBER_KEY = "remember_key";
        public static final String MEF200_MANAGER_DANGER = "mef200_manager_danger";//灌装运行状态
        public static final String MEF200_MANAGER_ALARM = "mef200_manager_alarm";//灌装通知上报
        /**
         * Unlike the entries above, these two alarm strings start with "mef200_alarm_" and carry
         * no "manager" segment.
         */
        public static final String MEF200_MANAGER_ALARM_HCHO = "mef200_alarm_hcho";
        public static final String MEF200_MANAGER_ALARM_tvoc = "mef200_alarm_tvoc";
        public static final String MEF200_UNIT_TYPE = "hcho_unit_type";//灌装甲醛单位
        public static final String PROVINCE_NAME = "province_name";
        public static final String PROVINCE_CODE = "province_code";
        public static final String CITY_NAME = "city_name";
        public static final String CITY_CODE = "city_code";
        public static final String WIFI_INFO = "wifi_info";
        public static final String MY_ALL_DEVICES = "my_all_devices";
        public static final String DEVICES_SAVE = "my_devices_save";
        public static final String SHOW_AD_TIME = "show_ad_time";
        public static final String GOODS_EC_CONFIG = "goods_ec_config";
        public static final String SIGN_TIME = "sign_time";
        public static final String SYSTEM_DEVICES = "system_devices_share";
        public static final String SYSTEM_NOTIFY = "system_notify";
        public static final String UPLOAD_CONTACTS = "upload_contacts";
        public static final String UPLOAD_CONTACTS_TIMES = "upload_contacts_times";
        public static final String IS_SHOW_RECODE_WINDOW_SHARED_DEVICE = "is_show_recode_window_shared_device";
        public static final String IS_SHOW_RECODE_WINDOW_DEVICE = "is_show_recode_window_device";
        public static final String NEW_TAB_DATA_CACHE_KEY = "new_tab_data_cache_key";
        public static final String NEW_CONTENT_DATA_CACHE_KEY = "new_content_data_cache_key";


        public static final String PUBLISH_TYPE = "publish_type";
        public static final String PUBLISH_CONTENT = "publish_content";
        public static final String ADVERT_SHOW_TIME = "advert_show_times";
        public static final String ADVERT_SHOW_COUNT = "advert_show_counts";
        public static final String ADVERT_COUNT_RESET = "advert_count_reset_times";
        public static final String ASSIGN_NOTICE = "assign_notice";
        public static final String NEWS_SCENE_MORE = "news_scene_more";
        public static final String NEWS_G_CUT_DATA = "news_gcut_data";
        public static final String NEWS_ANSWER_SHARE_VALUE = "news_answer_share_icon";
        public static final String CBS30_CONTROL_CONNECTTIMEOUT = "cbs30_control_connecttimeout";
        public static final String MEX_WIFI_RECORD_VISIBILITY = "mex_wifi_record_visibility";
        public static final String MEX_WIFI_LAST_BRIGHT = "mex_wifi_last_bright";
        public static final String IS_FILE = "is_file";//storage
        public static final String IS_LOCATION = "is_location";//location
        public static final String SANFANG_TYPE = "sanfang_type";
        public static final String WELCOME_SHOW_OPENTIME = "WELCOME_SHOW_OPENTIME";
        public static final String WELCOME_ESVITTIME = "WELCOME_ESVITTIME";


        public static final String IS_LOGIN_TYPE = "is_login_type";

        /**
         * One string identifier followed by three int codes 0, 1 and 2, which are distinct and
         * contiguous and sit in a class of otherwise string constants.
         */
        public static final String IS_PHONE_OR_MAIILBOX = "is_phone_or_maiilbox";
        public static final int IS_PHONE = 0;
        public static final int IS_MAIILBOX = 1;
        public static final int IS_SANFANG = 2;
        public static final String GPS_IS_RECORD_TIME = "gps_is_record_time";

        /**
         * These two strings differ only in their leading model token, "cbs30" versus "ibs100".
         */
        public static final String CBS30_MOVE_LINE_PROPERTIES = "cbs30_move_line_properties";//滚动条的高度
        public static final String IBS100_MOVE_LINE_PROPERTIES = "ibs100_move_line_properties";//滚动条的高度
        public static final String IBS_AUTOMATICRECORDING = "ibs_automaticrecording";//ibs100是否接受自动记录

//        IBS100
        public static final String IBS_BODY_INDEX_SHOW = "ibs_body_index_show";
        public static final String IBS_GUIDE_SHOW = "is_show_ibs_guide";

//        CBS
        public static final String CBS_BODY_INDEX_SHOW = "cbs_body_index_show";
        public static final String CBS_BALANCE_BAR_SHOW = "cbs_balance_bar_show";
        public static final String CBS_GUIDE_SHOW = "is_show_cbs_guide";
        /**
         * The value is upper case and ends with an underscore, unlike its neighbours; comparisons
         * are case-sensitive, so it must be used exactly as written.
         */
        public static final String CBS30_HOME_FIRST_CLICK = "CBS30_FIRST_CLICK_";

        public static final String GPS_GUIDE_SHOW = "is_show_gps_guide";
//        FwConfigure
        public static final String FW_CONFIGURE = "fw_configure";

    }

    //打包和上传文件名定义
    public static class FileConfig {
        public static final String UPLOAD_SAVE_FILE_NAME = "SensologyLog";
        /**
         * Holds only ".log", so a full name needs text in front of it; for example "appLog" +
         * ".log" gives "appLog.log".
         */
        public static final String UPLOAD_FILE_NAME = ".log";
        public static final String UPLOAD_APP_LOG = "appLog";
        public static final String UPLOAD_APP_ERROR_401 = "appLogin";

    }

    /**
     * Android package names of three external apps; a PackageManager lookup succeeds only when
     * they match the installed package name character for character.
     */
    public static class PackageConfig {
        public static final String PACKAGE_WEIXIN = "com.tencent.mm";
        public static final String PACKAGE_QQ = "com.tencent.mobileqq";
        public static final String PACKAGE_SINA = "com.sina.weibo";

    }

    public static class Advert {


        public static final String PAGE_ALL = "Page_ALL";
        public static final String PAGE_HOME = "Page_Home";
        public static final String PAGE_DISCOVERY = "Page_Discovery";
        public static final String PAGE_G_CUT = "Page_Gcut";
        public static final String PAGE_MALL = "Page_Mall";
        public static final String PAGE_MY = "Page_My";

        /**
         * ADVERT_TYPE_1 to ADVERT_TYPE_3 equal ADVERT_FLAG ("Ad_no_") followed by "1", "2" and
         * "3", so a string built as ADVERT_FLAG + n for n from 1 to 3 equals the matching
         * constant.
         */
        public static final String ADVERT_TYPE_1 = "Ad_no_1";//广告类型  1:广告 2:系统消息 3:公告广播
        public static final String ADVERT_TYPE_2 = "Ad_no_2";//广告类型  1:广告 2:系统消息 3:公告广播
        public static final String ADVERT_TYPE_3 = "Ad_no_3";//广告类型  1:广告 2:系统消息 3:公告广播
        public static final String NOTIFY_NUMBER_LENGTH = "MsgCenter_NumCanCopyLen";
        public static final String ADVERT_FLAG = "Ad_no_";
        /**
         * These two strings differ only in their last digit, "2" versus "3".
         */
        public static final String ADVERT_RULES = "Ad_TipRules2";
        public static final String ADVERT_RESET_DATA = "Ad_TipRules3";


    }

    /**
     * Not final, so javac does not inline it; every read sees the latest assignment, and any code
     * can overwrite it.
     */
    public static String APP_ID = "";

    /**
     * Also non-final and reassignable at runtime; the value contains no path separator or
     * extension.
     */
    public static String WELCOME_VIDEO_FILE_PATH = "SensologyVideo";
}
