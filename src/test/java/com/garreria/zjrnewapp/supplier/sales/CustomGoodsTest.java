package com.garreria.zjrnewapp.supplier.sales;

import android.widget.EditText;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.CustomAddShopActivity;
import com.garreria.zjrnewapp.supplier.activity.home.CustomGoodsManagerActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** P6: the custom goods list, and editing one of them. */
public class CustomGoodsTest extends SalesTest {

    @Test
    public void editedCustomGoodsReachesTheServer() {
        CustomGoodsManagerActivity manager = open(CustomGoodsManagerActivity.class, null);
        assertEquals(2, list(manager).getAdapter().getCount());

        tapRow(manager, 0, R.id.txt_edit);
        CustomAddShopActivity edit = open(CustomAddShopActivity.class, next(manager));
        assertEquals("定制水果礼盒", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("定制水果礼盒大份");
        click(edit, R.id.view_right);
        settle();

        Map<String, String> sent = server.last("goods_custom/update").fields;
        assertEquals("6001", sent.get("goods_id"));
        assertEquals("定制水果礼盒大份", sent.get("name"));
        assertEquals("32", sent.get("goods_category_id"));
        assertEquals("1", sent.get("attr_id"));
        assertEquals("11,12", sent.get("spec_number_id"));
        assertEquals("5", sent.get("unit_id"));
    }
}
