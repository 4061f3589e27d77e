package www.school.courseware;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test code only: the billing stand-in answering "paid" (resultStatus 9000) for the order named in
 * the pay string, as Alipay's result names it.
 */
@Implements(PayTask.class)
public class ShadowPaidPayTask {
    private static final Pattern OUT_TRADE_NO = Pattern.compile("out_trade_no=([^&]*)");

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Matcher matcher = OUT_TRADE_NO.matcher(orderInfo);
        if (!matcher.find()) {
            throw new AssertionError("no order number in " + orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "out_trade_no=" + matcher.group(1) + "&trade_status=TRADE_SUCCESS");
        return result;
    }
}
