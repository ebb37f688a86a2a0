/*
 * Checks two custom goods flows against the server. Editing a goods' title must send the whole
 * record to goods_custom/update: the new name together with its untouched category, attribute,
 * spec and unit ids. Moving a goods out of category 32 through the popup's second list must send
 * the move and then reload category 32's list.
 */
package com.garreria.zjrnewapp.supplier.sales;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.CustomAddShopActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomGoodsManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomGoodsSortActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The custom goods list, editing one of them, and moving one to another category. */
public class CustomGoodsTest extends SalesTest {

    @Test
    public void editedCustomGoodsReachesTheServer() {
        CustomGoodsManagerActivity manager = open(CustomGoodsManagerActivity.class, null);
        assertEquals(2, list(manager).getAdapter().getCount());

        // The edit button of the first laid-out row starts the form, whose intent is opened
        // without checking its class.
        tapRow(manager, 0, R.id.txt_edit);
        CustomAddShopActivity edit = open(CustomAddShopActivity.class, next(manager));
        assertEquals("定制水果礼盒", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("定制水果礼盒大份");
        click(edit, R.id.view_right);
        settle();

        Map<String, String> sent = server.last("goods_custom/update").fields;
        assertEquals("6001", sent.get("goods_id"));
        assertEquals("定制水果礼盒大份", sent.get("name"));
        // The test types none of these ids, so they show that the form sends back the loaded
        // goods' values beside the new name.
        assertEquals("32", sent.get("goods_category_id"));
        assertEquals("1", sent.get("attr_id"));
        assertEquals("11,12", sent.get("spec_number_id"));
        assertEquals("5", sent.get("unit_id"));
    }

    @Test
    public void goodsMovedToAnotherCategoryLeavesThisCategorysList() {
        Intent intent = new Intent();
        intent.putExtra("category_id", 32);
        CustomGoodsSortActivity sort = open(CustomGoodsSortActivity.class, intent);
        tapRow(sort, 0, R.id.txt_sort);
        // The category picker is a popup window rather than a dialog, so it is found through the
        // application's latest popup.
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_second);
        shadowOf(categories).performItemClick(1);
        settle();

        assertEquals("6001", server.last("Goods/updateCategory").fields.get("goods_id"));
        assertEquals("33", server.last("Goods/updateCategory").fields.get("goods_category_id"));
        // A getList request for category 32 after the move shows that the list is reloaded.
        assertEquals("32", server.last("goods_category_custom/getList").fields.get("goods_category_id"));
    }
}
