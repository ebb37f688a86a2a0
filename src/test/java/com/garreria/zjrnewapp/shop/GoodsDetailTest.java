/*
 * Drives the goods detail screen and the photo list against the stub server, checking the fields
 * each tap sends and the screen each tap launches. The first test follows one detail screen
 * through two cart adds, a collect and a comment image tap. The spec chosen between the two adds
 * carries into the later add and collect requests. The second test starts the photo list from an
 * intent holding three image addresses. Both tests end by starting the image browser from the
 * intent the earlier screen fired, and its index label shows the tapped position plus one over the
 * image count.
 */
package com.garreria.zjrnewapp.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.activity.ImageBrowseActivity;
import com.garreria.zjrnewapp.activity.PhotoListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Goods detail with its specs and comments, image browsing and the photo list. */
public class GoodsDetailTest extends ShopTest {

    @Test
    public void detailAddsTheChosenSpecAndCollects() {
        // as a recommended row of the home tab starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(getString(R.string.intent_key_id), "3003")
                .putExtra(getString(R.string.intent_key_content), "4003")
                .putExtra(getString(R.string.intent_key_integer), 1);
        // The goods id extra picks the goods that the info request asks for. Before any spec is
        // tapped, the first cart add sends the content extra as its spec id.
        GoodsDetailActivity activity = open(GoodsDetailActivity.class, intent);
        assertEquals("3003", server.last("index/getGoodsInfo").fields.get("goods_id"));
        assertEquals("本地大棚黄瓜，脆嫩多汁，每份按规格称重包装。", ((TextView) activity.findViewById(R.id.txt_description)).getText());
        ListView comments = activity.findViewById(R.id.listview_comment);
        assertEquals(2, comments.getChildCount());

        click(activity, R.id.txt_add_cart);
        settle();
        StubServer.Received add = server.last("cart/addCartGoods");
        assertEquals("4003", add.fields.get("specification_id"));
        // With no promoted spec chosen, the promotion id is still sent, as an empty string rather
        // than left out.
        assertEquals("", add.fields.get("prom_id"));

        // the second attribute's first spec is on promotion
        ((ViewGroup) activity.findViewById(R.id.changeline_view_grade)).getChildAt(1)
                .findViewById(R.id.txt_name).performClick();
        // Tapping the second attribute's name changed the chosen spec, so this add and the collect
        // below both send that spec's id, and this add also sends its promotion id.
        click(activity, R.id.txt_add_cart);
        settle();
        add = server.last("cart/addCartGoods");
        assertEquals("4023", add.fields.get("specification_id"));
        assertEquals("701", add.fields.get("prom_id"));

        click(activity, R.id.txt_collect);
        settle();
        assertEquals("4023", server.last("Enshrine/addEnshrineList").fields.get("specification_id"));
        // After collecting, the collect label's text changes, so the same view shows both the
        // action and its state.
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.txt_collect)).getText());

        GridView images = comments.getChildAt(0).findViewById(R.id.gridview);
        // Position 1 is the second of the first comment's two images, so the browser opens on page
        // index 1 and labels it "2/2".
        images.performItemClick(images.getChildAt(1), 1, 1);
        Intent browse = next(activity);
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ImageBrowseActivity browser = start(ImageBrowseActivity.class, browse);
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.txt_index)).getText());
    }

    @Test
    public void photoListOpensTheTappedPhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putExtra(getString(R.string.intent_key_name), "门店照片")
                .putExtra(getString(R.string.intent_key_data), new ArrayList<>(Arrays.asList("http://localhost:8686/img/a.jpg",
                        "http://localhost:8686/img/b.jpg", "http://localhost:8686/img/c.jpg")));
        PhotoListActivity activity = start(PhotoListActivity.class, intent);
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(3, grid.getChildCount());

        // Tapping the third of three photos gives page index 2, which the browser labels "3/3".
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ImageBrowseActivity browser = start(ImageBrowseActivity.class, next(activity));
        assertEquals("3/3", ((TextView) browser.findViewById(R.id.txt_index)).getText());
    }

    /**
     * Intent keys are string resources, so the tests read them through the application and use the
     * same keys the screens read.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
