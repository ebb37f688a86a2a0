/*
 * Checks the mine page, the profile screen and the shop type picker, without ShopTest's sign-in.
 * The mine fragment is hosted in a plain FragmentActivity, so it runs outside the main screen. Its
 * user name, balance and order counts come from the stub answers. The profile test edits the
 * nickname through the latest dialog. The type picker test returns the chosen type ids and names
 * to its caller.
 */
package com.garreria.zjrnewapp.shop.orders;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MemberHomeActivity;
import com.garreria.zjrnewapp.activity.MyActivity;
import com.garreria.zjrnewapp.activity.OrderActivity;
import com.garreria.zjrnewapp.activity.UpdateShopTypeActivity;
import com.garreria.zjrnewapp.fragment.main.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine page, the profile and the shop types. */
public class MineTest extends AppTest {

    /**
     * Intent keys are string resources, so they are read through the application and match the
     * keys the screens use.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void minePageShowsTheUserAndOpensOrders() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found through the host
        // right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        settle();

        assertEquals("小明便利店", ((TextView) host.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("¥20.00", ((TextView) host.findViewById(R.id.txt_balance_num)).getText().toString());
        // The count label sits inside the wait-pay entry, so the test finds it through that
        // entry's view.
        assertEquals("1", ((TextView) host.findViewById(R.id.order_wait_pay).findViewById(R.id.txt_order_num)).getText().toString());

        host.findViewById(R.id.order_wait_send).performClick();
        Intent orders = next(host);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The wait-send entry passes 2 under the intent key when it opens the order screen.
        assertEquals(2, orders.getIntExtra(string(R.string.intent_key), -1));
        host.findViewById(R.id.txt_account_manager).performClick();
        assertEquals(MyActivity.class.getName(), next(host).getComponent().getClassName());
        host.findViewById(R.id.rl_grade).performClick();
        assertEquals(MemberHomeActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void aNewNicknameIsSaved() {
        MyActivity activity = open(MyActivity.class, null);
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.txt_mobile)).getText().toString());

        click(activity, R.id.rl_nick_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).setText("阿明");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        // The nickname typed into the dialog is sent as the nickname field of the save request.
        assertEquals("阿明", server.last("user/saveUserInfo").fields.get("nickname"));
    }

    @Test
    public void chosenShopTypesGoBackToTheForm() {
        // As the perfect-info form opens it: the types chosen so far, and 1 to have them back.
        Intent intent = new Intent().putExtra(string(R.string.intent_key_data), "2")
                .putExtra(string(R.string.intent_key_type), 1);
        UpdateShopTypeActivity activity = open(UpdateShopTypeActivity.class, intent);
        GridView types = activity.findViewById(R.id.gridview);
        assertEquals(4, types.getChildCount());

        // Type 2 was already chosen, and tapping the third type adds type 3. The result joins the
        // earlier and the new choice with commas, both for ids and for names.
        types.getChildAt(2).performClick();
        activity.findViewById(R.id.view_right).performClick();
        assertEquals(666, shadowOf(activity).getResultCode());
        assertEquals("2,3", shadowOf(activity).getResultIntent().getStringExtra("typeId"));
        assertEquals("餐饮店,水果店", shadowOf(activity).getResultIntent().getStringExtra("typeName"));
    }
}
