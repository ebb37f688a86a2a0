/*
 * Drives a two-level shopping cart list in which each group is a shop and each child is a product
 * in that shop's cart. Groups come from a caller-supplied list and children from a caller-supplied
 * map keyed by each group's supplier_id. Check changes, quantity changes and removeChild all
 * change these in place. Each bind restores checkbox and quantity state from the model, then
 * rebinds handlers that write user changes back into the model before calling the optional
 * group-check or child-action listener. Swipe layouts that open are tracked in one shared set, so
 * that starting to open one closes the others.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.CartListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.CartAddView;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends BaseExpandableListAdapter {
    public int selectedIndex = 0;
    private Context context;
    private List<CartListModel.ListBean> groups;
    /**
     * Keyed by supplier_id. Child counts and child lookups both call get on this map with each
     * group's supplier_id and use the result directly, so every group needs an entry.
     */
    private Map<String, List<CartListModel.ListChildBean>> childrenMap;
    /**
     * Swipe layouts that are currently open, added in onOpen and removed in onClose. The set is
     * shared by every child row of this adapter.
     */
    private HashSet<SwipeLayout> openLayouts = new HashSet<>();
    private OnGroupCheckListener groupCheckListener;
    OnChildActionListener listener;

    public void setOnGroupCheckListener(OnGroupCheckListener groupCheckListener) {
        this.groupCheckListener = groupCheckListener;
    }

    public ShopCartAdapter(List<CartListModel.ListBean> groups, Map<String, List<CartListModel.ListChildBean>> childrenMap, Context context) {
        this.groups = groups;
        this.childrenMap = childrenMap;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The count is the size of the list mapped to this group's supplier_id, or 0 when the
        // whole map is null.
        String sourceUuid = groups.get(i).getSupplier_id();
        return childrenMap == null ? 0 : childrenMap.get(sourceUuid).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Looks up the shop's list by the group's supplier_id, then takes the child by index
        // within that list.
        return childrenMap.get(groups.get(i).getSupplier_id()).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions and hasStableIds returns false, so an id belongs to a place in
        // the list rather than to an item.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // Standard view recycling: a new row is inflated and its holder stored in the tag, while a
        // reused row gets its holder back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_shopcart_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final CartListModel.ListBean sourceGroup = (CartListModel.ListBean) getGroup(i);
        ImageLoader2.displayImage(sourceGroup.getShop_logo(),holder.logo,context);
        holder.sourceNameText.setText(sourceGroup.getShop_name());
        // The handler is rebound on each bind so that it refers to this row's group and position.
        // It copies the checkbox state into the model before notifying the listener.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sourceGroup.setCheck(((CheckBox) view).isChecked());
                if (groupCheckListener != null) {
                    groupCheckListener.onGroupCheckChanged(i, ((CheckBox) view).isChecked());
                }
            }
        });
        // The checkbox is reset from the model because a recycled row still shows the state of the
        // group it last displayed. setChecked does not fire the click handler.
        holder.checkBox.setChecked(sourceGroup.isCheck());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_cart_list, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        final CartListModel.ListChildBean product = (CartListModel.ListChildBean) getChild(groupPosition, childPosition);
        // A null product returns the row unchanged, so it keeps whatever the recycled view last
        // showed.
        if (null == product) {
            return view;
        }

        // The quantity view receives the promotion, goods and specification ids and the current
        // and promotion counts. The state branches below then decide whether it is visible.
        holder.addView.setGoodsInfo(context,product.getProm_id(),product.getGoods_id(),product.getSpecification_id());
        holder.addView.setNums(product.getNumber());
        holder.addView.setPromNum(product.getProm_num());

        holder.checkBox.setChecked(product.isChecked());

        final ChildViewHolder holderRef = holder;
        ImageLoader2.displayThumbnail(product.getPreview_img(), holder.image,context);

        holder.nameText.setText(product.getName());
        // When the attribute name is present it is written here. The state branches below set this
        // view's visibility again.
        if (TextUtils.isEmpty(product.getAttr_name())) {
            holder.standardText.setVisibility(View.GONE);
        } else {
            holder.standardText.setVisibility(View.VISIBLE);
            holder.standardText.setText(product.getAttr_name());
        }
        // Joins the unit count, the unit and a per-portion suffix, so 2 and "kg" give "2kg/份".
        holder.specText.setText(product.getUnit_numbers()  + product.getUnit() + "/份");

        // The promotion marker shows only when prom_id is neither empty nor "0".
        if (TextUtils.isEmpty(product.getProm_id()) || "0".equals(product.getProm_id())) {
            holder.typeImage.setVisibility(View.GONE);
        } else {
            holder.typeImage.setVisibility(View.VISIBLE);
        }

        // The span covers only the first character, the currency sign, and sizes it at 15 dip. For
        // price "12.50" the text is "¥12.50" and only "¥" takes that size.
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + product.getPrice());
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(ssb);

        // The struck-through original price is shown only when PriceUtils does not treat it as
        // empty.
        if (PriceUtils.isEmptyPrice(product.getOrigin_price())) {
            holder.salePriceText.setVisibility(View.GONE);
        } else {
            holder.salePriceText.setVisibility(View.VISIBLE);
            holder.salePriceText.setText("原价：" + PriceUtils.formatPrice(product.getOrigin_price()));
            holder.salePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Three display states. A deleted item (is_delete "1") and any status other than 1 share
        // the same unavailable look: the remark appears as a tip, the delete area, outdated label
        // and disabled image show, and the quantity control is hidden. Only a non-deleted item
        // with status 1 gets the normal look.
        if("1".equals(product.getIs_delete())){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_11));
            holder.tipText.setText(product.getRemark());
            holder.tipText.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.outdateText.setVisibility(View.VISIBLE);
            holder.aboveOutdateView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            holder.standardText.setVisibility(View.VISIBLE);
            holder.activeText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.salePriceText.setVisibility(PriceUtils.isEmptyPrice(product.getOrigin_price()) ? View.GONE : View.VISIBLE);
            // activeText was hidden just above and comes back only when there is promotion text.
            if (TextUtils.isEmpty(product.getPromote_text())) {
                holder.activeText.setVisibility(View.GONE);
            } else {
                holder.activeText.setVisibility(View.VISIBLE);
                holder.activeText.setText(product.getPromote_text());
            }
            holder.disabledImage.setVisibility(View.VISIBLE);
        }else if(product.getStatus() != 1){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_11));
            holder.tipText.setText(product.getRemark());
            holder.tipText.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.outdateText.setVisibility(View.VISIBLE);
            holder.aboveOutdateView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            holder.standardText.setVisibility(View.VISIBLE);
            holder.activeText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.salePriceText.setVisibility(PriceUtils.isEmptyPrice(product.getOrigin_price()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(product.getPromote_text())) {
                holder.activeText.setVisibility(View.GONE);
            } else {
                holder.activeText.setVisibility(View.VISIBLE);
                holder.activeText.setText(product.getPromote_text());
            }
            holder.disabledImage.setVisibility(View.VISIBLE);
        }else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_11));
            holder.tipText.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.outdateText.setVisibility(View.GONE);
            holder.aboveOutdateView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.standardText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.salePriceText.setVisibility(PriceUtils.isEmptyPrice(product.getOrigin_price()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(product.getPromote_text())) {
                holder.activeText.setVisibility(View.GONE);
            } else {
                holder.activeText.setVisibility(View.VISIBLE);
                holder.activeText.setText(product.getPromote_text());
            }
            holder.disabledImage.setVisibility(View.GONE);
        }

        // The handler writes the new state into the product and copies it to the holder's checkbox
        // before reporting the group and child positions.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                product.setChecked(((CheckBox) view).isChecked());
                holderRef.checkBox.setChecked(((CheckBox) view).isChecked());
                if (groupCheckListener != null) {
                    groupCheckListener.onChildCheckChanged(groupPosition, childPosition, ((CheckBox) view).isChecked());
                }
            }
        });

        holder.swipeLayout.setSwipeEnabled(false);
        // This listener keeps openLayouts in step with which rows are open.
        holder.swipeLayout.setOnSwipeChangeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                openLayouts.add(layout);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openLayouts.remove(layout);
            }

            @Override
            public void onDragging(SwipeLayout layout) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // close every other open item first
                for (SwipeLayout openWindow : openLayouts) {
                    openWindow.close();
                }
                // The set is emptied once every tracked layout has been told to close. The layout
                // that is opening is added again by onOpen.
                openLayouts.clear();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onContentClick(SwipeLayout layout) {
                // A tap on the row content requests a specification change only when the product's
                // status is not 1. Items with status 1 ignore the tap.
                if(product.getStatus() != 1){
                    if(listener != null){
                        listener.onSpecAttrChange(product.getGoods_id(),product.getSpecification_id(),product.getAttr_id());
                    }
                }
            }
        });
        // The delete area and the delete text both report the same removal, passing the positions
        // and cart_id. The removal itself is left to the listener.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onDeleteCart(groupPosition,childPosition,product.getCart_id());
                }
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onDeleteCart(groupPosition,childPosition,product.getCart_id());
                }
            }
        });
        holder.addView.setOnAddOrSubtractListenner(new CartAddView.OnAddOrSubtractListener() {
            @Override
            public void onNumberChanged(int number) {
                // The new quantity is stored in the product before the listener is told, so a
                // listener that reads the cart sees the updated number. Only the child position is
                // passed.
                product.setNumber(number);
                if(listener != null){
                    listener.onNumberChanged(childPosition);
                }
            }

            @Override
            public void onAddClick() {
                if(listener != null){
                    // Each add tap hands the product's image view to the listener.
                    listener.onItemViewAttached(holderRef.image);
                }
            }
        });
        return view;
    }

    /**
     * Removes one product from its shop's list. When that product is the shop's only child, the
     * group is removed first, so no empty group remains. For example, with groups [A, B] and one
     * child in A, removeChild(0, 0) leaves groups [B], while A's list stays in the map, now empty.
     * Any exception is caught and printed, which also skips the refresh.
     */
    public void removeChild(int groupPosition, int childPosition) {
        try {
            if(groups != null && groups.size() > groupPosition && childrenMap != null){
                if(childrenMap.size() > 0){
                    CartListModel.ListBean group = groups.get(groupPosition);
                    List<CartListModel.ListChildBean> children = childrenMap.get(group.getSupplier_id());
                    if (children != null && children.size() == 1) {
                        groups.remove(groupPosition);
                    }
                    children.remove(childPosition);
                }
            }
            // The list refreshes even when the bounds checks skip every removal, as long as
            // nothing threw.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The list itself treats children as not selectable. Interaction with a row goes through
        // the handlers set in getChildView.
        return false;
    }

    //店铺视图
    static class GroupViewHolder {
        CheckBox checkBox;
        TextView sourceNameText;
        ImageView logo;

        GroupViewHolder(View v) {
            checkBox = (CheckBox) v.findViewById(R.id.determine_chekbox);
            sourceNameText = (TextView) v.findViewById(R.id.tv_source_name);
            logo = (ImageView) v.findViewById(R.id.img);
        }
    }

    //商品视图
    static class ChildViewHolder {
        SwipeLayout swipeLayout;
        CheckBox checkBox;
        ImageView image, typeImage;
        TextView nameText, standardText, specText, activeText,
                priceText, salePriceText, typeText;
        RelativeLayout typeLayout;
        CartAddView addView;
        ImageView disabledImage;
        TextView deleteText;
        LinearLayout deleteLayout;
        TextView tipText, outdateText;
        View aboveOutdateView;

        /**
         * Looks up every child row view once, when the row is inflated, and getChildView then
         * reads only these fields.
         */
        ChildViewHolder(View v) {
            swipeLayout = (SwipeLayout) v.findViewById(R.id.swipelayour);
            checkBox = (CheckBox) v.findViewById(R.id.ck_select_all);
            image = (ImageView) v.findViewById(R.id.img);
            typeImage = (ImageView) v.findViewById(R.id.iv_type);
            nameText = (TextView) v.findViewById(R.id.txt_name);
            standardText = (TextView) v.findViewById(R.id.txt_standard);
            specText = (TextView)v.findViewById(R.id.txt_spec);
            activeText = (TextView) v.findViewById(R.id.txt_active);
            priceText = (TextView) v.findViewById(R.id.txt_price);
            salePriceText = (TextView) v.findViewById(R.id.txt_sale_price);
            typeText = (TextView) v.findViewById(R.id.txt_type);
            typeLayout = (RelativeLayout) v.findViewById(R.id.rl_type);
            addView = (CartAddView) v.findViewById(R.id.cart_add_view);
            disabledImage = (ImageView) v.findViewById(R.id.iv_disabled);
            deleteText = (TextView) v.findViewById(R.id.txt_delete);
            deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete);
            tipText = (TextView) v.findViewById(R.id.txt_tip_info);
            outdateText = (TextView) v.findViewById(R.id.txt_outdate);
            aboveOutdateView = v.findViewById(R.id.view_above_outdate);
        }
    }

    public interface OnGroupCheckListener {
        void onGroupCheckChanged(int groupPostion, boolean isChecked);

        /**
         * Group changes report the group position, and child changes report both positions
         * together with the new state.
         */
        void onChildCheckChanged(int groupPosition, int childPosition, boolean isChecked);
    }

    public void setOnChildActionListener(OnChildActionListener listener) {
        this.listener = listener;
    }

    public interface OnChildActionListener{
        void onItemViewAttached(View view);
        void onDeleteCart(int groupPosition,int childPosition,String cart_id);
        void onNumberChanged(int childPosition);
        void onSpecAttrChange(String goods_id,String specification_id,int attr_id);
    }
}
