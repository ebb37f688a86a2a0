/*
 * Checks the report screens. The data screen's first fragment charts orders and shows totals. Its
 * second tab shows the revenue chart and totals and opens the profit report. The sales board shows
 * its rows and gives a toast instead of moving down a page.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.view.View;
import android.view.ViewGroup;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.home.DataManagerActivity;
import com.garreria.zjrnewapp.supplier.activity.home.ProfitsReportActivity;
import com.garreria.zjrnewapp.supplier.activity.home.SaleIndexBoardActivity;
import com.garreria.zjrnewapp.view.LineCircleChart;
import com.garreria.zjrnewapp.view.TabTitleView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The order and revenue charts, the profit report and the sales board. */
public class ReportsTest extends SupplierSignedInTest {

    @Test
    public void chartsShowTheMonthAndTheLastDayAndLeadToTheProfitReport() {
        DataManagerActivity data = open(DataManagerActivity.class, null);
        // Fragments are read by index in the order the manager holds them: 0 for orders, 1 for
        // revenue.
        View orders = data.getSupportFragmentManager().getFragments().get(0).getView();
        // The orders chart has one data set of three entries.
        assertEquals(3, ((LineCircleChart) orders.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("累计订单27", text(orders, R.id.tv_order_number));
        assertEquals("当日订单：10", text(orders, R.id.tv1));

        ViewGroup tabs = (ViewGroup) ((TabTitleView) data.findViewById(R.id.tab_title_view)).getTabLayout().getChildAt(0);
        // The tab views are children of the tab layout's first child, and the second one opens
        // revenue.
        tabs.getChildAt(1).performClick();
        settle();
        View revenue = data.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, revenue.getVisibility());
        // Revenue draws three data sets, where the orders chart above has only its first set's
        // entries counted.
        assertEquals(3, ((LineCircleChart) revenue.findViewById(R.id.chart1)).getData().getDataSetCount());
        assertEquals("1200.0", text(revenue, R.id.tv1_top));
        assertEquals("累计利润：¥900.00", text(revenue, R.id.tv3));

        // Tapping rl_layout on the revenue page starts the profit report.
        revenue.findViewById(R.id.rl_layout).performClick();
        ProfitsReportActivity report = follow(data, ProfitsReportActivity.class);
        assertEquals(2, rows(report));
        assertEquals("¥300.50", text(report, R.id.tv3));
    }

    @Test
    public void salesBoardPagesOnlyWithinTheServersPages() {
        SaleIndexBoardActivity board = open(SaleIndexBoardActivity.class, null);
        assertEquals(2, rows(board));
        assertEquals("红富士苹果", text(row(board, 0), R.id.tv2));
        // tv_down from the first page is refused here with a toast.
        click(board, R.id.tv_down);
        assertEquals("没有下一页了", toast());
    }
}
