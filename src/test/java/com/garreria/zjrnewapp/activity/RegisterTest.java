/*
 * Drives the registration and forgotten password screens, checking the fields each sends to
 * StubServer and where the screen goes next. Both screens are reached as a user reaches them: the
 * login screen is started as a shop login, its button is clicked, and the intent it started is
 * used to start the target screen.
 */
package com.garreria.zjrnewapp.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.login.PerfectInfoActivity;
import com.garreria.zjrnewapp.utils.SpUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering and the forgotten password, both reached from the login screen. */
public class RegisterTest extends AppTest {

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private <T extends Activity> T fromLogin(Class<T> type, int button) {
        SpUtils.putString("logintype", "1");
        LoginActivity login = start(LoginActivity.class);
        click(login, button);
        // Starting the target with the login screen's own intent passes it any extras the login
        // screen added.
        return start(type, next(login));
    }

    @Test
    public void registeringSendsItsFieldsAndGoesOnToTheShopInfo() {
        RegistActivity activity = fromLogin(RegistActivity.class, R.id.txt_regist);
        type(activity, R.id.et_phone, "13900000000");
        click(activity, R.id.txt_send_code);
        settle();
        // The code request sent from registration carries send_type "1".
        assertEquals("1", server.last("api/supplier/v1.index/sendSMS").fields.get("send_type"));

        type(activity, R.id.et_sms, "1234");
        type(activity, R.id.et_pwd, "secret");
        type(activity, R.id.et_pwd_again, "secret");
        ((CheckBox) activity.findViewById(R.id.ck_select)).setChecked(true);
        click(activity, R.id.txt_regist);
        settle();
        // The register request carries the confirmation password, checked here together with the
        // phone and code.
        Map<String, String> fields = server.last("User/register").fields;
        assertEquals("13900000000", fields.get("mobile"));
        assertEquals("1234", fields.get("verification_code"));
        assertEquals("secret", fields.get("confirm_password"));
        assertEquals(PerfectInfoActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetOnlyWhenBothEntriesMatch() {
        ForgetPwdActivity activity = fromLogin(ForgetPwdActivity.class, R.id.txt_forget_pwd);
        type(activity, R.id.et_phone, "13900000000");
        click(activity, R.id.txt_send_code);
        settle();
        assertEquals("13900000000", server.last("api/supplier/v1.index/sendSMS").fields.get("mobile"));
        type(activity, R.id.et_sms, "1234");
        type(activity, R.id.et_pwd, "secret");
        // The two entries differ only in the case of the last letter, which is enough to be
        // refused.
        type(activity, R.id.et_pwd_again, "secreT");
        click(activity, R.id.txt_submit);
        settle();
        assertEquals(activity.getString(R.string.input_password_diff), toast());
        // The refusal happens before any reset request is sent.
        assertNull(server.last("user/exitpassword"));

        type(activity, R.id.et_pwd_again, "secret");
        click(activity, R.id.txt_submit);
        settle();
        Map<String, String> fields = server.last("user/exitpassword").fields;
        assertEquals("13900000000", fields.get("mobile"));
        assertEquals("1234", fields.get("verification_code"));
        assertEquals("secret", fields.get("password"));
        // After a successful reset the screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
