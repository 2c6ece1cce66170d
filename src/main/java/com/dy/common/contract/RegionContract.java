package com.dy.common.contract;

import com.dy.common.base.AbstractContract;

/**
 * 地区
 *
 */
public interface RegionContract extends AbstractContract {

    /**
     * These sub-interfaces add nothing to the base View and Presenter.
     */
    interface RegionView extends View {

    }

    interface RegionPresenter extends Presenter {
    }

}
