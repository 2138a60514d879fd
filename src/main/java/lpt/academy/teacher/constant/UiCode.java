/*
 * Defines integer request codes that tag network calls and their callbacks, so one handler can
 * tell which screen action a response belongs to. The codes are grouped by feature in comments:
 * login and account, rubbings, homework videos, personal centre, messages, settings, homework
 * review and photo album. Several codes share a value. Such pairs cannot be told apart by the code
 * alone, and they cannot both appear as case labels in one switch.
 */
package lpt.academy.teacher.constant;

/**
 * Description:ui code变量定义
 */
public class UiCode {

    /**
     * UPLOAD_FILE on the next line also has the value 3001, so a callback that switches on the
     * code treats a verification-code request and a file upload alike.
     */
    public final static  int  GET_SMSCODE=3001;
    public final static  int  UPLOAD_FILE=3001;//上传文件


    public  final static  int  POST_LOGIN=2000;//登陆
    public  final static  int  REGISTER=2001;//注册
    public  final static  int  SMS_LOGIN=2002;
    public  final static  int  RESET_PASS=2003;//重置密码
    public  final static  int  SHOW_RICH =2004;//富文本
    public  final static  int  GET_DYNASTYCLASSFIY=2005;
    /**
     * Shares 2005 with GET_DYNASTYCLASSFIY above.
     */
    public  final static  int  FORGET_PASS=2005;//忘记密码；
    /**
     * Shares 2006 with GET_SIGN_LIST, and POST_USERNAME shares 2007 with GET_CLASS_HOUR_LIST.
     */
    public  final static  int  POST_ACTIVECODE=2006;
    public  final static  int  POST_USERNAME=2007;
    public  final static  int  GET_WELCOME_PICTURE=2222;//获取欢迎页加载

    public  final static  int  GET_FEEDBACK=2422;//获取反馈列表

    public  final static  int  GET_CLASS_HOUR_LIST=2007;//班级课时列表
    public  final static  int  GET_SIGN_LIST=2006;//签到列表
    public  final static  int  TAKE_CLASS_REWARDS=2010;//领取课时币
    /**
     * Shares 2009 with GET_USERINFO below.
     */
    public  final static  int  POST_CLASS_REWARDS_LIST=2009;//获取收益列表
    public  final static  int  POST_HOMEWORK_STAR=2008;//提交星级
    /**
     * Shares 2008 with POST_HOMEWORK_STAR above.
     */
    public  final static  int  GET_RBHISTORY=2008;//获取打赏历史
    public  final static  int  GET_TEACH_CATALOG=2037;//查询班级教学目录
    public  final static  int  GET_USERINFO=2009;//获取用户信息



    //碑学生活
    public  final static  int  GET_INSCRIPTION_DETAIL=3002;





    //拓片详情
    public  final static  int  GET_RUBBING_WORD=3003;//获取拓片笔记
    public  final static  int  GET_RUBBING_WORD_NEW=3004;//获取拓片笔记(新版)
    public  final static  int  GET_RUBBING_INFO_STATE=3005;//获取拓片发布状态、、




    //拓片详情
    public  final static  int  SET_RUBBING_INFO_STATE=3006;//发布拓片状态、、
    public  final static  int  GET_VIDEO_LIST=3007;//获取作业视频列表



    ///作业视频详情
    public  final static  int  GET_VIDEO_DETAIL=3008;//获取作业视频详情
    public  final static  int  SET_VIDEO_DETAIL=3009;//上传作业视频详情

    public  final static  int  GET_VIDEO_POSITION=3010;//获取作业视频时间点






    //个人中心
    public  final static  int  GET_USER_INFO=2011;//获取个人资料
    public  final static  int  GET_VERSION=3000;//获取版本更新
    /**
     * Separate from UPLOAD_FILE (3001) and UPLOAD_FILE_PATH (9002), so a server upload can be told
     * apart from those by its code.
     */
    public  final static  int  UPLOAD_FILE_TO_SERVER=9006;//上传文件到服务器

    //消息中心
    public  final static  int  GET_NOTIFY_SWITCH=8001;//消息免打扰
    public  final static  int  MODIFY_NOTIFY_SWITCH=8002;//修改免打扰信息



    //作业
    public  final static  int  GET_STUDENT_HOMEWORK_LIST=10000;//作业列表


    //设置页
    public  final static  int  MODIFY_PWD=8000;//修改密码
    public  final static  int  GET_VERSION_CODE=8003;//获取当前版本号

    /**
     * Codes 10001 to 10008 form one unbroken run for the review screens and token fetching.
     */
    public  final static  int  SETTING_FEATURE=10001;//设置添加功能
  public  final static  int  BACKOUT_REVIEW=10002;//撤回点评
    public  final static  int  GET_TEXT_HOME_WORK_DETAIL=10003;//获取作业详情
    public  final static  int  GET_QUICK_REVIEW=10004;//获取快速点评
    public  final static  int  SAVE_REVIEW=10005;//保存点评


    public  final static  int GET_AUDIO_HOME_WORK_DETAIL=10006;//作业语音详情
      public  final static  int GET_AUDIO_REVIEW_PLAY_DETAIL=10007;//语音回放


    //获取token
    public  final static  int GET_TOKEN=10008;//获取token






    /**
     * Codes 9000 to 9005 cover the class album: student list, album, upload path, move and delete.
     */
    public  final static   int GET_CLASS_STUDENT=9000;



    //获取相册
        public  final static   int GET_STUDENT_ALBUM=9001;

    //获取上传的文件路径。
        public  final static   int UPLOAD_FILE_PATH=9002;

    //移动照片
        public  final static   int MOVE_PHOTO=9003;
    //删除照片列表
        public  final static   int DELETE_PHOTO_LIST=9004;
    //删除照片单个
        public  final static   int DELETE_PHOTO_SINGLE=9005;

        //上传图片
           public  final static int UPLOAD_PHOTO=200121;
        //班级学生列表
        public  final static   int GET_STUDENT_LIST=20011;
        //班级学生相册列表
        public  final static   int GET_STUDENT_PHOTO_LIST=20011;


}
