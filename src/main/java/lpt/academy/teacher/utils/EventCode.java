package lpt.academy.teacher.utils;

/**
 * Event codes are plain int constants, so receivers can tell two events apart only by value.
 * Values here run from 10013 to 10034, each used once.
 */
public class EventCode {

	/**扫码事件*/
	public static final int EVENT_SCAN = 10032;
	/**状态变换*/
	public static final int EVENT_STATE = 10017;
	/**恢复头部状态*/
	public static final int EVENT_HEAD_VIEW = 10018;
	/**恢复底部状态*/
	public static final int EVENT_FOOT_VIEW = 10019;
	/***刷新ios scale的放大与缩小*/
	public static final int EVENT_UPDATE_SCALE = 10020;
	/***ios放大与缩小*/
	public static final int ZOOM_MASK = 10021;
	/**初始化视频页面*/
	public static final int EVENT_VIDEO_DATA = 10022;
	/**初始化视频框时间*/
	public static final int EVENT_VIDEO_CLICK = 10023;
	/**改变视频状态*/
	public static final int EVENT_VIDEO_STATE = 10024;
	/**关闭视频*/
	public static final int EVENT_VIDEO_CLOSE = 10025;
	/**打开上课视频按通知*/
	public static final int EVENT_VIDEO_ORIGIN_CLICK = 10026;
	/**退出视频界面改变视频界面布局*/
	public static final int EVENT_VIDEO_BORDER = 10027;
	/**退出视频,刷新列表*/
	public static final int EVENT_VIDEO_LINE = 10028;
	/**接受上课通知的人*/
	public static final int EVENT_VIDEO_LINE_UP = 10029;
	/**调整亮度*/
	public static final int EVENT_VIDEO_LIGHT = 10030;
	/**调整声音*/
	public static final int EVENT_VIDEO_VOLUME = 10031;
	public static final int COUNT_DOWN = 10013;
	public static final int COUNT_DOWN_SUCCESS = 10014;
	/**关闭自定时器*/
	public static final int COUNT_DOWN_CANCEL = 10015;
	/**放大sc的列表*/
	public static final int ZOOM_RECYCLEVIEW = 10016;
	/**关闭pop*/
	public static final int EVENT_CLOSE_POP = 10033;
	/**刷新宽度尺寸*/
	public static final int EVENT_WIDTH = 10034;
}
