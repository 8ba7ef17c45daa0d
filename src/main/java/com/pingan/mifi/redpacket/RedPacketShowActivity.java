/*
 * Shows two lists of red packets passed in by Intent, the current ones and the ones about to
 * expire, each in its own RecyclerView with vertical scrolling turned off. onCreate reads both
 * extras and reduces them to two flags. initView then uses the flags to fill the lists, show or
 * hide the expiry section, or show an error message when both lists are empty. The remaining
 * lifecycle overrides only report timing to ActivityInfo around the superclass calls.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.redpacket.adapter.RedPacketShowRecyclerAdapter;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;
import com.pingan.mifi.utils.ItemDecorationUtils;
import com.pingan.mifi.widget.CustomLinearLayoutManager;

import java.util.List;

@Instrumented
public class RedPacketShowActivity extends MyBaseActivity {


    @Bind(R.id.recycler_redpacket_show)
    RecyclerView recyclerRedpacketShow;
    @Bind(R.id.rl_expire)
    RelativeLayout rlExpire;
    @Bind(R.id.recycler_redpacket_expire)
    RecyclerView recyclerRedpacketExpire;
    @Bind(R.id.tv_expire_tips)
    TextView tvExpireTips;

    private List<RedPacketShowModel.MyData.RedPacketType> redpackets;
    private List<RedPacketShowModel.MyData.RedPacketType> expireRed;

    private ItemDecorationUtils itemDecorationUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initView, so the traced span covers
        // the whole setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redpacket);
        ButterKnife.bind(this);
        setTitleString("金币详情");

        // These keys match the ones written by RedPacketEntranceUtils.enterRedPaperActivity.
        redpackets = getIntent().getParcelableArrayListExtra("redpackets");
        expireRed = getIntent().getParcelableArrayListExtra("expireRed");

        // Null and empty lists count the same, so a missing extra simply leaves that section out.
        boolean isRedpackets = (redpackets != null && redpackets.size() != 0);
        boolean isExpireRed = (expireRed != null && expireRed.size() != 0);

        initView(isRedpackets, isExpireRed);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * 初始化界面
     */
    private void initView(boolean isRedpackets, boolean isExpireRed) {
        if (isRedpackets) {
            hideError();
            initRecyclerView(recyclerRedpacketShow, redpackets, 0);
        }
        if (isExpireRed) {
            hideError();
            initShowView(true);
            initRecyclerView(recyclerRedpacketExpire, expireRed, 1);
        } else {
            initShowView(false);
        }

        // The error message appears only when both lists are null or empty. For example, with
        // three current packets and no expiring ones, the first list is filled and the expiry
        // section is hidden.
        if (!isRedpackets && !isExpireRed) {
            showError("啊哦，现在没有金币呢～");
        }
    }

    /**
     * 控制显示即将过期的金币
     */
    private void initShowView(boolean isShow) {
        tvExpireTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlExpire.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerRedpacketExpire.setVisibility(isShow ? View.VISIBLE : View.GONE);


    }


    /**
     * 展示RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView, List<RedPacketShowModel.MyData
            .RedPacketType> data, int type) {
        // Vertical scrolling is switched off in the layout manager for both lists.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The type argument tells the adapter which list it holds: 0 for current packets, 1 for
        // expiring ones.
        RedPacketShowRecyclerAdapter recyclerAdapter = new RedPacketShowRecyclerAdapter(data,
                type);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setHasFixedSize(true);

        // The decoration is created and added only on the first call. When both lists are filled,
        // only recyclerRedpacketShow gets it; when only expiring packets exist,
        // recyclerRedpacketExpire gets it.
        if (itemDecorationUtils == null) {
            itemDecorationUtils = new ItemDecorationUtils(this, 10);
            recyclerView.addItemDecoration(itemDecorationUtils);

        }
    }


    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the superclass call, while resume is reported before it and its
        // end after it.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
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
