/*
 * Stand-in for the Alipay SDK's PayTask (the billing service). No payment can be made here, so
 * payV2 always answers "not paid": resultStatus 6001 (the user did not complete the payment),
 * with a memo saying so and an empty result. Nothing in the app can make it answer paid; only test
 * code can, by shadowing payV2.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order string and answers the payment outcome as the SDK does: a map with
     * "resultStatus", "memo" and "result". Called off the main thread, like the real SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成：此环境没有支付服务 (payment not made)");
        result.put("result", "");
        return result;
    }
}
