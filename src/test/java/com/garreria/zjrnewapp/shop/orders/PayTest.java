/*
 * Checks the pay screen as the order confirmation opens it, and the path from wallet payment into
 * setting a pay password. Each test builds the screen from the same two-order result, picks a
 * pay-type row by its shown name, presses pay and reads the server's record of the pay request.
 * The third test answers the pay types with is_setpwd set to 1 and a single wallet row, where the
 * second test does not, and it gets a password dialog instead of a route to setting one.
 */
package com.garreria.zjrnewapp.shop.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.PayActivity;
import com.garreria.zjrnewapp.activity.PaySuccessActivity;
import com.garreria.zjrnewapp.activity.SetPayPwdActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying an order created by the confirmation, from the wallet with its password, and setting that password. */
public class PayTest extends AppTest {

    /** The pay screen as the confirmation opens it after creating two orders. */
    private PayActivity openPay() {
        // Two order numbers and the amount 128.5; the pay-type request later sends the numbers
        // joined by a comma, 201911200001,201911200002.
        MakeOrderReslt order = new MakeOrderReslt();
        order.setOrder_sn(Arrays.asList("201911200001", "201911200002"));
        order.setOrder_amount(128.5);
        // The amount travels twice: as a double inside the order result and as the preformatted
        // text 128.50 under the money key.
        Intent intent = new Intent()
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_data), order)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_key_money), "128.50");
        return open(PayActivity.class, intent);
    }

    /** The shown row whose pay name is the given one. */
    private static View row(ListView list, String name) {
        // Only rows already laid out are children, so a pay type scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_pay_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The message names the missing pay type, showing which row the server's answer lacked.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void alipayIsAskedForButStaysUnpaid() {
        PayActivity activity = openPay();
        ListView payTypes = activity.findViewById(R.id.listview);
        assertEquals("201911200001,201911200002", server.last("Pay/getPayType").fields.get("order_sn"));

        // Selecting the row records the choice; pressing pay then sends pay_type 2 for it.
        row(payTypes, "支付宝支付").performClick();
        click(activity, R.id.txt_pay);
        settle();

        StubServer.Received pay = server.last("Pay/Pay");
        assertEquals("2", pay.fields.get("pay_type"));
        // The sent amount is 128.5, the order result's double, not the 128.50 text.
        assertEquals("128.5", pay.fields.get("pay_money"));
        waitFor(() -> "订单支付失败".equals(toast()));
        assertNull(next(activity));
    }

    @Test
    public void walletPayFirstSetsAPayPassword() {
        // A phone number is stored on the local user and written through the DAO before opening,
        // because the code request on the password screen sends that stored number as mobile.
        LocalUserModel user = App.getLocalUserModel();
        user.setPhone("13800000000");
        DaoManager.getInstance().getDaoSession().getLocalUserModelDao().update(user);
        PayActivity activity = openPay();
        row(activity.findViewById(R.id.listview), "余额支付").performClick();
        click(activity, R.id.txt_pay);
        // The dialog's confirm leads to setting a password, so no pay request may be recorded yet.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        assertNull(server.last("Pay/Pay"));

        SetPayPwdActivity setPwd = open(SetPayPwdActivity.class, next(activity));
        // The code goes to the phone stored above, 13800000000.
        click(setPwd, R.id.txt_send_code);
        settle();
        assertEquals("13800000000", server.last("api/supplier/v1.index/sendSMS").fields.get("mobile"));
        ((EditText) setPwd.findViewById(R.id.et_sms)).setText("8888");
        ((EditText) setPwd.findViewById(R.id.et_pwd)).setText("123456");
        ((EditText) setPwd.findViewById(R.id.et_pwd_again)).setText("123456");
        // The code and the password go out together as verification_code and pay_pwd; the repeated
        // entry is not among the checked fields.
        click(setPwd, R.id.txt_submit);
        settle();
        StubServer.Received set = server.last("user/setPayPWD");
        assertEquals("123456", set.fields.get("pay_pwd"));
        assertEquals("8888", set.fields.get("verification_code"));
        // The password screen finishes itself once the server accepts.
        assertTrue(setPwd.isFinishing());
    }

    @Test
    public void walletPayWithItsPasswordAndTheLinkToFindIt() throws IOException {
        // The pay-type answer is replaced inside this block: one wallet type with a balance of 200
        // and is_setpwd 1, so pressing pay raises the password dialog.
        answering("Pay/getPayType", "{\"code\":1,\"msg\":\"获取成功\",\"data\":{\"is_setpwd\":1,"
                + "\"pay_type\":[{\"pay_type\":\"4\",\"name\":\"余额支付\",\"balance\":200.0}]}}", () -> {
            PayActivity activity = openPay();
            row(activity.findViewById(R.id.listview), "余额支付").performClick();
            click(activity, R.id.txt_pay);
            // The dialog's find link opens the password screen and pays nothing.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_find));
            assertEquals(SetPayPwdActivity.class.getName(), next(activity).getComponent().getClassName());
            assertNull(server.last("Pay/Pay"));

            pause();
            // Pressing pay again raises a fresh dialog, and the latest one is the one filled in.
            click(activity, R.id.txt_pay);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("654321");
            // Typing the six digits is enough to send the payment, with no separate confirm press;
            // the request carries pay_type 4 and the typed 654321.
            settle();
            StubServer.Received pay = server.last("Pay/Pay");
            assertEquals("4", pay.fields.get("pay_type"));
            assertEquals("654321", pay.fields.get("pay_pwd"));
            assertEquals(PaySuccessActivity.class.getName(), next(activity).getComponent().getClassName());
        });
    }
}
