/*
 * Static helpers over the app-wide LiteOrm instance for the Programinfo and Channel tables.
 * Programs are matched by psrcvalue and channels by sourcevalue. Listening history is the set of
 * program rows with repeatHistory "1", ordered by id, so a higher id means more recent.
 * saveOrUpdateProgramHistory keeps that order by giving a replayed program the highest id. It
 * posts UpdateProgramCountAction whenever the number of history rows grows.
 */
package com.pingan.mifi.music.utils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.music.actions.UpdateProgramCountAction;
import com.pingan.mifi.music.model.Channel;
import com.pingan.mifi.music.model.Programinfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrmLiteUtils {

    /**
     * Upsert by psrcvalue. On a match, the stored id, repeatPlaying and repeatHistory are copied
     * onto the incoming object, so update overwrites that row without losing its history flags.
     * With no match, the program is inserted.
     */
    public static void saveOrUpdateProgram(Programinfo programinfo) {

        ArrayList<Programinfo> programTableResult = isInProgramTable(programinfo.psrcvalue);
        if (programTableResult != null && programTableResult.size() > 0) {
            Programinfo oldprograminfo = programTableResult.get(0);
            programinfo.repeatPlaying = oldprograminfo.repeatPlaying;
            programinfo.setId(oldprograminfo.getId());
            programinfo.repeatHistory = oldprograminfo.repeatHistory;
            MyBaseApplication.liteOrm.update(programinfo);
        } else {
            MyBaseApplication.liteOrm.save(programinfo);
        }
    }

    /**
     * The string is parsed as a long and matched against psrcvalue. Text that is not a number
     * throws NumberFormatException. Only the first matching row has its isorder changed, and
     * nothing happens if no row matches.
     */
    public static void updateProgress(String sequences, String isOrder) {
        ArrayList<Programinfo> programTableResult = isInProgramTable(Long.parseLong(sequences));
        if (programTableResult != null && programTableResult.size() > 0) {
            Programinfo oldprograminfo = programTableResult.get(0);
            oldprograminfo.isorder = isOrder;
            MyBaseApplication.liteOrm.update(oldprograminfo);
        }

    }

    public static void saveOrUpdateChannelInfo(Channel channelInfo) {
        ArrayList<Channel> channelTableResult = isInChannelTable(channelInfo.sourcevalue);
        // Besides a non-empty query result, the first row's sourcevalue must equal the incoming
        // one before its id is reused for an update. Otherwise a new row is saved.
        if (channelTableResult != null && channelTableResult.size() > 0 && channelInfo.sourcevalue.equals(channelTableResult.get(0).sourcevalue)) {
            channelInfo.setId(channelTableResult.get(0).getId());
            MyBaseApplication.liteOrm.update(channelInfo);
        } else {
            MyBaseApplication.liteOrm.save(channelInfo);
        }
    }

    /**
     * Returns the first channel whose sourcevalue matches, or null when none does.
     */
    public static Channel getChannel(String channelId) {
        ArrayList<Channel> channels = MyBaseApplication.liteOrm.query(new QueryBuilder(Channel.class).where("sourcevalue = ?", channelId));
        if (channels != null && channels.size() > 0) {
            return channels.get(0);
        }
        return null;
    }

    /**
     * Bounds are exclusive: sequence > 0 and < 31. For whole-number sequences that means 1 to 30
     * within the channel.
     */
    public static ArrayList<Programinfo> getProgram30ByChannelId(String channelsourcevalue) {
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class).whereEquals("sourcevalue", channelsourcevalue).whereAppendAnd().whereGreaterThan("sequence", 0).whereAppendAnd().whereLessThan("sequence", 31));
        return programinfoList;

    }

    public static ArrayList<Channel> isInChannelTable(String channelcriteria) {
        ArrayList<Channel> channelTableResult = MyBaseApplication.liteOrm.query(new QueryBuilder(Channel.class).whereEquals("sourcevalue", channelcriteria));
        return channelTableResult;
    }

    /**
     * 保存收听记录
     * @param programinfo
     */
    public static void saveOrUpdateProgramHistory(Programinfo programinfo) {

        // Every program saved here is marked as history, whichever branch follows.
        programinfo.repeatHistory = "1";
        ArrayList<Programinfo> programList = isInProgramTable(programinfo.psrcvalue);
        if (programList != null && programList.size() > 0) {
            // The program is already in history. The latest history row is the one with the
            // highest id, and it exists because this row itself is history.
            if ("1".equals(programList.get(0).repeatHistory)) {
                Programinfo lastprogram = getLastProgramHistory();
                // Replaying the most recent entry only sets repeatPlaying on that row. The history
                // order stays the same and no count event is posted.
                if (programinfo.psrcvalue == lastprogram.psrcvalue) {
                    lastprogram.repeatPlaying = "1";
                    MyBaseApplication.liteOrm.update(lastprogram);
                } else {
                    // Moves the program to the newest position. Example: rows with ids 1 to 5, and
                    // the program at id 2 replayed, gives a new row with id 6 and the row with id
                    // 2 deleted. The history count is unchanged, so no event is posted.
                    programinfo.setId(getLastProgram().getId() + 1);
                    MyBaseApplication.liteOrm.delete(programList.get(0));
                    MyBaseApplication.liteOrm.save(programinfo);

                }
            } else {
                // The row exists but was not yet history, so it is moved to the newest id and the
                // history count grows by one, which is announced below.
                Programinfo lastprogram = getLastProgram();

                programinfo.setId(lastprogram.getId() + 1);
                MyBaseApplication.liteOrm.delete(programList.get(0));
                MyBaseApplication.liteOrm.save(programinfo);
                EventBus.getDefault().post(new UpdateProgramCountAction());
            }
        } else {
            // A program never seen before is inserted as a new history row, so the count grows and
            // is announced.
            MyBaseApplication.liteOrm.save(programinfo);
            EventBus.getDefault().post(new UpdateProgramCountAction());

        }

    }

    /**
     * Every row whose psrcvalue equals the argument, possibly an empty list.
     */
    public static ArrayList<Programinfo> isInProgramTable(long programcriteria) {
        ArrayList<Programinfo> programTableResult = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class).where("psrcvalue = ?", programcriteria));
        return programTableResult;
    }

    /**
     * 获取收听历史
     * @return
     */
    public static List<Programinfo> getProgramHistoryByChannelId(String channelsourcevalue) {
        // History rows of one channel, with no ordering applied.
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class)
                .whereEquals("sourcevalue", channelsourcevalue).whereAppendAnd().whereEquals("repeatHistory", "1"));
        return programinfoList;
    }

    /**
     * 获取收听历史
     * @return
     */
    public static List<Programinfo> getLast50ProgramHistory() {
        // Most recent first, because a higher id means played later, capped at 50 rows.
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class)
                .whereEquals("repeatHistory", "1").appendOrderDescBy("id").limit(0, 50));
        return programinfoList;
    }

    /**
     * 获取上次播放的
     * @return
     */
    public static Programinfo getLastProgramHistory() {
        // Highest-id history row, or null if there is no history.
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class)
                .whereEquals("repeatHistory", "1").appendOrderDescBy("id").limit(0, 1));

        if (programinfoList.size() > 0)
            return programinfoList.get(0);

        return null;

    }

    public static Programinfo getLastProgram() {
        // Highest-id row across the whole table, history or not. New history rows take this id
        // plus one, so they sort last.
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class).appendOrderDescBy("id").limit(0, 1));

        if (programinfoList.size() > 0)
            return programinfoList.get(0);

        return null;

    }

    public static int getProgramHistoryCount() {
        // Loads every history row to count them, so the cost grows with the size of the history.
        ArrayList<Programinfo> programinfoList = MyBaseApplication.liteOrm.query(new QueryBuilder(Programinfo.class)
                .whereEquals("repeatHistory", "1"));


        return programinfoList.size();

    }

}
