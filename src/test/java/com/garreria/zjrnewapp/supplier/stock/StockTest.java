/*
 * Walks the stock screens reached from the stock hub: purchase receipts, stock counts, losses,
 * goods stock, and suppliers with their category picker. Lists are read through the ListView with
 * id listview, rows are tapped to start the matching form, and the form is opened from the intent
 * that tap produced. Saves are checked by reading the fields of the last request the stub server
 * got for an endpoint, and some screens are opened straight from a hand-built intent with an id
 * extra. Several tests type into a row, force the rows to bind again, and check that the typed
 * value survives.
 */
package com.garreria.zjrnewapp.supplier.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.AddBeginningInventoryActivity;
import com.garreria.zjrnewapp.supplier.activity.home.AddInventoryLossActivity;
import com.garreria.zjrnewapp.supplier.activity.home.AddStockCountActivity;
import com.garreria.zjrnewapp.supplier.activity.home.BeginningInventoryActivity;
import com.garreria.zjrnewapp.supplier.activity.home.GoodsInventoryActivity;
import com.garreria.zjrnewapp.supplier.activity.home.InventoryLossActivity;
import com.garreria.zjrnewapp.supplier.activity.home.StockAddSupplierActivity;
import com.garreria.zjrnewapp.supplier.activity.home.StockContrastInventoryActivity;
import com.garreria.zjrnewapp.supplier.activity.home.StockCountActivity;
import com.garreria.zjrnewapp.supplier.activity.home.StockManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SupplierListActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SupplierSortListActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase in, stock counts, losses, stock lists and purchase suppliers. */
public class StockTest extends AppTest {

    /**
     * getChildAt counts only the row views laid out at the moment, so position is an index among
     * visible rows, not an adapter position.
     */
    private static View row(Activity activity, int position) {
        return ((ListView) activity.findViewById(R.id.listview)).getChildAt(position);
    }

