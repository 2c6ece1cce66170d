package com.dy.common.contract;

import com.dy.common.base.AbstractContract;

/**
 * 搜索
 *
 */
public interface SearchContract extends AbstractContract {

    interface OrderView extends AbstractContract.View {
        /**
         * This is the only method the search contract adds. It hands the query text to the view.
         */
        void queryCallback(String query);
    }

    interface OrderPresenter extends AbstractContract.Presenter {
    }

}
