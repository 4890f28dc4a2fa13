/*
 * Collects app-wide constants in an interface, so every field is implicitly public, static and
 * final and any class can read it by name or inherit it by implementing the interface. Backend and
 * page addresses are built through BackendAddress.of when the interface is initialised. The
 * storage directory is read from the device at that same point. The rest are literal strings and
 * ints.
 */
package com.brarevex.wg.config;

import android.os.Environment;

import java.io.File;

public interface Constants {

    // 项目版本：final:正式 release:试运营 test:测试
    String API_BASE_URL_TEST = BackendAddress.of("https://sit.riskplatform.example");
    /**
     * The release and final entries pass the same literal as the test entry, so whichever of the
     * three is picked, BackendAddress.of receives identical input.
     */
    String API_BASE_URL_RELEASE = BackendAddress.of("https://sit.riskplatform.example");
    String API_BASE_URL_FINAL = BackendAddress.of("https://sit.riskplatform.example");

    String SECRET_URL = BackendAddress.of("https://www.riskplatform.example/#/appindex_wg");
    String USER_URL = BackendAddress.of("https://www.riskplatform.example/#/user_wg");

    /**
     * This is evaluated once, when the interface is initialised. It joins the external storage
     * root, the platform separator and a folder segment that ends in a slash, so a file name can
     * be appended directly without adding another separator.
     */
    String dir = Environment.getExternalStorageDirectory() + File.separator + "hycg/";

    String SYSTEM_VERSION = "system_version";

    String APK_ABSOLUTE_PATH = "apk_absolute_path";

    String USER_NAME = "login_name";
    String CLIENT_TYPE = "client_type";
    String USER_PASSWORD = "password";
    String USER_TOKEN = "user_token";
    String USER_AGREEMENT = "USER_AGREEMENT";
    String USER_CHECK_BOX = "USER_CHECK_BOX";
    String USER_INFO = "user_info";
    String USER_LOGIN_REMEMBER = "user_login_remember";
    String USER_PWD_REMEMBER = "user_pwd_remember";
    String APP_VERSION_CODE = "app_version_code";
    String APP_VERSION_NAME = "app_version_name";
    String USER_LOCATION = "user_location";
    String USER_LOCATION_NUM = "user_location_num";
    String USER_LOCATION_WEATHER_TIME = "user_location_weather_time";
    String USER_LOCATION_WEATHER = "user_location_weather";
    String LAST_CACHE_TIME = "last_cache_time";
    String ALL_ENTERPRISE = "all_enterprise";
    String ALL_ENTERPRISE_TIME = "all_enterprise_time";
    String ALL_ENTERPRISE_IDS = "all_enterprise_ids";

    /**
     * This uses the same folder segment as the end of dir, trailing slash included.
     */
    String QI_NIU_QZ = "hycg/";
    String QI_NIU_HEADER = BackendAddress.of("http://qiniu.riskplatform.example/");


    int ONE_YEAR = 2019;

    String PERSONAL_SIGN_DATA = "psd"; // 安全告知书/承诺书/培训记录 页面传递数据

    long AUTO_DELAY = 3000L;

    // 大屏展示时间间隔 毫秒
    int BIG_TV_SHOW_TIME = 400;
    String USER_APP_MENU = "user_app_menu";

    String NET_TAG = "http";
    String LOCAL_TAG = "storage";

    String ENTERPRISE_USER_VERSION = "_VERSION";

    // 隐患详情选择的整改负责人或者复查人员
    int HIDDEN_CHOOSE_DISCOVERER_REQUEST_CODE = 102;
    int HIDDEN_CHOOSE_RECTIFIERS_REQUEST_CODE = 103;

    int ZG_ACCEPT_USER_REQUEST_CODE = 104;
    // 外包管理选择负责人
    int OUTSOURCING_MANAGEMENT_DISCOVERER_REQUEST_CODE = 105;

    int HIDDEN_CHOOSE_DISCOVERER_TYPE = 1002;
    int HIDDEN_CHOOSE_RECTIFIERS_TYPE = 1003;
    int ZG_ACCEPT_USER_TYPE = 1004;
    int OUTSOURCING_MANAGEMENT_DISCOVERER_TYPE = 1005;


    // 物质分配记录ID
    String MATERIAL_GRID_AREA_ID = "mgai";
    // 网格地图 题头文字
    String MAP_GRIDDING_VIEW = "map_gridding_view";
    /**
     * Like its neighbours, this value is a short lowercase code. Each such value has to differ
     * from every other key it shares a lookup with, because equal strings cannot be told apart
     * there.
     */
    String ZG_ACCEPT_USER = "zau";

    // 风险电子档案 - 选择隐患人员
    String HIDDEN_CHOOSE_PERSONAL = "hcd";
    // 隐患详情选择的整改负责人或者复查人员
    String HIDDEN_CHOOSE_DISCOVERER_VALUE = "hcdv";
    // 隐患详情选择的整改负责人或者复查人员
    String HIDDEN_CHOOSE_RECTIFIERS_VALUE = "hcrv";
    // 外包管理选择负责人
    String OUTSOURCING_MANAGEMENT_PERSONAL = "omp";

    // 参加隐患巡检的用户 管理页进入
    String PEOPLE_GRID_USER_NAME = "pgun";
    String PEOPLE_GRID_ENTERPRISE_NO = "pgen";
    String PEOPLE_GRID_DATETIME = "pgd";

    // 走访记录界面 记录项id
    String GRID_PLAN_ITEM_ID = "gpii";
    // 网核企业id
    String GRID_PLAN_ENTER_PRISE_ID = "gpepid";
    // 是否查看
    String GRID_PLAN_SEE_FILE = "gpsf";
    // 执法人员总数
    String GRID_PLAN_TOTAL_NUMBER = "gptn";


    String ACCIDENT_TIME = "accident_time";

    String RONG_YUN_TOKEN = "rong_yun_token";

    int TYPE_LOCAL = 0;
    int TYPE_NET = 1;

    String LOCAL_VIDEO_PATH = "local_video_path";
    String USER_APP_MENU_DISPLAY = "user_app_menu_display";

    /**
     * This holds the 26 capital letters in alphabetical order, so charAt(i) for i from 0 to 25
     * gives the i-th letter; for example, charAt(2) returns 'C', and an index of 26 or more
     * throws.
     */
    String LETTER_26 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    String SEARCH_ORG_NAME_WITH_ENTERPRISE = "search_org_name_with_enterprise";

    // PDF查看
    String PDF_VIEWER_TYPE = "pvt";
    String PDF_VIEWER_STUDY_OBJ_ID = "pvsoi";
    String PDF_VIEWER_STUDY_TIME = "pvst";

    // 外包管理界面页面类型
    String OUTSOURCING_MANAGEMENT_PAGE_TYPE = "ompt";
    String OUTSOURCING_MANAGEMENT_BEAN_OBJECT = "ombo";
    String OUTSOURCING_MANAGEMENT_ITEM_ID = "omii";

    // 走访记录选择企业
    String VISIT_RECORD_TAB_SELECT_TYPE = "vrtst";

    // 走访记录详情 - 详情对象
    String VISIT_RECORD_DETAIL_DATA = "vrdd";

    // 抢险救援队伍 选择的权限企业
    String RESCUE_TEAM_GRID_ENTER_PRISE_ID = "rtgepi";

    String PEOPLE_GRID_TASK_BEAN = "pgtb";
}
