/*
 * Shows a full-screen popup at the bottom of the activity that lists a channel's programs, and
 * dims the activity window while it is open. setInfo supplies the channel and its program list,
 * and showPopupWindow then builds the view. Pulling down requests the page before the first item,
 * and scrolling to the end requests the page after the last, both through ActionsCreator with 30
 * items per page. Results come back as store events, which the Subscribe methods use to refresh
 * the list and stop the spinner. The constructor registers the store and the dispatcher, so
 * unregister must be called when the helper is no longer used.
 */
package com.pingan.mifi.music.wedget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.Programinfo;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.stores.PlayPlatformForPopStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：音乐播放管理列表弹窗
 */
public class PopupWindowHelper<T extends MyBaseActivity> {

	public static final String TAG = "MusicPopupWindowHelper";
	private T activity;
	/**
	 * 声明PopupWindow对象的引用
	 */
	private PopupWindow popwindow;
	private ListView lv_mifi;
	/**
	 * Receives item clicks and dismissals; it must be set before the popup closes, because both
	 * listeners call it without a null check.
	 */
	private PopupWindowHelperClick mPopupWindowHelperClick;
	private SwipeRefreshLayout swipeRefresh;
	private UserSelectInfo info;
	/**
	 * Taken from info in setInfo and replaced by every successful page load.
	 */
	private List<Programinfo> list;
	/**
	 * True while a load-more request started by reaching the bottom is pending. It blocks further
	 * bottom requests and stops the success event from moving the selection; both result handlers
	 * clear it.
	 */
	private boolean flag = false;
	private ItemAdapter adapter;

	/**
	 * Registers the popup store, and this object on the dispatcher, so the Subscribe methods
	 * receive results; unregister undoes both.
	 */
	public PopupWindowHelper(T activity) {
		this.activity = activity;
		PlayPlatformForPopStore.getInstance().register();
		MyBaseApplication.sDispatcher.register(this);
	}

	/**
	 * Must be called before showPopupWindow, which reads info and list without checks; returns
	 * this so calls can be chained.
	 */
	public PopupWindowHelper setInfo(UserSelectInfo info) {
		this.info = info;
		list = info.getProgramInfoList();
		return this;
	}

	public void unregister() {
		PlayPlatformForPopStore.getInstance().unregister();
		MyBaseApplication.sDispatcher.unregister(this);
	}

	public void setPopupWindowHelperClick(PopupWindowHelperClick popupWindowHelperClick) {
		mPopupWindowHelperClick = popupWindowHelperClick;
	}

