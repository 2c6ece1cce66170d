/*
 * Shows a list of recommended books for one course number in a RecyclerView inside a
 * pull-to-refresh layout. newInstance stores the course number in the arguments, onLazyInitView
 * reads it, and every refresh passes it to the presenter's loadCourseRemList. The response comes
 * back in showMainMessageC as a JSON string, is parsed into BookBean items, and replaces the
 * contents of bookList on the UI thread. The list, adapter and course number are all set up in
 * onLazyInitView, so refreshes and responses depend on it having run first. Tapping an item opens
 * a DetailFragment for that book's course number, and scrolling toggles the floating audio player.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.bean.BookBean;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.BookAdapter;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;

public class CourseRelevantRecommendationsFragment extends MVPBaseFragment<MainPresenter> {

	@BindView(R.id.rv)
	public RecyclerView            rv;
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout      refreshLayout;
	public BookAdapter   bookAdapter;
	/**
	 * Backing list that bookAdapter was built with. It is cleared and refilled in place rather
	 * than replaced, so the adapter keeps reading the same instance.
	 */
	public ArrayList<BookBean>     bookList;
	public Unbinder      unbinder;
	/**
	 * Stays null if the arguments lack the "courseNo" key, and in that case null is what gets sent
	 * to the presenter.
	 */
	public String        courseNo;
	/**
	 * Told about every non-zero vertical scroll; while it is null, scrolls are not reported.
	 */
	public DetailFragment.OnScrollIngListener scrollListener;



	/**
	 * The tag is stored under "courseNo", the same key onLazyInitView checks for, so the two must
	 * stay in step.
	 */
	public static CourseRelevantRecommendationsFragment newInstance(String tag) {
		Bundle bundle = new Bundle();
		CourseRelevantRecommendationsFragment fragment = new CourseRelevantRecommendationsFragment();
		bundle.putString("courseNo", tag);
		fragment.setArguments(bundle);
		return fragment;
	}


	/**
	 * Receives the presenter's response body. A null or empty array clears the list, so
	 * recommendations from an earlier refresh don't stay on screen.
	 */
	@Override
	public void showMainMessageC(String entity) {
		super.showMainMessageC(entity);
		JSONArray array = JsonUtils.parseArray(entity);
		if (array!=null&&array.length()>0) {
			Type listType = new TypeToken<List<BookBean>>(){}.getType();
			// Parsing happens on whatever thread delivered the response; only the list change and
			// the notify are posted to the UI thread, because the adapter's data must change on
			// the main thread.
			List datas = GsonUtils.getGson().fromJson(array.toString(),listType);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					bookList.clear();
					bookList.addAll(datas);
					bookAdapter.notifyDataSetChanged();
				}
			});
		} else {
			activity.runOnUiThread(new Runnable() {
    			@Override
				public void run() {
					bookList.clear();
    				bookAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public MainPresenter createPresenter() {
		return new MainPresenter(this);
	}

	/**
	 * The adapter shows this view whenever bookList is empty, for example after the else branch in
	 * showMainMessageC clears it. It must run after bookAdapter exists.
	 */
	public final void addEmptyView() {
		View inflate = View.inflate(getContext(), R.layout.item_empty1, null);
		TextView tvEmptyTitle = inflate.findViewById(R.id.tvEmptyTitle);
		tvEmptyTitle.setText("暂无内容～");
		bookAdapter.setEmptyView(inflate);
	}

	public void setScrollListener(DetailFragment.OnScrollIngListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding and bus registration here are paired with the unbind and unregister calls in
		// onDestroyView.
		View view = inflater.inflate(R.layout.fragment_course_relevant_recommend_list, container, false);
		unbinder = ButterKnife.bind(this, view);
		RxBus.getBus().register(this);
		setupRefreshLayout(refreshLayout,false);
		// Wraps the view for swipe-back, but onLazyInitView later turns swipe-back off for this
		// fragment.
		return attachToSwipeBack(view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind, rv and refreshLayout are null, so nothing should touch them once the view
		// is gone.
		RxBus.getBus().unregister(this);
		unbinder.unbind();
	}

	/**
	 * The Unit return type lets this method be handed to BookAdapter as a method reference. The
	 * value returned is null.
	 */
	private Unit showProgressHud() {
		showKProgressHUD();
		return null;
	}

	/**
	 * Only hides the empty view. It is the second callback given to BookAdapter.
	 */
	private Unit refreshData() {
		hideEmptyView();
		return null;
	}

	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null){
			if (arguments.containsKey("courseNo")){
				courseNo = getArguments().getString("courseNo");
			}
		}
		setSwipeBackEnabled(false);
		// The reload action just repeats a refresh with the current courseNo.
		setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
			@Override
			public void request() {
				onRefresh(refreshLayout);
			}
		});
		// Before this line bookList is null, so a response that reached showMainMessageC earlier
		// would fail.
		bookList = new ArrayList<>();
		bookAdapter = new BookAdapter(bookList, this::showProgressHud, this::refreshData);
		bookAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The position indexes bookList, which is the adapter's data. The detail page is
				// started from RootFragment, so it is pushed onto the root's stack; the second
				// argument is passed as an empty string.
				activity.findFragment(RootFragment.class).start(DetailFragment.newInstance(((BookBean)bookList.get(position)).getCourseNo(),""));
			}
		});
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).l(R.color.color_00FFFFFF).p(R.dimen.dp_14).r());
		rv.setAdapter(bookAdapter);
		addEmptyView();
		// Starts the first load right after the adapter and empty view are in place.
		onRefresh(refreshLayout);

		// Hide the floating audio player while scrolling down, show it again when scrolling up
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0){
					FloatAudioPlayerViewManager.hideView();
				}else if ((dy < 0)){
					FloatAudioPlayerViewManager.refreshView(getContext());
				}
				// Scroll callbacks with dy of 0 (for example after a layout pass) are not passed
				// on to scrollListener.
				if (dy!= 0) {
					if (scrollListener != null)
						scrollListener.onScrolling();
				}
			}
		});
	}


	/**
	 * Passes the bound field instead of the parameter, so the presenter always works with this
	 * fragment's own layout, whatever triggered the call.
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
		presenter.loadCourseRemList(courseNo, this.refreshLayout);
	}
}
