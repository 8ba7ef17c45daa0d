/*
 * Keeps one static Bundle of string settings shared by all callers: the first read fills it from
 * the application's manifest meta-data, and setCredentials can fill or extend it in code. Loading
 * runs only while the cache is null, so a setCredentials call before any read means the manifest
 * is never consulted.
 */
package fm.qingting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取AndroidManifest中的meta-data
 */
public class MetaDataStore {
    private static Bundle metaData = null;

    /**
     * 读取应用的meta-data并缓存
     */
    private static void loadMetaData(final Context context) {

        // applicationInfo.metaData can be null when the manifest declares no meta-data, which
        // leaves the cache empty so the next read tries to load again.
        if (null == metaData) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                final ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(
                                            context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = applicationInfo.metaData;
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取meta-data中的字符串
     */
    public static String getMetaString(final Context context, final String key) {

        loadMetaData(context);

        return metaData.getString(key);
    }

    /**
     * 用代码直接设置凭据，代替meta-data
     */
    public static void setCredentials(final String clientId, final String clientSecret,
                                      final String integrationId) {
        if (null == metaData) {
            // A Bundle created here is never replaced by loadMetaData; a call after loading
            // instead writes the three keys over the loaded values.
            metaData = new Bundle();
        }

        metaData.putString("qt_clientid", clientId);
        metaData.putString("qt_client_secret", clientSecret);
        metaData.putString("integrationId", integrationId);
    }
}
