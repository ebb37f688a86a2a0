/*
 * Binds the supplier's goods list from SupplierGoodsDetailModel: name, preview image, a select
 * checkbox visible only in select mode, a shelve-toggle label and a nested list of the goods'
 * specs. Each bind builds a new GoodsSpecAdapter from the goods' spec map and sets it on the
 * nested CustomListView. Tapping a spec row opens GoodsInfoActivity with the goods id and the
 * whole model in a Bundle. Edit, shelve toggle, sort, delete and check actions go out through
 * OnGoodsActionListener. Only the check action changes state here, flipping the model's checked
 * flag before it reports the position.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.SupplierGoodsDetailModel;
import com.garreria.zjrnewapp.supplier.activity.home.GoodsInfoActivity;
import com.garreria.zjrnewapp.utils.imagedisplay.ImageLoader2;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.CustomListView;

/**
 * 供货商端商品列表适配器
 */
public class SupplierGoodsAdapter extends BaseListAdapter<SupplierGoodsDetailModel> {

    private String filterText;
    /**
     * A value of 1 shows the checkboxes; any other value, including the default 0, hides them.
     */
    private int selectMode;
    /**
     * May be null. Every action button checks it first, so without a listener only the checkbox
     * flip and the spec-row navigation take effect.
     */
    private OnGoodsActionListener listener;

    public SupplierGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_all_goods;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView name = (TextView) holder.findView(R.id.txt_name);//名字
        TextView txt_edit = (TextView) holder.findView(R.id.txt_edit);//编辑
        TextView txt_unshelve = (TextView) holder.findView(R.id.txt_unshelve);//下架/上架
        TextView txt_sort = (TextView) holder.findView(R.id.txt_sort);//排序
        TextView txt_delete = (TextView) holder.findView(R.id.txt_delete);//删除
        TextView txt_expand = (TextView) holder.findView(R.id.txt_expand);//展开/收起
        final CustomListView listview = (CustomListView) holder.findView(R.id.listview);//规格列表
        ImageView img = (ImageView) holder.findView(R.id.img);//图标
        CheckBox ck_select_all = (CheckBox) holder.findView(R.id.ck_select_all);//选择
        final SupplierGoodsDetailModel goods = data.get(position);
        final String categoryOne = goods.getCategory_name_one();//一级分类
        final String categoryTwo = goods.getCategory_name_two();//二级分类
        name.setText(goods.getName());
        ImageLoader2.displayImage(goods.getPreview_img(), img, context);
        // Set from the model on each bind, so a recycled row does not carry another item's check.
        ck_select_all.setChecked(goods.isChecked());

        //0:默认状态     1:选择模式
        if (selectMode == 1) {
            ck_select_all.setVisibility(View.VISIBLE);
        } else {
            ck_select_all.setVisibility(View.GONE);
        }

        if ("1".equals(goods.getStatus())) {
            txt_unshelve.setText("");
        } else if ("2".equals(goods.getStatus())) {
            txt_unshelve.setText("");
        } else if ("0".equals(goods.getStatus())) {
            txt_unshelve.setText("");
        } else {
            txt_unshelve.setText("");
        }

        // A fresh spec adapter is created on every bind, including rebinds while scrolling. The
        // nested list shows at most three specs because of GoodsSpecAdapter's count cap.
        GoodsSpecAdapter adapter = new GoodsSpecAdapter(context);//规格列表
        adapter.addAll(goods.getMap());
        listview.setAdapter(adapter);

        /**
         * 跳转商品详情
         */
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Every spec row opens the same goods page; the tapped position is not used. The
                // model is put in the Bundle with putSerializable, so SupplierGoodsDetailModel
                // must stay Serializable for this to compile.
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goods.getGoods_id());
                bundle.putSerializable(context.getString(R.string.intent_key_data), goods);
                IntentUtils.startActivityWithBundle(context, GoodsInfoActivity.class, bundle);
            }
        });
        /**
         * 编辑商品
         */
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditClick(goods.getGoods_id());
                }
            }
        });
        /**
         * 上下架商品
         */
        txt_unshelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String status = goods.getStatus();
                    String newStatus = "";
                    // Picks the target status: a current status of 2 or 0 becomes 1, and any other
                    // value, including 1, becomes 2. The request goes to the listener, and the
                    // model is not changed here.
                    if ("".equals(goods.getStatus())) {
                        newStatus = "2";
                    } else if ("2".equals(goods.getStatus())) {
                        newStatus = "1";
                    } else if ("0".equals(goods.getStatus())) {
                        newStatus = "1";
                    } else {
                        newStatus = "2";
                    }
                    listener.onStatusToggle(goods.getGoods_id(), newStatus);
                }
            }
        });
        /**
         * 排序
         */
        txt_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The category names were read at bind time, so the listener receives the
                    // values the row was bound with.
                    listener.onSortClick(goods.getGoods_id(), categoryOne, categoryTwo);
                }
            }
        });
        /**
         * 删除商品
         */
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(goods.getGoods_id());
                }
            }
        });
        /**
         * 选中/取消选中
         */
        ck_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped before the callback so the listener sees the new state. The
                // checkbox toggles itself on click, which keeps the widget and the model in step.
                goods.setChecked(!goods.isChecked());
                if (listener != null) {
                    listener.onCheckChanged(position);
                }
            }
        });
        return convertView;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * 设置选择模式
     */
    public void setSelectMode(int mode) {
        // Calls notifyDataSetChanged, so every visible row rebinds with the new checkbox
        // visibility at once.
        selectMode = mode;
        notifyDataSetChanged();
    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Goods actions report the goods id. Only onCheckChanged reports a position, because the
     * checked flag has already been changed on the model at that index.
     */
    public interface OnGoodsActionListener {
        void onDeleteClick(String goodsId);

        void onCheckChanged(int position);

        void onSortClick(String goodsId, String categoryOne, String categoryTwo);

        void onStatusToggle(String goodsId, String status);

        void onEditClick(String goodsId);

    }

}
