/*
 * Shows the first-level music categories in a grid and switches between the grid and an error
 * panel according to CategoryStore events. onViewCreated binds the views, registers the store and
 * this fragment, then requests the categories. The success, empty and error handlers swap
 * visibility and refill the categories list that the adapter reads. Tapping a cell opens that
 * category's sub-channel screen. Tapping the error panel sends the request again. onDestroyView
 * undoes both registrations.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.CategoryModel;
import com.pingan.mifi.music.stores.CategoryStore;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.utils.ToastShortTime;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐分类页: 一级分类宫格, 点击进入二级频道界面
 */
public class MusicChannelTabFragment extends MyBaseFragment {

    private GridView gvCategory;
    private FrameLayout flError;
    private ImageView ivErrorNetwork;
    private TextView tvErrorCommon;
    /**
     * The backing list is owned by the fragment and read directly by the adapter. It is changed
     * only in the success handler, which notifies the adapter right after.
     */
    private List<CategoryModel.Category> categories = new ArrayList<>();
    private CategoryAdapter mAdapter;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gvCategory = (GridView) view.findViewById(R.id.gv_music_category);
        flError = (FrameLayout) view.findViewById(R.id.fl_music_category_error);
        ivErrorNetwork = (ImageView) view.findViewById(R.id.iv_error_network);
        tvErrorCommon = (TextView) view.findViewById(R.id.tv_error_common);
        // Registered before the request, so its reply reaches this fragment.
        CategoryStore.getInstance().register();
        // Putting the fragment itself on the bus is what lets the three @Subscribe handlers below
        // receive the store's events.
        registerBus(this);
        mAdapter = new CategoryAdapter();
        gvCategory.setAdapter(mAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the tapped cell's id
                // and name come from it directly.
                CategoryModel.Category category = categories.get(position);
                MusicEntranceUtils.enterSubChannelActivity(mContext, category.id, category.name);
            }
        });
        flError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry sends the same request as on start, while the store is still
                // registered.
                ActionsCreator.getInstance().getCategory((MyBaseActivity) mContext);
            }
        });
        // mContext is cast to MyBaseActivity, so this fragment must be hosted by one; any other
        // host throws ClassCastException here.
        ActionsCreator.getInstance().getCategory((MyBaseActivity) mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations from onViewCreated, whose handlers touch views that exist only
        // between these two callbacks.
        CategoryStore.getInstance().unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void onCategorySuccessEvent(CategoryStore.CategorySuccessEvent event) {
        flError.setVisibility(View.GONE);
        gvCategory.setVisibility(View.VISIBLE);
        // clear before addAll replaces the list rather than appending to it, so a second success
        // does not duplicate cells. A null data list would make addAll throw NullPointerException.
        categories.clear();
        categories.addAll(event.getCategoryModel().data);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCategoryEmptyEvent(CategoryStore.CategoryEmptyEvent event) {
        gvCategory.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the message stays where
        // the error layout puts it.
        ivErrorNetwork.setVisibility(View.INVISIBLE);
        tvErrorCommon.setText("暂无分类");
        flError.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onCategoryErrorEvent(CategoryStore.CategoryErrorEvent event) {
        gvCategory.setVisibility(View.GONE);
        ivErrorNetwork.setVisibility(View.VISIBLE);
        // The message asks for a tap because flError's click listener repeats the request.
        tvErrorCommon.setText("网络不给力,点击屏幕重试");
        flError.setVisibility(View.VISIBLE);
        ToastShortTime.show(MyBaseApplication.sAppContext, "网络出问题了");
    }

    /**
     * 分类宫格: 图标和名称
     */
    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the fragment's own list, which the success handler refills before notifying.
            return categories.size();
        }

        @Override
        public CategoryModel.Category getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates only when no recycled view is given; the bindings below run every time, so
            // a reused cell gets new text and icon.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_music_category, viewGroup, false);
            }
            CategoryModel.Category category = getItem(i);
            ((TextView) view.findViewById(R.id.tv_category_name)).setText(category.name);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_category_icon);
            // The placeholder is set first, so a recycled cell never keeps the previous category's
            // icon. When imgpath is empty no load starts and the placeholder stays.
            icon.setImageResource(R.drawable.img_music_basic_channel);
            if (!TextUtils.isEmpty(category.imgpath)) {
                PicassoUtils.loadUrlResizeWithPlaceholder(mContext, category.imgpath, 60, 60, icon, true, R.drawable.img_music_basic_channel);
            }
            return view;
        }
    }
}
