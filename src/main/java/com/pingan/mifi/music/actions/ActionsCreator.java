/*
 * Builds signed requests to the music backend and turns each reply into a Flux action sent through
 * the shared Dispatcher, so screens read results from stores instead of from callbacks. Most
 * request methods follow the same pattern: take one timestamp, hash an endpoint keyword, the
 * request fields, that timestamp and TOKEN_KEY joined by "!" into a token, fill a bean, and queue
 * it on the calling activity. Success dispatches the parsed model, while failure and error usually
 * dispatch the same action with null, so a store sees a null model as "request failed". Two
 * methods instead fetch a QT access token and then a media host, and store that host in
 * Constants.QINGTING_PATH. The playback methods send no request; they move through the saved
 * selection via UserSelectInfoUtils and QTPlayerAgent, then notify stores.
 */
package com.pingan.mifi.music.actions;

import com.google.gson.Gson;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.api.MusicApiService;
import com.pingan.mifi.music.model.CategoryModel;
import com.pingan.mifi.music.model.ChannelCategoryBean;
import com.pingan.mifi.music.model.CollectChannelBean;
import com.pingan.mifi.music.model.CollectChannelListBean;
import com.pingan.mifi.music.model.CollectChannelListModel;
import com.pingan.mifi.music.model.CollectProgramBean;
import com.pingan.mifi.music.model.CollectProgramListBean;
import com.pingan.mifi.music.model.CollectProgramListModel;
import com.pingan.mifi.music.model.DeviceStatusBean;
import com.pingan.mifi.music.model.DeviceStatusModel;
import com.pingan.mifi.music.model.FavouriteModel;
import com.pingan.mifi.music.model.MusicAlbumBean;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.MusicHomePageModel;
import com.pingan.mifi.music.model.MusicHomePagerBean;
import com.pingan.mifi.music.model.MusicProgramBean;
import com.pingan.mifi.music.model.MusicProgramModel;
import com.pingan.mifi.music.model.MyFavouriteBean;
import com.pingan.mifi.music.model.MyFavouriteModel;
import com.pingan.mifi.music.model.NoticeCloudPlayBean;
import com.pingan.mifi.music.model.NoticeCloudPlayModel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.QTAccessTokenBean;
import com.pingan.mifi.music.model.QTAccessTokenModel;
import com.pingan.mifi.music.model.QTPlayUrlModel;
import com.pingan.mifi.music.model.QueryCloudPlayBean;
import com.pingan.mifi.music.model.QueryCloudPlayModel;
import com.pingan.mifi.music.model.SearchBean;
import com.pingan.mifi.music.model.SearchModel;
import com.pingan.mifi.music.model.SubCategoryBean;
import com.pingan.mifi.music.model.SubCategoryChannelBean;
import com.pingan.mifi.music.model.SubCategoryChannelModel;
import com.pingan.mifi.music.model.SubCategoryModel;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.utils.OrmLiteUtils;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.mifi.utils.MD5Util;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import fm.qingting.sdk.QTPlayerAgent;

import java.util.List;

/**
 * 获取数据的接口<br/>
 * 通过mDispatcher分发Action<br/>
 */
public class ActionsCreator {
    // 请求签名所用的盐值
    private static final String TOKEN_KEY = "YOUR_TOKEN_SALT";

