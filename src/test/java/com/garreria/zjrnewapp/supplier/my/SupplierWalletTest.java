/*
 * Drives the supplier's wallet through its screens. It withdraws to a card picked from the card
 * list after a fee dialog, unbinds a card from its detail, adds a card only once every field is
 * filled, and checks the row labels of the balance details. Each test checks what the screens show
 * and the fields of the last request the server got for an endpoint.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.content.Intent;
import android.widget.ListView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.my.MyCardPackActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierBalanceDetailActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierBankCardListActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierBankCardDetailActivity;
import com.garreria.zjrnewapp.supplier.activity.my.AddCardNoActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SupplierWithdrawActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier's wallet, its withdrawals, bank cards and balance details. */
public class SupplierWalletTest extends SupplierSignedInTest {

    @Test
    public void withdrawalGoesToThePickedCardAfterTheFeeIsConfirmed() {
        MyCardPackActivity wallet = open(MyCardPackActivity.class, null);
        assertEquals("1680.00", text(wallet, R.id.tv_money));
        assertEquals(2, rows(wallet));

        click(wallet, R.id.tv_withdraw);
        SupplierWithdrawActivity withdraw = follow(wallet, SupplierWithdrawActivity.class);
        assertEquals("中国工商银行", text(withdraw, R.id.tv_card_name));
        pause();
        click(withdraw, R.id.rl_bank);
        Intent pick = next(withdraw);
        SupplierBankCardListActivity cards = open(SupplierBankCardListActivity.class, pick);
        ListView list = cards.findViewById(R.id.listview);
        // Clicking the second row goes through the list's item listener with position 1 and id 1,
        // and the card list is expected to finish with that card as its result.
        list.performItemClick(row(cards, 1), 1, 1);
        assertTrue(cards.isFinishing());
        // The card list's result code and intent are handed to the withdraw form by hand, together
        // with the request intent it started.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("招商银行", text(withdraw, R.id.tv_card_name));

        type(withdraw, R.id.et_money, "100");
        pause();
        click(withdraw, R.id.tv_submit);
        settle();
        // Submitting only shows the fee dialog, which is expected to show 0.40 for 100. The
        // request goes out only after tv_confirm.
        assertEquals("0.40", text(dialog(), R.id.tv2));
        tapDialog(R.id.tv_confirm);
        settle();
        Map<String, String> sent = server.last("Withdraw/SubmitWithdrawal").fields;
        // 802 is the card picked from row 1, not the form's first card, so this shows that the
        // request uses the pick.
        assertEquals("802", sent.get("card_id"));
        assertEquals("100", sent.get("withdraw_money"));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void aCardIsUnboundFromItsDetailAndANewOneAdded() {
        SupplierBankCardListActivity cards = open(SupplierBankCardListActivity.class, null);
        ListView list = cards.findViewById(R.id.listview);
        list.performItemClick(row(cards, 0), 0, 0);
        SupplierBankCardDetailActivity detail = follow(cards, SupplierBankCardDetailActivity.class);
        detail.findViewById(R.id.view_right).performClick();
        ListView choices = dialog().findViewById(R.id.listview);
        // The row view is built by the dialog list's adapter rather than taken with getChildAt.
        // The first choice is expected to unbind the card opened, 801.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        settle();
        assertEquals("801", server.last("Card/deleteBankCard").fields.get("card_id"));

        SupplierWithdrawActivity withdraw = open(SupplierWithdrawActivity.class, null);
        withdraw.findViewById(R.id.tv_add).performClick();
        AddCardNoActivity add = follow(withdraw, AddCardNoActivity.class);
        type(add, R.id.et_type, "招商银行");
        type(add, R.id.et_card_no, "6225880100000000");
        type(add, R.id.et_account_bank, "杭州分行");
        type(add, R.id.et_name, "王五");
        click(add, R.id.tv_add);
        // The first tap comes before the phone and code are typed, so it must send no add request.
        // The request goes only after both are filled.
        assertNull(server.last("Card/addBankCard"));
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_code, "1234");
        click(add, R.id.tv_add);
        settle();
        assertEquals("6225880100000000", server.last("Card/addBankCard").fields.get("card_num"));
    }

    @Test
    public void balanceDetailsLabelWithdrawalsByBankAccount() {
        MyCardPackActivity wallet = open(MyCardPackActivity.class, null);
        wallet.findViewById(R.id.view_right).performClick();
        SupplierBalanceDetailActivity details = follow(wallet, SupplierBalanceDetailActivity.class);
        // The two rows label tv1 differently: the first by order number, the second, a withdrawal
        // going by the test's name, by bank account.
        assertEquals(2, rows(details));
        assertEquals("订单号：SO20231120001", text(row(details, 0), R.id.tv1));
        assertEquals("银行账号：6222021234567890", text(row(details, 1), R.id.tv1));
    }
}
