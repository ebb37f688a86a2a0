/*
 * Covers four screens reached from the user pages: a message's web page whose title comes from the
 * server, logging out from the settings, deleting checked collection goods, and adding inventory
 * goods to the cart.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.CollectionActivity;
import com.garreria.zjrnewapp.activity.InventoryListActivity;
import com.garreria.zjrnewapp.activity.MessageListActivity;
import com.garreria.zjrnewapp.activity.SettingActivity;
import com.garreria.zjrnewapp.activity.WebActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.model.LocalUserModel;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A message's web page, logging out in the settings, the collection and the inventory list. */
public class WebPagesTest extends AppTest {

    @Test
    public void messagePageShowsTheMessageFromTheServer() {
        MessageListActivity messages = open(MessageListActivity.class, null);
        // Only the third argument, the notice id 603, is filled, and the detail request sends it
        // as notice_id.
        WebActivity.start(messages, "", "603", "", "");
        WebActivity web = open(WebActivity.class, next(messages));
        assertEquals("603", server.last("com.mapi.get.member.detail").fields.get("notice_id"));
        assertEquals("五一配送时间调整", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void logoutKeepsOnlyAccountAndPhone() {
        LocalUserModelDao dao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        // unique expects exactly one stored user row.
        LocalUserModel user = dao.queryBuilder().build().unique();
        user.setToken("token-1001");
        user.setAccounts("13800000000");
        user.setPhone("13800000000");
        dao.update(user);
        SettingActivity setting = start(SettingActivity.class);
        // Logout clears the token but keeps the phone, and the settings screen finishes.
        click(setting, R.id.txt_logout);
        settle();

        user = App.getLocalUserModel();
        assertNull(user.getToken());
        assertEquals("13800000000", user.getPhone());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void collectionDeletesTheCheckedGoods() {
        CollectionActivity collection = open(CollectionActivity.class, null);
        ListView list = collection.findViewById(R.id.listview);
        assertEquals(3, Rows.count(list));
        click(collection, R.id.view_right);
        // With nothing checked, only the prompt toast is checked for.
        click(collection, R.id.txt_delete_selected);
        assertEquals("请选择要删除的商品", toast());

        Rows.at(list, 0).findViewById(R.id.ck_select_all).performClick();
        Rows.at(list, 1).findViewById(R.id.ck_select_all).performClick();
        click(collection, R.id.txt_delete_selected);
        settle();
        // Checked ids go out in row order joined by a comma, 901,902.
        assertEquals("901,902", server.last("Enshrine/deleteEnshrineGoods").fields.get("enshrine_id"));
    }

    @Test
    public void inventoryGoodsGoIntoTheCart() {
        InventoryListActivity inventory = open(InventoryListActivity.class, new Intent().putExtra("intent_key_integer", 3));
        ListView list = inventory.findViewById(R.id.listview);
        assertEquals(3, Rows.count(list));
        Rows.at(list, 0).findViewById(R.id.ll_add).performClick();
        settle();
        Map<String, String> add = server.last("cart/addCartGoods").fields;
        // The first row's goods id, spec id and a quantity of 1 are sent.
        assertEquals("3003 4003 1", add.get("goods_id") + " " + add.get("specification_id") + " " + add.get("number"));
        // The cart badge reads 4 after this single add, a total rather than a count of this add.
        assertEquals("4", ((TextView) inventory.findViewById(R.id.txt_cart_nums)).getText().toString());
    }
}
