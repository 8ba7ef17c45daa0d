/*
 * Static helpers that build explicit intents for the music screens, copy the given values into
 * extras, and start the target activity from the supplied context.
 */
package com.pingan.mifi.music;

import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;

public class MusicEntranceUtils {

    public static void enterSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入专辑页面
     */
    public static void enterMusicAlbumActivity(Context context, String source, String sourcevalue) {
        Intent intent = new Intent(context, MusicAlbumActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("sourceValue", sourcevalue);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context;
        // enterMusicAlbumForSearchActivity and enterSubChannelActivity omit it, and Android
        // refuses that launch from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入播放页面
     */
    public static void enterMusicPlay(Context mContext, UserSelectInfo userSelectInfo) {
        Intent intentPlay = new Intent(mContext, PlayPlatformActivity.class);
        // putExtra only takes an object as a Parcelable or Serializable, so UserSelectInfo must
        // implement one of them for this call to compile.
        intentPlay.putExtra("playList", userSelectInfo);
        intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intentPlay);
    }

    public static void enterMusicAlbumForSearchActivity(Context mContext, Programinfo programinfo, String qtChannel) {
        Intent intent = new Intent(mContext, MusicAlbumActivity.class);
        // Uses the same source and sourceValue keys as enterMusicAlbumActivity, with source fixed
        // to "QtChannel" and the channel in sourceValue, and adds the programInfo extra.
        intent.putExtra("programInfo", programinfo);
        intent.putExtra("sourceValue", qtChannel);
        intent.putExtra("source", "QtChannel");
        mContext.startActivity(intent);
    }

    public static void enterSubChannelActivity(Context mContext, String id, String name) {
        Intent intent = new Intent(mContext, SubChannelActivity.class);
        intent.putExtra("categoryId", id);
        intent.putExtra("categoryName", name);
        mContext.startActivity(intent);
    }
}
