/*
 * Turns favourites results into events: the favourites list query, plus collecting or cancelling a
 * program or a channel. The list query posts success for any non-null data. The four collect and
 * cancel handlers post a success event carrying the data's total string only on code "200", and
 * post nothing otherwise. One shared instance is kept in stInstance and nothing is cached.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CancelChannelAction;
import com.pingan.mifi.music.actions.CancelProgramAction;
import com.pingan.mifi.music.actions.CollectChannelAction;
import com.pingan.mifi.music.actions.CollectProgramAction;
import com.pingan.mifi.music.actions.MyFavouriteAction;
import com.pingan.mifi.music.model.MyFavouriteModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyFavouriteStore extends BaseStore {

    private static MyFavouriteStore stInstance;


    /**
     * Creates the instance once; later calls run unregister() on it before returning the same
     * object.
     */
    public static MyFavouriteStore getInstance(){

        if(stInstance == null){
            stInstance = new MyFavouriteStore();
        }else {
            stInstance.unregister();
        }
        return stInstance;
    }

    public class MyFavouriteErrorEvent implements BaseEvent {
    }
    public class MyFavouriteSuccessEvent implements BaseEvent {
        private MyFavouriteModel myFavouriteModel;
        public MyFavouriteSuccessEvent(MyFavouriteModel myFavouriteModel){
            this.myFavouriteModel = myFavouriteModel;
        }
        public MyFavouriteModel getMyFavouriteModel(){
            return  myFavouriteModel;
        }
    }
    /**
     * The total is the string taken from the response's total field, passed on without parsing;
     * the three events below do the same.
     */
    public class CancelProgramSuccessEvent implements BaseEvent {
        private String total;
        public CancelProgramSuccessEvent(String total){
            this.total=total;
        }
        public String getTotal(){
            return total;
        }
    }
    public class CollectProgramSuccessEvent implements BaseEvent {
        private String total;
        public CollectProgramSuccessEvent(String total){
            this.total=total;
        }
        public String getTotal(){
            return total;
        }
   }


    public class CollectChannelSuccessEvent implements BaseEvent {
        private String total;
        public CollectChannelSuccessEvent(String total){
            this.total=total;
        }
        public String getTotal(){
            return total;
        }
    }

    public class CancelChannelSuccessEvent implements BaseEvent {
        private String total;
        public CancelChannelSuccessEvent(String total){
            this.total=total;
        }
        public String getTotal(){
            return total;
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
    public void onMyFavouriteResult(MyFavouriteAction action){
        if (action.getData() != null ) {
            post(new MyFavouriteSuccessEvent(action.getData()));
        } else {
            post(new MyFavouriteErrorEvent());
        }

    }
    @Subscribe
    public void onBackCollectProgram(CollectProgramAction action){
        if (action.getData() != null && "200".equals(action.getData().code)  ) {
            post(new CollectProgramSuccessEvent(action.getData().total));
        }

    }
    @Subscribe
    public void onBackCancelProgram(CancelProgramAction action){

        if (action.getData() != null && "200".equals(action.getData().code)  ) {
            post(new CancelProgramSuccessEvent(action.getData().total));

        }
    }
    @Subscribe
    public void onBackCollectChannel(CollectChannelAction action){
        if(action.getData() != null&&"200".equals(action.getData().code) ){
            post(new CollectChannelSuccessEvent(action.getData().total));

        }

    }
    @Subscribe
    public void onBackCancelChannel(CancelChannelAction action){

        if(action.getData() != null&&"200".equals(action.getData().code)){
            post(new CancelChannelSuccessEvent(action.getData().total));
        }

    }
}
