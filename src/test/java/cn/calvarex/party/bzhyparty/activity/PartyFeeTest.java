/*
 * Exercises the party-fee flow: pay signs in, fills the amount, picks Alipay or WeChat Pay and
 * presses pay; tests then inspect the toast, the next started activity and the last row of
 * StubServer's orders table. The Alipay paid path swaps PayTask.payV2 for the PaidPayTask shadow,
 * and the WeChat path replaces App.msgApi with a dynamic proxy that records the PayReq and then
 * drives WXPayEntryActivity.onResp by hand. markPaid and lastOrder hold the lock of
 * StubServer.state() while touching the orders list. The log tests read the fee and token history
 * screens against the same server rows.
 */
package cn.calvarex.party.bzhyparty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.utils.PayResult;
import cn.calvarex.party.bzhyparty.wxapi.WXPayEntryActivity;
import partyserver.StubServer;

/** Party fees: the pay screen and its checks, Alipay and WeChat Pay results, the result screen, the fee and token logs. */
public class PartyFeeTest extends AppTestCase {

    /**
     * Test-only: the payment service answers paid (9000) and, as its notice to the server would,
     * marks the order paid there. Nothing outside the tests can reach this.
     */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // The order string carries the order number as out_trade_no=value; the regex keeps the
            // value up to the next &, so "a=1&out_trade_no=X9&b=2" gives "X9". With no
            // out_trade_no, replaceAll returns the whole string, which matches no order, so
            // nothing is marked.
            markPaid("vcOrderNo", orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
            Map<String, String> result = new HashMap<>();
            // Only resultStatus is filled; every other key of the answer is absent.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** Test-only: the payment service's notice to the server that an order is paid. */
    private static void markPaid(String key, String value) {
        synchronized (StubServer.state()) {
            // Every order whose field equals the value as a string is marked, so Alipay can match
            // by vcOrderNo and WeChat by nOrderId; no match changes nothing.
            for (Map<String, Object> o : StubServer.table("orders")) {
                if (value.equals(String.valueOf(o.get(key)))) {
                    o.put("status", "paid");
                }
            }
        }
    }

    private static Map<String, Object> lastOrder() {
        synchronized (StubServer.state()) {
            List<Map<String, Object>> orders = StubServer.table("orders");
            // Null when no order was created, which amountChecksRefuseBeforeAnyOrder relies on.
            return orders.isEmpty() ? null : orders.get(orders.size() - 1);
        }
    }

    /** Opens the fee screen as the home grid does, types the amount, picks the method and pays. */
    private static PartyListActivity pay(String amount, int method) {
        signIn("zhangsan", "123456");
        PartyListActivity screen = launch(PartyListActivity.class);
        screen.money.setText(amount);
        // A method of 0 skips picking one, which provokes the refusal asking for a payment method.
        if (method != 0) {
            click(screen, method);
        }
        click(screen, R.id.party_button);
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition gives null until that position is bound, so the wait
        // covers both the adapter and the row.
        waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void alipayAnswersUnpaidAndNothingIsRecorded() throws Exception {
        // Without PaidPayTask the order is created but stays unpaid: no result screen starts and
        // the fee screen stays open.
        PartyListActivity screen = pay("50", R.id.rl_alipay);
        assertEquals("党费交纳", screen.titleText.getText().toString());
        assertEquals("张三", screen.tvName.getText().toString());
        waitUntil(() -> "支付失败".equals(lastToast()));
        Map<String, Object> order = lastOrder();
        assertEquals("alipay", order.get("channel"));
        // The amount typed as "50" is stored with two decimals.
        assertEquals("50.00", order.get("money"));
        assertEquals("unpaid", order.get("status"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAlipayAnswerShowsTheResultAndTheLog() throws Exception {
        PartyListActivity screen = pay("50", R.id.rl_alipay);
        Intent next = nextStarted();
        assertEquals(PartyResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", lastToast());
        assertTrue(screen.isFinishing());

        PartyResultActivity result = launch(PartyResultActivity.class, next);
        assertEquals("支付结果", text(result.getWindow().getDecorView(), R.id.title));
        assertEquals("成功交纳党费50元", text(result.getWindow().getDecorView(), R.id.tv_result));
        click(result, R.id.topbar_left_img);
        assertTrue(result.isFinishing());

        MyMembershipMoneyActivity log = launch(MyMembershipMoneyActivity.class);
        // The fee log now has three rows, two older ones plus this payment at position 2, whose
        // time matches the order's dtReg.
        View paid = row(log.rlMembershipMoney, 2);
        assertEquals(3, log.rlMembershipMoney.getAdapter().getItemCount());
        assertEquals("50.00元", text(paid, R.id.tv_money));
        assertEquals(String.valueOf(lastOrder().get("dtReg")), text(paid, R.id.tv_time));
    }

    @Test
    public void wechatPayIsCheckedWithTheServer() throws Exception {
        // A one-element array lets the lambda record the request, since a lambda can only capture
        // effectively final locals.
        PayReq[] sent = new PayReq[1];
        App.msgApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent[0] = (PayReq) args[0];
                    }
                    // Boolean methods of the proxy answer true and all others null, so the app's
                    // calls on the WeChat API succeed without WeChat present.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        PartyListActivity screen = pay("30", R.id.rl_weichatpay);
        waitUntil(() -> sent[0] != null);
        Map<String, Object> order = lastOrder();
        assertEquals("wechat", order.get("channel"));
        // The prepay id for this order is "wx" followed by its vcOrderNo, and App.nWeixinOrderId
        // keeps the order id as a string for WXPayEntryActivity to check later.
        assertEquals("wx" + order.get("vcOrderNo"), sent[0].prepayId);
        assertEquals(String.valueOf(order.get("nOrderId")), App.nWeixinOrderId);

        // WeChat reports paid, but the server has no record of it: refused after the retries.
        Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, fromWeChat);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // errCode 0 reports success, but the server's order is still unpaid, so the entry screen
        // closes with the not-completed toast and no result screen.
        entry.onResp(resp);
        waitUntil(entry::isFinishing);
        assertEquals("支付未完成", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // A cancel closes at once.
        entry = launch(WXPayEntryActivity.class, fromWeChat);
        // Errcode -2 is a cancel; the screen finishes within onResp, so no wait is needed.
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("支付取消", lastToast());
        assertTrue(entry.isFinishing());

        // Once the server holds the payment: the result screen, and event 10087 closes the pay screen.
        markPaid("nOrderId", App.nWeixinOrderId);
        entry = launch(WXPayEntryActivity.class, fromWeChat);
        resp.errCode = 0;
        entry.onResp(resp);
        Intent next = nextStarted();
        assertEquals(PartyResultActivity.class.getName(), next.getComponent().getClassName());
        // The nMoney extra carries the amount as typed, "30", without decimals.
        assertEquals("30", next.getStringExtra("nMoney"));
        assertEquals("支付成功", lastToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logsListWhatTheServerHolds() throws Exception {
        signIn("zhangsan", "123456");
        MyMembershipMoneyActivity fees = launch(MyMembershipMoneyActivity.class);
        View first = row(fees.rlMembershipMoney, 0);
        assertEquals(2, fees.rlMembershipMoney.getAdapter().getItemCount());
        // The fee log starts with two rows from the server, the first for January's fee.
        assertEquals("2024年01月份党费", text(first, R.id.tv_title));
        assertEquals("50.00元", text(first, R.id.tv_money));

        MyBookMoneyActivity tokens = launch(MyBookMoneyActivity.class);
        View log = row(tokens.rlMybookmoney, 1);
        // The balance text fills apart from the list, so it gets its own wait.
        waitUntil(() -> tokens.tvMybookmoney.getText().length() > 0);
        assertEquals("120", tokens.tvMybookmoney.getText().toString());
        assertEquals(2, tokens.rlMybookmoney.getAdapter().getItemCount());
        assertEquals("-20", text(log, R.id.tv_money));
        assertEquals("订单号:T202405100002", text(log, R.id.tv_orderno));
        assertEquals("考试奖励", text(log, R.id.tv_title));
    }

    @Test
    public void amountChecksRefuseBeforeAnyOrder() {
        // Each pair is an input and the toast it must produce: empty, zero, just above the 1000
        // limit, a non-numeric character, and a valid amount with no method.
        String[][] cases = {{"", "金额不能为空"}, {"0", "金额不能为0"}, {"1000.01", "金额不能超过1000"},
                {"5元", "金额输入有误"}, {"20", "请选择支付方式"}};
        for (String[] c : cases) {
            // Only the last case leaves the method unpicked; the others pick Alipay so the amount
            // alone decides.
            pay(c[0], c[1].equals("请选择支付方式") ? 0 : R.id.rl_alipay);
            // The input is the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], lastToast());
        }
        // None of the five attempts created an order.
        assertNull(lastOrder());
    }

    @Test
    public void payResultReadsTheStatus() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        raw.put("memo", "用户取消");
        // PayResult reads resultStatus from the map; a null map or a map without that key gives
        // null rather than throwing.
        assertEquals("6001", new PayResult(raw).getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
        assertNull(new PayResult(new HashMap<>()).getResultStatus());
    }
}
