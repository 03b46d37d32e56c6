/*
 * Copies the three entries of a payment result map into fields; a null map leaves all three null.
 */
package cn.calvarex.party.bzhyparty.utils;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2返回的Map），resultStatus为9000表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Prints each field inside braces; a null field shows as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
