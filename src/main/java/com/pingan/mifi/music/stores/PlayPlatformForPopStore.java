/*
 * Merges a newly fetched page of programs into the list already shown in the play pop-up, either
 * in front of it or behind it. It then posts the merged list with the adjusted selected position.
 * A page is accepted only when it comes from the same channel as the old list and its sequence
 * numbers lie wholly before or wholly after that list. Every other outcome posts
 * MusicProgramsErrorEvent. Before posting, the merged list and position are passed to
 * UserSelectInfoUtils.refreshUserselectInfo.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.PlayPlatformForPopAction;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PlayPlatformForPopStore extends BaseStore {

    private static PlayPlatformForPopStore sInstance;


    /**
     * Creates the instance once; later calls run unregister() on it before returning it.
     */
    public static PlayPlatformForPopStore getInstance(){

        if(sInstance == null){
            sInstance = new PlayPlatformForPopStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }

    public class MusicProgramsErrorEvent implements BaseEvent {
    }
    /**
     * Carries the merged list and the index of the selected program within it.
     */
    public class MusicProgramsSuccessEvent implements BaseEvent {
        private List<Programinfo> list;
        private int position;

        public MusicProgramsSuccessEvent(List<Programinfo> list,int position){
            this.list = list;
            this.position = position;
        }
        public List<Programinfo> getList(){
            return  this.list;
        }

        public int getPosition(){
            return this.position;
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
    public void onMusicProgramsResult(PlayPlatformForPopAction action){

        // Needs data, data.data, channel and program non-null. It also expects both the old list
        // and the new program list to be non-empty, since their first and last items are read.
        if (action.getData() != null && action.getData().data != null&& action.getData().data.channel != null && action.getData().data.program != null) {
            if("200".equals(action.getData().code)){
                // The new page must belong to the same channel, compared by sourcevalue against
                // the first old program.
                if(action.getData().data.channel.sourcevalue.equals(action.getOldPrograms().get(0).sourcevalue)){
                    // If the old list begins after the new page ends, the page comes before it.
                    // For example, old sequences 21 to 40 with position 5 and a new page of 1 to
                    // 20: the page goes in at index 0, giving 1 to 40. The position becomes 5 + 20
                    // = 25, so it still points at the same program.
                    if (action.getOldPrograms().get(0).sequence > action.getData().data.program.get(action.getData().data.program.size() -1).sequence) {
                        LogUtil.d("playPopUpWindow", "获取到的是上一页的数据");
                        List<Programinfo> list = action.getOldPrograms();

                        // The old list object taken from the action is changed in place and
                        // becomes the posted list.
                        list.addAll(0,action.getData().data.program);
                        UserSelectInfoUtils.refreshUserselectInfo(list , action.getPosition()+action.getData().data.program.size());

                        post(new MusicProgramsSuccessEvent(list , action.getPosition()+action.getData().data.program.size()));
                    } else if(action.getOldPrograms().get(action.getOldPrograms().size() -1).sequence < action.getData().data.program.get(0).sequence) {
                        LogUtil.d("playPopUpWindow", "获取到的是下一页的数据");
                        List<Programinfo> list = action.getOldPrograms();
                        list.addAll(action.getData().data.program);
                        UserSelectInfoUtils.refreshUserselectInfo(list , action.getPosition());
                        post(new MusicProgramsSuccessEvent(list , action.getPosition()));
                    }else {
                        LogUtil.d("playPopUpWindow", "既不是上一页也不是下一页");
                        post(new MusicProgramsErrorEvent());
                    }
                }else {

                    post(new MusicProgramsErrorEvent());
                }

            }else if("210".equals(action.getData().code)){
                post(new MusicProgramsErrorEvent());
            }else {
                post(new MusicProgramsErrorEvent());
            }
        } else {
            if(action.getData() != null && "210".equals(action.getData().code)) {
                post(new MusicProgramsErrorEvent());
            }else {
                post(new MusicProgramsErrorEvent());
            }
        }
    }
}
