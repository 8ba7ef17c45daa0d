/*
 * Tracks the boundaries of the current channel's live program schedule, so callers can ask how
 * long the current program slot lasts and how far into it the clock is. Data is fetched lazily: a
 * getter that finds no schedule for the day starts an asynchronous request and returns -1. The
 * callback later fills daySegments. setChannel discards the schedule and clears the in-flight
 * flag, so the next getter fetches again for the new channel.
 */
package fm.qingting;

import android.text.TextUtils;

import fm.qingting.sdk.QTCallback;
import fm.qingting.sdk.QTRequest;
import fm.qingting.sdk.QTResponse;
import fm.qingting.sdk.QtOpenApiAgent;
import fm.qingting.sdk.model.v6.LiveProgramInfo;
import fm.qingting.sdk.params.v6.QTLiveProgramsParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class LiveProgramSchedule {
	private static LiveProgramSchedule instance = new LiveProgramSchedule();

	private String channelId;
	/**
	 * Filled using the numeric map keys from the response and read with Calendar.DAY_OF_WEEK,
	 * which runs 1 to 7, so it needs 8 slots. Each entry is an ascending list of boundaries in
	 * seconds of the day, from 0 up to 86400.
	 */
	private List[] daySegments;
	private boolean requesting;

	static LiveProgramSchedule getInstance() {
		return instance;
	}

	private void requestPrograms() {
		if (channelId == null || requesting)
			return;

		requesting = true;
		final String requestedChannel = channelId;
		final QTLiveProgramsParam param = new QTLiveProgramsParam();
		param.setChannelId(channelId);
		param.setAllDays();
		QtOpenApiAgent.getInstance().sendRequest(
				QTRequest.RequestType.GET_LIVE_PROGRAMS, param, new QTCallback() {

					@Override
					public void onQTCallback(QTResponse resp) {
						// Drops a reply for a channel that was replaced in the meantime.
						// setChannel has already reset requesting for the new channel.
						if (!requestedChannel.equals(channelId))
							return;

						if (resp.getResultCode() == QTResponse.ResultCode.SUCCESS) {

							daySegments = new List[8];
							Map<String, List<LiveProgramInfo>> programsSchedule = (Map<String, List<LiveProgramInfo>>) resp
									.getResult();

							for (Map.Entry<String, List<LiveProgramInfo>> entry : programsSchedule
									.entrySet()) {
								// A boundary is added only when a time exceeds the last one, so
								// touching or overlapping programs merge. Example: programs 0-3600
								// and 3600-7200 give [0, 3600, 7200], and then 86400 is appended.
								List<Integer> segment = new ArrayList<Integer>();
								segment.add(0);
								int curIndex = 0;
								for (LiveProgramInfo program : entry.getValue()) {

									int start = TimeUtil.parseDuration(program
											.getStartTime());
									int end = TimeUtil.parseDuration(program
											.getEndTime());
									if (start > segment.get(curIndex)) {
										segment.add(start);
										curIndex++;
									}

									if (end > segment.get(curIndex)) {
										segment.add(end);
										curIndex++;
									}

								}
								if (segment.get(curIndex) != 86400) {
									segment.add(86400);
								}

								daySegments[Integer.parseInt(entry.getKey())] = segment;
							}
						}

						requesting = false;
					}

				});

	}

	void setChannel(String id) {
		if (!TextUtils.equals(channelId, id)) {
			daySegments = null;
			channelId = id;
			requesting = false;
		}
	}

	int getCurrentSegmentLength() {
		if (daySegments == null) {
			requestPrograms();

		} else {
			Calendar calendar = Calendar.getInstance();
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			List<Integer> segment = daySegments[dayOfWeek];
			int time = calendar.get(Calendar.HOUR_OF_DAY) * 3600
					+ calendar.get(Calendar.MINUTE) * 60
					+ calendar.get(Calendar.SECOND);

			if (segment != null) {
				// At 5000 seconds with [0, 3600, 7200, 86400], the first boundary above the time
				// is 7200, giving 7200 - 3600 = 3600.
				for (int i = 1; i < segment.size(); i++) {
					if (time < segment.get(i))
						return segment.get(i) - segment.get(i - 1);
				}
			} else {
				requestPrograms();
			}
		}

		return -1;
	}

	int getCurrentSegmentElapsed() {
		if (daySegments == null) {
			requestPrograms();

		} else {
			Calendar calendar = Calendar.getInstance();
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			List<Integer> segment = daySegments[dayOfWeek];
			int time = calendar.get(Calendar.HOUR_OF_DAY) * 3600
					+ calendar.get(Calendar.MINUTE) * 60
					+ calendar.get(Calendar.SECOND);

			if (segment != null) {
				for (int i = 1; i < segment.size(); i++) {
					// Same search as in getCurrentSegmentLength; the example there yields 5000 -
					// 3600 = 1400.
					if (time < segment.get(i))
						return time - segment.get(i - 1);
				}
			} else {
				requestPrograms();
			}
		}

		return -1;
	}

}
