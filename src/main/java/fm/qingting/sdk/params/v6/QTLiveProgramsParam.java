/*
 * Request parameters for a live channel's programs on chosen weekdays, with the days joined into
 * one slash-separated argument.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

import java.util.ArrayList;
import java.util.List;

public class QTLiveProgramsParam extends QTBaseParam{

    private String channelId = "";
    private List dayOfWeek = new ArrayList();

    public String getChannelId() {
        return channelId;
    }

    public List getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDayOfWeekString() {
        StringBuilder result = new StringBuilder();

        // Elements are cast to String, so a list holding other types throws ClassCastException
        // here.
        for(String day : (List<String>) dayOfWeek) {
            result.append(day);
            result.append("/");
        }
        // Drops the trailing slash: days 1 to 7 give "1/2/3/4/5/6/7", and an empty list gives an
        // empty string.
        if(result.length()>0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    public void setAllDays() {
        // Clearing first keeps repeated calls from adding duplicates.
        dayOfWeek.clear();
        for(int i=1; i<=7; i++) {
            dayOfWeek.add(String.valueOf(i));
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDayOfWeek(List dayOfWeek) {
        // Keeps the caller's list itself, so a later setAllDays clears and refills that same list.
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public String[] toArgs() {
        //channelId, dayOfWeek
        return new String[]{channelId, getDayOfWeekString()};
    }

    @Override
    public String toString() {
        return "["+"channelId:"+channelId+",dayOfWeek:"+getDayOfWeekString()+","+super.toString()+"]";
    }

}
