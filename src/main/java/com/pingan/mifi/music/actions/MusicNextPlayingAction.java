/*
 * Payload-free action: getData always returns null, whatever type the caller infers.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class MusicNextPlayingAction extends BaseAction {
    @Override
    public <T> T getData() {
        return null;
    }
}
