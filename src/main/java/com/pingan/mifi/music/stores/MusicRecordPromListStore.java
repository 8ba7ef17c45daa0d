/*
 * Handles a page of programs for one channel. On a "200" result it tags each program as already
 * heard (found in the locally stored history for that channel) or repeated (already in the old
 * programs the action carries), then posts the model. Code "210" is reported as the end of the
 * list and anything else as an error.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.MusicRecordPromListAction;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.utils.OrmLiteUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MusicRecordPromListStore  extends BaseStore{

    private static MusicRecordPromListStore sInstance;


    /**
     * Creates the instance once; later calls run unregister() on it before returning it.
     */
    public static MusicRecordPromListStore getInstance(){

        if(sInstance == null){
            sInstance = new MusicRecordPromListStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }

    public class MusicAlbumListErrorEvent implements BaseEvent {
    }
    public class MusicAlbumListEndEvent implements BaseEvent {
    }
    public class MusicAlbumListSuccessEvent implements BaseEvent {
        private MusicAlbumModel musicAlbumModel;

        public MusicAlbumListSuccessEvent(MusicAlbumModel musicRecordModel) {
            this.musicAlbumModel = musicRecordModel;
        }

        public MusicAlbumModel getMusicAlbumListModel() {
            return musicAlbumModel;
        }
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }
    @Subscribe
    public void onMusicAlbumListResult(MusicRecordPromListAction action){
        // Data, data.data, channel and program must all be non-null to reach the tagging path.
        if (action.getData() != null && action.getData().data != null && action.getData().data.channel != null && action.getData().data.program != null) {
            if("200".equals(action.getData().code)){
                // History is looked up by the channel's sourcevalue; a null result simply skips
                // the history tagging.
                List<Programinfo> list = OrmLiteUtils.getProgramHistoryByChannelId(action.getData().data.channel.sourcevalue);

                // Flags are set on the program objects inside the action's data, so the model
                // posted below already carries them. List.contains matches items through
                // Programinfo's equals.
                for (Programinfo programinfo : action.getData().data.program) {
                    if(null != list && list.contains(programinfo)){
                        programinfo.isHistory = true;
                    }

                    if(null != action.getOldPrograms() && action.getOldPrograms().contains(programinfo)){
                        programinfo.isRepeat = true;
                    }
                }
                post(new MusicAlbumListSuccessEvent(action.getData()));
            }else if("210".equals(action.getData().code)){
                post(new MusicAlbumListEndEvent());
            }else {
                post(new MusicAlbumListErrorEvent());
            }


        } else {
            // With incomplete data a "210" code still ends the list. For example, code "210" with
            // null data.data posts MusicAlbumListEndEvent rather than an error.
            if(action.getData() != null &&  "210".equals(action.getData().code)) {
                post(new MusicAlbumListEndEvent());
            }else {
                post(new MusicAlbumListErrorEvent());
            }
        }
    }
}