    /**
     * Lazily created shared instance; callers obtain it through getInstance instead of
     * constructing their own.
     */
    private static ActionsCreator sInstance;
    /**
     * Every action from every method goes through this one dispatcher, so any store registered
     * with it can receive any of these actions.
     */
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    /**
     * First step of a two-request chain: a client-credentials token request whose success feeds
     * the token straight into getQtPlayUrl. Nothing is dispatched here.
     */
    public void getQtAccessToken() {
        RequestManager rm = MyBaseApplication.sRequestManager;

        // The same grant type, client id and secret are sent twice, as separate call arguments and
        // again inside the bean, so both places must change together.
        QTAccessTokenBean bean = new QTAccessTokenBean();
        bean.grant_type = "client_credentials";
        bean.client_id = "YOUR_QINGTING_CLIENT_ID";
        bean.client_secret = "YOUR_QINGTING_CLIENT_SECRET";

        // Uses the global request manager with an explicit host instead of an activity, so the
        // chain does not depend on any screen being open.
        rm.addRequest(rm.getService("http://api.open.qingting.fm", MusicApiService.class)
                        .getQTAccessToken("client_credentials", "YOUR_QINGTING_CLIENT_ID", "YOUR_QINGTING_CLIENT_SECRET", bean),
                new SimpleCallBack<QTAccessTokenModel>() {

                    // Hands the token to the next request at once; the token is not stored
                    // anywhere in this class.
                    @Override
                    public void onSuccess(QTAccessTokenModel model) {
                        final String access_token = model.access_token;
                        getQtPlayUrl(access_token);
                    }

                    // Failure and error are ignored, so the chain stops silently and
                    // Constants.QINGTING_PATH keeps whatever value it had before.
                    @Override
                    public void onFailure(Object error) {
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                }, null);
    }

    /**
     * Second step of the QT chain. It asks for playback details with the access token and records
     * the media host that later playback paths are built from.
     */
    public void getQtPlayUrl(String accessToken) {
        RequestManager rm = MyBaseApplication.sRequestManager;

        rm.addRequest(rm.getService("http://api.open.qingting.fm", MusicApiService.class)
                .getQTPlayUrl(accessToken), new SimpleCallBack<QTPlayUrlModel>() {
            // Takes the domain of the first media center under the m4a stored-audio entry, adds an
            // http scheme in front and a trailing slash, and writes the result into the global
            // Constants.QINGTING_PATH.
            @Override
            public void onSuccess(QTPlayUrlModel model) {
                String qtPlayUrl = model.data.storedaudio_m4a.mediacenters.get(0).domain;
                Constants.QINGTING_PATH = "http://" + qtPlayUrl + "/";
            }

            // No dispatch and no reset on failure, so any earlier value of Constants.QINGTING_PATH
            // stays in use.
            @Override
            public void onFailure(Object error) {

            }

            @Override
            public void onError(Exception error) {
            }
        }, null);
    }

    /**
     * Requests one page of home page content for the current fast user and dispatches
     * MusicHomePageAction with the model, or with null when the request fails or errors.
     */
    public void getMusicHomePager(MyBaseActivity activity, String curpage, String pagesize) {
        // The same timestamp value is both hashed into the token and sent in the bean, so the two
        // always agree.
        long timestamp = System.currentTimeMillis();
        String userid = AppStore.getInstance().getFastUserId();

        // The signed string is "homepage!userid!curpage!pagesize!timestamp!" followed by
        // TOKEN_KEY. For example, user u, page 1, size 10 and timestamp 5000 give
        // "homepage!u!1!10!5000!" plus the key. Changing the field order changes the hash.
        String token = MD5Util.md5Encode("homepage!" + userid + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);

        MusicHomePagerBean bean = new MusicHomePagerBean();
        bean.userid = userid;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;

        // Logs the whole bean, including its token, at debug level.
        LogUtil.d(this.getClass().getName(), bean.toString());
        activity.addRequest(activity.getService(MusicApiService.class).getMusicHomePage(bean), new SimpleCallBack<MusicHomePageModel>() {

            @Override
            public void onSuccess(MusicHomePageModel model) {
                mDispatcher.dispatch(new MusicHomePageAction(model));

            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new MusicHomePageAction(null));

            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new MusicHomePageAction(null));

            }
        }, false, false);
    }

    /**
     * Sends the same signed home page request as getMusicHomePager, but caches the result in
     * preferences under "recommendInfo" instead of dispatching an action.
     */
    public void saveMusicHomePager(final MyBaseActivity activity, String curpage, String pagesize, boolean isForeground) {
        long timestamp = System.currentTimeMillis();
        String userid = AppStore.getInstance().getFastUserId();

        String token = MD5Util.md5Encode("homepage!" + userid + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);

        MusicHomePagerBean bean = new MusicHomePagerBean();
        bean.userid = userid;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;
        LogUtil.d(this.getClass().getName(), bean.toString());
        activity.addRequest(activity.getService(MusicApiService.class).getMusicHomePage(bean), new SimpleCallBack<MusicHomePageModel>() {

            // The model is stored as Gson JSON text, so whatever reads "recommendInfo" must parse
            // it back into MusicHomePageModel. A null model leaves the earlier cached value
            // untouched.
            @Override
            public void onSuccess(MusicHomePageModel model) {
                //转换为json数据保存到本地
                if (model != null) {
                    Gson gson = new Gson();
                    PreferencesUtils.putString(activity.getApplicationContext(), "recommendInfo", gson.toJson(model).toString());
                }
            }

            // Failure and error overwrite the cache with an empty string, so stale content is
            // cleared rather than kept.
            @Override
            public void onFailure(Object error) {
                PreferencesUtils.putString(activity.getApplicationContext(), "recommendInfo", "");

            }

            @Override
            public void onError(Exception error) {
                PreferencesUtils.putString(activity.getApplicationContext(), "recommendInfo", "");

            }
        }, false, false);
    }

    /**
     * Fetches the top-level category list. Its token covers only the keyword and the timestamp,
     * because the request has no other fields.
     */
    public void getCategory(MyBaseActivity activity) {
        ChannelCategoryBean bean = new ChannelCategoryBean();
        long timestamp = System.currentTimeMillis();
        // For example, timestamp 7000 makes the signed string "category!7000!" followed by
        // TOKEN_KEY.
        String token = MD5Util.md5Encode("category!" + timestamp + "!" + TOKEN_KEY);
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getCategory(bean), new SimpleCallBack<CategoryModel>() {

            @Override
            public void onSuccess(CategoryModel model) {
                mDispatcher.dispatch(new CategoryAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new CategoryAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new CategoryAction(null));
            }
        }, false, false);
    }

    /**
     * Fetches the subcategories of one category. The category id is part of the signed string, so
     * the value sent and the value hashed must be the same.
     */
    public void getSubcatgory(MyBaseActivity activity, String categoryid) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("subcategory!" + categoryid + "!" + timestamp + "!" + TOKEN_KEY);

        SubCategoryBean bean = new SubCategoryBean();
        bean.categoryid = categoryid;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getSubcategory(bean), new SimpleCallBack<SubCategoryModel>() {
            @Override
            public void onSuccess(SubCategoryModel model) {
                mDispatcher.dispatch(new SubcategoryAction(model));

            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new SubcategoryAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new SubcategoryAction(null));
            }
        }, false, false);
    }

    /**
     * Loads one page of channels in a subcategory. The hashed fields follow the same order as the
     * bean fields: userid, categoryid, subcategoryid, curpage, pagesize, then the timestamp.
     */
    public void getSubCategoryChannel(final MyBaseActivity activity, final String userid, final String categoryid, final String subcategoryid, final String curpage, final String pagesize) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("subcategorychannel!" + userid + "!" + categoryid + "!" + subcategoryid + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);

        SubCategoryChannelBean bean = new SubCategoryChannelBean();
        bean.userid = userid;
        bean.categoryid = categoryid;
        bean.subcategoryid = subcategoryid;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getSubCategoryChannel(bean), new SimpleCallBack<SubCategoryChannelModel>() {
            @Override
            public void onSuccess(SubCategoryChannelModel model) {
                mDispatcher.dispatch(new SubCategoryChannelAction(model));
            }

            // Only the first page reports failure to the store as a null model; a later page shows
            // a "no more content" toast instead, so channels already loaded stay on screen. The
            // check is an exact string match, so a first page passed as "01" takes the toast
            // branch.
            @Override
            public void onFailure(Object error) {
                if (curpage.equals("1")) {
                    mDispatcher.dispatch(new SubCategoryChannelAction(null));
                } else {
                    ToastUtils.show(activity, "没有更多的内容了");
                }
            }

            // Same page rule as onFailure: a null action for page "1", a toast for any other page.
            @Override
            public void onError(Exception error) {
                if (curpage.equals("1")) {
                    mDispatcher.dispatch(new SubCategoryChannelAction(null));
                } else {
                    ToastUtils.show(activity, "没有更多的内容了");
                }
            }
        }, false, false);
    }

    /**
     * Runs a keyword search. kind is both signed and used to pick the result action: "channel"
     * leads to SearchAlbumAction and "program" leads to SearchProgramListAction.
     */
    public void getSearch(final MyBaseActivity activity, final String keywords, final String curpage, final String pagesize, final String kind) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("search!" + keywords + "!" + curpage + "!" + pagesize + "!" + kind + "!" + timestamp + "!" + TOKEN_KEY);

        SearchBean bean = new SearchBean();
        bean.keywords = keywords;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.kind = kind;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getSearch(bean), new SimpleCallBack<SearchModel>() {
            // For any kind other than "channel" or "program", none of the three callbacks
            // dispatches anything, so no store is told the request finished.
            @Override
            public void onSuccess(SearchModel model) {
                if ("channel".equals(kind)) {
                    mDispatcher.dispatch(new SearchAlbumAction(model));
                } else if ("program".equals(kind)) {
                    mDispatcher.dispatch(new SearchProgramListAction(model));

                }

            }

            @Override
            public void onFailure(Object error) {
                if ("channel".equals(kind)) {
                    mDispatcher.dispatch(new SearchAlbumAction(null));
                } else if ("program".equals(kind)) {
                    mDispatcher.dispatch(new SearchProgramListAction(null));

                }
            }

            @Override
            public void onError(Exception error) {
                if ("channel".equals(kind)) {
                    mDispatcher.dispatch(new SearchAlbumAction(null));
                } else if ("program".equals(kind)) {
                    mDispatcher.dispatch(new SearchProgramListAction(null));

                }

            }
        }, false, false);
    }

    /**
     * Fetches the user's collected channels. It uses the two-argument addRequest, unlike most
     * methods here, which also pass two false flags.
     */
    public void getCollectChannelList(MyBaseActivity activity, String userid) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("collectchannellist!" + userid + "!" + timestamp + "!" + TOKEN_KEY);

        CollectChannelListBean bean = new CollectChannelListBean();
        bean.timestamp = timestamp + "";
        bean.token = token;
        bean.userid = userid;

        activity.addRequest(activity.getService(MusicApiService.class).getCollectChannelList(bean), new SimpleCallBack<CollectChannelListModel>() {
            @Override
            public void onSuccess(CollectChannelListModel model) {
                mDispatcher.dispatch(new CollectChannelListAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new CollectChannelListAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new CollectChannelListAction(null));
            }
        });

    }

    /**
     * Loads one page of programs for a source and its value. On success it passes the previous
     * program list and the page number along with the model, so the receiving store can join the
     * pages together.
     */
    public void getMusicAlbumList(final MyBaseActivity activity, final String userId, final String source, final String sourcevalue, final String curpage, String pagesize, boolean isForeground, final List<Programinfo> oldPrograms) {
        long timestamp = System.currentTimeMillis();
        // Signed with the keyword "program"; getMusicRecordPromList and
        // getMusicAlbumListForPlatform build the same string and call the same endpoint, and
        // differ only in the action they dispatch.
        String token = MD5Util.md5Encode("program!" + userId + "!" + source + "!" + sourcevalue + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);
        MusicAlbumBean bean = new MusicAlbumBean();
        bean.userid = userId;
        bean.source = source;
        bean.sourcevalue = sourcevalue;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;
        // The caller's isForeground flag is passed as the third addRequest argument here, while
        // most other methods pass false.
        activity.addRequest(activity.getService(MusicApiService.class).getMusicAlbumList(bean), new SimpleCallBack<MusicAlbumModel>() {
            @Override
            public void onSuccess(MusicAlbumModel model) {
                mDispatcher.dispatch(new MusicALbumListAction(model, oldPrograms, curpage));
            }

            // Failure sends nulls for the model, the old list and the page, so a store cannot tell
            // from this action which page failed.
            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new MusicALbumListAction(null, null, null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new MusicALbumListAction(null, null, null));

            }

        }, isForeground, false);
    }

    /**
     * Same request as getMusicAlbumList, but the result goes to MusicRecordPromListAction with the
     * old program list and without the page number.
     */
    public void getMusicRecordPromList(MyBaseActivity activity, String userId, String source, String sourcevalue, String curpage, String pagesize, boolean isForeground, final List<Programinfo> oldPrograms) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("program!" + userId + "!" + source + "!" + sourcevalue + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);
        MusicAlbumBean bean = new MusicAlbumBean();
        bean.userid = userId;
        bean.source = source;
        bean.sourcevalue = sourcevalue;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;
        activity.addRequest(activity.getService(MusicApiService.class).getMusicAlbumList(bean), new SimpleCallBack<MusicAlbumModel>() {
            @Override
            public void onSuccess(MusicAlbumModel model) {
                mDispatcher.dispatch(new MusicRecordPromListAction(model, oldPrograms));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new MusicRecordPromListAction(null, null));

            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new MusicRecordPromListAction(null, null));

            }

        }, isForeground, false);
    }

    /**
     * Same program-list request, made for a playback popup. The caller's list position travels
     * with the result so the receiver can tell which entry asked for it.
     */
    public void getMusicAlbumListForPlatform(MyBaseActivity activity, String userId, String source, final String sourcevalue, String curpage, String pagesize, final List<Programinfo> oldPrograms, final int position) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("program!" + userId + "!" + source + "!" + sourcevalue + "!" + curpage + "!" + pagesize + "!" + timestamp + "!" + TOKEN_KEY);
        MusicAlbumBean bean = new MusicAlbumBean();
        bean.userid = userId;
        bean.source = source;
        bean.sourcevalue = sourcevalue;
        bean.curpage = curpage;
        bean.pagesize = pagesize;
        bean.timestamp = timestamp + "";
        bean.token = token;
        activity.addRequest(activity.getService(MusicApiService.class).getMusicAlbumList(bean), new SimpleCallBack<MusicAlbumModel>() {
            @Override
            public void onSuccess(MusicAlbumModel model) {
                mDispatcher.dispatch(new PlayPlatformForPopAction(model, oldPrograms, position));
            }

            // Failure dispatches a null model with position 0 and shows a toast through the
            // application context, so the toast does not depend on the activity that made the
            // request.
            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new PlayPlatformForPopAction(null, null, 0));
                ToastUtils.show(MyBaseApplication.sAppContext, "没有更多的内容了");

            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new PlayPlatformForPopAction(null, null, 0));
                ToastUtils.show(MyBaseApplication.sAppContext, "没有更多的内容了");

            }

        }, false, false);
    }

    /**
     * Collects or removes a channel. action is signed with the other fields and also decides the
     * result action: "order" leads to CollectChannelAction and "cancel" leads to
     * CancelChannelAction.
     */
    public void getCollectChannel(MyBaseActivity activity, String userid, final String sourcevalue, String name, String source, final String action) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("collectchannel!" + userid + "!" + sourcevalue + "!" + name + "!" + source + "!" + action + "!" + timestamp + "!" + TOKEN_KEY);

        CollectChannelBean bean = new CollectChannelBean();
        bean.userid = userid;
        bean.sourcevalue = sourcevalue;
        bean.name = name;
        bean.source = source;
        bean.action = action;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getCollectChannel(bean), new SimpleCallBack<FavouriteModel>() {
            // Any action value other than "order" or "cancel" dispatches nothing on success,
            // failure or error.
            @Override
            public void onSuccess(FavouriteModel model) {
                if ("order".equals(action)) {
                    mDispatcher.dispatch(new CollectChannelAction(model));
                } else if ("cancel".equals(action)) {
                    mDispatcher.dispatch(new CancelChannelAction(model));
                }

            }

            @Override
            public void onFailure(Object error) {
                if ("order".equals(action)) {
                    mDispatcher.dispatch(new CollectChannelAction(null));
                } else if ("cancel".equals(action)) {
                    mDispatcher.dispatch(new CancelChannelAction(null));
                }
            }

            @Override
            public void onError(Exception error) {
                if ("order".equals(action)) {
                    mDispatcher.dispatch(new CollectChannelAction(null));
                } else if ("cancel".equals(action)) {
                    mDispatcher.dispatch(new CancelChannelAction(null));
                }
            }
        });
    }

    /**
     * Fetches the user's collected programs and dispatches CollectProgramListAction, with null on
     * failure or error.
     */
    public void getCollectProgramList(MyBaseActivity activity, String userid) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("collectprogramlist!" + userid + "!" + timestamp + "!" + TOKEN_KEY);

        CollectProgramListBean bean = new CollectProgramListBean();
        bean.userid = userid;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getCollectProgramList(bean), new SimpleCallBack<CollectProgramListModel>() {
            @Override
            public void onSuccess(CollectProgramListModel model) {
                mDispatcher.dispatch(new CollectProgramListAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new CollectProgramListAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new CollectProgramListAction(null));
            }
        });
    }

    /**
     * Collects or removes a single program. It signs the most fields of any method here: nine
     * values, then the timestamp and TOKEN_KEY.
     */
    public void getCollectProgram(MyBaseActivity activity, String userid, final String sourcevalue, String source, String channelpic, final String psrcvalue, String name, String psrc, final String action) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("collectprogram!" + userid + "!" + sourcevalue + "!" + source + "!" + channelpic + "!" + psrcvalue + "!" + name + "!" + psrc + "!" + action + "!" + timestamp + "!" + TOKEN_KEY);

        CollectProgramBean bean = new CollectProgramBean();
        bean.userid = userid;
        bean.sourcevalue = sourcevalue;
        bean.source = source;
        bean.channelpic = channelpic;
        bean.psrcvalue = psrcvalue;
        bean.name = name;
        bean.psrc = psrc;
        bean.action = action;
        bean.timestamp = timestamp + "";
        bean.token = token;

        // On success, the requested psrcvalue and sourcevalue are copied onto the reply model so
        // stores can tell which program the result is about.
        activity.addRequest(activity.getService(MusicApiService.class).getCollectProgram(bean), new SimpleCallBack<FavouriteModel>() {
            @Override
            public void onSuccess(FavouriteModel model) {
                model.psrcvalue = psrcvalue;
                model.sourcevalue = sourcevalue;
                // When the reply code is "200", the local record for psrcvalue is updated first
                // ("1" after order, "0" after cancel) and the action is dispatched after that.
                // Stores that react to the action therefore see the database already changed.
                if ("order".equals(action)) {
                    //同步数据库
                    if ("200".equals(model.code)) {
                        OrmLiteUtils.updateProgress(psrcvalue, "1");
                    }
                    mDispatcher.dispatch(new CollectProgramAction(model));
                } else if ("cancel".equals(action)) {
                    if ("200".equals(model.code)) {
                        OrmLiteUtils.updateProgress(psrcvalue, "0");
                    }
                    mDispatcher.dispatch(new CancelProgramAction(model));
                }

            }

            // Failure and error leave the local database unchanged and dispatch only a null action
            // of the kind that matches action.
            @Override
            public void onFailure(Object error) {
                if ("order".equals(action)) {
                    mDispatcher.dispatch(new CollectProgramAction(null));
                } else if ("cancel".equals(action)) {
                    mDispatcher.dispatch(new CancelProgramAction(null));
                }
            }

            @Override
            public void onError(Exception error) {
                if ("order".equals(action)) {
                    mDispatcher.dispatch(new CollectProgramAction(null));
                } else if ("cancel".equals(action)) {
                    mDispatcher.dispatch(new CancelProgramAction(null));
                }
            }
        });
    }

    /**
     * Fetches details for one program inside a source. psrc and psrcvalue are signed after source
     * and sourcevalue.
     */
    public void getMusicProgram(MyBaseActivity activity, String userId, String source, String sourcevalue, String psrc, String psrcvalue) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode( "programinfo!" + userId + "!" + source + "!" + sourcevalue + "!" + psrc + "!" + psrcvalue + "!" + timestamp + "!" + TOKEN_KEY);

        MusicProgramBean bean = new MusicProgramBean();
        bean.userid = userId;
        bean.source = source;
        bean.sourcevalue = sourcevalue;
        bean.psrc = psrc;
        bean.psrcvalue = psrcvalue;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getMusicProgram(bean), new SimpleCallBack<MusicProgramModel>() {
            @Override
            public void onSuccess(MusicProgramModel model) {
                mDispatcher.dispatch(new MusicProgramAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new MusicProgramAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new MusicProgramAction(null));
            }
        }, false, false);
    }

    /**
     * Fetches the user's favourites and dispatches MyFavouriteAction, with null when the request
     * fails or errors.
     */
    public void getMyFavourite(MyBaseActivity activity, String userid) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("myfavourite!" + userid + "!" + timestamp + "!" + TOKEN_KEY);
        MyFavouriteBean bean = new MyFavouriteBean();
        bean.timestamp = timestamp + "";
        bean.token = token;
        bean.userid = userid;
        activity.addRequest(activity.getService(MusicApiService.class).getMyFavourite(bean), new SimpleCallBack<MyFavouriteModel>() {
            @Override
            public void onSuccess(MyFavouriteModel model) {
                mDispatcher.dispatch(new MyFavouriteAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new MyFavouriteAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new MyFavouriteAction(null));
            }
        }, false, false);

    }

    /**
     * Only notifies stores that playback started. It sends no request and does not touch the
     * player.
     */
    public void startAnimation() {
        mDispatcher.dispatch(new MusicStartPlayingAction());
    }

    /**
     * Counterpart of startAnimation: it dispatches the stop action and nothing else.
     */
    public void stopAnimation() {
        mDispatcher.dispatch(new MusicStopPlayingAction());
    }

    /**
     * Moves playback through the saved selection: style 1 moves to the next program, 2 to the
     * previous one, and 3 plays the current selection again. MusicNextPlayingAction is dispatched
     * after every call, even for a style not listed.
     */
    public void nextMusicPlaying(int style) {
        switch (style) {
            case 1://只有一首时重播，否则播放下一首
                // With a one-program list, the current program is restarted from position 0 rather
                // than replaced. With 3 programs, the else branch runs instead.
                UserSelectInfo userSelectInfo = UserSelectInfoUtils.getUserSelectInfo();
                if (userSelectInfo.getProgramInfoList().size() == 1) {
                    QTPlayerAgent.getInstance().seek(0);
                    QTPlayerAgent.getInstance().play();
                } else {
                    // The return value is not used. The info object is saved and then played, so
                    // the stored selection matches what is playing.
                    userSelectInfo.getNextProgramInfo();
                    UserSelectInfoUtils.saveUserSelectInfo(userSelectInfo);
                    UserSelectInfoUtils.playUrl(userSelectInfo);
                }
                break;
            // Mirror of case 1, using getPreviousProgramInfo. A one-program list again restarts
            // from position 0.
            case 2://只有一首时重播，否则播放上一首
                UserSelectInfo userSelectInfoPre = UserSelectInfoUtils.getUserSelectInfo();
                if (userSelectInfoPre.getProgramInfoList().size() == 1) {
                    QTPlayerAgent.getInstance().seek(0);
                    QTPlayerAgent.getInstance().play();
                } else {
                    userSelectInfoPre.getPreviousProgramInfo();
                    UserSelectInfoUtils.saveUserSelectInfo(userSelectInfoPre);
                    UserSelectInfoUtils.playUrl(userSelectInfoPre);
                }
                break;
            // Replays the selection exactly as stored. No next or previous step is taken and
            // nothing is saved first.
            case 3:
                UserSelectInfo userSelectInfoRandom = UserSelectInfoUtils.getUserSelectInfo();
                UserSelectInfoUtils.playUrl(userSelectInfoRandom);
                break;
        }
        mDispatcher.dispatch(new MusicNextPlayingAction());

    }

    /**
     * Only dispatches ShowDurationAction; no data is read or sent.
     */
    public void showDuration() {
        mDispatcher.dispatch(new ShowDurationAction());
    }

    /**
     * Asks for the user's cloud-play state. It uses the two-argument addRequest and dispatches
     * QueryCloudPlayAction, with null on failure or error.
     */
    public void getQueryCloudPlay(MyBaseActivity activity, String userid) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("getcloudplay!" + userid + "!" + timestamp + "!" + TOKEN_KEY);

        QueryCloudPlayBean bean = new QueryCloudPlayBean();
        bean.userid = userid;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getQueryCoudplay(bean), new SimpleCallBack<QueryCloudPlayModel>() {
            @Override
            public void onSuccess(QueryCloudPlayModel model) {
                mDispatcher.dispatch(new QueryCloudPlayAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new QueryCloudPlayAction(null));
            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new QueryCloudPlayAction(null));
            }
        });
    }

    /**
     * Asks for the status of the device with the given MAC for this user. Both values are signed
     * in that order before the timestamp.
     */
    public void getDeviceStatus(MyBaseActivity activity, final String userid, String mac) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("deviceStatus!" + userid + "!" + mac + "!" + timestamp + "!" + TOKEN_KEY);

        DeviceStatusBean bean = new DeviceStatusBean();
        bean.userid = userid;
        bean.mac = mac;
        bean.timestamp = timestamp + "";
        bean.token = token;

        activity.addRequest(activity.getService(MusicApiService.class).getDeviceStatus(bean), new SimpleCallBack<DeviceStatusModel>() {
            @Override
            public void onSuccess(DeviceStatusModel model) {
                mDispatcher.dispatch(new DeviceStatusAction(model));

            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new DeviceStatusAction(null));

            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new DeviceStatusAction(null));

            }
        });
    }

    /**
     * Tells the backend to start cloud playback of cloudid on the gateway gw_mac. playtype comes
     * first in the signed string, ahead of userid.
     */
    public void getNoticeCloudPlay(MyBaseActivity activity, String playtype, String userid, String cloudid, String gw_mac) {
        long timestamp = System.currentTimeMillis();
        String token = MD5Util.md5Encode("cloudplay!" + playtype + "!" + userid + "!" + cloudid + "!" + gw_mac + "!" + timestamp + "!" + TOKEN_KEY);

        NoticeCloudPlayBean bean = new NoticeCloudPlayBean();
        bean.playtype = playtype;
        bean.userid = userid;
        bean.cloudid = cloudid;
        bean.gw_mac = gw_mac;
        bean.timestamp = timestamp + "";
        bean.token = token;

        // The reply reaches stores only as NoticeCloudPlayAction. The model is passed through
        // unchanged on success, and null is sent on failure or error.
        activity.addRequest(activity.getService(MusicApiService.class).getNoticeCloudplay(bean), new SimpleCallBack<NoticeCloudPlayModel>() {
            @Override
            public void onSuccess(NoticeCloudPlayModel model) {
                mDispatcher.dispatch(new NoticeCloudPlayAction(model));
            }

            @Override
            public void onFailure(Object error) {
                mDispatcher.dispatch(new NoticeCloudPlayAction(null));

            }

            @Override
            public void onError(Exception error) {
                mDispatcher.dispatch(new NoticeCloudPlayAction(null));

            }
        });
    }
}
