/*
 * Immutable value passed to QTPlayerEventListener: both fields are final, set once in the
 * constructor and exposed only through getters.
 */
package fm.qingting.sdk.player;

/**
 * 播放器事件: type 为事件类型(0 播放状态, 1 流状态, 3 进度, 4 音频焦点), data 为事件值
 */
public class QTPlayerEvent {
    private final int type;
    private final int data;

    public QTPlayerEvent(int type, int data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public interface QTPlayerEventListener {
        void onQTPlayerEvent(QTPlayerEvent event);
    }
}
