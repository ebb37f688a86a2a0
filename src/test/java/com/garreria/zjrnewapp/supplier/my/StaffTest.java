/*
 * Tests staff and permission groups for a signed-in supplier, passing results between screens by
 * hand. Where one screen starts another for a result, the test opens the started intent itself and
 * makes the pick. It then hands the picking screen's result code and intent back to the first
 * screen with receiveResult, as Android would on return. The recycling test gives the rule list a
 * row view built for another rule and checks that none of the old chips remain.
 */
package com.garreria.zjrnewapp.supplier.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.supplier.activity.my.AddAdminActivity;
import com.garreria.zjrnewapp.supplier.activity.my.AddPartActivity;
import com.garreria.zjrnewapp.supplier.activity.my.AdminListActivity;
import com.garreria.zjrnewapp.supplier.activity.my.PartSettingActivity;
import com.garreria.zjrnewapp.supplier.activity.my.PermissionListActivity;
import com.garreria.zjrnewapp.view.ChangeLineView;

import org.junit.Test;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff and the permission groups they belong to. */
public class StaffTest extends SupplierSignedInTest {

    @Test
    public void newStaffIsSavedWithTheGroupPickedFromTheGroupList() {
        AdminListActivity staff = open(AdminListActivity.class, null);
        assertEquals(2, rows(staff));
        // Row 1 is the second staff member in the stub's list.
        assertEquals("李仓管", text(row(staff, 1), R.id.tv_name));

        click(staff, R.id.tv_add);
        AddAdminActivity form = follow(staff, AddAdminActivity.class);
        type(form, R.id.et_accounts, "wang03");
        type(form, R.id.et_name, "王店员");
        type(form, R.id.et_phone, "13700000003");
        type(form, R.id.et_pwd, "secret");
        pause();
        click(form, R.id.tv_finish);
        // With the text fields filled but no group chosen, finishing is refused with a toast.
        assertEquals("请选择权限类型", toast());

        pause();
        click(form, R.id.tv_part);
        Intent pick = next(form);
        // The group list receives "1" in the extra named "type".
        assertEquals("1", pick.getStringExtra("type"));
        PermissionListActivity groups = open(PermissionListActivity.class, pick);
        pause();
        row(groups, 1).findViewById(R.id.rl_item_layout).performClick();
        // Picking a row sets a result and finishes the list at once.
        assertTrue(groups.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        // The form shows the picked group's name and keeps its id for the request below.
        assertEquals("仓库", text(form, R.id.tv_part));

        pause();
        click(form, R.id.tv_finish);
        settle();
        Map<String, String> sent = server.last("Auth/addStaff").fields;
        // This is the id of the group picked at row 1.
        assertEquals("2", sent.get("group_id"));
        assertEquals("wang03", sent.get("staff_account"));
        assertEquals("王店员", sent.get("staff_name"));
        assertEquals("13700000003", sent.get("mobile"));
        assertEquals("secret", sent.get("password"));
        // status is sent as "1" although the test enters nothing for it.
        assertEquals("1", sent.get("status"));
    }

    @Test
    public void groupRulesFollowTheirParentAndChildren() {
        AddPartActivity part = open(AddPartActivity.class, null);
        type(part, R.id.et_name, "出纳");
        click(part, R.id.rl_part);
        // The same intent object is opened directly and later matched in receiveResult.
        Intent intent = next(part);
        PartSettingActivity rules = open(PartSettingActivity.class, intent);
        // the whole first group, then its first child off again: the parent goes off with it
        row(rules, 0).findViewById(R.id.ck_select_all).performClick();
        ChangeLineView children = row(rules, 0).findViewById(R.id.changeline_view);
        children.getChildAt(0).findViewById(R.id.txt_name).performClick();
        rules.findViewById(R.id.view_right).performClick();
        // Only the rule ids still ticked are returned, here "3", after the parent went off with
        // its child.
        assertEquals("3", shadowOf(rules).getResultIntent().getStringExtra("rules"));

        shadowOf(part).receiveResult(intent, shadowOf(rules).getResultCode(), shadowOf(rules).getResultIntent());
        pause();
        click(part, R.id.tv_finish);
        settle();
        Map<String, String> sent = server.last("Auth/addAuthGroup").fields;
        assertEquals("出纳", sent.get("group_name"));
        // The rules from the settings screen are sent unchanged.
        assertEquals("3", sent.get("rules"));
    }

    @Test
    public void aRecycledRowShowsNoChipsForARuleWithoutChildren() throws IOException {
        // The replace appends a third rule, with no child list, just before the answer's closing
        // brackets.
        String withALoneRule = sample("Auth/getAuthRuleList").replace("]}]}}", "]}, {\"rule_id\": \"7\", \"title\": \"店铺设置\", \"is_select\": 0}]}}");
        answering("Auth/getAuthRuleList", withALoneRule, () -> {
            PartSettingActivity rules = open(PartSettingActivity.class, null);
            ListView list = rules.findViewById(R.id.listview);
            // the list hands the first row's view, scrolled out, to the last rule
            View recycled = list.getAdapter().getView(2, row(rules, 0), list);
            assertEquals("店铺设置", text(recycled, R.id.tv_part_name));
            // A rule without children must keep none of the reused row's chips.
            assertEquals(0, ((ChangeLineView) recycled.findViewById(R.id.changeline_view)).getChildCount());
        });
    }
}