    /**
     * Unlike row, this counts every item the adapter holds, whether or not it has a view.
     */
    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount();
    }

    /** Taps a row of the list, then opens the screen that the tap started. */
    private <T extends Activity> T tapRow(Activity list, int position, int id, Class<T> next) {
        row(list, position).findViewById(id).performClick();
        Intent intent = next(list);
        // Checking the target class first makes a tap that starts the wrong screen fail here, with
        // both class names in the message, rather than later inside open.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(next, intent);
    }

    /** Taps a row of the stock hub and opens the screen it started; guarded taps may follow. */
    private <T extends Activity> T fromHub(int row, Class<T> type) throws InterruptedException {
        StockManagerActivity hub = start(StockManagerActivity.class);
        click(hub, row);
        // A real wall-clock wait, unlike the looper idling used elsewhere, so a click guard timed
        // on real time lets the following taps through.
        Thread.sleep(500);
        return open(type, next(hub));
    }

    @Test
    public void purchaseListOpensAnEditableReceiptThatSavesItsGoods() throws InterruptedException {
        BeginningInventoryActivity list = fromHub(R.id.rl4, BeginningInventoryActivity.class);
        assertEquals(2, rows(list));
        assertEquals("东海食品", ((TextView) row(list, 0).findViewById(R.id.tv_shop_name)).getText().toString());

        AddBeginningInventoryActivity form = tapRow(list, 0, R.id.rl_item_layout, AddBeginningInventoryActivity.class);
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("purchase/saveUpdate").fields;
        // Saving without edits must send back the receipt's own id 101, supplier 7 and date.
        assertEquals("101", sent.get("purchase_id"));
        assertEquals("7", sent.get("provider_id"));
        assertEquals("2024-03-01", sent.get("date"));
        assertTrue(sent.get("item"), sent.get("item").contains("\"goods_id\":\"502\""));
        // The form finishes itself once the save succeeds.
        assertTrue(form.isFinishing());
    }

    @Test
    public void typedPricesAndCountsStayWhenTheRowsAreBoundAgain() {
        Intent intent = new Intent();
        // One intent serves all three forms below; only the id extra changes between them, to 101,
        // 201 and 301.
        intent.putExtra("intent_key", 1);
        intent.putExtra("intent_key_id", "101");
        AddBeginningInventoryActivity receipt = open(AddBeginningInventoryActivity.class, intent);
        ((EditText) row(receipt, 0).findViewById(R.id.et_money)).setText("5");
        // Picking a unit, like switching to edit mode, binds the rows again.
        ((GridView) row(receipt, 0).findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Idling the main looper for 100 ms lets the posted rebind run before the save reads the
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(receipt, R.id.tv_save);
        settle();
        String item = server.last("purchase/saveUpdate").fields.get("item");
        // The typed 5 must reach the request as the price 5.0 even after the unit pick rebound the
        // row.
        assertTrue(item, item.contains("\"price\":\"5.0\""));

        intent.putExtra("intent_key_id", "201");
        AddStockCountActivity count = open(AddStockCountActivity.class, intent);
        ((EditText) row(count, 0).findViewById(R.id.et_number)).setText("7");
        ((GridView) row(count, 0).findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("7", ((EditText) row(count, 0).findViewById(R.id.et_number)).getText().toString());

        intent.putExtra("intent_key_id", "301");
        AddInventoryLossActivity loss = open(AddInventoryLossActivity.class, intent);
        ((EditText) row(loss, 0).findViewById(R.id.et_number)).setText("4");
        click(loss, R.id.tv_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The loss form shows the kept number as 4.0 after the edit button rebinds, while the
        // count form above keeps the plain 7.
        assertEquals("4.0", ((EditText) row(loss, 0).findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void newReceiptWithoutSupplierIsRefused() {
        Intent intent = new Intent();
        intent.putExtra("intent_key", 0);
        AddBeginningInventoryActivity form = open(AddBeginningInventoryActivity.class, intent);
        click(form, R.id.tv_save);
        settle();

        assertEquals("请选择供应商", toast());
        // The refusal comes before the price check request, so that endpoint is never called.
        assertNull(server.last("purchase/checkPurchasePrice"));
    }

    @Test
    public void stockCountListOpensAnUnauditedCountThatSavesItsCounts() throws InterruptedException {
        StockCountActivity list = fromHub(R.id.rl8, StockCountActivity.class);
        assertEquals(2, rows(list));

        AddStockCountActivity form = tapRow(list, 0, R.id.rl_item_layout, AddStockCountActivity.class);
        ((EditText) form.findViewById(R.id.et_remark)).setText("复盘");
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Stock/update").fields;
        assertEquals("201", sent.get("stock_id"));
        assertEquals("复盘", sent.get("remark"));
        // No count was typed, so 18.0 is the first row's count as loaded, sent back as a decimal.
        assertTrue(sent.get("item"), sent.get("item").contains("\"numbers\":\"18.0\""));
    }

    @Test
    public void lossListOpensAnUnauditedLossThatSavesIt() throws InterruptedException {
        InventoryLossActivity list = fromHub(R.id.rl6, InventoryLossActivity.class);
        assertEquals(2, rows(list));

        AddInventoryLossActivity form = tapRow(list, 0, R.id.rl_item_layout, AddInventoryLossActivity.class);
        click(form, R.id.tv_save);
        settle();

        Map<String, String> sent = server.last("Inventory_Loss/update").fields;
        assertEquals("301", sent.get("loss_id"));
        assertEquals("2024-03-01", sent.get("date"));
        assertTrue(sent.get("item"), sent.get("item").contains("\"numbers\":\"2.0\""));
    }

    @Test
    public void stockListsShowGoodsAndSearchByName() throws InterruptedException {
        GoodsInventoryActivity goods = fromHub(R.id.rl10, GoodsInventoryActivity.class);
        assertEquals(2, rows(goods));
        ((EditText) goods.findViewById(R.id.et_input)).setText("大米");
        // The image next to the search box runs the search, sending the typed name as goods_name.
        click(goods, R.id.img);
        settle();
        assertEquals("大米", server.last("Goods_Inventory/index").fields.get("goods_name"));

        Intent intent = new Intent();
        intent.putExtra("intent_key_id", "201");
        AddStockCountActivity count = open(AddStockCountActivity.class, intent);
        click(count, R.id.tv_look);
        // The look button on count 201 opens the contrast list, which asks the contrast endpoint
        // for that count's id.
        StockContrastInventoryActivity missed = open(StockContrastInventoryActivity.class, next(count));
        assertEquals(2, rows(missed));
        assertEquals("201", server.last("Stock/contrastInventory").fields.get("stock_id"));
    }

    @Test
    public void aStockPageThatFailedIsAskedForAgain() throws IOException {
        // Raising totalPage from 1 to 3 makes the list see more pages, so load-more is allowed;
        // the replace needs the sample's exact spacing and changes nothing if the text differs.
        String firstOfThree = sample("Goods_Inventory/index").replace("\"totalPage\": 1", "\"totalPage\": 3");
        answering("Goods_Inventory/index", firstOfThree, () -> {
            GoodsInventoryActivity goods = open(GoodsInventoryActivity.class, null);
            BGARefreshLayout layout = goods.findViewById(R.id.refreshlayout);
            try {
                // Inside this nested block only, the next page request fails; the outer reply
                // answers again once the block ends.
                answering("Goods_Inventory/index", "{\"code\":0,\"msg\":\"失败\",\"data\":{}}", () -> {
                    layout.beginLoadingMore();
                    settle();
                });
            } catch (IOException e) {
                // The lambda cannot throw a checked exception, so the IOException from answering
                // is wrapped.
                throw new UncheckedIOException(e);
            }
            // The layout takes a new load-more 300 ms after the last one ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            layout.beginLoadingMore();
            settle();
            // Page 1 loaded and page 2 failed, so the retry must ask for page 2 again rather than
            // 3: a failed page does not advance the page number.
            assertEquals("2", server.last("Goods_Inventory/index").fields.get("page_no"));
        });
    }

    @Test
    public void newSupplierTakesItsCategoryFromTheSortList() throws InterruptedException {
        SupplierListActivity suppliers = fromHub(R.id.rl_supplier, SupplierListActivity.class);
        assertEquals(2, rows(suppliers));

        click(suppliers, R.id.tv_add);
        StockAddSupplierActivity form = open(StockAddSupplierActivity.class, next(suppliers));
        ((EditText) form.findViewById(R.id.et_shop_name)).setText("南山果业");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        // Real-time waits here and below let the guarded taps on the category row and the sort
        // list register.
        Thread.sleep(500);
        click(form, R.id.tv_part);
        // The category row starts the sort list for a result, and this intent is kept so the
        // result can be routed back.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SupplierSortListActivity sorts = open(SupplierSortListActivity.class, pick);
        Thread.sleep(500);
        tap(row(sorts, 1).findViewById(R.id.swipelayour));
        assertTrue(sorts.isFinishing());
        // Delivers the sort list's result code and intent to the form as the system would on
        // return.
        shadowOf(form).receiveResult(pick, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent());
        assertEquals("粮油", ((TextView) form.findViewById(R.id.tv_part)).getText().toString());

        click(form, R.id.tv_add);
        settle();
        StubServer.Received add = server.last("provider/add");
        assertEquals("南山果业", add.fields.get("name"));
        assertEquals("12", add.fields.get("provider_category_id"));
        // is_effect was never set in the test, so 1 is the form's own default.
        assertEquals("1", add.fields.get("is_effect"));
        assertEquals("13900000009", add.fields.get("phone"));
    }
}
