/*
 * Fades a title view and a toolbar container in as a RecyclerView scrolls down. Their alpha is
 * driven from the running scroll distance against a threshold of the title height divided by
 * heightDivisor. The listener from OnScrollListener keeps its distance in this object's field, so
 * each handler instance should serve one list. Reaching the bottom of the list forces both to full
 * opacity, and settling at the top hides them again.
 */
package com.dy.common.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//根据RecyclerView的滑动距离调整TitleView和ToolbarContainer的透明度
    public class ToolbarAlphaHandler {

        /**
         * This is the sum of every dy seen since creation, read by the threshold checks in
         * onScrolled and never reset here.
         */
        public float scrolledDistance = 0;

        /**
         * The returned listener still has to be attached to the RecyclerView by the caller.
         * heightDivisor sets how far one must scroll before the views are fully opaque.
         */
        protected RecyclerView.OnScrollListener OnScrollListener(RecyclerView recyclerView, LinearLayout toolbarContainer,
                                                                 final View titleView, final int heightDivisor) {
            return new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    // This check runs only when scrolling settles, and the bottom case is tested
                    // before the top case.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!recyclerView.canScrollVertically(1)) {
                            // 当RecyclerView滚动到底部时
                            titleView.setAlpha(1);
                            toolbarContainer.setAlpha(1);
                        } else if (!recyclerView.canScrollVertically(-1)) {
                            // 当RecyclerView滚动到头部时
                            titleView.setAlpha(0);
                            toolbarContainer.setAlpha(0);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dy is positive when scrolling down, so scrolling back up lowers the distance
                    // again.
                    scrolledDistance += dy;
                    // This is integer division. A 200 px title with divisor 2 gives a 100 px
                    // threshold.
                    int titleViewHeight = titleView.getHeight() / heightDivisor;
                    // At distance 0 both views are made transparent and INVISIBLE, which is the
                    // list's starting state.
                    if (scrolledDistance == 0) {
                        titleView.setAlpha(0);
                        titleView.setVisibility(View.INVISIBLE);
                        toolbarContainer.setAlpha(0);
                        toolbarContainer.setVisibility(View.INVISIBLE);
                    } else if (scrolledDistance <= titleViewHeight) {
                        // The views become VISIBLE again on the first scroll after they were
                        // hidden.
                        if (titleView.getVisibility() != View.VISIBLE) {
                            titleView.setVisibility(View.VISIBLE);
                            toolbarContainer.setVisibility(View.VISIBLE);
                        }
                        // With a threshold of 100, a distance of 50 gives alpha 0.5 and 100 gives
                        // 1.0.
                        float alpha = scrolledDistance / titleViewHeight;
                        titleView.setAlpha(alpha);
                        toolbarContainer.setAlpha(alpha);
                    } else {
                        // Past the threshold, the views are set once to fully visible and opaque,
                        // and later scroll events skip the setters.
                        if (titleView.getVisibility() != View.VISIBLE || titleView.getAlpha() < 1) {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setAlpha(1);
                            toolbarContainer.setAlpha(1);
                            toolbarContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    //检查是否滑动到底部
                    View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    // A list that currently lays out no children has no last child, so the bottom
                    // check is skipped.
                    if (lastChild == null) {
                        return;
                    }
                    int lastChildBottom = lastChild.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastVisibleItemPosition = recyclerView.getLayoutManager().getPosition(lastChild);

                    // The last item counts as at the bottom only when it is the adapter's final
                    // item and its bottom edge sits exactly at the list's bottom minus padding. In
                    // that case both views are forced opaque.
                    if (lastChildBottom == recyclerBottom && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        titleView.setAlpha(1);
                        toolbarContainer.setAlpha(1);
                    }
                }
            };
        }

    }
