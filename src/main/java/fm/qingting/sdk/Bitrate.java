package fm.qingting.sdk;

/**
 * 音质类型,Bitrate是定义在QT SDK内部一个枚举的数据类型
 */
public enum Bitrate {

    /**
     * The int overloads in QTPlayerAgent always pick MEDIUM, whose value is 48.
     */
    LOW(24),

    MEDIUM(48),

    HIGH(64);

    private int bitrate;


    /**
     * 默认构造函数,用于初始化QTBitrate中的码率信息
     *
     * @param rate 设置当前音质的码率值
     */
    Bitrate(int rate) {
        bitrate = rate;
    }

    /**
     * @return 获取当前音质类型中的码率信息
     */
    public int getBitrate() {
        return bitrate;
    }
}
