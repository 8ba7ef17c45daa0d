/*
 * Lists the programs most recently played in the app, read through OrmLiteUtils, and lets the user
 * open a program's album or start playback. Tapping a whole row sends an album-list request. Its
 * answer returns on the event bus, where the tapped program, held in mPrograminfo, is found in the
 * returned list before the player opens. The store and bus registrations made in onCreate are
 * undone in onDestroy, and the list is read again on every resume.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.RecordProgramAdapter;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.MusicRecordPromListStore;
import com.pingan.mifi.music.utils.OrmLiteUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     desc   : 最近播放节目列表
 * </pre>
 */
@Instrumented
public class RecordProgramActivity extends MyBaseActivity {

    @Bind(R.id.rv_program)
    RecyclerView rvProgram;

    /**
     * The click handler reads rows by position from this list, so onResume refills it in place
     * instead of replacing the reference.
     */
    private List<Programinfo> mLast50ProgramHistory;
    private RecordProgramAdapter mAdapter;
    /**
     * The program from the latest row tap; the success handler looks it up, so a tap must come
     * before the album-list result.
     */
    private Programinfo mPrograminfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_program);
        setTitleString("APP播放的节目");
        // Registered before any tap can send a request, so the result event has a receiver.
        MusicRecordPromListStore.getInstance().register();
        registerBus(this);
        rvProgram.setLayoutManager(new LinearLayoutManager(this));
        mLast50ProgramHistory = OrmLiteUtils.getLast50ProgramHistory();
        mAdapter = new RecordProgramAdapter(this, mLast50ProgramHistory);
        rvProgram.setAdapter(mAdapter);
        final String userId = AppStore.getInstance().getFastUserId();
        rvProgram.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPrograminfo = mLast50ProgramHistory.get(position);
                switch (view.getId()) {
                    case R.id.ll_item_all:
                        // Passes "1" and "30" with the program's source and sourcevalue; the
                        // answer arrives in onMusicAlbumListSuccessEvent or
                        // onMusicAlbumListErrorEvent.
                        ActionsCreator.getInstance().getMusicRecordPromList(RecordProgramActivity.this,
                                userId, mPrograminfo.source, mPrograminfo.sourcevalue,
                                "1", "30", true, null);
                        break;
                    case R.id.tv_channel:
                        MusicEntranceUtils.enterMusicAlbumActivity(RecordProgramActivity.this, mPrograminfo.source, mPrograminfo.sourcevalue);
                        break;
                }
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Re-reading here shows programs played while another screen was open; on the first resume
        // it repeats the read done in onCreate.
        mLast50ProgramHistory.clear();
        mLast50ProgramHistory.addAll(OrmLiteUtils.getLast50ProgramHistory());
        mAdapter.notifyDataSetChanged();
        if (mLast50ProgramHistory.size() <= 0) {
            showError("暂未播放任何节目");
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicRecordPromListStore.getInstance().unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void onMusicAlbumListSuccessEvent(MusicRecordPromListStore.MusicAlbumListSuccessEvent event) {
        MusicAlbumModel.ChannelInfo datas = event.getMusicAlbumListModel().data;
        int postion = 0;
        // The loop does not stop at a match, so the last equal entry wins; for [A, B, C] with B
        // selected, postion ends as 1.
        for (int i = 0; i < datas.program.size(); i++) {
            if (datas.program.get(i).equals(mPrograminfo)) {
                postion = i;
            }
        }
        // the selected program is put in front when the album list does not contain it
        if (postion == 0 && (datas.program.isEmpty() || !(datas.program.get(0).equals(mPrograminfo)))) {
            datas.program.add(0, mPrograminfo);
        }
        UserSelectInfo bundle = new UserSelectInfo(postion, datas.channel, datas.program);
        MusicEntranceUtils.enterMusicPlay(this, bundle);

    }

    @Subscribe
    public void onMusicAlbumListErrorEvent(MusicRecordPromListStore.MusicAlbumListErrorEvent event) {
        showShortToast("网络错误,请稍后再试");
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * The ActivityInfo calls report each lifecycle step; pause and resume report before super,
     * finish and stop after it.
     */
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
