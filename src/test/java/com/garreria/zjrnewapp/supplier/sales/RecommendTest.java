/*
 * Checks that picking goods in the selection screen opened from today's recommendations, then
 * confirming the dialog, sends that goods' id to the recommendation endpoint.
 */
package com.garreria.zjrnewapp.supplier.sales;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.RecommendListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SelectRecommendGoodsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Today's recommendations, and adding goods to them. */
public class RecommendTest extends SalesTest {

    @Test
    public void pickedGoodsIsAddedToTodaysRecommendations() {
        RecommendListActivity recommendations = open(RecommendListActivity.class, null);
        assertEquals(2, list(recommendations).getAdapter().getCount());

        click(recommendations, R.id.txt_add);
        SelectRecommendGoodsActivity select = open(SelectRecommendGoodsActivity.class, next(recommendations));
        assertEquals(3, list(select).getAdapter().getCount());
        // Row 1 of three is tapped, so 3005 is expected to be the second goods' id, not the first
        // one's.
        tapRow(select, 1, R.id.tv_select);
        confirm();
        settle();

        assertEquals("3005", server.last("Event/addTodayRecommendEcent").fields.get("goods_id"));
    }
}