	/**
	 * 显示popupWindow
	 *
	 * @param parent
	 */
	public void showPopupWindow(View parent, int position) {
		View contentView = LayoutInflater.from(
				activity).inflate(R.layout.popup_music_list, null);

		// 创建PopupWindow实例
		popwindow = new PopupWindow(contentView);

		// 设置宽度
		popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置高度
		popwindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置可以获取焦点
		popwindow.setFocusable(true);
		// 设置可以触摸
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击外部消失
		popwindow.setOutsideTouchable(true);

		// Dims the activity window to half opacity; the dismiss listener restores it to 1.
		backgroundAlpha(0.5f);

		popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every close, so a row tap reaches the listener as onItemClick followed
				// by onDismissClick.
				backgroundAlpha(1f);
				mPopupWindowHelperClick.onDismissClick();
			}
		});

		swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_popup_window);

		// Pull-down loads the page before the first item. It is skipped, with the spinner stopped
		// at once, for collection lists or when the first item already has sequence 1. Item 0 is
		// read, so the list must not be empty.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉加载前一页，每页30条
				if (!info.isCollectionUserInfo() && list.get(0).sequence != 1) {
					// The first item's sequence divided by 30 gives the earlier page, so sequence
					// 31 gives page 1; the reply arrives later as a store event.
					int page = (int) (list.get(0).sequence / 30);
					ActionsCreator.getInstance().getMusicAlbumListForPlatform(activity, AppStore.getInstance().getFastUserId(),
							info.getSource(), info.getSpecialID(), "" + page, "30", list, info.getCurrentProgramIndex());
				} else {
					swipeRefresh.setRefreshing(false);
				}
			}
		});

		TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		tv_title.setText(info.getChannelTitle());
		lv_mifi = (ListView) contentView.findViewById(R.id.lv_mifi);
		ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Records the click for the tracking agent, then closes; the dismiss listener does
				// the cleanup.
				CrashTrail.getInstance().onClickEventEnter(view, PopupWindowHelper.class);
				popwindow.dismiss();
			}
		});
		adapter = new ItemAdapter(activity, list);
		lv_mifi.setAdapter(adapter);

		// Brings the given row, normally the current program, to the top of the list.
		lv_mifi.setSelection(position);
		lv_mifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CrashTrail.getInstance().onItemClickEnter(view, position, PopupWindowHelper.class);
				// The position is passed before dismiss runs, so the listener sees the choice
				// before the close callback.
				mPopupWindowHelperClick.onItemClick(position);
				popwindow.dismiss();
			}
		});

		lv_mifi.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				/**
				 * view.getLastVisiblePosition()是最后一个显示的子项的索引
				 *
				 * view.getBottom()是listview的底部到listview父视图顶部的距离即listview的高度
				 * view.getChildAt(view.getChildCount()-1)就是获得的最后一个子项
				 *
				 * view.getChildAt(view.getChildCount()-1)).getBottom()）获得的是最后一个子项底部到listview的距离
				 *
				 * 如果相等说明listview的子项撑不满listview的高度或是刚好滑到listview的底部。
				 */
				// 判断滚动到底部
				if (!flag && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getCount() - 1 > 0 && view.getLastVisiblePosition() == (view.getCount() - 1)
						&& view.getBottom() == (view.getChildAt(view.getChildCount() - 1)).getBottom()) {
					// 判断大于0是为了避免单条时调用滚动到底部事件
					flag = true;

					// The last sequence divided by 30, plus 1, gives the next page: a last
					// sequence of 60 gives 60 / 30 + 1 = 3.
					int page = (int) (list.get(list.size() - 1).sequence / 30) + 1;
					ActionsCreator.getInstance().getMusicAlbumListForPlatform(activity, AppStore.getInstance().getFastUserId(),
							info.getSource(), info.getSpecialID(), "" + page, "30", list, info.getCurrentProgramIndex());

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// 在底部显示
		popwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Swaps in the returned list and redraws it. The selection moves to the event's position only
	 * after a pull-down load, so a bottom load leaves the user where they were. This needs
	 * showPopupWindow to have run, because adapter, lv_mifi and swipeRefresh are read.
	 */
	@Subscribe
	public void onMusicProgramsSuccessEvent(PlayPlatformForPopStore.MusicProgramsSuccessEvent event) {
		list = event.getList();
		adapter.notifyDataSetChanged();

		if (!flag) {
			lv_mifi.setSelection(event.getPosition());
		}

		swipeRefresh.setRefreshing(false);
		flag = false;
	}

	/**
	 * A failed load only stops the spinner and clears flag, so reaching the bottom again retries.
	 */
	@Subscribe
	public void onMusicProgramsErrorEvent(PlayPlatformForPopStore.MusicProgramsErrorEvent event) {
		swipeRefresh.setRefreshing(false);
		flag = false;
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call
		// and not cleared here.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * 获取PopupWindow
	 *
	 * @return
	 */
	public PopupWindow getPopwindow() {
		// Null until showPopupWindow first runs; each later call replaces the instance.
		return popwindow;
	}

	/**
	 * Row adapter that shows each program's title, coloured blue when isPlaying is set.
	 */
	private class ItemAdapter extends BaseAdapter {

		private List<Programinfo> ts;
		private Context context;

		public ItemAdapter(Context context, List<Programinfo> ts) {
			this.ts = ts;
			this.context = context;
		}

		@Override
		public int getCount() {
			return ts.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Reuses recycled rows through the holder stored in the tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_music_list, null);

				holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Programinfo programinfo = ts.get(position);

			// Both branches set the colour because a recycled row still carries the colour of the
			// program it showed before.
			if (programinfo.isPlaying) {
				holder.tv_item.setTextColor(MyBaseApplication.sAppContext.getResources().getColor(R.color.common_text_blue));
			} else {
				holder.tv_item.setTextColor(MyBaseApplication.sAppContext.getResources().getColor(R.color.common_text));
			}

			holder.tv_item.setText(programinfo.title);

			return convertView;
		}

		class ViewHolder {
			TextView tv_item;
		}
	}

	/**
	 * 动态设置listview的高度
	 *
	 * @param listView
	 */
	private void setListViewHeightBasedOnChildren(ListView listView, int size) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Sums the measured heights of the first size rows and sets that sum, plus the dividers,
		// as the list's height. It does nothing when the adapter has fewer than size rows. With
		// three 40 px rows, size 3 and a 1 px divider, the height is 120 + 2 = 122.
		if (listAdapter == null) {
			return;
		}
		if (listAdapter.getCount() >= size) {
			int totalHeight = 0;
			// measure(0, 0) asks each row for its natural size with no constraints. getView is
			// given no convertView, so every row is inflated afresh.
			for (int i = 0, len = size; i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 获取listview的某个子项的位置
	 *
	 * @param listView
	 */
	private int getPositionHeight(ListView listView, int position) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Returns the top offset of a row as the summed heights of rows 0 to position - 1, with no
		// dividers. It returns 0 with no adapter or when position exceeds the row count.
		if (listAdapter == null) {
			return 0;
		}

		int totalHeight = 0;
		if (listAdapter.getCount() >= position) {

			for (int i = 0, len = position; i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

		}
		return totalHeight;
	}

	/**
	 * onItemClick gets the tapped row index; onDismissClick runs on every close, including after
	 * an item click.
	 */
	public interface PopupWindowHelperClick {
		void onItemClick(int position);

		void onDismissClick();
	}
}
