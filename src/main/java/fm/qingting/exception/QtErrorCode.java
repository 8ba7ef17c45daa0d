/*
 * Defines the int error codes that QtException carries and returns through getErrorCode. Values 1
 * to 6 cover network, version lookup, unzip, file and configuration failures. The hex codes share
 * a high half per area: 0x0001 for requests and initialization, 0x0002 for parsing and 0x0003 for
 * the player. Every constant has a distinct value, so callers can compare codes with ==.
 */
package fm.qingting.exception;

/**
 * Class QtErrorCode 用于定义QT异常的异常码
 */
public class QtErrorCode {


    /**
     * 无法请求到对应API的版本信息
     */
    public static final int CANNOT_LOAD_TARGET_VERSION_API = 2;

    /**
     * 无法解压数据库文件
     */
    public static final int CANNOT_UNZIP_DBFILE = 3;

    /**
     * 无网络链接
     */
    public static final int NETWORK_DISCONNECTED = 1;

    public static final int FILE_NOT_FOUND = 4;

    public static final int COPY_FILE_ERROR = 5;

    /**
     * 更新配置信息出错
     */
    public static final int UPDATE_CONFIGURATION_ERROR = 6;

    /**
     * 数据请求发生错误
     */
    public static final int API_GET_ERROR      = 0x00010001;

    /**
     * 返回的数据无法解析
     */
    public static final int API_PARSE_ERROR	   = 0x00020001;

    /**
     * ClientId,ClientSecret为空
     */
    public static final int API_CLIENT_SECRET_EMPTY = 0x00010011;

    /**
     * 使用接口前未初始化sdk
     */
    public static final int API_NOT_INITIALIZED = 0x00010010;

    /**
     * 重复调用了播放器初始化
     */
    public static final int PLAYER_INIT_ALREADY_CALLED = 0x00030001;

    /**
     * 播放器初始化调用失败
     */
    public static final int PLAYER_INIT_FAILED = 0x00030002;

    /**
     * 未初始化播放器
     */
    public static final int PLAYER_NOT_INITIALIZED = 0x00030003;

    /**
     * 未提供有效的播放url
     */
    public static final int PLAY_URL_EMPTY = 0x00030005;

}
