/*
 * Tests the supplier's delivery setup screens while signed in: the delivery time rows, the area
 * chips and the freight form. Each time edit opens a start picker and then an end picker, so every
 * edit calls pick twice. The times are sent only once both pickers are confirmed and the end falls
 * after the start. The area and freight tests tap their save buttons and read the fields the stub
 * received.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.my.DeliveryTimeActivity;
import com.garreria.zjrnewapp.supplier.activity.my.DistributionAreaActivity;
import com.garreria.zjrnewapp.supplier.activity.my.FreightSettingActivity;
import com.garreria.zjrnewapp.view.FlowLayout;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Delivery times, delivery areas and freight. */
public class DeliveryTest extends SupplierSignedInTest {

    @Test
    public void timesAreUpdatedOrAddedAndAnEndBeforeTheStartIsRefused() {
        DeliveryTimeActivity times = open(DeliveryTimeActivity.class, null);
        // The stub supplies two saved times.
        assertEquals(2, rows(times));

        row(times, 0).findViewById(R.id.ll_start_time).performClick();
        pick(9, 0);
        pick(8, 30);
        // 8:30 ends before the 9:00 start, so the edit is refused on the device and update is
        // never called.
        assertEquals(times.getString(R.string.endtime_lessthan_starttime), toast());
        assertNull(server.last("delivery_time/update"));

        // The end-time field opens the same pair of pickers, starting again from the start time.
        row(times, 0).findViewById(R.id.ll_end_time).performClick();
        pick(9, 0);
        pick(11, 30);
        settle();
        Map<String, String> sent = server.last("delivery_time/update").fields;
        // The edited row is the saved time with id 1, so it is updated in place.
        assertEquals("1", sent.get("delivery_time_id"));
        // Hours and minutes go as two-digit HH:mm.
        assertEquals("09:00", sent.get("start_time"));
        assertEquals("11:30", sent.get("end_time"));

        click(times, R.id.tv_news);
        assertEquals(3, rows(times));
        // Lets posted main-thread work run, so the new row's view exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        row(times, 2).findViewById(R.id.ll_start_time).performClick();
        pick(18, 0);
        pick(20, 0);
        settle();
        // The third row was just added on the device, so its times go to add rather than update.
        sent = server.last("delivery_time/add").fields;
        assertEquals("18:00", sent.get("start_time"));
        assertEquals("20:00", sent.get("end_time"));
    }

    @Test
    public void aTimeTheServerRefusesGoesBackToTheSavedOne() throws IOException {
        answering("delivery_time/update", "{\"code\":0,\"msg\":\"保存失败\",\"data\":{}}", () -> {
            DeliveryTimeActivity times = open(DeliveryTimeActivity.class, null);
            row(times, 0).findViewById(R.id.ll_start_time).performClick();
            pick(9, 0);
            pick(11, 30);
            settle();
            // An idle after settle() runs any main-thread work the failed answer posted before the
            // toast and the row are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("保存失败", toast());
            // The row shows the times it had before the edit, 08:00 to 10:00, not the refused
            // 09:00 to 11:30.
            assertEquals("08:00", ((TextView) row(times, 0).findViewById(R.id.tv_start_time)).getText().toString());
            assertEquals("10:00", ((TextView) row(times, 0).findViewById(R.id.tv_end_time)).getText().toString());
        });
    }

    @Test
    public void areasAndFreightAreSaved() {
        DistributionAreaActivity areas = open(DistributionAreaActivity.class, null);
        FlowLayout chips = areas.findViewById(R.id.changeline_view);
        assertEquals(3, chips.getChildCount());
        // Tapping the second chip changes the selection sent on save.
        chips.getChildAt(1).findViewById(R.id.txt_name).performClick();
        click(areas, R.id.tv_save);
        settle();
        // The ids are joined by commas without spaces.
        assertEquals("330106,330105,330102", server.last("Distribution_Area/save").fields.get("area_id"));

        FreightSettingActivity freight = open(FreightSettingActivity.class, null);
        type(freight, R.id.et_money, "12");
        click(freight, R.id.tv_confirm);
        settle();
        Map<String, String> sent = server.last("freight/add").fields;
        assertEquals("12", sent.get("money"));
        // Only money is typed; the other two amounts are whatever the form already holds.
        assertEquals("200", sent.get("standard_money"));
        assertEquals("500", sent.get("full_money"));
    }

    /** Sets the time picker shown last and confirms it; the next picker opens 500 ms later. */
    private static void pick(int hour, int minute) {
        ((NumberPicker) dialog().findViewById(R.id.picker_hour)).setValue(hour);
        ((NumberPicker) dialog().findViewById(R.id.picker_minute)).setValue(minute);
        tapDialog(R.id.txt_confirm);
        // Advancing the clock 500 ms lets the next picker show before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
