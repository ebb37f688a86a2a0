/*
 * Checks the goods screens after a supplier login. The goods list opens the editor for a tapped
 * goods, and the editor's save sends every spec as comma-joined parallel fields. A conversion unit
 * row opens its detail screen, whose save sends the edited ratio. Both tests read the last request
 * for a path to see what the screen submitted.
 */
package com.garreria.zjrnewapp.supplier.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.AddShopActivity;
import com.garreria.zjrnewapp.supplier.activity.home.ConversionUnitActivity;
import com.garreria.zjrnewapp.supplier.activity.home.ConversionUnitDetailActivity;
import com.garreria.zjrnewapp.supplier.activity.home.GoodsManagerActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The goods list, editing a goods, and the conversion units. */
public class GoodsTest extends SupplierTest {

    @Test
    public void goodsListOpensTheEditorWhichSavesEverySpec() {
        // Each test logs in with the same type and account before it opens its first screen.
        login("2", "supplier01");
        GoodsManagerActivity manager = open(GoodsManagerActivity.class, null);
        ListView goods = manager.findViewById(R.id.listview);
        assertEquals(2, goods.getCount());
        assertEquals("出售中(2)", ((TextView) manager.findViewById(R.id.tv1)).getText().toString());
        // The first row's edit button starts the editor, and the intent is read before open so its
        // goodsId extra 3001 can be checked.
        row(goods, 0).findViewById(R.id.txt_edit).performClick();

        Intent edit = next(manager);
        assertEquals("3001", edit.getStringExtra("goodsId"));
        AddShopActivity editor = open(AddShopActivity.class, edit);
        click(editor, R.id.view_right);
        settle();

        Map<String, String> sent = server.last("goods/update").fields;
        assertEquals("3001", sent.get("goods_id"));
        // Specs go out as parallel comma-joined lists. Index 0 of goods_spec_id, numbers, price
        // and attr_id describes spec 5001 (1, 3.5, attr 1), and index 1 describes 5004 (5, 16,
        // attr 2), so all four lists must keep the same order and length.
        assertEquals("5001,5004", sent.get("goods_spec_id"));
        assertEquals("1,5", sent.get("numbers"));
        assertEquals("3.5,16", sent.get("price"));
        assertEquals("1,2", sent.get("attr_id"));
        assertEquals("22", sent.get("goods_category_id"));
        assertEquals("1", sent.get("status"));
    }

    @Test
    public void conversionRowOpensItsDetailWhichSavesTheRatio() throws InterruptedException {
        login("2", "supplier01");
        ConversionUnitActivity list = open(ConversionUnitActivity.class, null);
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(2, rows.getCount());
        tap(row(rows, 0).findViewById(R.id.swipelayour));

        ConversionUnitDetailActivity detail = open(ConversionUnitDetailActivity.class, next(list));
        EditText ratio = detail.findViewById(R.id.et_number);
        // The detail screen shows the saved ratio 20, which is replaced with the decimal 12.5 and
        // sent as proportion exactly as typed.
        assertEquals("20", ratio.getText().toString());
        ratio.setText("12.5");
        // A half-second pause separates typing from the save tap.
        Thread.sleep(500);
        click(detail, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Conversion_Unit/update").fields;
        assertEquals("801", sent.get("conversion_id"));
        assertEquals("7", sent.get("conversion_unit_id"));
        assertEquals("12.5", sent.get("proportion"));
    }
}
