/*
 * Holds app-wide settings as static fields: fixed limits for verification codes, passwords and
 * nicknames, main-menu tab indexes, server base addresses, and web page addresses. Each page
 * address is built by joining a base address, an optional path segment and the shared query
 * suffix. Many fields are not final and start as null, empty or zero, so they work as shared
 * mutable state that any code in the process can overwrite and then read back. Nothing here guards
 * concurrent access.
 */
package com.ts.tuishan.util;

import java.util.List;

public class ConfigUtil {
    /**
     * These type strings have no initializer, so they stay null until something assigns them.
     */
    public static String sTypeAccount;
    public static String sTypeUser;
    public static String sTypeCode;
    public static String sTypeSecurityCode;
    /**
     * Six characters, counted in the same units as String.length().
     */
    public static final int CODE_LENGTH = 6;// 短信验证码长度
    public static final int PASSWORD_MIN_LENGTH = 6;// 密码最短位数
    /**
     * Together with the minimum above, this bounds password length from 6 to 15.
     */
    public static final int PASSWORD_MAX_LENGTH = 15;// 密码最长位数
    public static final int NICK_NAME_MAX_LENGTH = 20;// 昵称最大长度


    /**
     * Both version strings are null until assigned, so comparing them needs a null check.
     */
    public static String currentVersion;
    public static String newVersion;
    /**
     * The goods ids default to null. MEF200_GOODS_ID below starts as "0" instead.
     */
    public static String GOOD1_ID;
    public static String GOOD2_ID;
    public static String GOOD3_ID;
    public static String GOOD4_ID;
    public static String GOOD5_ID;

    public static final String OS = "Android";// 当前操作系统（IOS、Android）
    public static final String HEAD_CONFIG = "?flag=0&os=1";// flag标志版本；os操作系统
    public static int CURRENT_DEVICE_ID = 0;// 最后一台连上的设备，用于APP启动时自动连接。和云平台注册id。
    public static int USER_ID = 0;// 用户id，用于登陆
    /**
     * A long that defaults to 0 until a schema version is stored.
     */
    public static long sDatabaseSchemaVersion;
    /**
     * Private, so only the LOCATION address variants in this class read it.
     */
    private static final String BASE_GOODS_LOCALHOST_URL = "http://test002-api.mall.example/";// 测试环境
    public static final String BASE_TESTING_URL = "http://test002-api.mall.example/";// 测试环境
    public static final String BASE_STAGE_URL = "http://test002-api.mall.example/";// 预产环境

      /**
       * Unlike the other base addresses, this one is not final and can be replaced at run time.
       */
      public static String BASE_SIT_URL = "http://test002-api.mall.example/";//sit

    public static final String BASE_PRODUCT_URL = "http://test002-api.mall.example/";
    public static final String BASE_GOODS_TESTING_URL = "http://test002-api.mall.example/";
    public static final String BASE_GOODS_PRODUCT_URL = "http://test002-api.mall.example/";

    /**
     * These request prefixes are mutable, so code reading one gets whatever prefix was assigned
     * last.
     */
    public static String sCurrentBaseUrl = "https://api.mall.example/";// 请求数据的url前缀  prod
    public static String sCurrentBaseUrl1 = "https://api.mall.example/";// 请求数据的url前缀  prod
    public static String sCurrentBaseUrl2 = "https://api.mall.example/";// 请求数据的url前缀  prod

    public static String AGREEMENT = "privacy";
    public static String PRIVACY = "policy";
    public static String STATEMENT = "statement";
    public static String REGULAR = "regular";

    public static String BASE_WEB_URL = "https://m.mall.example/"; // 预产版

    /**
     * Empty rather than null until a token is assigned, so an emptiness check is what separates
     * "no token" from a real one.
     */
    public static String SERVER_TOKEN = "";
    public static String APP_VERSION_NAME = "";
    public static int APP_VERSION_CODE = 0;

    /**
     * Tab indexes run 0 to 4 with no gaps, so they can be used directly as positions in a
     * five-item menu.
     */
    public static final int MAIN_MENU_HOME=0;
    public static final int MAIN_MENU_NEWS=1;
    public static final int MAIN_MENU_GOODS=2;
    public static final int MAIN_MENU_FIND=3;
    public static final int MAIN_MENU_MY=4;

