/* Part of the AopArms stand-in (cn.com.superLei.aoparms, not served), written for this project: the app's
   methods whose aspect call is already in the source (decompiled woven code: an explicit
   XAspect.aspectOf().doXMethod(...) call with an *AjcClosure* / *Closure class). The aspects leave them
   out, so that weaving the build's classes with ajc advises every annotated method exactly once. */
package cn.com.superLei.aoparms.aspect;

import org.aspectj.lang.annotation.Pointcut;

public final class PrewovenMethods {

    @Pointcut("execution(* com.welvotia.activity.MainActivity.startBuyCourse(..))"
            + " || execution(* com.welvotia.ui.fragment.home.DetailFragment.startConfirmOrder(..))"
            + " || execution(* com.welvotia.ui.fragment.home.DetailFragment.clickPlanning(..))"
            + " || execution(* com.welvotia.ui.fragment.home.DetailFragment.joinStudy(..))"
            + " || execution(* com.welvotia.ui.fragment.home.DetailFragment.share(..))"
            + " || execution(* com.welvotia.ui.fragment.home.MediaPlayFragment.shareCourse(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.order.OrderStatuListFragment.onRefresh(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.order.OrderStatuListFragment.getMyOrdersCallBack(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.order.DouyinOrderFragment.orderDouyinPageCallBack(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.order.DouyinOrderRecordsFragment.orderDouyinRecordsPageCallBack(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.FeedbackFragment.onLazyInitView(..))"
            + " || execution(* com.welvotia.ui.fragment.Mine.FeedbackFragment.upLoadImages(..))"
            + " || execution(* com.welvotia.ui.fragment.home.search.SearchListFragment.queryCallback(..))"
            + " || execution(* com.welvotia.helps.MediaPlayerHelp.addPlayMusicList(..))"
            + " || execution(* com.welvotia.util.AlipayUtils.pay(..))"
            + " || execution(* com.dy.common.presenter.RegionPresenter.regionTree(..))")
    public void methods() {
    }
}
