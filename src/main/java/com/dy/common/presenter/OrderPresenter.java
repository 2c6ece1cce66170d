/*
 * Sends order, payment, member, course and balance requests for an order screen and routes each
 * reply back to the view. Most public methods build a request body, either through MapParamsUtils
 * or a HashMap wrapped in a JSONObject, and post it to a path under UrlConfigString.getBaseUrl
 * with ServerApi. They then apply ioToMainTransformer and subscribe an anonymous HttpObserver
 * bound to the inherited view and to this presenter. Each observer overrides showErrorMessage: it
 * calls the base version first and then hands the same string either to one view method or to the
 * Consumer the caller passed in. loadOrder is a GET instead of a POST. reportReconciliation builds
 * its JSON by hand and posts it signed to the open-API base URL.
 */
package com.dy.common.presenter;

import android.text.TextUtils;

import com.dy.common.base.http.HttpObserver;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.base.view.BaseView;
import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.contract.OrderContract;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.interfase.ServerApi;
import com.dy.common.util.MapParamsUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UrlConfigString;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class OrderPresenter extends AbstractPresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

    public OrderPresenter(BaseMainFragment fragment) {
        super(fragment);
    }

    // Lets the observer in OrderPresenter$3 reach the protected view
    public static BaseView getViewForResult(OrderPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void unifiedOrder(String businessNo, String payType, String businessType, String orderNo, String couponNo, String childBusinessNos, String receiptName, String receiptPhone, String receiptArea, String receiptAddress) {
        // Keys pair with the values array below by position, so both arrays must keep the same
        // order and length.
        String[] params = new String[]{"businessNo", "payType", "businessType", "orderNo",
                "couponNo", "childBusinessNos", "receiptName", "receiptPhone", "receiptArea", "receiptAddress"};
        // payType and businessType are parsed with Integer.parseInt, so they go out as numbers; a
        // null or non-numeric string throws NumberFormatException here, before any request is
        // made.
        JSONObject json = new MapParamsUtils()
                .buildJsonParams(params, new Object[]{businessNo, Integer.parseInt(payType), Integer.parseInt(businessType), orderNo, couponNo, childBusinessNos, receiptName, receiptPhone, receiptArea, receiptAddress});
        String url = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class, json, url + "/appv2/payment/unifiedOrder")
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // No progress HUD is raised for this call, unlike createOrder.
                        view.showUnifiedOrderResult(msg);
                    }
                });
    }

    @Override
    public void createOrder(String businessNo, String payType, String businessType) {
        String[] params = new String[]{"businessNo", "payType", "businessType"};
        // Unlike unifiedOrder, all three values go out as strings through buildJsonStringParams,
        // so payType is not parsed and cannot throw here.
        JSONObject json = new MapParamsUtils().buildJsonStringParams(params, new String[]{businessNo, payType, businessType});
        String url = UrlConfigString.getBaseUrl();
        // doOnSubscribe calls showProgress once the chain is subscribed, so the HUD appears as the
        // request starts.
        ServerApi.postJson(String.class, json, url + "/appv2/order/createOrder")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(this::showProgress)
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        view.showCreateOrderResult(msg);
                    }
                });
    }

    /**
     * Has the Consumer<Disposable> shape so it can be passed as a method reference to
     * doOnSubscribe; the Disposable is ignored.
     */
    private void showProgress(Disposable disposable) throws Exception {
        view.showKProgressHUD();
    }

    @Override
    public void loadCashier(IntegralCreateOrderParams params) {

        // payNumber is sent under the key number; keys and values are matched by position, so
        // reordering one array without the other mislabels fields.
        String[] p = new String[]{"orderNo", "goodsId", "payType", "number", "receiptName", "receiptPhone", "receiptArea", "receiptAddress"};
        JSONObject json = new MapParamsUtils().buildJsonParams(p, new Object[]{params.orderNo, params.goodsId,
                params.payType, params.payNumber, params.receiptName, params.receiptPhone, params.receiptArea, params.receiptAddress});
        String url = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class, json, url + "/appv2/shop/business/cashiermain")
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // The reply goes to showOrderMessage, and no HUD is shown for this
                        // request.
                        view.showOrderMessage(msg);
                    }
                });

    }

    @Override
    public void cancelOrder(String orderNo, Consumer callback) {
        // The body holds the single key orderNo.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        JSONObject json = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class, json, url + "/appv2/shop/order/cancel")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Raises the HUD on subscription, the same as showProgress does.
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // Exceptions thrown by the caller's Consumer are caught and printed so
                        // they do not escape the observer; with a null callback the message stops
                        // after the base handling.
                        try {
                            if (callback != null) {
                                callback.accept(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void loadOrderDetails(String orderNo, Consumer callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        JSONObject json = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl();
        // Same request and callback pattern as cancelOrder, aimed at the order details endpoint.
        ServerApi.postJson(String.class, json, url + "/appv2/shop/order/details")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        try {
                            if (callback != null) {
                                callback.accept(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void closeOrder(String orderNo, Consumer callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        JSONObject json = new JSONObject(map);
        String url = UrlConfigString.getBaseUrl();
        // Same pattern again, with the close-order endpoint; the callback gets the message only if
        // it is not null.
        ServerApi.postJson(String.class, json, url + "/appv2/order/closeOrder")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                }).subscribe(new HttpObserver<String>(view, this) {
            @Override
            public void showErrorMessage(@NotNull String msg) {
                super.showErrorMessage(msg);
                try {
                    if (callback != null) {
                        callback.accept(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadMemberDetail(String memberNo, Consumer callback) {
        String[] p = new String[]{"memberNo"};
        JSONObject json = new MapParamsUtils().buildJsonStringParams(p, new String[]{memberNo});
        String url = UrlConfigString.getBaseUrl();
        // No HUD here, and the observer is built with the three-argument HttpObserver constructor
        // with true; the reply reaches the callback as in cancelOrder.
        ServerApi.postJson(String.class, json, url + "/appv2/member/detail")
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this, true) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        try {
                            if (callback != null) {
                                callback.accept(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void loadCourseDetail(String courseNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseNo", courseNo);

        JSONObject json = new JSONObject(params);
        String url = UrlConfigString.getBaseUrl();
        // The observer below uses the four-argument constructor with false, false, unlike the
        // two-argument form used by the other requests.
        ServerApi.postJson(String.class, json, url + "/appv2/course/getCourseDetail")
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this, false, false) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // After the base handling the message goes to showCourseDetail.
                        view.showCourseDetail(msg);
                    }
                });
    }

    @Override
    public void loadBalance() {
        // An empty JSON object is posted; the request carries no parameters of its own.
        JSONObject json = new JSONObject();
        String url = UrlConfigString.getBaseUrl();
        ServerApi.postJson(String.class, json, url + "/appv2/shop/point/mybalance")
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        // onBalanceLoaded receives the message without a HUD being shown first.
                        view.onBalanceLoaded(msg);
                    }
                });
    }

    @Override
    public void loadOrder(String orderNo, Consumer callback) {
        String url = UrlConfigString.getBaseUrl();
        // GET request: orderNo is appended to the query string, not sent in a JSON body.
        ServerApi.get(String.class, url + "/appv2/order/getOrder?orderNo=" + orderNo)
                .compose(TransformerUtils.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showKProgressHUD();
                    }
                })
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void showErrorMessage(@NotNull String msg) {
                        super.showErrorMessage(msg);
                        try {
                            if (callback != null) {
                                callback.accept(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void reportReconciliation(String imei, String orderNo, int orderStatus, String tradingTime, String orderTime, double orderAmount, double paidAmount, int goodId, String goodName) {
        // Without a device id nothing is reported and no request is sent.
        if (TextUtils.isEmpty(imei)) return;
        // orderTime must match this pattern; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Stays 0 when parsing fails, so the report still goes out with an orderCreateTime of 0
        // instead of being dropped.
        long date = 0;
        try {
            // getTime gives epoch milliseconds for the time read in the device's default time
            // zone.
            date = sdf.parse(orderTime).getTime();
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The body is built by concatenation: every fragment ends in a comma except goodsName,
        // which comes last before the suffix, so adding a field means moving that comma.
        String prefix = "{\"orderList\": [{";
        // JSONObject.quote adds surrounding double quotes and escapes quotes and backslashes,
        // which keeps string values such as imei valid JSON.
        String deviceId = "\"deviceId\": " + JSONObject.quote(imei) + ",";
        String appCode = "\"appCode\": \"YOUR_APP_CODE\",";
        String appName = "\"appName\": \"示例应用\",";
        String orderId = "\"orderId\": " + JSONObject.quote(orderNo) + ",";
        // Numeric fields are appended unquoted; a double such as 12.5 prints as 12.5, and a whole
        // amount 10 prints as 10.0.
        String stateCode = "\"orderStatus\": " + orderStatus + ",";
        // tradingTime is inserted without quotes, so it must already be a valid JSON value such as
        // a plain number; it is also passed to postSigned below.
        String tradingTimeDesc = "\"tradingTime\": " + tradingTime + ",";
        String orderCreateTime = "\"orderCreateTime\": " + date + ",";
        String amount = "\"orderAmount\": " + orderAmount + ",";
        String payment = "\"payAmount\": " + paidAmount + ",";
        String goodsName = "\"goodsName\": " + JSONObject.quote(goodName);
        String suffix = "}]}";

        String json = prefix + deviceId + appCode + appName + orderId + stateCode + tradingTimeDesc
                + orderCreateTime + amount + payment + goodsName + suffix;

        // Uses the open-API base URL and postSigned, not getBaseUrl and postJson like the other
        // requests.
        String url = UrlConfigString.getOpenApiUrl();
        ServerApi.postSigned(String.class, tradingTime, json, url + "/thirdApp/reconciliation/report")
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(new HttpObserver<String>(view, this) {
                    @Override
                    public void showErrorMessage(String msg) {
                        super.showErrorMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