    public static String notifyUrl = "";


    /**
     * Starts with "&", so it must be appended after a URL that already has a query string, not
     * used as the first parameter.
     */
    public static final String BACK_FLAG = "&loginSign=fp_mall";

    /**
     * 1000 × 60 = 60000, so this value is in milliseconds.
     */
    public static final int SEND_CODE_COUNT_DOWN_TIME = 1000 * 60;// 发送验证码倒计时时间 60 秒

    /**
     * A relative path that starts with "/", meant to be joined to a base address.
     */
    public static String LOGIN_SEND_CORE_IMAGE_URL = "/javaApis/fw/regLogin/getVerificationImgV2/";

    /**
     * 商品首页地址
     */
    public static String GOODS_HOME_URL = "";
    /**
     * The query suffix goes straight after the base's trailing slash, with no path segment in
     * between.
     */
    public static final String GOODS_HOME_TESTING_URL = BASE_GOODS_TESTING_URL + HEAD_CONFIG;
    public static final String GOODS_HOME_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + HEAD_CONFIG;
    public static final String GOODS_HOME_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + HEAD_CONFIG;
    /**
     * 商品中心地址
     */
    public static String GOODS_CENTER_URL = "";
    /**
     * Each path head is declared above the final fields that concatenate it. Java rejects a
     * forward reference by simple name in a static initializer, so moving a head below its users
     * would not compile.
     */
    private static String GOODS_CENTER_HEAD = "/center";
    public static final String GOODS_CENTER_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CENTER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CENTER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_CENTER_HEAD + HEAD_CONFIG;
    /**
     * 商品减价地址
     */
    public static String GOODS_BARGAIN_URL = "";
    private static String GOODS_BARGAIN_HEAD = "/upcutList";
    public static final String GOODS_BARGAIN_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;
    public static final String GOODS_BARGAIN_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;
    public static final String GOODS_BARGAIN_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_BARGAIN_HEAD + HEAD_CONFIG;
    /**
     * 商品客服地址
     */
    public static String GOODS_CUSTOMER_URL = "";
    private static String GOODS_CUSTOMER_HEAD = "/service";
    public static final String GOODS_CUSTOMER_TESTING_URL = BASE_GOODS_TESTING_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CUSTOMER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;
    public static final String GOODS_CUSTOMER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + GOODS_CUSTOMER_HEAD + HEAD_CONFIG;
    /**
     * 商品文章地址
     */
    public static String NEWS_ARTICLES_URL = "";
    /**
     * This head ends with "articleId=" and gets no HEAD_CONFIG, so an article id has to be
     * appended to the finished address.
     */
    private static String NEWS_ARTICLES_HEAD = "/skp/sharearticledetail?articleId=";
    public static final String NEWS_ARTICLES_TESTING_URL = BASE_GOODS_TESTING_URL + NEWS_ARTICLES_HEAD;
    public static final String NEWS_ARTICLES_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + NEWS_ARTICLES_HEAD;
    public static final String NEWS_ARTICLES_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + NEWS_ARTICLES_HEAD;
    /**
     * 商品问答详情地址
     */
    public static String NEWS_ANSWER_URL = "";
    /**
     * Like the article head, this ends with an open "questionId=" parameter that the caller fills
     * in.
     */
    private static String NEWS_ANSWER_HEAD = "/skp/shareanswerdetail?questionId=";
    public static final String NEWS_ANSWER_TESTING_URL = BASE_GOODS_TESTING_URL + NEWS_ANSWER_HEAD;
    public static final String NEWS_ANSWER_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + NEWS_ANSWER_HEAD;
    public static final String NEWS_ANSWER_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + NEWS_ANSWER_HEAD;
    /**
     * MEF 200 购买地址
     */
    public static String MEF200_BUY_URL = "";
    private static final String MEF200_BUY_HEAD = "/detail";
    public static final String MEF200_BUY_TESTING_URL = BASE_GOODS_TESTING_URL + MEF200_BUY_HEAD + HEAD_CONFIG;
    public static final String MEF200_BUY_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + MEF200_BUY_HEAD + HEAD_CONFIG;
    public static final String MEF200_BUY_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + MEF200_BUY_HEAD + HEAD_CONFIG;
    public static String MEF200_GOODS_ID = "0";

