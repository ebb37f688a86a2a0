/*
 * Checks the discount screens. The attribute rates form sends all three rates once the save is
 * confirmed, then asks for a price update and closes. The category screen edits one rate through a
 * dialog and sends the whole category list as JSON items, again followed by a price update.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.widget.ExpandableListView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.my.AttrDiscountActivity;
import com.garreria.zjrnewapp.supplier.activity.my.CustomizationDiscountActivity;
import com.garreria.zjrnewapp.supplier.activity.my.SortDiscountActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Discounts by goods attribute, number and category, saved before the prices are updated. */
public class DiscountTest extends SupplierSignedInTest {

    @Test
    public void attributeRatesAreSavedAndThenThePricesUpdated() {
        CustomizationDiscountActivity menu = start(CustomizationDiscountActivity.class);
        click(menu, R.id.rl_attr_discount);
        // The menu entry starts the attribute screen, and follow opens what was started.
        AttrDiscountActivity rates = follow(menu, AttrDiscountActivity.class);
        assertEquals(3, rows(rates));
        // Only the second row is typed, as 90. The other rows go out as loaded, 100 and 95, mapped
        // by row to ordinary, selection and quality.
        type(row(rates, 1), R.id.et_rate, "90");
        click(rates, R.id.tv_save);
        // Saving asks for confirmation first.
        tapDialog(R.id.txt_confirm);
        settle();

        Map<String, String> sent = server.last("Attrrate/update").fields;
        assertEquals("100", sent.get("ordinary"));
        assertEquals("90", sent.get("selection"));
        assertEquals("95", sent.get("quality"));
        // The price update is sent after the rate save.
        assertNotNull(server.last("goods_custom/modifyPrice"));
        assertTrue(rates.isFinishing());
    }

    @Test
    public void categoryRateChangedInTheDialogIsSentWithItsCategory() {
        SortDiscountActivity sort = open(SortDiscountActivity.class, null);
        ExpandableListView list = sort.findViewById(R.id.exListView);
        // rows: 水果, 苹果, 香蕉, 蔬菜, ...
        assertEquals("香蕉", text(list.getChildAt(2), R.id.tv_grade_name));
        // Tapping the rate of the third row opens a dialog, and the 90 typed there is written to
        // that row on confirm.
        list.getChildAt(2).findViewById(R.id.tv_rate).performClick();
        type(dialog(), R.id.et_rate, "90");
        tapDialog(R.id.txt_confirm);
        // Saving the page needs a second confirm of its own.
        sort.findViewById(R.id.view_right).performClick();
        tapDialog(R.id.txt_confirm);
        settle();
        String items = server.last("Goods_Category_Rate/update").fields.get("item");
        // The item field is JSON with rate as a number, so the check matches the exact text of the
        // third row's entry with category id 4.
        assertTrue(items, items.contains("{\"goods_category_id\":\"4\",\"name\":\"香蕉\",\"rate\":90}"));
        assertNotNull(server.last("goods_custom/modifyPrice"));
    }
}
