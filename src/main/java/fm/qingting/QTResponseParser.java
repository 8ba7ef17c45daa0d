/*
 * Turns the raw JSON text of radio API responses into model objects and stores them on a
 * QTResponse. dispatch picks a parser by request type, and search requests go one step further
 * through dispatchSearch by the search parameter's type. Most parsers copy an optional top-level
 * "total" into the response's total count and then turn the "data" array into a list through
 * parseList. parseList builds each element by reflection and calls fromJson on it. A JSONException
 * anywhere in a parser sets the result to null and the result code to API_PARSE_ERROR, while a bad
 * single element inside parseList is only logged and dropped. All members are static and share no
 * state.
 */
package fm.qingting;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;

import fm.qingting.common.QTBaseParam;
import fm.qingting.exception.QtErrorCode;
import fm.qingting.log.LogUtil;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.model.v6.AllCategoriesInfo;
import fm.qingting.sdk.model.v6.BaseInfo;
import fm.qingting.sdk.model.v6.CategoryAttrInfo;
import fm.qingting.sdk.model.v6.ChannelBillboardInfo;
import fm.qingting.sdk.model.v6.ChannelLiveSearchInfo;
import fm.qingting.sdk.model.v6.ChannelOnDemandSearchInfo;
import fm.qingting.sdk.model.v6.LiveChannelInfo;
import fm.qingting.sdk.model.v6.LiveProgramInfo;
import fm.qingting.sdk.model.v6.MediaCenterGroupInfo;
import fm.qingting.sdk.model.v6.MediaCenterInfo;
import fm.qingting.sdk.model.v6.OnDemandBillboardInfo;
import fm.qingting.sdk.model.v6.OnDemandChannelInfo;
import fm.qingting.sdk.model.v6.OnDemandProgramInfo;
import fm.qingting.sdk.model.v6.ProgramLiveSearchInfo;
import fm.qingting.sdk.model.v6.ProgramOnDemandSearchInfo;
import fm.qingting.sdk.model.v6.RecommendInfo;
import fm.qingting.sdk.model.v6.SearchInfo;
import fm.qingting.sdk.params.v6.QTLiveProgramsParam;
import fm.qingting.sdk.params.v6.QTOnDemandProgramsParam;
import fm.qingting.sdk.params.v6.QTSearchParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class QTResponseParser {
	/**
	 * Maps a media-center group key, ignoring case, to a numeric stream type from 1 to 4, and any
	 * other label to 0. For example "RADIOSTATIONS_HLS" gives 2. A null label throws
	 * NullPointerException, but parseMediaCenterList only passes its four literal keys.
	 */
	private static int toStreamType(String label) {
		if (label.equalsIgnoreCase("radiostations_download"))
			return 1;
		else if (label.equalsIgnoreCase("radiostations_hls"))
			return 2;
		else if (label.equalsIgnoreCase("radiostations_http"))
			return 3;
		else if (label.equalsIgnoreCase("storedaudio_m4a"))
			return 4;
		return 0;
	}

	/**
	 * Reads the group's "mediacenters" array into MediaCenterInfo objects and tags the group with
	 * the stream type derived from the key it was stored under. If "mediacenters" is missing, the
	 * JSONException propagates and aborts the whole media-center list, not just this group.
	 */
	private static MediaCenterGroupInfo parseMediaCenterGroup(JSONObject data,
			String key) throws JSONException {
		List list = parseList(data.getJSONArray("mediacenters"),
				MediaCenterInfo.class);
		return new MediaCenterGroupInfo(toStreamType(key), list);
	}

	/**
	 * Builds one instance of target per array element through its no-argument constructor, then
	 * fills it with fromJson. Classes that are not BaseInfo subclasses are treated as SearchInfo.
	 * Any failure for an element is caught, logged and skipped: a non-object entry, instantiation
	 * failure, cast failure or a fromJson error. The returned list can therefore be shorter than
	 * the input, and indexes shift. For example, with 5 elements and index 2 corrupt, the list has
	 * 4 entries and the old index 3 becomes index 2. A null input array throws at length().
	 */
	public static List parseList(JSONArray input, Class target) {
		int listSize = input.length();
		List list = new ArrayList(listSize);
		// Checked once per call rather than per element, because the branch depends only on the
		// target class.
		boolean extend = BaseInfo.class.isAssignableFrom(target);
		for (int i = 0; i < listSize; ++i) {
			try {
				JSONObject jo = input.getJSONObject(i);
				if (extend) {
					BaseInfo info = (BaseInfo) target.newInstance();
					info.fromJson(jo);
					list.add(info);
				} else {
					SearchInfo info = (SearchInfo) target.newInstance();
					info.fromJson(jo);
					list.add(info);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				LogUtil.w(QTResponseParser.class,
						"Corrupt data at index " + i + " when parsing "
								+ target.getName());
			}

		}

		return list;
	}

	/**
	 * Request types without a case leave the response untouched. The two category-attribute types
	 * share a parser, and so do the all-channels and filtered-channels types.
	 */
	public static void dispatch(QTRequest request, QTResponse response,
			String data) {
		switch (request.getRequestType()) {
		case GET_MEDIA_CENTER_LIST:
			parseMediaCenterList(request, response, data);
			break;
		case GET_LIVE_CATEGORY_ATTRS:
			parseCategoryAttrs(request, response, data);
			break;
		case SEARCH:
			dispatchSearch(request, response, data);
			break;
		case GET_CATEGORIES:
			parseCategories(request, response, data);
			break;
		case GET_CATEGORY_ATTR:
			parseCategoryAttrs(request, response, data);
			break;
		case GET_ALL_CHANNELS:
			parseChannels(request, response, data);
			break;
		case GET_FILTERED_CHANNELS:
			parseChannels(request, response, data);
			break;
		case GET_ON_DEMAND_CHANNEL_DETAIL:
			parseOnDemandChannelDetail(request, response, data);
			break;
		case GET_LIVE_CHANNEL_DETAIL:
			parseLiveChannelDetail(request, response, data);
			break;
		case GET_ON_DEMAND_PROGRAMS:
			parseOnDemandPrograms(request, response, data);
			break;
		case GET_LIVE_PROGRAMS:
			parseLivePrograms(request, response, data);
			break;
		case GET_PROGRAM_DETAIL:
			parseProgramDetail(request, response, data);
			break;
		case GET_RECOMMEND_ON_DEMAND:
			parseRecommendOnDemand(request, response, data);
			break;
		case GET_CHANNEL_BILLBOARD:
			parseChannelBillboards(request, response, data);
			break;
		case GET_ON_DEMAND_BILLBOARD:
			parseOnDemandBillboards(request, response, data);
			break;
		}
	}

	public static void dispatchSearch(QTRequest request, QTResponse response,
			String data) {
		// Requires the request's parameter to be a QTSearchParam; any other parameter throws
		// ClassCastException here, outside any parser's catch.
		switch (((QTSearchParam) request.getParam()).getType()) {
		case ALL:
			parseAllSearch(request, response, data);
			break;
		case CHANNEL_ONDEMAND:
			parseChannelOnDemandSearch(request, response, data);
			break;
		case PROGRAM_ONDEMAND:
			parseProgramOnDemandSearch(request, response, data);
			break;
		case CHANNEL_LIVE:
			parseChannelLiveSearch(request, response, data);
			break;
		case PROGRAM_LIVE:
			parseProgramLiveSearch(request, response, data);
			break;
		default:
			break;
		}
	}

	/**
	 * The response holds groups in "data", each with a "groupValue" name and its hits under
	 * "doclist.docs". Groups are matched against the search type names ignoring case. Each is
	 * stored in the map under groupValue exactly as the server spelled it, so callers must look
	 * keys up with that casing. Unknown groups are skipped. The total count is set before "data"
	 * is read, so a later failure leaves the count set while the result becomes null.
	 */
	public static void parseAllSearch(QTRequest request, QTResponse response,
			String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			int length = jsonArray.length();
			Map result = new HashMap();
			JSONObject obj = null;
			JSONArray docs = null;
			String groupValue = null;
			for (int i = 0; i < length; ++i) {
				obj = jsonArray.getJSONObject(i);
				// docs is read before the group name is checked, so even an unrecognized group
				// must carry "doclist.docs", or the whole search fails with a parse error.
				docs = obj.getJSONObject("doclist").getJSONArray("docs");
				groupValue = obj.getString("groupValue");
				if (QTSearchParam.SearchType.CHANNEL_ONDEMAND.toString()
						.equalsIgnoreCase(groupValue)) {
					result.put(groupValue,
							parseList(docs, ChannelOnDemandSearchInfo.class));
				} else if (QTSearchParam.SearchType.PROGRAM_ONDEMAND.toString()
						.equalsIgnoreCase(groupValue)) {
					result.put(groupValue,
							parseList(docs, ProgramOnDemandSearchInfo.class));
				} else if (QTSearchParam.SearchType.CHANNEL_LIVE.toString()
						.equalsIgnoreCase(groupValue)) {
					result.put(groupValue,
							parseList(docs, ChannelLiveSearchInfo.class));
				} else if (QTSearchParam.SearchType.PROGRAM_LIVE.toString()
						.equalsIgnoreCase(groupValue)) {
					result.put(groupValue,
							parseList(docs, ProgramLiveSearchInfo.class));
				}
			}

			response.setResult(result);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Scans the groups for the on-demand channel group and sets its hits as the result. If several
	 * groups match, the last one wins. If none match, setResult is never called and the response
	 * keeps whatever result it already had.
	 */
	public static void parseChannelOnDemandSearch(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			int length = jsonArray.length();
			JSONArray docs = null;
			if (length > 0) {
				for (int i = 0; i < length; ++i) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (QTSearchParam.SearchType.CHANNEL_ONDEMAND.toString()
							.equalsIgnoreCase(obj.getString("groupValue"))) {
						docs = obj.getJSONObject("doclist").getJSONArray(
								"docs");
						response.setResult(parseList(docs,
								ChannelOnDemandSearchInfo.class));
					}
				}
			}
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Same scan as the on-demand channel search, but it picks the on-demand program group and
	 * builds ProgramOnDemandSearchInfo objects. It has the same behavior when no group or several
	 * groups match.
	 */
	public static void parseProgramOnDemandSearch(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			int length = jsonArray.length();
			JSONArray docs = null;
			if (length > 0) {
				for (int i = 0; i < length; ++i) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (QTSearchParam.SearchType.PROGRAM_ONDEMAND.toString()
							.equalsIgnoreCase(obj.getString("groupValue"))) {
						docs = obj.getJSONObject("doclist").getJSONArray(
								"docs");
						response.setResult(parseList(docs,
								ProgramOnDemandSearchInfo.class));
					}
				}
			}
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Same scan, for the live channel group. Unlike the sibling search parsers, it also logs the
	 * request and the exception message before flagging the parse error.
	 */
	public static void parseChannelLiveSearch(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			int length = jsonArray.length();
			JSONArray docs = null;
			if (length > 0) {
				for (int i = 0; i < length; ++i) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (QTSearchParam.SearchType.CHANNEL_LIVE.toString()
							.equalsIgnoreCase(obj.getString("groupValue"))) {
						docs = obj.getJSONObject("doclist").getJSONArray(
								"docs");
						response.setResult(parseList(docs,
								ChannelLiveSearchInfo.class));
					}
				}
			}
		} catch (JSONException ex) {
			LogUtil.e("QTApi", request.toString() + ": " + ex.getMessage());
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Same scan, for the live program group, building ProgramLiveSearchInfo objects.
	 */
	public static void parseProgramLiveSearch(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			int length = jsonArray.length();
			JSONArray docs = null;
			if (length > 0) {
				for (int i = 0; i < length; ++i) {
					JSONObject obj = jsonArray.getJSONObject(i);
					if (QTSearchParam.SearchType.PROGRAM_LIVE.toString()
							.equalsIgnoreCase(obj.getString("groupValue"))) {
						docs = obj.getJSONObject("doclist").getJSONArray(
								"docs");
						response.setResult(parseList(docs,
								ProgramLiveSearchInfo.class));
					}
				}
			}
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * The debug log prints the raw array length next to the parsed size, so a gap between them
	 * counts the elements that parseList dropped.
	 */
	public static void parseCategories(QTRequest request, QTResponse response,
			String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);

			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}

			JSONArray jsonArray = jsobject.getJSONArray("data");

			List list = parseList(jsonArray, AllCategoriesInfo.class);
			LogUtil.d(
					"QTApi",
					"formatCategories : jsonArray.length is "
							+ jsonArray.length() + ", list.size is "
							+ list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Serves both category-attribute request types, and returns the "data" array as
	 * CategoryAttrInfo objects.
	 */
	public static void parseCategoryAttrs(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject jsobject = JSONObjectInstrumentation.init(data);
			if (jsobject.has("total")) {
				response.setTotalCount(jsobject.getInt("total"));
			}
			JSONArray jsonArray = jsobject.getJSONArray("data");
			List list = parseList(jsonArray, CategoryAttrInfo.class);
			LogUtil.d(
					"QTApi",
					"formatCategoryAttr : jsonArray.length is "
							+ jsonArray.length() + ", list.size is "
							+ list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Decides between live and on-demand channels by peeking at the first element's "category_id":
	 * 5 selects live channels and any other value selects on-demand. An empty array leaves
	 * categoryId at 0, so it takes the on-demand path and yields an empty list. If the first
	 * element has no "category_id", getInt throws and the whole call becomes a parse error. The
	 * chosen parser parses the data string again and sets the total count a second time.
	 */
	public static void parseChannels(QTRequest request, QTResponse response,
			String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");
			int categoryId = 0;
			if (jsonArray != null && jsonArray.length() > 0) {
				categoryId = jsonArray.getJSONObject(0).getInt("category_id");
			}
			if (categoryId == 5)
				parseLiveChannels(request, response, data);
			else {
				parseOnDemandChannels(request, response, data);
			}
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	public static void parseOnDemandChannels(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");

			List list = parseList(jsonArray, OnDemandChannelInfo.class);
			LogUtil.d(
					"QTApi",
					"formatOnDemandChannelList : jsonArray.length is "
							+ jsonArray.length() + ", list.size is "
							+ list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	public static void parseLiveChannels(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");
			int length = jsonArray.length();
			List list = parseList(jsonArray, LiveChannelInfo.class);
			LogUtil.d(
					"QTApi",
					"formatLiveChannelList : jsonArray.length is " + length
							+ ", list.size is " + list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * The detail endpoint returns a single object under "data". It is wrapped in a one-element
	 * list so callers receive a List, as they do for the list endpoints.
	 */
	public static void parseOnDemandChannelDetail(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONObject jsonObject = obj.getJSONObject("data");
			List list = new ArrayList();
			OnDemandChannelInfo info = new OnDemandChannelInfo();
			info.fromJson(jsonObject);
			list.add(info);
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Unlike the other parsers, this one reads "total" from inside the "data" object. The result
	 * maps each day name requested in QTLiveProgramsParam to that day's program list. Every
	 * requested day must be present as an array in "data", and one missing day turns the whole
	 * response into a parse error. An empty day list gives an empty map.
	 */
	public static void parseLivePrograms(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			JSONObject jsonObject = obj.getJSONObject("data");
			if (jsonObject.has("total")) {
				response.setTotalCount(jsonObject.getInt("total"));
			}
			Map result = new HashMap();
			List dayOfWeek = ((QTLiveProgramsParam) request.getParam())
					.getDayOfWeek();
			for (String day : (List<String>) dayOfWeek) {
				JSONArray jsonArray = jsonObject.getJSONArray(day);
				result.put(day, parseList(jsonArray, LiveProgramInfo.class));
			}
			response.setResult(result);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	public static void parseOnDemandPrograms(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");

			List list = parseList(jsonArray, OnDemandProgramInfo.class);
			QTBaseParam param = request.getParam();
			// Each program is stamped with the channel id from the request, so the list carries it
			// whatever the payload holds. The cast in the loop holds because parseList only adds
			// instances of the target class. With any other parameter type, the programs keep the
			// channel id that fromJson set.
			if (param instanceof QTOnDemandProgramsParam) {
				QTOnDemandProgramsParam qtParam = (QTOnDemandProgramsParam) param;
				for (OnDemandProgramInfo info : (List<OnDemandProgramInfo>) list)
					info.setChannelId(qtParam.getChannelId());
			}
			LogUtil.d(
					"QTApi",
					"formatOnDemandProgramList : jsonArray.length is "
							+ jsonArray.length() + ", list.size is "
							+ list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Same single-object wrapping as the channel detail, producing one OnDemandProgramInfo from
	 * "data".
	 */
	public static void parseProgramDetail(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONObject jsonObject = obj.getJSONObject("data");
			List list = new ArrayList();
			OnDemandProgramInfo info = new OnDemandProgramInfo();
			info.fromJson(jsonObject);
			list.add(info);
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Groups are added in a fixed order: download, HLS, HTTP, then m4a, no matter how the JSON
	 * orders them. Absent keys are skipped, so the list has between zero and four groups. The same
	 * key string is passed to parseMediaCenterGroup to set the group's stream type; for example,
	 * the "radiostations_http" group gets type 3.
	 */
	public static void parseMediaCenterList(QTRequest request,
			QTResponse response, String data) {
		try {
			List result = new ArrayList();
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			obj = obj.getJSONObject("data");

			String key = "radiostations_download";
			if (obj.has(key)) {
				result.add(parseMediaCenterGroup(obj.getJSONObject(key), key));
			}
			key = "radiostations_hls";
			if (obj.has(key)) {
				result.add(parseMediaCenterGroup(obj.getJSONObject(key), key));
			}
			key = "radiostations_http";
			if (obj.has(key)) {
				result.add(parseMediaCenterGroup(obj.getJSONObject(key), key));
			}
			key = "storedaudio_m4a";
			if (obj.has(key)) {
				result.add(parseMediaCenterGroup(obj.getJSONObject(key), key));
			}

			response.setResult(result);
		} catch (JSONException ex) {
			LogUtil.e("QTApi", request.toString() + ": " + ex.getMessage());
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	public static void parseLiveChannelDetail(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			// "data" is read as a string and parsed as JSON text a second time, rather than
			// fetched with getJSONObject as the other detail parsers do.
			JSONObject liveChannelDetail = JSONObjectInstrumentation
					.init(obj.getString("data"));

			List list = new ArrayList();
			LiveChannelInfo info = new LiveChannelInfo();
			info.fromJson(liveChannelDetail);
			list.add(info);

			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Returns the "data" array as ChannelBillboardInfo objects. The debug log compares the raw
	 * length with the parsed size to show how many entries were dropped.
	 */
	public static void parseChannelBillboards(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");
			int length = jsonArray.length();
			List list = parseList(jsonArray, ChannelBillboardInfo.class);
			LogUtil.d(
					"QTApi",
					"formatChannelBillboardList : jsonArray.length is " + length
							+ ", list.size is " + list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Returns the "data" array as OnDemandBillboardInfo objects, with the same length-versus-size
	 * debug log as the channel billboards.
	 */
	public static void parseOnDemandBillboards(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject obj = JSONObjectInstrumentation.init(data);
			if (obj.has("total")) {
				response.setTotalCount(obj.getInt("total"));
			}
			JSONArray jsonArray = obj.getJSONArray("data");
			int length = jsonArray.length();
			List list = parseList(jsonArray, OnDemandBillboardInfo.class);
			LogUtil.d(
					"QTApi",
					"formatOnDemandBillboardList : jsonArray.length is "
							+ length + ", list.size is " + list.size());
			response.setResult(list);
		} catch (JSONException ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

	/**
	 * Reads no total count. This catch takes any Exception, not just JSONException, so for example
	 * a null from getRecommends also ends as API_PARSE_ERROR.
	 */
	public static void parseRecommendOnDemand(QTRequest request,
			QTResponse response, String data) {
		try {
			JSONObject json = JSONObjectInstrumentation.init(data);
			JSONArray jsonArray = json.getJSONArray("data");
			List list = parseList(jsonArray, RecommendInfo.class);
			// Removes entries whose recommends list is empty. After each removal i is stepped
			// back, so the element that shifts into that slot is checked too. For example, [empty
			// A, empty B, C]: A is removed at i=0, i goes back to 0, B is removed the same way,
			// and C is kept.
			for (int i = 0; i < list.size(); i++) {
				if (((RecommendInfo) list.get(i)).getRecommends().isEmpty()) {
					list.remove(i);
					i--;
				}
			}
			response.setResult(list);
		} catch (Exception ex) {
			response.setResult(null);
			response.setResultCode(QtErrorCode.API_PARSE_ERROR);
		}
	}

}
