/*
 * Shows a swipeable list of saved products with cover, name, attribute, unit count, price and
 * promotion mark. An edit mode (mode == 1) swaps the add buttons for selection checkboxes. Rows
 * marked with is_effect "1" get a removed-from-sale badge, lose their add buttons and ignore
 * content taps. All user actions are forwarded to one InventoryListener: checkbox toggle, add to
 * cart, row tap and delete. The adapter also tracks which SwipeLayouts are open so that opening a
 * new one first closes the others.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.model.InventoryListModel;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.view.SwipeLayout;

import java.util.HashSet;

public class InventoryListAdapter extends BaseListAdapter<InventoryListModel.ListBean> {

    /**
     * Nullable; each callback below checks it before use, so without setListener the rows are
     * display-only.
     */
    InventoryListener listener;
    /**
     * Value 1 means edit mode and any other value means normal mode. setMode only stores the
     * value, so rows show the new mode when they are next bound.
     */
    private int mode;
    /**
     * Shared by all rows of this adapter; holds the swipe rows reported open by onOpen and not yet
     * closed.
     */
    private HashSet<SwipeLayout> openLayouts = new HashSet<>();

    public InventoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int poistion, int viewType) {
        return R.layout.item_inventory_list;
    }

    @Override
    public View bindView(final int position, View covertView, ViewGroup parent, ViewHolder holder) {

        // The view id is spelled "swipelayour" in the layout and must match it exactly.
        SwipeLayout swipeLayout = (SwipeLayout) holder.findView(R.id.swipelayour);


        final ImageView image = (ImageView) holder.findView(R.id.img);
        ImageView img_icon = (ImageView) holder.findView(R.id.img_icon);
        ImageView ivType = (ImageView) holder.findView(R.id.iv_type);
        ImageView ivEffect = (ImageView) holder.findView(R.id.iv_effect);
        TextView txtName = (TextView) holder.findView(R.id.txt_name);
        TextView txtStandard = (TextView) holder.findView(R.id.txt_standard);
        TextView txtSpec = (TextView) holder.findView(R.id.txt_spec);
        TextView txtPrice = (TextView) holder.findView(R.id.txt_price);
        TextView txtSalePrice = (TextView) holder.findView(R.id.txt_sale_price);
        RelativeLayout rlType = (RelativeLayout) holder.findView(R.id.rl_type);
        final TextView txtType = (TextView) holder.findView(R.id.txt_type);
        TextView txt_delete = (TextView) holder.findView(R.id.txt_delete);
        LinearLayout llAdd = (LinearLayout) holder.findView(R.id.ll_add);
        final ImageView imgAdd = (ImageView) holder.findView(R.id.img_add);
        final CheckBox ckSelectAll = (CheckBox) holder.findView(R.id.ck_select_all);

        // Captured as final so the anonymous listeners below act on the item bound to this view
        // now, not on a later recycled row.
        final InventoryListModel.ListBean item = data.get(position);

        //商品封面
        ImageLoader2.displayCoverImage(item.getPreview_img(), image, context);

        //商品名称
        txtName.setText(item.getName());

        //商品规格
        txtStandard.setText(item.getAttr_name());

        //单位个数
        txtSpec.setText(item.getUnit_numbers() + item.getUnit() + "/份");

        //商品类型
        if (TextUtils.isEmpty(item.getProm_id()) || "0".equals(item.getProm_id())) {
            // A prom_id that is empty or "0" means no promotion, so the type icon is hidden; any
            // other value shows it.
            ivType.setVisibility(View.GONE);
        } else {
            ivType.setVisibility(View.VISIBLE);
        }

        // These views are in the shared row layout but are always hidden in this list.
        img_icon.setVisibility(View.GONE);
        rlType.setVisibility(View.GONE);

        //商品价格
        SpannableStringBuilder builder = new SpannableStringBuilder(PriceUtils.formatPrice(item.getPrice()));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        // Only the first character of the formatted price is sized to 15 density-independent
        // pixels; the rest keeps the layout's size.
        builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPrice.setText(builder);
        txtSalePrice.setVisibility(View.GONE);

        //选中状态
        ckSelectAll.setChecked(item.isChecked());


        // Sets visibility from the mode alone; the is_effect block below runs afterward and
        // overrides the add buttons' visibility.
        if (mode == 1) {
            //编辑模式
            ckSelectAll.setVisibility(View.VISIBLE);
            imgAdd.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
        } else {
            //非编辑模式
            ckSelectAll.setVisibility(View.GONE);
            imgAdd.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.VISIBLE);
        }

        //下架商品状态设置
        if (!TextUtils.isEmpty(item.getIs_effect()) && "1".equals(item.getIs_effect())) {
            // A removed item hides both add controls in either mode, so it can never be added to
            // the cart.
            ivEffect.setVisibility(View.VISIBLE);//下架
            imgAdd.setVisibility(View.GONE);//加号消失
            llAdd.setVisibility(View.GONE);
        } else {
            ivEffect.setVisibility(View.GONE);//不显示下架标记
            // For an active item the add buttons are shown only outside edit mode, the same as the
            // mode block above.
            imgAdd.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);//+号显示
            llAdd.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        }

        // Only the click is handled, not the checked-change event, so the model's flag is the
        // source of truth that the next bind reads back.
        ckSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is flipped before the listener is told, so the listener sees the
                // new checked state when it runs.
                item.setChecked(!item.isChecked());
                if (listener != null) {
                    listener.removeAt(position);
                }
            }
        });

        // The whole add area and the plus icon both call onAddClick with the cover ImageView, so
        // either target behaves the same.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(image,position,item.getGoods_id(), item.getSpecification_id());
                }
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(image,position,item.getGoods_id(), item.getSpecification_id());
                }
            }
        });

        //侧滑
        swipeLayout.close(false);
        // Recycled views may still be swiped open from an earlier row, so each bind closes the
        // layout first, then installs a fresh listener.
        swipeLayout.setOnSwipeChangeListener(new SwipeLayout.SwipeListener() {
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
                // Opening a row first closes every layout recorded as open and clears the set. The
                // row being opened is added later by its own onOpen.
                for (SwipeLayout r : openLayouts) {
                    r.close();
                }
                openLayouts.clear();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onContentClick(SwipeLayout layout) {
                //下架商品不回调
                if (!"1".equals(item.getIs_effect())) {
                    // Reached only when is_effect is not "1", so removed items do not open their
                    // detail or spec action.
                    if (listener != null) {
                        listener.onSwipeAction(position, item.getGoods_id(), item.getSpecification_id(), item.getAttr_id());
                    }
                }
            }
        });

        //点击删除
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes enshrine_id, the id of the saved entry, rather than the goods id.
                if (listener != null) {
                    listener.onDelete(position, item.getEnshrine_id());
                }
            }
        });

        return covertView;
    }

    public void setListener(InventoryListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Implemented by the owning screen. removeAt receives the checkbox-toggle position, onAddClick
     * also gets the cover view, and onSwipeAction gets goods, specification and attribute ids.
     */
    public interface InventoryListener {
        void removeAt(int position);

        void onDelete(int position,String id);

        void onAddClick(View view,int position, String goods_id,String specification_id);

        void onSwipeAction(int position, String id, String spec, int attrId);
    }
}
