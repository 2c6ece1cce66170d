package com.dy.common.contract;

import com.dy.common.base.AbstractContract;

/**
 * 地区
 *
 */
public interface RegionContract extends AbstractContract {

    /**
     * This sub-interface adds nothing to the base View.
     */
    interface RegionView extends View {

    }

    interface RegionPresenter extends Presenter {
        /** Stores the bundled region tree (Cities.json) in the database. */
        void regionTree();
    }

}
