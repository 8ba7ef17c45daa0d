/*
 * Maps each RequestType to a fixed path template under one API host. buildUrl joins the host and
 * the template and leaves the "?" placeholders for the caller to fill.
 */
package fm.qingting;

import java.util.HashMap;
import java.util.Map;

import fm.qingting.sdk.QTRequest.RequestType;

/**
 * 开放平台接口地址表。每个 "?" 是一个位置参数, 由 HttpHelper.fillUrl 依次填入 param.toArgs() 的值,
 * 因此除 GET_ACCESS(只用于POST)外, 模板中不含真正的查询串。
 */
class RequestPathTable {
    static final String HOST = "http://api.open.qingting.fm";
    /**
     * Filled once by the static block and only read after that.
     */
    private static final Map<RequestType, String> PATHS = new HashMap<RequestType, String>();

    static {
        PATHS.put(RequestType.GET_ACCESS, "/access?grant_type=client_credentials");
        PATHS.put(RequestType.GET_MEDIA_CENTER_LIST, "/v6/media/mediacenterlist");
        PATHS.put(RequestType.GET_CATEGORIES, "/v6/media/categories");
        // Uses a fixed id in the path, so unlike GET_CATEGORY_ATTR this request takes no argument.
        PATHS.put(RequestType.GET_LIVE_CATEGORY_ATTRS, "/v6/media/categories/5");
        PATHS.put(RequestType.GET_CATEGORY_ATTR, "/v6/media/categories/?");
        // Placeholders are filled in order: arguments 3, 1 and 20 would give
        // "/v6/media/categories/3/channels/curpage/1/pagesize/20".
        PATHS.put(RequestType.GET_ALL_CHANNELS, "/v6/media/categories/?/channels/curpage/?/pagesize/?");
        PATHS.put(RequestType.GET_FILTERED_CHANNELS, "/v6/media/categories/?/channels/attr/?/curpage/?/pagesize/?");
        PATHS.put(RequestType.GET_ON_DEMAND_CHANNEL_DETAIL, "/v6/media/channelondemands/?");
        PATHS.put(RequestType.GET_LIVE_CHANNEL_DETAIL, "/v6/media/channellives/?");
        PATHS.put(RequestType.GET_ON_DEMAND_PROGRAMS, "/v6/media/channelondemands/?/programs/curpage/?/pagesize/?");
        PATHS.put(RequestType.GET_LIVE_PROGRAMS, "/v6/media/channellives/?/programs/day/?");
        PATHS.put(RequestType.GET_PROGRAM_DETAIL, "/v6/media/programs/?");
        PATHS.put(RequestType.GET_RECOMMEND_ON_DEMAND, "/v6/media/recommends/section/?");
        PATHS.put(RequestType.GET_RECOMMEND_LIVE_CHANNELS, "/v6/media/recommends/channellives");
        PATHS.put(RequestType.GET_RECOMMEND_NOW_PLAYING, "/v6/media/recommends/nowplaying");
        PATHS.put(RequestType.GET_CHANNEL_BILLBOARD, "/v6/media/billboards/channels");
        PATHS.put(RequestType.GET_ON_DEMAND_BILLBOARD, "/v6/media/billboards/programs");
        PATHS.put(RequestType.GET_ACTIVITIES, "/v6/media/activities");
        PATHS.put(RequestType.GET_ACTIVITY, "/v6/media/activity");
        // Two placeholders, filled in order.
        PATHS.put(RequestType.SEARCH, "/v6/media/search/?/type/?");
    }

    static String buildUrl(RequestType type) {
        // The result still contains the template's "?" markers.
        return HOST + PATHS.get(type);
    }
}
