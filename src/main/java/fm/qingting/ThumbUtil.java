/*
 * Copies thumbnail urls from a JSON object into a map that holds each size under both of its key
 * names, and deletes a named database file.
 */
package fm.qingting;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbUtil {
    public static HashMap parseThumbs(JSONObject jsonObject) throws JSONException {
        HashMap<String, String> thumb = new HashMap<String, String>();
        // For each size the numeric key is preferred and the named key is the fallback, and the
        // value found is stored under both names. Example: {"small_thumb":"s.jpg"} sets both
        // 200_thumb and small_thumb to "s.jpg". If neither key exists, getString throws
        // JSONException.
        String tsmall = jsonObject.has("200_thumb") ? "200_thumb" : "small_thumb";
        thumb.put("200_thumb", jsonObject.getString(tsmall));
        thumb.put("small_thumb", jsonObject.getString(tsmall));

        String tmedium = jsonObject.has("400_thumb") ? "400_thumb" : "medium_thumb";
        thumb.put("400_thumb", jsonObject.getString(tmedium));
        thumb.put("medium_thumb", jsonObject.getString(tmedium));

        String tlarge = jsonObject.has("800_thumb") ? "800_thumb" : "large_thumb";
        thumb.put("800_thumb", jsonObject.getString(tlarge));
        thumb.put("large_thumb", jsonObject.getString(tlarge));
        return thumb;
    }
    public static void deleteDatabase(Context context,String databaseName){
        final File dbFile = context.getDatabasePath(databaseName);
        // A missing file is left alone, and the result of delete is not passed back to the caller.
        if (dbFile.exists()) {
            dbFile.delete();
        }
    }
}
