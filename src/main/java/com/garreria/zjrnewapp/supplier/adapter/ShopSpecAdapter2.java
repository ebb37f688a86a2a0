/*
 * Binds each ShopSpec of the list to an item_add_shop_spec row: the unit label, a grid of goods
 * attributes, and edit fields for the spec number, explain, prices and upper limit. The adapter
 * only shows values and forwards clicks through SpecListener. Every callback carries the row's
 * root view and position, so the screen can read the typed values from that view and update the
 * spec. No watcher writes edits back, so each bind overwrites the fields with the spec's stored
 * values.
 */
package com.garreria.zjrnewapp.supplier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.adapter.BaseListAdapter;
import com.garreria.zjrnewapp.model.ShopSpec;
import com.garreria.zjrnewapp.utils.NumberFormatter;
import com.garreria.zjrnewapp.view.CustomGridView;

/**
 * Editable spec rows of a goods item: unit, attribute, spec, explain, prices and daily limit. The
 * typed text stays in the row views until the screen copies it into the ShopSpec.
 */
public class ShopSpecAdapter2 extends BaseListAdapter<ShopSpec> {
    /**
     * Receives all row clicks; while it is null, clicks do nothing.
     */
    private SpecListener listener;

    public ShopSpecAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int itemType) {
        return R.layout.item_add_shop_spec;
    }

    @Override
    public View bindView(final int position, final View convertView, ViewGroup parent, ViewHolder h) {
        TextView tvUnit = (TextView) h.findView(R.id.tv_unit);
        TextView tvDelete = (TextView) h.findView(R.id.tv_delete);
        TextView tvPriceIcon = (TextView) h.findView(R.id.tv_price_icon);
        CustomGridView gridview = (CustomGridView) h.findView(R.id.gridview);
        EditText etSpec = (EditText) h.findView(R.id.et_spec);
        EditText etSpecMs = (EditText) h.findView(R.id.et_spec_ms);
        EditText etPrice = (EditText) h.findView(R.id.et_price);
        EditText etPriceVip = (EditText) h.findView(R.id.et_price_vip);
        EditText etPriceDkh = (EditText) h.findView(R.id.et_price_dkh);
        EditText etPriceDkh1 = (EditText) h.findView(R.id.et_price_dkh_one);
        EditText etPriceDkh2 = (EditText) h.findView(R.id.et_price_dkh_two);
        EditText etInventory = (EditText) h.findView(R.id.et_inventory);
        final ShopSpec spec = data.get(position);

        // All nine fields are set on every bind, because a recycled convertView still holds the
        // previous row's text. Anything typed but not yet copied into its spec is lost when the
        // list refreshes or the row rebinds.
        tvUnit.setText(spec.getUnit());
        etSpec.setText(NumberFormatter.formatNumber(spec.getNumbers()));
        etSpecMs.setText(spec.getExplain());
        etPrice.setText(NumberFormatter.formatNumber(spec.getPrice()));
        etPriceVip.setText(NumberFormatter.formatNumber(spec.getVip_price()));
        etPriceDkh.setText(NumberFormatter.formatNumber(spec.getBig_customer_price()));
        etPriceDkh1.setText(NumberFormatter.formatNumber(spec.getBig_customer_price1()));
        etPriceDkh2.setText(NumberFormatter.formatNumber(spec.getBig_customer_price2()));
        etInventory.setText(NumberFormatter.formatNumber(spec.getUpper_limit()));

        // As in ShopSpecsView, a lone row has no delete button.
        if (data.size() > 1) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // With no attr_id yet the grid marks the first attribute, which is the one sent on save.
        GoodsAttrAdapter2 attrAdapter = new GoodsAttrAdapter2(context);
        attrAdapter.setSelectedAttrId(spec.getAttr_id());
        attrAdapter.addAll(spec.getGoodsAttrs());
        // A new attribute adapter is built on every bind, so a recycled row never shows the
        // previous spec's attributes.
        gridview.setAdapter(attrAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The attr id is taken from the clicked cell of spec.getGoodsAttrs(), so index and
                // id match the list the grid shows. Nothing here changes attr_id; recording the
                // choice in the spec is left to the listener.
                if (listener != null) {
                    listener.onGoodsAttrClick(convertView, position, index, spec.getGoodsAttrs().get(index).getAttr_id());
                }
            }
        });

        // Each listener is set again on every bind, replacing the one of the previous position, so
        // a recycled row reports its current position.
        tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnitClick(convertView, position);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(convertView, position);
                }
            }
        });
        tvPriceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPriceIconClick(convertView, position);
                }
            }
        });
        return convertView;
    }

    public void setListener(SpecListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the screen; rootView is the whole row, from which the screen reads the edit
     * fields.
     */
    public interface SpecListener {
        void onUnitClick(View rootView, int position);

        void onGoodsAttrClick(View rootView, int position, int index, String attrId);

        void onDeleteClick(View rootView, int position);

        void onPriceIconClick(View rootView, int position);
    }
}
