package com.garreria.zjrnewapp.shop.wallet;

import android.widget.ListView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.MessageListActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** B17: the messages list, its last page, and deleting a message once the server agrees. */
public class MessagesTest extends AppTest {

    @Test
    public void listEndsAtItsLastPageAndDeletedMessageLeavesIt() {
        MessageListActivity messages = open(MessageListActivity.class, null);
        ListView list = messages.findViewById(R.id.listview);
        assertEquals(3, Rows.count(list));
        ((BGARefreshLayout) messages.findViewById(R.id.refreshlayout)).beginLoadingMore();
        assertEquals(messages.getString(R.string.no_more), toast());
        assertEquals("1", server.last("user/getMyMsgList").fields.get("page_no"));

        Rows.at(list, 0).findViewById(R.id.txt_delete).performClick();
        settle();
        assertEquals("601", server.last("com.mapi.post.member.delmessage").fields.get("id"));
        assertEquals(2, Rows.count(list));
        assertEquals("充值成功", Rows.text(list, 0, R.id.txt_name));
    }
}
