/*
 * Builds the parameter object for an API request from its request type through one shared
 * instance. Callers pass a QTRequest.RequestType and get back a fresh QTBaseParam subclass for the
 * nine types that have their own parameter class, or a plain QTBaseParam for every other type. The
 * result has the type QTRequest.setParam accepts.
 */
package fm.qingting.sdk;

import fm.qingting.common.QTBaseParam;
import fm.qingting.exception.QtException;
import fm.qingting.sdk.params.v6.QTAllChannelsParam;
import fm.qingting.sdk.params.v6.QTCategoryAttrParam;
import fm.qingting.sdk.params.v6.QTFilteredChannelsParam;
import fm.qingting.sdk.params.v6.QTLiveChannelParam;
import fm.qingting.sdk.params.v6.QTLiveProgramsParam;
import fm.qingting.sdk.params.v6.QTOnDemandChannelParam;
import fm.qingting.sdk.params.v6.QTOnDemandProgramsParam;
import fm.qingting.sdk.params.v6.QTProgramDetailParam;
import fm.qingting.sdk.params.v6.QTSearchParam;

/**
 * QTParamFactory 相应请求操作的工厂类,该类用于构造请求所需的QT参数,给定请求类型可以快速获得一个QT参数实例
 */
public class QTParamFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static QTParamFactory instance = new QTParamFactory();

    public static QTParamFactory getInstance() {
        return instance;
    }

    private QTParamFactory() {
    }

    /**
     * 根据Request类型返回所对应的参数类(继承自QtBaseParam)
     *
     * @param type 请求类型
     * @param apiversion 后台api版本号(e.g v4,v6,v7)
     * @return  请求类型对应的参数类(继承自QtBaseParam),没有对应的类型时返回QTBaseParam
     * @throws QtException 声明的异常
     */
    public QTBaseParam getQtParamsByRequestType(QTRequest.RequestType type, QTRequest.RequestVersion apiversion) throws QtException{
        // Each call constructs a new object, so callers can change paging on the result without
        // affecting other requests.
        QTBaseParam qtParam = null;
        switch (type){
            case GET_LIVE_CHANNEL_DETAIL:
                qtParam = new QTLiveChannelParam();
                break;
            case GET_CATEGORY_ATTR:
                qtParam = new QTCategoryAttrParam();
                break;
            case GET_ON_DEMAND_CHANNEL_DETAIL:
                qtParam = new QTOnDemandChannelParam();
                break;
            case GET_ALL_CHANNELS:
                qtParam = new QTAllChannelsParam();
                break;
            case GET_FILTERED_CHANNELS:
                qtParam = new QTFilteredChannelsParam();
                break;
            case GET_ON_DEMAND_PROGRAMS:
                qtParam = new QTOnDemandProgramsParam();
                break;
            case GET_PROGRAM_DETAIL:
                qtParam = new QTProgramDetailParam();
                break;
            case GET_LIVE_PROGRAMS:
                qtParam = new QTLiveProgramsParam();
                break;
            case SEARCH:
                qtParam = new QTSearchParam();
                break;
            // Types without a case, such as GET_CATEGORIES or GET_ACCESS, fall through to here and
            // get a base parameter at page 1 with page size 30, so the method never returns null.
            default:
                qtParam = new QTBaseParam();
        }

        return qtParam;
    }
}
