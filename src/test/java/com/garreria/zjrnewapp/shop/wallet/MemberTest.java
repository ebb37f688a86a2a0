/*
 * Opens the member home, checks its name, score, rights grid and exchange list, exchanges the
 * first coupon through a confirm dialog and then opens the score details. Counts go through Rows
 * so the grid and lists are laid out before they are read.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MemberHomeActivity;
import com.garreria.zjrnewapp.activity.ScoreDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The member home with its rights and exchange list, exchanging a coupon, the score details. */
public class MemberTest extends AppTest {

    @Test
    public void couponIsExchangedOnceConfirmedAndScoreDetailsAreSigned() throws InterruptedException {
        MemberHomeActivity member = open(MemberHomeActivity.class, null);
        assertEquals("城东小馆 1260", ((TextView) member.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) member.findViewById(R.id.tv_score)).getText());
        assertEquals(3, Rows.count(member.findViewById(R.id.gridview)));
        ListView exchange = member.findViewById(R.id.listview);
        assertEquals(2, Rows.count(exchange));

        Rows.at(exchange, 0).findViewById(R.id.tv_score).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        settle();
        // The exchange request carries the first exchange row's id, 3101, and is checked only
        // after the dialog's confirm.
        assertEquals("3101", server.last("com.mapi.get.member.exchange_coupon").fields.get("id"));

        Thread.sleep(500);
        click(member, R.id.ll_score);
        ListView details = open(ScoreDetailsActivity.class, next(member)).findViewById(R.id.listview);
        assertEquals(3, Rows.count(details));
        // Details show signed amounts: the first row a gain of 60, the second a spend of 200.
        assertEquals("+60 -200", Rows.text(details, 0, R.id.txt_money) + " " + Rows.text(details, 1, R.id.txt_money));
    }
}
