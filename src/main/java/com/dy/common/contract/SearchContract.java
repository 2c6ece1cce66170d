package com.dy.common.contract;

import com.dy.common.base.AbstractContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 搜索
 *
 */
public interface SearchContract extends AbstractContract {

    interface OrderView extends AbstractContract.View {
        /**
         * This is the only method the search contract adds. It hands the query text to the view.
         */
        default void queryCallback(String query) {
        }
    }

    interface OrderPresenter extends AbstractContract.Presenter {
        /** Searches keyword; the answer reaches queryCallback, and smartRefreshLayout stops refreshing. */
        void searchByKeyword(String keyword, SmartRefreshLayout smartRefreshLayout);
    }

}
