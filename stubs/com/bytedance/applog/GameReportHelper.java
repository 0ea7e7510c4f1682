// Stand-in for the AppLog analytics SDK: the game events, reported through AppLog.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String registerMethod, boolean success) {
        AppLog.onEvent("register", "registerMethod=" + registerMethod + ", success=" + success);
    }

    public static void onEventPurchase(String contentName, String currency, String contentId,
            int contentNum, String paymentChannel, String currencyType, boolean success,
            int realCurrencyAmount) {
        AppLog.onEvent("purchase", "contentName=" + contentName + ", currency=" + currency
                + ", contentId=" + contentId + ", contentNum=" + contentNum
                + ", paymentChannel=" + paymentChannel + ", currencyType=" + currencyType
                + ", success=" + success + ", realCurrencyAmount=" + realCurrencyAmount);
    }
}
