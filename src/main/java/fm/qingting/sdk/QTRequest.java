/*
 * Describes one API call as a value object. Its request type and callback are fixed at
 * construction, while the parameters, API URL and request id are filled in later through setters.
 * Two nested enums name the request types and the backend API versions, and each enum's toString
 * returns its stored string.
 */
package fm.qingting.sdk;

import fm.qingting.common.QTBaseParam;

/**
 * QT Request className
 * used as unified object when you want to use a API,
 * all access for data will start at this class
 */
public class QTRequest {

    /**
     * Receives the outcome of this request and is stored exactly as given, including null.
     */
    private QTCallback callback;
    private QTBaseParam param;
    private String apiUrl;
    private RequestType requestType;
    private String requestId;

    /**
     * 该类定义了所有API后台请求类型的枚举
     */
    public enum RequestType {
        /**
         * Each value's string equals its constant name, so toString and name() return the same
         * text; SEARCH gives "SEARCH".
         */
        GET_MEDIA_CENTER_LIST("GET_MEDIA_CENTER_LIST"),
        GET_LIVE_CATEGORY_ATTRS("GET_LIVE_CATEGORY_ATTRS"),
        GET_ACTIVITIES("GET_ACTIVITIES"),
        GET_ACTIVITY("GET_ACTIVITY"),
        GET_CATEGORIES("GET_CATEGORIES"),
        GET_CATEGORY_ATTR("GET_CATEGORY_ATTR"),
        GET_ALL_CHANNELS("GET_ALL_CHANNELS"),
        GET_FILTERED_CHANNELS("GET_FILTERED_CHANNELS"),
        GET_ON_DEMAND_CHANNEL_DETAIL("GET_ON_DEMAND_CHANNEL_DETAIL"),
        GET_LIVE_CHANNEL_DETAIL("GET_LIVE_CHANNEL_DETAIL"),
        GET_ON_DEMAND_PROGRAMS("GET_ON_DEMAND_PROGRAMS"),
        GET_LIVE_PROGRAMS("GET_LIVE_PROGRAMS"),
        GET_PROGRAM_DETAIL("GET_PROGRAM_DETAIL"),
        GET_RECOMMEND_LIVE_CHANNELS("GET_RECOMMEND_LIVE_CHANNELS"),
        GET_RECOMMEND_NOW_PLAYING("GET_RECOMMEND_NOW_PLAYING"),
        GET_RECOMMEND_ON_DEMAND("GET_RECOMMEND_ON_DEMAND"),
        GET_CHANNEL_BILLBOARD("GET_CHANNEL_BILLBOARD"),
        GET_ON_DEMAND_BILLBOARD("GET_ON_DEMAND_BILLBOARD"),
        GET_ACCESS("GET_ACCESS"),
        SEARCH("SEARCH");

        private String value;

        RequestType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * 该类定义了所有API后台的版本
     */
    public enum RequestVersion {
        /**
         * The strings are in lower case, so V6.toString() gives "v6" while name() gives "V6".
         */
        V7("v7"),
        V6("v6"),
        V2("v2"),
        V4("v4");

        private String value;

        RequestVersion(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Constructor for QTRequest class
     *
     * @param type     type of a request.{@link RequestType}
     * @param callback callback which receives the result of this request
     */
    public QTRequest(RequestType type, QTCallback callback) {
        // Only the type and callback are set here; getParam, getApiURL and getRequestId return
        // null until their setters run.
        this.requestType = type;
        this.callback = callback;
    }

    /**
     * @return url of the API used by this request
     */
    public String getApiURL() {
        return apiUrl;
    }

    public QTCallback getCallback() {
        return callback;
    }

    public QTBaseParam getParam() {
        return param;
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setApiURL(String apiURL) {
        this.apiUrl = apiURL;
    }

    public void setParam(QTBaseParam param) {
        // Stores the reference without copying, so later changes to the parameter object, such as
        // setCurrentPage(2), show up through getParam.
        this.param = param;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
