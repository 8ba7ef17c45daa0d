/*
 * Stores string settings for several integrations in one private SharedPreferences file and keeps
 * each integration's entries apart by key prefix.
 */
package fm.qingting;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 持久化的配置存储: 按 integrationId 分组的键值对, 保存在 SharedPreferences 中(键为 integrationId + "#" + key)
 */
public class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("qt_config", Context.MODE_PRIVATE);
    }

    public HashMap loadConfigs(String integrationId) {
        HashMap<String, String> configs = new HashMap<String, String>();
        String prefix = integrationId + "#";
        // Scans every stored entry. With integrationId "x", the key "x#volume" comes back as
        // "volume", and each value is turned into text with String.valueOf.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                configs.put(entry.getKey().substring(prefix.length()), String.valueOf(entry.getValue()));
            }
        }
        return configs;
    }

    public boolean saveConfig(String key, String value, String integrationId) {
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().putString(integrationId + "#" + key, value).commit();
    }
}
