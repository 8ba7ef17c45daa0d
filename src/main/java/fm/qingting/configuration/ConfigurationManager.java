package fm.qingting.configuration;

import android.content.Context;

import fm.qingting.ConfigStore;
import fm.qingting.IntegrationIdReader;

import java.util.HashMap;

/**
 * {@link ConfigurationManager} 用于管理当前运行环境的配置信息
 * 包含配置信息的加载,更新和获取.
 */
public class ConfigurationManager {

    /**
     * 单例对象,本类只提供单例操作
     */
    private static ConfigurationManager instance = new ConfigurationManager();

    /**
     * Set only at the end of init, so repeated init calls keep the first channel and store.
     */
    private boolean initialized;

    private ConfigurationManager() {
    }

    /**
     * 配置信息存储对象,用于配置信息的存取和更新操作
     */
    private ConfigStore configStore;

    /**
     * 用于存储所有加载的公共配置信息,公共配置的内容是对所有版本都起作用的配置
     */
    private HashMap allConfigs = new HashMap();

    /**
     * 用于存储当前加载的渠道配置信息,渠道配置信息表示当前加载的配置信息值针对当前渠道起作用的配置信息
     */
    private HashMap channelConfigs = new HashMap();

    /**
     * 当前设备分配的渠道信息,用于加载渠道配置
     */
    private String channel = "ALL";

    /**
     * Load all common configurations
     * @return false if the common configs have already been loaded, otherwise true.
     */
    private boolean loadAllConfigs(){
        boolean result = false;
        // Loads only into an empty map, so a reload must clear the map first.
        if ( allConfigs.size() == 0){
            allConfigs = configStore.loadConfigs("ALL");
            result = true;
        }

        return result;
    }

    /**
     * @param integrationId
     * @return false if all configs have been loaded,otherwise return true.
     */
    private boolean loadChannelConfigs(String integrationId) {
        boolean result = false;
        // Loads only into an empty map, so a reload must clear the map first.
        if (channelConfigs.size() == 0) {
            channelConfigs = configStore.loadConfigs(integrationId);
            result = true;
        }

        return result;
    }


    /**
     * @return 获取ConfigurationManager的实例
     */
    public static ConfigurationManager getInstance() {
        return instance;
    }


    /**
     *  Get configuration value with a given key
     * @param  key The key of a configuration
     * @return The configuration with a key parameter, channel configs first. Return an empty string
     * ("") if the key doesn't exist.
     */
    public String getConfigByKey(String key){
        // A channel value overrides a common value for the same key, and a key in neither map
        // gives "". A null stored under an existing key is returned as null.
        String result = "";
        if(channelConfigs.containsKey(key)){
            // A non-String value here throws ClassCastException.
            result = (String) channelConfigs.get(key);
        }
        else if(allConfigs.containsKey(key)){
            result = (String)allConfigs.get(key);
        }

        return result;
    }

    /**
     * <p>初始化SDK内部资源</p>
     * <p>该方法只会执行一次初始化</p>
     */
    public void init(Context context) {
        if (!initialized) {
            String channelId = IntegrationIdReader.getIntegrationId(context);
            // The channel is kept so refreshCachedConf reloads the same channel configs.
            channel = channelId;

            //加载所有的配置信息
            configStore = new ConfigStore(context);

            loadAllConfigs();
            loadChannelConfigs(channelId);
            initialized = true;
        }

    }

    /**
     * Refresh cached all configurations
     * @return always true
     */
    public Boolean refreshCachedConf(Context context){
        // Clearing is required because both load methods skip maps that already hold entries.
        allConfigs.clear();
        channelConfigs.clear();
        loadAllConfigs();
        // configStore is only created by init, so this must run after init.
        loadChannelConfigs(channel);
        return true;
    }

    /**
     * Update an existed configuration
     * @param key The key of the configuration
     * @param value The new value for the configuration
     * @param integrationID The integration id the configuration belongs to
     * @return the result of saving the configuration
     */
    public boolean updateConf(String key,String value,String integrationID){
        // Only the store is written; the cached maps stay unchanged until refreshCachedConf.
        return configStore.saveConfig(key, value, integrationID);
    }
}
