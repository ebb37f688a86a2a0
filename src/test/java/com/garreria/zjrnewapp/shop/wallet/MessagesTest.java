/*
 * Covers the message list's paging and row actions against the stubbed user/getMyMsgList answer.
 * The first test uses the sample as it is, a single page, so a load-more only raises a toast; the
 * test then opens two kinds of message and deletes one. The second test rewrites the page count to
 * three and checks the request each load-more sends, waiting out the layout's footer delay between
 * rounds.
 */
package com.garreria.zjrnewapp.shop.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.LookDeteilActivity;
import com.garreria.zjrnewapp.activity.MessageListActivity;
import com.garreria.zjrnewapp.activity.OrderDetailActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The messages list, loading more and its last page, opening a message, and deleting a message once the server agrees. */
public class MessagesTest extends AppTest {

    @Test
    public void listEndsAtItsLastPageAndDeletedMessageLeavesIt() {
        MessageListActivity messages = open(MessageListActivity.class, null);
        ListView list = messages.findViewById(R.id.listview);
        assertEquals(3, Rows.count(list));
        ((BGARefreshLayout) messages.findViewById(R.id.refreshlayout)).beginLoadingMore();
        assertEquals(messages.getString(R.string.no_more), toast());
        // page_no is still the first load's 1, so a load-more on the last page sent no request.
        assertEquals("1", server.last("user/getMyMsgList").fields.get("page_no"));

        // The first message opens an order's detail with the order id; the second opens a
        // different screen.
        content(list, 0).performClick();
        Intent order = next(messages);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5001", order.getStringExtra(messages.getString(R.string.intent_key_id)));
        content(list, 1).performClick();
        assertEquals(LookDeteilActivity.class.getName(), next(messages).getComponent().getClassName());

        Rows.at(list, 0).findViewById(R.id.txt_delete).performClick();
        settle();
        assertEquals("601", server.last("com.mapi.post.member.delmessage").fields.get("id"));
        // The row goes only once the delete answer is back, and the former second row moves up.
        assertEquals(2, Rows.count(list));
        assertEquals("充值成功", Rows.text(list, 0, R.id.txt_name));
    }

    @Test
    public void everyLoadMoreAsksForTheNextPage() throws IOException {
        // Raising totalPage from 1 to 3 leaves pages to load, so each load-more sends a request.
        String firstOfThree = sample("user/getMyMsgList").replace("\"totalPage\":1", "\"totalPage\":3");
        answering("user/getMyMsgList", firstOfThree, () -> {
            MessageListActivity messages = open(MessageListActivity.class, null);
            BGARefreshLayout layout = messages.findViewById(R.id.refreshlayout);
            for (int i = 0; i < 2; i++) {
                // Clearing first means a round that sends nothing fails, instead of finding the
                // previous round's request.
                server.clear();
                layout.beginLoadingMore();
                settle();
                assertEquals("2", server.last("user/getMyMsgList").fields.get("page_no"));
                // The layout hides its footer, and takes a new load-more, 300 ms after it ends.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
        });
    }

    /** A row's message, beside its delete button. */
    private static View content(ListView list, int position) {
        // The swipe layout's first child holds the message, so clicks go to it rather than to the
        // whole row.
        return ((ViewGroup) Rows.at(list, position).findViewById(R.id.swipelayour)).getChildAt(0);
    }
}
