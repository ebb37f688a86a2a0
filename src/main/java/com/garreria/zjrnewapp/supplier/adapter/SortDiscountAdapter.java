/*
 * Feeds an expandable list of categories, where each category expands into the rows stored in
 * childrenMap under its goods_category_id, and each row shows a name and a rate. Tapping a rate
 * does not edit it in place; instead it passes the group position, child position and current rate
 * to the listener. The owner can then call removeChild to drop an entry. The groups list and the
 * map are the caller's own objects stored by reference, so removals change them directly.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.SortDiscountModel;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SortDiscountAdapter extends BaseExpandableListAdapter {
    public int selectedPosition = 0;
    private HashSet<SwipeLayout> swipeLayouts = new HashSet<>();

    /**
     * Group order defines the group positions, and each entry's goods_category_id is its key into
     * childrenMap.
     */
    private List<SortDiscountModel.ListBean> groups;// 组元素列表
    private Map<String, List<SortDiscountModel.ListChildBean>> childrenMap;// 子元素列表
    private Context context;
    private OnChildRateClickListener listener;

    public SortDiscountAdapter(List<SortDiscountModel.ListBean> groups, Map<String, List<SortDiscountModel.ListChildBean>> childrenMap, Context context) {
        this.groups = groups;
        this.childrenMap = childrenMap;
        this.context = context;
    }

    public void setListener(OnChildRateClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the group's category id and returns the size of its list; for example, a
        // category with three entries under its id expands into three rows.
        final String goods_category_id = groups.get(groupPosition).getGoods_category_id();
        return childrenMap == null ? 0 : childrenMap.get(goods_category_id).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenMap.get(groups.get(groupPosition).getGoods_category_id()).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so ids shift whenever removeChild changes
     * the lists.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sort_discount_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final SortDiscountModel.ListBean bean = (SortDiscountModel.ListBean) getGroup(groupPosition);
        holder.nameView.setText(bean.getName());
        notifyDataSetChanged();
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sort_discount_setting, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final SortDiscountModel.ListChildBean child = (SortDiscountModel.ListChildBean) getChild(groupPosition, childPosition);
        if (child != null) {
            holder.nameView.setText(child.getName());
            holder.rateView.setText(child.getRate() + "");
            holder.rateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildRateClick(groupPosition, childPosition, child.getRate());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Removes a child by position. When its category has exactly one child, the group is removed
     * as well, so removing the only child of group 2 shifts the later groups down by one. The
     * emptied list stays in childrenMap, and any exception is printed rather than thrown.
     */
    public void removeChild(int selectedGroup, int selectedChild) {
        try {
            if (groups != null && groups.size() > selectedGroup && childrenMap != null && childrenMap.size() > 0) {
                SortDiscountModel.ListBean listBean = groups.get(selectedGroup);
                List<SortDiscountModel.ListChildBean> listChildBeen = childrenMap.get(listBean.getGoods_category_id());
                if (listChildBeen != null && listChildBeen.size() == 1) {
                    groups.remove(selectedGroup);
                }
                listChildBeen.remove(selectedChild);
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Children cannot be selected through the list; interaction goes through the rate view's own
     * click listener instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GroupViewHolder {
        TextView nameView;

        GroupViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_group_name);

        }
    }

    static class ChildViewHolder {
        TextView nameView;
        TextView rateView;
        EditText rateEditText;

        ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_grade_name);
            rateView = (TextView) view.findViewById(R.id.tv_rate);
            rateEditText = (EditText) view.findViewById(R.id.et_rate);
        }
    }

    /**
     * rate is the value that was bound into the row when it was last drawn.
     */
    public interface OnChildRateClickListener {
        void onChildRateClick(int groupPosition, int childPosition, int rate);
    }
}
