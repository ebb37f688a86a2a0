/*
 * Types a keyword into the search screen and follows the search request, the results, an add from
 * the first result and the opening of the second result. It then starts a fresh search screen and
 * expects the opened goods at the top of its history list.
 */
package com.garreria.zjrnewapp.shop;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.SearchGoodsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Searching goods shows the results, adds to the cart and keeps the opened goods as history. */
public class SearchGoodsTest extends ShopTest {

    @Test
    public void searchAddAndRememberTheOpenedGoods() {
        SearchGoodsActivity activity = start(SearchGoodsActivity.class);
        ((EditText) activity.findViewById(R.id.et_input)).setText("黄瓜");
        // Setting the text is enough to trigger the search, and settling lets the request and its
        // answer finish before the results are read.
        settle();
        assertEquals("黄瓜", server.last("index/getSearchGoodsLists").fields.get("key_word"));
        ListView results = activity.findViewById(R.id.listview);
        assertEquals(2, results.getChildCount());

        results.getChildAt(0).findViewById(R.id.img_add).performClick();
        settle();
        // The add from a search result sends that result's spec id.
        assertEquals("4003", server.last("cart/addCartGoods").fields.get("specification_id"));

        results.getChildAt(1).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), next(activity).getComponent().getClassName());
        // A new search screen reads the history back, so the entry must have been stored when the
        // second result was opened, not only kept in the old screen.
        ListView history = start(SearchGoodsActivity.class).findViewById(R.id.listview_history);
        assertEquals("水果黄瓜", ((TextView) history.getChildAt(0).findViewById(R.id.txt_name)).getText());
    }
}
