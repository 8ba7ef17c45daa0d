/*
 * Looks up the integrationId key through MetaDataStore, so it returns whatever the cached manifest
 * meta-data or setCredentials supplied, or null when the key is absent.
 */
package fm.qingting;

import android.content.Context;

/**
 * 通过读取AndroidManifest.xml来读取integrationId
 */
public class IntegrationIdReader {
    /**
     * 通过AndroidManifest.xml读取integrationId
     *
     * @param context Context
     * @return integrationId 或空（不存在）
     */
    public static String getIntegrationId(final Context context) {
        final String integrationId = MetaDataStore.getMetaString(
                context, "integrationId");

        return integrationId;
    }
}
