/*
 * Checks the wallet from its balance to the bill list, and a recharge that sends nothing until an
 * amount is typed.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.LookDeteilActivity;
import com.garreria.zjrnewapp.activity.MywalletActivity;
import com.garreria.zjrnewapp.activity.RechargeActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The wallet shows the balance it is given, recharges and lists the bills. */
public class WalletTest extends AppTest {

    @Test
    public void walletListsBillsAndRechargesOnlyWithAnAmount() {
        MywalletActivity wallet = open(MywalletActivity.class, new Intent().putExtra("intent_key", "128.5"));
        // The balance handed in as the text 128.5 is shown with two decimals, 128.50.
        assertEquals("128.50", ((TextView) wallet.findViewById(R.id.txt_balance)).getText().toString());
        click(wallet, R.id.view_right);
        ListView bills = open(LookDeteilActivity.class, next(wallet)).findViewById(R.id.listview);
        assertEquals(2, Rows.count(bills));
        assertEquals("订单收入", Rows.text(bills, 0, R.id.txt_name));

        click(wallet, R.id.txt_recharge);
        RechargeActivity recharge = open(RechargeActivity.class, next(wallet));

        ListView payTypes = recharge.findViewById(R.id.listview);
        // Row 1 selects a pay type on the same screen; pressing pay with no amount sends no
        // request.
        Rows.at(payTypes, 1).performClick();
        click(recharge, R.id.txt_pay);
        assertNull(server.last("Pay/Pay"));

        ((EditText) recharge.findViewById(R.id.et_money)).setText("100");
        click(recharge, R.id.txt_pay);
        settle();
        StubServer.Received pay = server.last("Pay/Pay");
        // The request carries the typed 100 as pay_money, pay_type 1 for the chosen row, and type
        // 2.
        assertEquals("100", pay.fields.get("pay_money"));
        assertEquals("1", pay.fields.get("pay_type"));
        assertEquals("2", pay.fields.get("type"));
    }
}
