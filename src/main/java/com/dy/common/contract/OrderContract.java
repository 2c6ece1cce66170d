/*
 * Declares the order and payment contract. OrderPresenter issues order creation, cashier, detail,
 * cancel, close, balance and reconciliation requests. A result reaches either an OrderView
 * callback as text or the Consumer passed to the call. Four OrderView callbacks are abstract, and
 * the rest default to doing nothing.
 */
package com.dy.common.contract;

import com.dy.common.base.AbstractContract;
import com.dy.common.bean.IntegralCreateOrderParams;

import io.reactivex.functions.Consumer;

/**
 * 订单
 *
 */
public interface OrderContract extends AbstractContract {

    /**
     * Each callback receives the server's answer text. The default ones are for screens that do
     * not make that request.
     */
    interface OrderView extends View {
        /**
         * These four abstract callbacks must be implemented by every OrderView.
         */
        void showOrderMessageL0(String msg);

        void showOrderMessageJ1(String msg);

        void showOrderMessageJ0(String msg);

        void showOrderMessageS0(String msg);

        /** Result of unifiedOrder. */
        default void showUnifiedOrderResult(String msg) {
        }

        /** Result of createOrder. */
        default void showCreateOrderResult(String msg) {
        }

        /** Result of loadCashier. */
        default void showOrderMessage(String msg) {
        }

        /** Result of loadCourseDetail. */
        default void showCourseDetail(String msg) {
        }

        /** Result of loadBalance. */
        default void onBalanceLoaded(String msg) {
        }

        default void showOrderResult(String msg) {
        }
    }

    interface OrderPresenter extends Presenter {
        /**
         * Ten String parameters in fixed order; swapped arguments still compile, so callers must
         * follow this order exactly.
         */
        void unifiedOrder(String businessNo, String payType, String businessType, String orderNo, String couponNo,
                          String childBusinessNos, String receiptName, String receiptPhone, String receiptArea,
                          String receiptAddress);

        void createOrder(String businessNo, String payType, String businessType);

        void loadCashier(IntegralCreateOrderParams params);

        /**
         * The raw Consumer type means the value handed to callback is not type-checked at the call
         * site.
         */
        void cancelOrder(String orderNo, Consumer callback);

        void loadOrderDetails(String orderNo, Consumer callback);

        void closeOrder(String orderNo, Consumer callback);

        void loadMemberDetail(String memberNo, Consumer callback);

        void loadCourseDetail(String courseNo);

        void loadBalance();

        void loadOrder(String orderNo, Consumer callback);

        /**
         * Amounts are doubles, while both times and the order number are Strings; orderStatus and
         * goodId are ints.
         */
        void reportReconciliation(String imei, String orderNo, int orderStatus, String tradingTime, String orderTime,
                                  double orderAmount, double paidAmount, int goodId, String goodName);
    }
}
