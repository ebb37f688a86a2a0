/*
 * Checks the finance screens. A customer's settle screen refuses zero, then takes an amount and a
 * password from a dialog and sends them with the buyer id. The receivables list shows signed
 * amounts and opens the order of a tapped row. The received list shows who settled each payment.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.content.Intent;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.MyFinanceActivity;
import com.garreria.zjrnewapp.supplier.activity.home.ReceivableListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.ReceivedListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SettleAccountsActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SupplierOrderDetailActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The customers' accounts, receivables, received payments and settling a customer. */
public class FinanceTest extends SupplierSignedInTest {

    @Test
    public void customerIsSettledWithTheAmountAndPassword() {
        MyFinanceActivity finance = open(MyFinanceActivity.class, null);
        assertEquals(2, rows(finance));
        assertEquals("鲜果便利店", text(row(finance, 0), R.id.tv_shop_name));

        // The first row's settle button opens the settle screen for buyer 3001, which shows the
        // amount as ¥320.00.
        row(finance, 0).findViewById(R.id.tv_settle_accounts).performClick();
        SettleAccountsActivity settle = follow(finance, SettleAccountsActivity.class);
        assertEquals("¥320.00", text(settle, R.id.tv_money1));
        // 0 is refused with a toast before any dialog appears, while 50 goes on to the password
        // dialog.
        type(settle, R.id.et_money, "0");
        click(settle, R.id.tv_settle_accounts);
        assertEquals("结算金额需大于0", toast());

        type(settle, R.id.et_money, "50");
        click(settle, R.id.tv_settle_accounts);
        type(dialog(), R.id.et_pwd, "123456");
        tapDialog(R.id.tv_confirm);
        settle();
        Map<String, String> sent = server.last("Finance/savePayLaterLog").fields;
        assertEquals("3001", sent.get("buyer_id"));
        assertEquals("123456", sent.get("password"));
        // The amount is sent as typed, 50, not in the formatted style of the display.
        assertEquals("50", sent.get("money"));
    }

    @Test
    public void receivablesShowReturnsAsMinusAndOpenTheirOrder() {
        MyFinanceActivity finance = open(MyFinanceActivity.class, null);
        finance.findViewById(R.id.rl_left).performClick();
        ReceivableListActivity receivables = follow(finance, ReceivableListActivity.class);
        assertEquals(2, rows(receivables));
        // Amounts carry a sign and two decimals: +128.50 on the first row and -56.00 on the
        // second.
        assertEquals("+128.50", text(row(receivables, 0), R.id.tv_money));
        assertEquals("-56.00", text(row(receivables, 1), R.id.tv_money));
        // As elsewhere in these tests, each tap that starts a screen comes after pause().
        pause();
        row(receivables, 0).findViewById(R.id.rl_item_layout).performClick();
        Intent order = next(receivables);
        assertEquals(SupplierOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The detail screen receives the row's order_id extra, 50012.
        assertEquals("50012", order.getStringExtra("order_id"));

        pause();
        // Back on the finance screen, rl_right starts the received list.
        finance.findViewById(R.id.rl_right).performClick();
        ReceivedListActivity received = follow(finance, ReceivedListActivity.class);
        assertEquals(2, rows(received));
        assertEquals("结算人：张会计", text(row(received, 1), R.id.tv_user_name));
    }
}
