/*
 * Handles one page of a channel's album data from MusicALbumListAction. It writes the first page
 * to the local database through OrmLiteUtils, marks programs found in the stored play history or
 * in the earlier-loaded list, then posts a success, end or error event. It also turns the results
 * of subscribing or unsubscribing a channel, collecting or cancelling a program, and starting or
 * stopping playback into events. Callers reach it through a lazily created shared instance, and it
 * caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CancelChannelAction;
import com.pingan.mifi.music.actions.CancelProgramAction;
import com.pingan.mifi.music.actions.CollectChannelAction;
import com.pingan.mifi.music.actions.CollectProgramAction;
import com.pingan.mifi.music.actions.MusicALbumListAction;
import com.pingan.mifi.music.actions.MusicStartPlayingAction;
import com.pingan.mifi.music.actions.MusicStopPlayingAction;
import com.pingan.mifi.music.model.FavouriteModel;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.utils.OrmLiteUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MusicAlbumListStore extends BaseStore {

    private static MusicAlbumListStore sInstance;

    /**
     * Creates the shared instance on first use; on every later call it calls unregister() on it
     * before returning it.
     */
    public static MusicAlbumListStore getInstance() {
        if (sInstance == null) {
            sInstance = new MusicAlbumListStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String actionName) {
        return null;
    }

    @Subscribe
    public void onMusicAlbumListResult(MusicALbumListAction action) {
        // Full processing needs the response, its data, and both channel and program. If any of
        // these is missing, code "210" still posts the end event and anything else posts an error.
        if (action.getData() != null && action.getData().data != null && action.getData().data.channel != null
                && action.getData().data.program != null) {
            // With code "200", the channel and each program are saved only when getCurpage() is
            // "1", so later pages are marked but not stored.
            if ("200".equals(action.getData().code)) {
                // 存专辑数据库
                if("1".equals(action.getCurpage())){
                    OrmLiteUtils.saveOrUpdateChannelInfo(action.getData().data.channel);
                }

                // The channel's history is loaded once before the loop; contains() uses
                // Programinfo's equals, and a null result skips the history mark.
                List<Programinfo> programList= OrmLiteUtils.getProgramHistoryByChannelId(action.getData().data.channel.sourcevalue);
                for(Programinfo pg : action.getData().data.program){
                    // 存节目数据库
                    if("1".equals(action.getCurpage())){
                        OrmLiteUtils.saveOrUpdateProgram(pg);
                    }

                    if(programList != null && programList.contains(pg)){
                        pg.isHistory = true;
                    }
                    // 标识已在旧列表中的节目
                    if(action.getOldPrograms() != null && action.getOldPrograms().contains(pg)){
                        // isRepeat makes the next/previous steppers in UserSelectInfo skip this
                        // program, because it is already in the action's old program list.
                        pg.isRepeat = true;
                    }
                }

                // The event carries the same model whose programs were just marked, so subscribers
                // see the isHistory and isRepeat flags.
                post(new MusicAlbumListSuccessEvent(action.getData()));
            } else if ("210".equals(action.getData().code)) {
                post(new MusicAlbumListEndEvent());
            } else {
                post(new MusicAlbumListErrorEvent());
            }
        } else if (action.getData() != null && "210".equals(action.getData().code)) {
            post(new MusicAlbumListEndEvent());
        } else {
            post(new MusicAlbumListErrorEvent());
        }
    }

    /**
     * Channel collect and cancel results become subscribe and unsubscribe album events, and both
     * success and failure are reported.
     */
    @Subscribe
    public void onSubAlbumResult(CollectChannelAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new SubAlbumSuccessEvent());
        } else {
            post(new SubAlbumErrorEvent());
        }
    }

    @Subscribe
    public void onUnSubAlbumResult(CancelChannelAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new UnSubAlbumSuccessEvent());
        } else {
            post(new UnSubAlbumErrorEvent());
        }
    }

    /**
     * Start and stop of playback are relayed as animation events without payload.
     */
    @Subscribe
    public void startAnimation(MusicStartPlayingAction action){
        post(new MusicStartAnimationEvent());
    }

    @Subscribe
    public void stopAnimation(MusicStopPlayingAction action){
        post(new MusicStopAnimationEvent());
    }

    /**
     * Collect and cancel results for a program post only on code "200" and pass the response model
     * through; failures post nothing.
     */
    @Subscribe
    public void onCollectProgramResult(CollectProgramAction action){
        if(action.getData() != null && "200".equals(action.getData().code)){
            post(new CollectProgramSuccessEvent(action.getData()));
        }
    }

    @Subscribe
    public void onCancelProgramResult(CancelProgramAction action){
        if(action.getData() != null && "200".equals(action.getData().code)){
            post(new CancelProgramSuccessEvent(action.getData()));
        }
    }


    public class MusicAlbumListSuccessEvent implements BaseEvent {
        private MusicAlbumModel musicAlbumModel;

        public MusicAlbumListSuccessEvent(MusicAlbumModel musicAlbumModel) {
            this.musicAlbumModel = musicAlbumModel;
        }

        public MusicAlbumModel getMusicAlbumListModel() {
            return musicAlbumModel;
        }
    }

    public class MusicAlbumListErrorEvent implements BaseEvent {

        public MusicAlbumListErrorEvent() {
        }
    }

    public class MusicAlbumListEndEvent implements BaseEvent {
        public MusicAlbumListEndEvent() {
        }
    }

    public class SubAlbumSuccessEvent implements BaseEvent {

    }

    public class SubAlbumErrorEvent implements BaseEvent {

    }

    public class UnSubAlbumSuccessEvent implements BaseEvent {

    }

    public class UnSubAlbumErrorEvent implements BaseEvent {

    }

    public class MusicStartAnimationEvent implements BaseEvent{}

    public class MusicStopAnimationEvent implements BaseEvent{}


    public class CollectProgramSuccessEvent implements BaseEvent{
        private FavouriteModel model;
        public CollectProgramSuccessEvent(FavouriteModel model){
            this.model = model;
        }

        public FavouriteModel getData(){
            return model;
        }
    }


    public class CancelProgramSuccessEvent implements BaseEvent {
        private FavouriteModel data;

        public CancelProgramSuccessEvent(FavouriteModel model){
            this.data = model;
        }

        public FavouriteModel getData(){
            return data;
        }
    }
}
