/*
 * Hosts the search entry screen: it loads SearchTipListFragment into the rly container, shows the
 * keyboard on the field and opens a SearchListFragment for a keyword. A keyword comes either from
 * an IME submit of non-blank text or from a "search_tip_keyword" RxBus event. The fragment
 * receives that event only while it is registered, between onCreateView and onDestroyView. Both
 * paths meet in openSearchList, which ignores empty strings.
 */
package com.welvotia.ui.fragment.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 搜索
 */

public class SearchRootFragment extends BaseBackFragment {
    public ImageView ivBack;
    public EditText et;
    public TextView tvKeyWord;
    public RelativeLayout rlyET;
    public LinearLayout llySearch;
    public TextView tvCancel;
    public RelativeLayout rly;
    public CoordinatorLayout cdl;
    public Unbinder unbinder;

    @NonNull
    public static SearchRootFragment newInstance() {
        Bundle args = new Bundle();
        SearchRootFragment fragment = new SearchRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadChildFragment(R.id.rly, SearchTipListFragment.newInstance(), false, false);
        showKeyboard(this.et);
        // Back and cancel both call goBack; a click on any other bound view falls through the
        // handler.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == SearchRootFragment.this.ivBack) {
                    SearchRootFragment.this.goBack();
                } else if (SearchRootFragment.this.tvCancel == view) {
                    SearchRootFragment.this.goBack();
                }
            }
        }, this.tvKeyWord, this.ivBack, this.tvCancel);
        this.et.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the field restores its focusability and focus; returning false keeps
                // the normal touch handling.
                SearchRootFragment.this.focusSearchInput();
                return false;
            }
        });
        this.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Same submit test as the result list, but the untrimmed text is passed on, so "
                // math " opens a result list with the spaces kept.
                if ((actionId == 4 || actionId == 6 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) && !TextUtils.isEmpty(SearchRootFragment.this.et.getText().toString().trim())) {
                    SearchRootFragment rootFragment = SearchRootFragment.this;
                    rootFragment.openSearchList(rootFragment.et.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread: it fills the field, moves the caret to the end and opens the result
     * list. A null keyword would fail at length().
     */
    @Subscribe(tags = {@Tag("search_tip_keyword")}, thread = EventThread.MAIN_THREAD)
    public void searchUpdateTitle(String keyword) {
        setEditFocusable(this.et, true);
        this.et.setText(keyword);
        this.et.setSelection(keyword.length());
        openSearchList(keyword);
    }

    /**
     * Each non-empty keyword pushes a new SearchListFragment; no check for an open result list is
     * made here.
     */
    public final void openSearchList(String str) {
        if (!TextUtils.isEmpty(str)) {
            startFragment((ISupportFragment) SearchListFragment.newInstance(str));
        }
    }

    public void focusSearchInput() {
        setEditFocusable(this.et, true);
    }

    /**
     * Sets both focus flags and requests focus only when enabling. The caret is moved in et, not
     * in the editText argument, but each caller here passes et, so they are the same field.
     */
    public void setEditFocusable(EditText editText, boolean isFocus) {
        editText.setFocusable(isFocus);
        editText.setFocusableInTouchMode(isFocus);
        if (isFocus) {
            editText.requestFocus();
        }
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            this.et.setSelection(editText.getText().toString().length());
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
