/*
 * Binds each order to a row showing shop name, order number, delivery and creation times, paid
 * amount, a goods-image grid and up to two action buttons, and runs the network calls those
 * buttons start. bindView first checks the rights flag from getIs_weiquan; only when that flag is
 * empty or "0" does the order status alone choose the status text and buttons. Each button opens a
 * confirm, input or wheel dialog from DialogUtils, and the dialog's callback calls one RequestApi
 * method wrapped in showLoading and hideLoading. On success most requests post a
 * "refresh_order_list" event, while deleteOrder removes the row from data itself.
 */
package com.garreria.zjrnewapp.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.OrderDetailActivity;
import com.garreria.zjrnewapp.activity.PayActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.MakeOrderReslt;
import com.garreria.zjrnewapp.model.OrderModel;
import com.garreria.zjrnewapp.utils.DensityUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.PriceUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.wheel.WheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderListAdapter extends BaseListAdapter<OrderModel.ListBean> {
    /**
     * One list is shared by all rows: bindView clears and refills it for each bound row that has
     * goods, then hands it to that row's grid adapter, so its contents match the most recently
     * bound row.
     */
    List<String> goodsImages = new ArrayList<>();

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position, int viewType) {
        return R.layout.item_order_list;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup viewGroup, ViewHolder holder) {
        TextView txtDate = (TextView) holder.findView(R.id.txt_date);
        TextView txtStatus = (TextView) holder.findView(R.id.txt_status);
        TextView txtOrderNumber = (TextView) holder.findView(R.id.txt_order_number);
        TextView txtDeliveryTime = (TextView) holder.findView(R.id.txt_delivery_time);
        CustomGridView gridView = (CustomGridView) holder.findView(R.id.gridview);
        TextView txtGoodsNums = (TextView) holder.findView(R.id.txt_goods_nums);
        TextView txtMoney = (TextView) holder.findView(R.id.txt_money);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView txtTwo = (TextView) holder.findView(R.id.txt_two);
        TextView txtOne = (TextView) holder.findView(R.id.txt_one);
        // The bean is final so the click listeners created below keep this row's order, instead of
        // looking up data by position when they are clicked.
        final OrderModel.ListBean mDataBean = data.get(position);
        txtOrderNumber.setText("订单号：" + mDataBean.getOrder_sn());
        txtDeliveryTime.setText("配送时间：" + mDataBean.getDelivery_time());
        txtDate.setText(mDataBean.getShop_name());
        tvTime.setText(mDataBean.getCreatetime());
        txtMoney.setText(PriceUtils.formatPrice(mDataBean.getPay_money()));
        List<OrderModel.ListBean.GoodsListBean> goodsList = mDataBean.getGoods_list();
        // A null or empty goods list shows a count of "0" and leaves the grid's adapter as it was.
        // Otherwise the count is the list size, so three goods put "3" into total_goods_nums, and
        // a new SquareImageAdapter2 is attached and filled with their images.
        if (goodsList != null && goodsList.size() > 0) {
            txtGoodsNums.setText(context.getString(R.string.total_goods_nums, goodsList.size() + ""));
            goodsImages.clear();
            for (OrderModel.ListBean.GoodsListBean mGoodsList : goodsList) {
                goodsImages.add(mGoodsList.getGoods_img());
            }
            SquareImageAdapter2 adapter = new SquareImageAdapter2(context);
            gridView.setAdapter(adapter);
            adapter.addAll(goodsImages);
        } else {
            txtGoodsNums.setText(context.getString(R.string.total_goods_nums, "0"));
        }
        final String status = mDataBean.getStatus();
        //订单状态变色 白绿色 和白黑色
        if (!TextUtils.isEmpty(status) && "0".equals(status)) {
            txtOne.setBackgroundResource(R.drawable.bg_whitesolid_greenorder_selector);
            txtOne.setTextColor(context.getResources().getColor(R.color.color_3fa22e));
        } else {
            txtOne.setBackgroundResource(R.drawable.bg_whitesolid_grayborder_selector);
            txtOne.setTextColor(context.getResources().getColor(R.color.black_11));
        }
        // Any rights value other than empty or "0" takes this branch and skips the normal status
        // switch. Inside it, status "7", "8" and "9" replace the in-progress text with fixed
        // refund-outcome texts.
        if (!TextUtils.isEmpty(mDataBean.getIs_weiquan()) && !"0".equals(mDataBean.getIs_weiquan())) {
            switch (mDataBean.getIs_weiquan()) {
                // For rights value "1", txtOne opens the description dialog with type "2" and
                // txtTwo asks to cancel the rights request. Both buttons are hidden again once
                // status is 7, 8 or 9.
                case "1":
                    //可操作的维权
                    txtOne.setVisibility(View.VISIBLE);
                    txtOne.setText(context.getString(R.string.zjrjr));
                    txtTwo.setVisibility(View.VISIBLE);
                    txtTwo.setText(context.getString(R.string.cxwq));
                    txtOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRightsDialog(mDataBean, "2", "维权描述");
                        }
                    });
                    txtTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancelRights(v, mDataBean);
                        }
                    });
                    if ("7".equals(status)) {
                        txtStatus.setText("商家同意退款");
                        txtOne.setVisibility(View.GONE);
                        txtTwo.setVisibility(View.GONE);
                    } else if ("8".equals(status)) {
                        txtStatus.setText("自家人同意退款");
                        txtOne.setVisibility(View.GONE);
                        txtTwo.setVisibility(View.GONE);
                    } else if ("9".equals(status)) {
                        txtStatus.setText("拒绝退款");
                        txtOne.setVisibility(View.GONE);
                        txtTwo.setVisibility(View.GONE);
                    } else {
                        txtStatus.setText(context.getString(R.string.wqz));
                    }
                    break;
                // For rights value "2", txtOne is the only action and it cancels the rights
                // request. It is hidden again for status 7, 8 or 9.
                case "2":
                    txtOne.setVisibility(View.VISIBLE);
                    txtOne.setText(context.getString(R.string.cxwq));
                    txtTwo.setVisibility(View.GONE);
                    txtOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancelRights(v, mDataBean);
                        }
                    });
                    if ("7".equals(status)) {
                        txtStatus.setText("商家同意退款");
                        txtOne.setVisibility(View.GONE);
                    } else if ("8".equals(status)) {
                        txtStatus.setText("自家人同意退款");
                        txtOne.setVisibility(View.GONE);
                    } else if ("9".equals(status)) {
                        txtStatus.setText("拒绝退款");
                        txtOne.setVisibility(View.GONE);
                    } else {
                        txtStatus.setText(context.getString(R.string.wqz));
                    }
                    break;
                // For rights value "3" no action buttons are shown, and only statuses 7, 8 and 9
                // set a status text here.
                case "3":
                    txtOne.setVisibility(View.GONE);
                    txtOne.setText(context.getString(R.string.cxwq));
                    txtTwo.setVisibility(View.GONE);
                    if ("7".equals(status)) {
                        txtStatus.setText("商家同意退款");
                    } else if ("8".equals(status)) {
                        txtStatus.setText("自家人同意退款");
                    } else if ("9".equals(status)) {
                        txtStatus.setText("拒绝退款");
                    }
                    break;
            }
        } else {
            //首先获取订单状态 然后展示可以操作的动作
            if (!TextUtils.isEmpty(status)) {
                switch (status) {
                    case "0":
                        //等待买家付款
                        txtStatus.setText(context.getString(R.string.wait_pay));
                        txtOne.setVisibility(View.VISIBLE);
                        txtOne.setText(context.getString(R.string.go_pay));
                        txtTwo.setVisibility(View.VISIBLE);
                        txtTwo.setText(context.getString(R.string.cancel_order));
                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去支付
                                //订单号 list
                                MakeOrderReslt mMakeOrderReslt = new MakeOrderReslt();
                                // PayActivity takes a MakeOrderReslt holding a list of order
                                // numbers. For a single order, this order's number is wrapped in a
                                // one-element list, and the pay money is used both as the order
                                // amount and, turned into a string, as the shown amount.
                                List<String> list = new ArrayList<>();
                                list.add(mDataBean.getOrder_sn());
                                mMakeOrderReslt.setOrder_sn(list);
                                mMakeOrderReslt.setOrder_amount(mDataBean.getPay_money());
                                PayActivity.start2(context, mMakeOrderReslt, mDataBean.getPay_money() + "", false);
                            }

                        });
                        // Cancelling an unpaid order first opens the reason wheel. The chosen
                        // reason is then passed to submitRights, which calls cancelUserOrder.
                        txtTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRefundReasonPicker(v, mDataBean);
                            }
                        });
                        break;
                    case "1":
                        //待发货  只可以申请撤销
                        txtStatus.setText(context.getString(R.string.wait_send));
                        txtOne.setVisibility(View.VISIBLE);
                        txtTwo.setVisibility(View.GONE);
                        txtOne.setText(context.getString(R.string.cancel_order));
                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {  //申请取消订单
                                showRefundReasonPicker(v, mDataBean);
                            }
                        });

                        break;
                    case "2":
                        //待收货
                        txtStatus.setText(context.getString(R.string.wait_accept));
                        txtOne.setVisibility(View.VISIBLE);
                        txtTwo.setVisibility(View.VISIBLE);
                        txtOne.setText(context.getString(R.string.confirm_accept));
                        txtTwo.setText(context.getString(R.string.wywq));
                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {  //确认收货
                                // confirmReceipt only shows a dialog; the request is sent after
                                // the user confirms.
                                confirmReceipt(mDataBean);
                            }
                        });
                        //维权
                        txtTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new rights request from this status uses type "1", the same
                                // type the status "4" listener passes.
                                showRightsDialog(mDataBean, "1", "维权描述");
                            }
                        });
                        break;
                    case "7":
                        //待评价  此处只显示删除 不可维权
                        txtStatus.setText(context.getString(R.string.wait_commend));
                        txtOne.setVisibility(View.VISIBLE);
                        txtTwo.setVisibility(View.GONE);
                        txtOne.setText(context.getString(R.string.delete_order));
                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(mDataBean);
                            }
                        });
                        break;
                    case "4":
                        //订单完成  只显示删除订单按钮
                        txtStatus.setText(context.getString(R.string.order_over));
                        txtOne.setVisibility(View.VISIBLE);
                        txtTwo.setVisibility(View.GONE);
                        txtOne.setText(context.getString(R.string.delete_order));
                        txtTwo.setText(context.getString(R.string.wywq));
                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(mDataBean);
                            }
                        });
                        txtTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //订单维权
                                showRightsDialog(mDataBean, "1", "维权描述");
                            }
                        });
                        break;
                    case "5":
                        //订单已经取消  可删除
                        txtStatus.setText(context.getString(R.string.order_hava_cancel));
                        txtOne.setVisibility(View.VISIBLE);
                        txtTwo.setVisibility(View.GONE);
                        txtOne.setText(context.getString(R.string.delete_order));

                        txtOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { //删除订单
                                confirmDelete(mDataBean);
                            }
                        });
                        break;
                    default:
                        txtStatus.setText("");
                        txtOne.setVisibility(View.GONE);
                        txtTwo.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // Tapping the rest of the row opens the order detail screen for this order id. The
        // listener is set on each bind, so a reused row opens its current order.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(context, mDataBean.getOrder_id(), false);
            }
        });
        return view;
    }

    /**
     * 提示是否确认收货
     *
     * @param mDataBean
     */
    private void confirmReceipt(final OrderModel.ListBean mDataBean) {
        // The dialog is dismissed before the request is sent, so it closes whatever the request's
        // outcome.
        DialogUtils.showConfirmDialog(context, "确认已经收到货了吗？", new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                dialog.dismiss();
                requestConfirmReceipt(mDataBean);
            }
        });
    }

    /***
     * 显示取消订单原因选择
     */
    private void showRefundReasonPicker(final View view, final OrderModel.ListBean mDataBean) {
        // The wheel callback's second argument, the selected reason text, becomes the cancel
        // reason. Cancelling the wheel does nothing.
        DialogUtils.showCancelReasonDialog(context, new WheelDialog.OnWheelSelectListener() {
            @Override
            public void onSelected(int i, String s, int i1, String s1) {
                // view is the button that was clicked; submitRights makes it unclickable while the
                // request runs.
                submitRights(view, mDataBean, s);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 删除订单确认
     */
    private void confirmDelete(final OrderModel.ListBean mDataBean) {
        // On confirm the callback calls deleteOrder with the bean captured at bind time. It does
        // not call dismiss itself.
        DialogUtils.showConfirmDialog(context, context.getString(R.string.order_delete_tip), new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog dialog) {
                deleteOrder(mDataBean);
            }
        });
    }

    /**
     * 维权描述
     */
    private void showRightsDialog(final OrderModel.ListBean mDataBean, final String type, String hint) {
        // The text typed into the input dialog is sent as the description. The type comes from the
        // caller: "1" from the status buttons, or "2" from txtOne when the rights value is "1".
        DialogUtils.showInputDialog(context, "维权描述", "", "请简要描述当前订单存在的问题", false, new AppDialog.InputListener() {
            @Override
            public void onInput(AppDialog appDialog, String s, int position) {
                submitAfterSale(mDataBean, type, s);
            }
        });
    }

    /**
     * 撤销维权确认
     */
    private void confirmCancelRights(final View view, final OrderModel.ListBean mDataBean) {
        // Cancelling rights uses the same endpoint as submitAfterSale, with type "0" and an empty
        // description.
        DialogUtils.showConfirmDialog(context, context.getString(R.string.confirm_cxwq), new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm(AppDialog appDialog) {
                //取消维权请求  完成后刷新界面
                submitAfterSale(mDataBean, "0", "");
            }
        });
    }

    /**
     * 维权
     *
     * @param mDataBean
     */
    private void submitAfterSale(OrderModel.ListBean mDataBean, String type, String s) {
        // Sends the order id, type and description to RequestApi.weiQuan; the callers here pass
        // "0" to cancel and "1" or "2" to submit. On success the adapter's own data is left
        // unchanged and a "refresh_order_list" event is posted instead.
        RequestApi.weiQuan(context, mDataBean.getOrder_id(), type, s, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @android.support.annotation.Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

    //确认收货
    private void requestConfirmReceipt(final OrderModel.ListBean mDataBean) {
        // Once the receipt confirmation succeeds, this posts the same refresh event as
        // submitAfterSale. An error only hides the loading indicator.
        RequestApi.affirmUserOrder(context, mDataBean.getOrder_id(), new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                //给 订单列表发送刷新
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @android.support.annotation.Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

    private void deleteOrder(final OrderModel.ListBean mDataBean) {
        // Unlike the other requests, a successful delete updates the list directly. data.remove
        // drops the first element equal to this bean, and notifyDataSetChanged rebinds the rows so
        // the deleted order disappears without a reload.
        RequestApi.deleteUserOrder(context, mDataBean.getOrder_id(), new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                data.remove(mDataBean);
                notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError error, @android.support.annotation.Nullable BaseActModel model) {
                hideLoading();
            }
        });
    }

    /**
     * 取消订单和维权  都为 取消订单 走的是这个接口
     *
     * @param view
     * @param mDataBean
     * @param reason
     */
    private void submitRights(final View view, final OrderModel.ListBean mDataBean, String reason) {
        // The clicked button is made unclickable while the cancel request runs, which stops a
        // second submission. It is made clickable again on finish, success and error alike.
        view.setClickable(false);
        RequestApi.cancelUserOrder(context, mDataBean.getOrder_id(), reason, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                view.setClickable(true);
                hideLoading();
                //刷新订单列表
                EventUtils.postEvent(EventUtils.createEvent("refresh_order_list"));
            }

            @Override
            public void onError(VolleyError error, @android.support.annotation.Nullable BaseActModel model) {
                view.setClickable(true);
                hideLoading();
            }
        });
    }

    /**
     * 绑定图片列表
     *
     * @param recyclerView
     * @param data
     * @param orderId
     */
    private void bindGoodsImages(RecyclerView recyclerView, List<String> data, final String orderId) {
        // The horizontal layout manager and item spacing are set up only when no layout manager
        // exists yet, so binding the same RecyclerView again does not add a second decoration. A
        // new ImageSquareAdapter is created on every call.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // 5dp is converted to pixels once, when the decoration is created.
                private int spacing = DensityUtils.dip2px(context, 5.0F);

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets spacing on its right side only, which puts the gap between
                    // items and after the last one.
                    outRect.right = spacing;
                }
            });
        }
        ImageSquareAdapter adapter = new ImageSquareAdapter(context, data);
        adapter.setListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any image opens the order detail for orderId, the same screen the row
                // tap opens.
                OrderDetailActivity.start(context, orderId, false);
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