    /**
     * CAPS 400 商品 ID
     */
    public static String CAPS400_GOODS_ID ="";

    /**
     * 商品广告地址
     */
    public static String GOODS_ADVERT_URL = "";
    /**
     * The advert addresses are the bare base addresses, with no path segment and no query suffix.
     */
    public static final String GOODS_ADVERT_TESTING_URL = BASE_GOODS_TESTING_URL;
    public static final String GOODS_ADVERT_PRODUCT_URL = BASE_GOODS_PRODUCT_URL;
    public static final String GOODS_ADVERT_LOCATION_URL = BASE_GOODS_LOCALHOST_URL;
    /**
     * 发现首页地址
     */
    public static String FIND_HOME_URL = "";
    private static final String FIND_HEAD = "/discovery";
    public static final String FIND_HOME_TESTING_URL = BASE_GOODS_TESTING_URL + FIND_HEAD + HEAD_CONFIG;
    public static final String FIND_HOME_PRODUCT_URL = BASE_GOODS_PRODUCT_URL + FIND_HEAD + HEAD_CONFIG;
    public static final String FIND_HOME_LOCATION_URL = BASE_GOODS_LOCALHOST_URL + FIND_HEAD + HEAD_CONFIG;


    /**
     * A compile-time constant, so code that reads it has the value inlined when it is compiled.
     */
    public static final int VERSIONS = 1;
    /**
     * 是否离线 1表示离线，故默认在线。
     */
    public static int isOffline = 0;

    /**
     * 是否订阅过位置和用户的urlType
     */
    public static int goodsUrlType = 0;

    // DEBUG
    public static boolean sIsDebug;

    /**
     * 发送命令超时时间升级
     */
    public static int CMD_OVERTIME_UPGRADE = 30;
    /**
     * 发送命令超时时间一般
     */
    public static int CMD_OVERTIME_COMMON = 5;

    //servicelogin  handleCode Code码
    public static int ok = 200;

    /**
     * Page size for database paging. Page n, counting from 0, starts at offset n × 10.
     */
    public static final int LIMIT = 10; // 数据库分页查询每页数量
    /**
     * The array and both lists below start as null, so readers must check for null before
     * iterating.
     */
    public static int sIotShowGuide[] = null;// 需要显示引导的设备类型
    public static List<String> sSpecialCity = null;// 特殊城市,用于天气预报

    // 综合指数分级
    public static int sCompositeBad;
    /**
     * The composite grade thresholds default to 0 until assigned, so every grade compares equal
     * before configuration.
     */
    public static int sCompositeDanger;
    public static int sCompositeSecondary;
    public static int sCompositeGood;
    public static int sCompositeExcellent;

    /**
     * Both server-supplied lists are null until fetched.
     */
    public static List<String> sIotProductValue = null;// 从服务器获取的 甲醛标准值
    public static List<String> sBltProductValue = null;// 从服务器获取的 有甲醛的产品 prodKey 列表

    /**
     * The standard values all default to 0 until set.
     */
    public static int sPm25StandardValue;
    public static int sTempStandardValue;
    public static int sHumStandardValue;
    public static int sCh2oStandardValue;
    public static int sTvocStandardValue;
    public static int sPm10StandardValue;
    public static int sPm1StandardValue;
    /**
     * Low and high humidity limits come in warn and alarm pairs. The temperature limits below
     * follow the same layout.
     */
    public static int sHumLowWarnValue;
    public static int sHumLowAlarmValue;
    public static int sHumHighWarnValue;
    public static int sHumHighAlarmValue;
    public static int sTempLowWarnValue;
    public static int sTempLowAlarmValue;
    public static int sTempHighWarnValue;
    public static int sTempHighAlarmValue;
    /**
     * Null until a database name is assigned.
     */
    public static String sDatabaseName;// 数据库名称

    /**
     * These two are instance fields, unlike the rest of this class, so they exist only on objects
     * created with the default constructor.
     */
    private String TOKEN_TYPE = "";
    private String expires_in = "";

}
