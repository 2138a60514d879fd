/*
 * Holds the environment selector and the base URLs that network code builds requests from;
 * ENVIRONMENT_TYPE is fixed to the official environment at compile time.
 */
package lpt.academy.teacher.constant;

/**
 * Description:ip参数设置变量定义
 */
public class IpConstants {

    private static final int DEV_ENVIRONMENT = 1;
    //测试环境
    private static final int TEST_ENVIRONMENT = 2;
    //预发布环境
    public static final int PRE_PUBLISH_ENVIRONMENT = 3;
    //正式环境
    public static final int OFFICIAL_ENVIRONMENT = 4;



    //控制环境的
    public static  final  int ENVIRONMENT_TYPE =OFFICIAL_ENVIRONMENT;
    /**
     * These URL fields are not final, so code can reassign them at runtime.
     */
    public static String COMMON_BASE_URL ="https://portal.example/";
    public static String MAIN_BASE_URL ="https://main.example";


public static String UPLOAD_BASE_URL ="https://portal.example/api/upload/test";
    public static final String URL_BASE_UPLOAD = "https://api-pre.upload.example/";







}
