/*
 * Persists the user's current selection (channel, program list and current index) as Gson JSON
 * under the "userSelectInfo" preference, and starts playback from it. Each mutator reads the
 * stored object, changes it and writes it back whole. playUrl picks the path from the network type
 * name: it plays directly, asks the user through MusicNetStateDialogActivity, or shows a toast and
 * stops the animation. Successful playback records listening history through OrmLiteUtils.
 */
package com.pingan.mifi.music.utils;

import android.content.Intent;

import com.google.gson.Gson;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.music.MusicNetStateDialogActivity;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.relax.logic.utils.NetWorkUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import fm.qingting.sdk.QTPlayerAgent;

import java.util.List;

public class UserSelectInfoUtils {

    public static UserSelectInfo getUserSelectInfo() {

        // A missing preference yields null, and a stored value is deserialized back into a
        // UserSelectInfo.
        String userSelectInfo = PreferencesUtils.getString(MyBaseApplication.sAppContext, "userSelectInfo");
        UserSelectInfo bean;
        if (userSelectInfo != null) {
            Gson g = new Gson();
            bean = g.fromJson(userSelectInfo, UserSelectInfo.class);
        } else {
            bean = null;
        }
        return bean;

    }

    public static void saveUserSelectInfo(UserSelectInfo userSelectInfo) {

        Gson g = new Gson();
        // Overwrites the whole stored selection with the JSON of the given object.
        PreferencesUtils.put(MyBaseApplication.sAppContext, "userSelectInfo", g.toJson(userSelectInfo).toString());

    }

    /**
     * Sets the current program index and persists the updated selection immediately.
     */
    public static void setNextPlayingInfo(UserSelectInfo userSelectInfo, int object) {
        userSelectInfo.setCurrentProgramIndex(object);
        saveUserSelectInfo(userSelectInfo);
    }

    /**
     * Returns 0 when no selection is stored or it has no current program.
     */
    public static long getNowSequence() {
        long sequence = 0;
        UserSelectInfo userSelectInfo = getUserSelectInfo();
        if (userSelectInfo != null && userSelectInfo.getCurrentProgramInfo() != null) {
            sequence = userSelectInfo.getCurrentProgramInfo().sequence;
        }
        return sequence;

    }

    /**
     * Requires a stored selection, since its special ID is read without a null check. The channel
     * comes from the local table and is null if that ID is not stored there.
     */
    public static UserSelectInfo refreshUserselectInfo(List<Programinfo> programList, int programindex) {

        UserSelectInfo userSelectInfo = getUserSelectInfo();
        Channel channel = OrmLiteUtils.getChannel(userSelectInfo.getSpecialID());
        UserSelectInfo newuserSelectInfo = new UserSelectInfo(programindex, channel, programList);
        saveUserSelectInfo(newuserSelectInfo);
        return newuserSelectInfo;
    }

    /**
     * Requires a stored selection whose current index is inside its program list. It sets isorder
     * to "1" or "0" on that entry and saves.
     */
    public static void setCollectAction(boolean action) {
        UserSelectInfo userSelectInfo = getUserSelectInfo();
        if (action) {
            userSelectInfo.getProgramInfoList().get(userSelectInfo.getCurrentProgramIndex()).isorder = "1";
        } else {
            userSelectInfo.getProgramInfoList().get(userSelectInfo.getCurrentProgramIndex()).isorder = "0";
        }

        saveUserSelectInfo(userSelectInfo);
    }


    /**
     * The sequence argument is compared with each item's psrcvalue. Only the first match is
     * changed, and the selection is saved again even if nothing matched.
     */
    public static void setCollectActionFromCollectActivity(boolean action, long  sequence) {
        UserSelectInfo userSelectInfo = getUserSelectInfo();

        for(Programinfo item :userSelectInfo.getProgramInfoList()){

            if(item.psrcvalue == sequence){
                if (action) {
                    item.isorder = "1";
                } else {
                    item.isorder = "0";
                }
                break;
            }

        }


        saveUserSelectInfo(userSelectInfo);
    }




    public static void setDuration(int duration) {
        PreferencesUtils.put(MyBaseApplication.sAppContext, "duration", duration);
    }
    public static int getDuration() {
        // Returns 0 until a duration has been stored.
        return PreferencesUtils.getInt(MyBaseApplication.sAppContext,"duration",0);
    }

    public static void playUrl(UserSelectInfo userSelectInfo) {
        String networkTypeName = NetWorkUtils.getNetworkTypeName(
                MyBaseApplication.sAppContext);
        // On Wi-Fi, playback starts at once and the current program is written to listening
        // history.
        if (networkTypeName.equals("wifi")) {
            QTPlayerAgent.getInstance().playUrl(userSelectInfo.getPlayingUrl());
            OrmLiteUtils.saveOrUpdateProgramHistory(userSelectInfo.getCurrentProgramInfo());
        } else if (networkTypeName.equals("2g") ||
                networkTypeName.equals("eg") ||
                networkTypeName.equals("wap")) {
            // On "2g", "eg" or "wap", the "togbtn" preference decides. When it is on, playback
            // proceeds as on Wi-Fi. When it is off, playback is paused and the confirmation
            // activity receives the selection.
            boolean isOpen = PreferencesUtils.getBoolean(MyBaseApplication.sAppContext, "togbtn");
            if (!isOpen) {
                QTPlayerAgent.getInstance().pause();
                Intent intent = new Intent(MyBaseApplication.sAppContext,
                        MusicNetStateDialogActivity.class);
                intent.putExtra("userselectinfo", userSelectInfo);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyBaseApplication.sAppContext.startActivity(intent);
            } else {
                QTPlayerAgent.getInstance().playUrl(userSelectInfo.getPlayingUrl());
                OrmLiteUtils.saveOrUpdateProgramHistory(userSelectInfo.getCurrentProgramInfo());
            }
        } else {
            // Every other network name, including "3g" or "4g" if reported, ends up here, so
            // nothing plays, a toast is shown and the playing animation is stopped.
            ToastUtils.show(MyBaseApplication.sAppContext, "未知网络状态!");
            ActionsCreator.getInstance().stopAnimation();

        }
    }

}
