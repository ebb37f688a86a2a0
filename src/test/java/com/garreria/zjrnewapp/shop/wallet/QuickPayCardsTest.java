/*
 * Walks the bank card flows that each end in a request confirmed by an SMS code. Adding a card
 * goes through the card list, the card number, the holder details and the mobile check; a recharge
 * goes through the pay types, the quick pay card list and the same mobile check. Each confirm
 * request carries an id the user never typed, 803 when binding and 802 when paying, the latter
 * with the business number BF201911200001. type has two forms: by view id on an activity, or on
 * one input row whose editable is et_content.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.AddBankCardInfoActivity;
import com.garreria.zjrnewapp.activity.BankcardListActivity;
import com.garreria.zjrnewapp.activity.CheckMobileActivity;
import com.garreria.zjrnewapp.activity.InputCardNoActivity;
import com.garreria.zjrnewapp.activity.QuickPayListActivity;
import com.garreria.zjrnewapp.activity.RechargeActivity;
import com.garreria.zjrnewapp.activity.RechargeSuccessActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bank cards, adding one, and a recharge through a quick pay card. */
public class QuickPayCardsTest extends AppTest {

    @Test
    public void addedCardIsBoundWithItsDetailsAndTheSmsCode() {
        BankcardListActivity list = open(BankcardListActivity.class, null);
        ListView cards = list.findViewById(R.id.listview);
        assertEquals(2, Rows.count(cards));
        // The number is masked down to its last four digits, 3445, behind groups of stars.
        assertEquals("****  ****  ****  3445", Rows.text(cards, 0, R.id.txt_bankno));
        click(list, R.id.txt_add_new);

        InputCardNoActivity input = start(InputCardNoActivity.class, next(list));
        type(input, R.id.et_card_no, "6222020200112233445");
        click(input, R.id.txt_next);
        // bankName and cardType are sent later in the bind request though the test never types
        // them, so they come from this card number step.
        settle();
        AddBankCardInfoActivity info = open(AddBankCardInfoActivity.class, next(input));
        type(info.findViewById(R.id.inputview_hold_man), "张三");
        type(info.findViewById(R.id.inputview_idcard_no), "330102199001011234");
        type(info.findViewById(R.id.inputview_mobile), "13800001111");
        click(info, R.id.txt_next);
        settle();
        Map<String, String> bind = server.last("payuser/ReadBind").fields;
        assertEquals("6222020200112233445 工商银行 借记卡 张三 330102199001011234 13800001111",
                String.join(" ", bind.get("acc_no"), bind.get("bankName"), bind.get("cardType"),
                        bind.get("id_holder"), bind.get("id_card"), bind.get("mobile")));

        CheckMobileActivity check = open(CheckMobileActivity.class, next(info));
        // Clearing here makes the confirm and refresh requests checked below come from this step
        // only.
        server.clear();
        type(check, R.id.et_code, "123456");
        click(check, R.id.txt_confirm);
        settle();
        Map<String, String> confirm = server.last("payuser/ConfirmBind").fields;
        assertEquals("803 13800001111 123456", String.join(" ", confirm.get("id"), confirm.get("mobile"), confirm.get("sms_code")));
        // All three add screens finish once binding is confirmed, and getBandingUser is requested
        // again.
        assertTrue(input.isFinishing() && info.isFinishing() && check.isFinishing());
        assertNotNull(server.last("payuser/getBandingUser"));
    }

    @Test
    public void rechargeByQuickPayCardIsConfirmedBySmsCode() {
        RechargeActivity recharge = open(RechargeActivity.class, null);
        type(recharge, R.id.et_money, "50");
        ListView payTypes = recharge.findViewById(R.id.listview);
        // Row 3 of the pay types is the quick pay card row; clicking it opens the card list.
        Rows.at(payTypes, 3).performClick();
        QuickPayListActivity quick = open(QuickPayListActivity.class, next(recharge));
        ListView cards = quick.findViewById(R.id.listview);
        assertEquals(2, Rows.count(cards));
        Rows.at(cards, 1).performClick();
        // Choosing the second card closes the list and writes its tail, 7788, into the quick pay
        // row's money text.
        assertTrue(quick.isFinishing());
        assertEquals("(尾号7788)", Rows.text(payTypes, 3, R.id.txt_money));

        click(recharge, R.id.txt_pay);
        settle();
        Map<String, String> read = server.last("payuser/ReadPay").fields;
        // The typed 50 is sent as txn_amt just as typed, with no decimals added.
        assertEquals("802 50", read.get("id") + " " + read.get("txn_amt"));
        CheckMobileActivity check = open(CheckMobileActivity.class, next(recharge));
        // Confirming with no code shows the verify prompt and sends no confirm.
        click(check, R.id.txt_confirm);
        assertEquals(check.getString(R.string.input_verify), toast());
        assertNull(server.last("payuser/ConfirmPay"));
        type(check, R.id.et_code, "654321");
        click(check, R.id.txt_confirm);
        settle();
        Map<String, String> pay = server.last("payuser/ConfirmPay").fields;
        assertEquals("BF201911200001 802 654321", String.join(" ", pay.get("business_no"), pay.get("id"), pay.get("sms_code")));
        assertEquals(RechargeSuccessActivity.class.getName(), next(recharge).getComponent().getClassName());
    }

    /**
     * Sets a field found directly on an activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sets the editable inside one input row, since the card details page has several rows sharing
     * the et_content id.
     */
    private static void type(android.view.View inputInfo, String text) {
        ((EditText) inputInfo.findViewById(R.id.et_content)).setText(text);
    }
}
