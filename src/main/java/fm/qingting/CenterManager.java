/*
 * Keeps two ordered lists of server hosts in a process-wide singleton, one for live streams and
 * one for on-demand files, and builds the path parts of playback URLs that go after those hosts.
 * Both lists start with the API host so callers always find an entry. init asks the SDK for the
 * media center list, and the asynchronous callback replaces each list only when it yields at least
 * one domain. Reads and replacements are synchronized, and the list getters hand out copies.
 */
package fm.qingting;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import fm.qingting.log.LogUtil;
import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTParamFactory;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.QtOpenApiAgent;
import fm.qingting.sdk.model.v6.MediaCenterGroupInfo;
import fm.qingting.sdk.model.v6.MediaCenterInfo;

/**
 * 媒体中心管理: 直播流域名和点播文件域名(不带协议头的 host[:port]), 以及各类播放路径(以 "/" 开头)。
 * 初始时使用开放平台的主机, 开放平台已初始化时从媒体中心列表刷新。
 */
public class CenterManager {
    private static final CenterManager instance = new CenterManager();
    private static final String DEFAULT_DOMAIN = RequestPathTable.HOST.substring("http://".length());
    private List<String> streamDomains = new ArrayList<String>();
    private List<String> fileDomains = new ArrayList<String>();

    private CenterManager() {
        streamDomains.add(DEFAULT_DOMAIN);
        fileDomains.add(DEFAULT_DOMAIN);
    }

    public static CenterManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Without an initialized agent nothing is requested and the default domains stay in place.
        if (!QtOpenApiAgent.getInstance().isInitialed()) {
            return;
        }
        try {
            QtOpenApiAgent.getInstance().sendRequest(QTRequest.RequestType.GET_MEDIA_CENTER_LIST,
                    QTParamFactory.getInstance().getQtParamsByRequestType(
                            QTRequest.RequestType.GET_MEDIA_CENTER_LIST, null), new QTCallback() {
                        @Override
                        public void onQTCallback(QTResponse response) {
                            if (response.isSuccessful() && response.getResult() instanceof List) {
                                update((List) response.getResult());
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtil.w(this, "media center list: " + e);
        }
    }

    /**
     * ONDEMAND groups feed files, HLS or HTTP groups feed streams, and any other type or a null
     * center list is skipped; domains are appended in response order with duplicates kept.
     * Example: an HLS group with centers [a, b] plus an ONDEMAND group with [c] gives streams a, b
     * and files c.
     */
    private synchronized void update(List groups) {
        List<String> streams = new ArrayList<String>();
        List<String> files = new ArrayList<String>();
        for (Object g : groups) {
            MediaCenterGroupInfo group = (MediaCenterGroupInfo) g;
            List<String> target = group.getMediaCenterType() == MediaCenterInfo.Type.ONDEMAND ? files
                    : group.getMediaCenterType() == MediaCenterInfo.Type.HLS
                    || group.getMediaCenterType() == MediaCenterInfo.Type.HTTP ? streams : null;
            if (target == null || group.getAvailableCenters() == null) {
                continue;
            }
            for (Object c : group.getAvailableCenters()) {
                for (Object domain : ((MediaCenterInfo) c).getDomainList()) {
                    target.add((String) domain);
                }
            }
        }
        // An empty result keeps the old list, so neither list ever becomes empty and get(0) in
        // getFileDomain stays valid.
        if (!streams.isEmpty()) {
            streamDomains = streams;
        }
        if (!files.isEmpty()) {
            fileDomains = files;
        }
    }

    public synchronized List<String> getStreamDomains() {
        return new ArrayList<String>(streamDomains);
    }

    public synchronized List<String> getFileDomains() {
        return new ArrayList<String>(fileDomains);
    }

    public synchronized String getFileDomain() {
        return fileDomains.get(0);
    }

    /**
     * 直播路径; start 和 end 为空时为当前直播
     */
    public String buildAccessUrl(Context context, int mediaId, int bitrate, String start, String end) {
        // Example: mediaId 386 and bitrate 64 give "/live/386/64k.mp3"; a non-empty start "s" with
        // end "e" appends "?start=s&end=e". Only start is checked.
        String path = "/live/" + mediaId + "/" + bitrate + "k.mp3";
        if (start != null && start.length() > 0) {
            path += "?start=" + start + "&end=" + end;
        }
        return path;
    }

    public String buildReplayUrl(Context context, int mediaId, int bitrate, int year, int month, int day,
                                 String start, String end) {
        // Month and day are not zero-padded, so month 3 appears as "/3/".
        return "/replay/" + mediaId + "/" + bitrate + "k/" + year + "/" + month + "/" + day + "?start=" + start
                + "&end=" + end;
    }

    public String buildFileUrl(Context context, String bitratePath) {
        // bitratePath comes without a leading slash: "a/b.m4a" becomes "/a/b.m4a?deviceid="
        // followed by the device id.
        return "/" + bitratePath + "?deviceid=" + DeviceUuid.getDeviceUuid(context);
    }

    /**
     * 网络变化或域名失效时的测速; 域名按媒体中心给出的顺序使用, 不重新排序
     */
    public void checkSpeedTest() {
    }
}
