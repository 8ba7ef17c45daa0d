package fm.qingting.sdk.player;

import fm.qingting.PlayerCore;

/**
 * 播放服务使用的播放器, 实现见 PlayerCore
 */
public class QTPlayer extends PlayerCore {
}
