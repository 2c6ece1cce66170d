/*
 * Runs an Alipay payment off the UI thread and broadcasts the outcome on the RxBus. pay() packs
 * its receiver, arguments and an AspectJ join point into an AlipayUtilsPayClosure and passes it,
 * with pay's @Async annotation, to AsyncAspect; the closure's run() calls doPay. doPay blocks on
 * PayTask.payV2, turns the returned map into a PayResult with a message, and posts it under
 * "pay_rxbus_key" on the UI thread. The join point metadata is built once when the class loads,
 * and the annotation is looked up on first use and then cached.
 */
package com.welvotia.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.aspect.AsyncAspect;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.welvotia.model.PayResult;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlipayUtils {
    // Join point metadata and cached @Async annotation for the advice around pay()
    public static JoinPoint.StaticPart payStaticPart = null;
    public static Annotation payAsyncAnnotation;

    static {
        initStaticParts();
    }

    /**
     * Describes pay's execution (name, declaring type, parameter types and names, void return) for
     * Factory.makeJP; the static initializer runs this before any call to pay.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("AlipayUtils.java", AlipayUtils.class);
        payStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pay", "com.welvotia.util.AlipayUtils", "android.app.Activity:java.lang.String",
                        "activity:orderInfo", "", "void"), 22);
    }

    public static final void doPay(AlipayUtils alipayUtils, Activity activity, String orderInfo, JoinPoint joinPoint) {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the Alipay flow returns, so doPay must not run on the main thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        LogUtils.i(result.toString());

        PayResult payResult = new PayResult();
        payResult.setPayType(Config.payTypeAliPay);
        // Only the resultStatus, result and memo keys are copied; other keys are ignored, and a
        // missing key leaves that field unset.
        for (String key : result.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                payResult.setResultStatus(result.get(key));
            } else if (TextUtils.equals(key, "result")) {
                payResult.setResult(result.get(key));
            } else if (TextUtils.equals(key, "memo")) {
                payResult.setMemo(result.get(key));
            }
        }

        // Status codes not listed here leave msg unset, so subscribers still get a PayResult with
        // its status but no message.
        if (TextUtils.equals(payResult.getResultStatus(), Config.payOkStatus)) {
            payResult.setMsg("支付成功");
        } else if (TextUtils.equals(payResult.getResultStatus(), "4000")) {
            payResult.setMsg("支付失败");
        } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
            payResult.setMsg("取消支付");
        } else if (TextUtils.equals(payResult.getResultStatus(), "6002")) {
            payResult.setMsg("网络连接出错");
        }

        // Posting through runOnUiThread lets RxBus subscribers touch views directly.
        activity.runOnUiThread(() -> RxBus.getBus().post("pay_rxbus_key", payResult));
    }

    @Async(bindUntilEvent = false)
    public void pay(Activity activity, String orderInfo) {
        try {
            // Passes this as both the this and target objects, plus the two arguments, matching
            // the signature from initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(payStaticPart, this, this, activity, orderInfo);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The order must match the casts in AlipayUtilsPayClosure.run: receiver, activity,
            // order info, join point.
            Object[] state = {this, activity, orderInfo, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AlipayUtilsPayClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = AlipayUtils.payAsyncAnnotation;
            // Cached in a static field after the first reflective lookup; if two threads race
            // here, each repeats the lookup and stores the same annotation.
            if (annotation == null) {
                annotation = AlipayUtils.class.getDeclaredMethod("pay", Activity.class, String.class)
                        .getAnnotation(Async.class);
                AlipayUtils.payAsyncAnnotation = annotation;
            }
            aspect.doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, is thrown again unchanged instead of being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
     * return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
