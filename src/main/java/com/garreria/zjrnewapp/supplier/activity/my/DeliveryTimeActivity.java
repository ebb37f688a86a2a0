/*
 * Lets the user keep up to five delivery time windows, each a start and an end in HH:mm, stored on
 * the server. deliveryTimes is the working copy, and each change to it reaches the adapter through
 * clear and addAll or notifyDataSetChanged. Tapping a row's time marks that row in
 * selectedPosition and opens the start picker. Picking a start opens the end picker after a delay,
 * and a valid end saves the row through update or add, after which loadDeliveryTimes replaces the
 * list with the server's copy. Deletion goes through the server for saved rows and is local for
 * unsaved ones.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.DeliveryTimeModel;
import com.garreria.zjrnewapp.supplier.adapter.DeliveryTimeAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryTimeActivity extends BaseActivity implements View.OnClickListener{

    private TitleView titleView;
    private ListView listView;
    private DeliveryTimeAdapter adapter;
    private TextView addTimeText,deleteText;

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * The last picked start, kept as a Date so the end picker can compare against it; it is null
     * until a start is picked.
     */
    private Date startTime;
    /**
     * startTimeText and endTimeText hold the HH:mm strings that addDeliveryTime and
     * updateDeliveryTime send, so they carry over from the most recent picks.
     */
    private String startTimeText;
    private String endTimeText;
    private String deleteFlag;
    private List<DeliveryTimeModel> deliveryTimes = new ArrayList<>();
    /**
     * The index of the row the pickers write into; the adapter callbacks set it before a picker is
     * shown, and both picker listeners read it.
     */
    private int selectedPosition;


    /**
     * Created on the activity's thread, so endTimePicker.show() runs on the UI thread even though
     * message 66 is posted with a delay.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66: // open the end time picker after a start time is picked
                    endTimePicker.show();
                    break;
            }
        }
    };

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_delivery_time;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        listView = (ListView) findViewById(R.id.listview);
        addTimeText = (TextView) findViewById(R.id.tv_news);
        deleteText = (TextView) findViewById(R.id.tv_delete);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        // The row callbacks below use startTimePicker, which initData creates, so they depend on
        // initData having run.
        adapter = new DeliveryTimeAdapter(context);
        listView.setAdapter(adapter);
        addTimeText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        adapter.setListener(new DeliveryTimeAdapter.OnDeliveryTimeListener() {
            @Override
            public void onStartTimeClick(View view, int position) {
                DeliveryTimeActivity.this.selectedPosition = position;
                LogUtils.debug("position+++++",position);
                // Only the tapped row gets checkStart true, and every other row has both flags
                // cleared, so at most one time field is highlighted after the refresh.
                for(int i = 0;i < deliveryTimes.size();i++){
                    if(i == position){
                        deliveryTimes.get(i).setCheckStart(true);
                        deliveryTimes.get(i).setCheckEnd(false);
                    }else{
                        deliveryTimes.get(i).setCheckStart(false);
                        deliveryTimes.get(i).setCheckEnd(false);
                    }
                }
                adapter.notifyDataSetChanged();
                startTimePicker.show();
            }

            @Override
            public void onEndTimeClick(View view, int position) {
                DeliveryTimeActivity.this.selectedPosition = position;
                LogUtils.debug("position+++++",position);
                // Same single-selection rule as for the start time, but the tapped row gets
                // checkEnd instead.
                for(int i = 0;i < deliveryTimes.size();i++){
                    if(i == position){
                        deliveryTimes.get(i).setCheckStart(false);
                        deliveryTimes.get(i).setCheckEnd(true);
                    }else{
                        deliveryTimes.get(i).setCheckStart(false);
                        deliveryTimes.get(i).setCheckEnd(false);
                    }
                }
                adapter.notifyDataSetChanged();
                startTimePicker.show();
            }

            @Override
            public void onDeleteClick(View view, final int position,final String timeId) {
                // A non-empty timeId means the row exists on the server, so it is deleted there
                // after confirmation and the list returns through the reload. A row without an id
                // exists only locally and is removed from deliveryTimes directly.
                if(!TextUtils.isEmpty(timeId)){
                    DialogUtils.showConfirmDialog(context, "", "确定删除该配送时间吗?", "", null, "", new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AppDialog dialog) {
                            deleteDeliveryTime(timeId);
                        }
                    });
                }else{
                    // position is used as a deliveryTimes index, which relies on the adapter
                    // holding that list in the same order.
                    deliveryTimes.remove(position);
                    adapter.clear();
                    adapter.addAll(deliveryTimes);
                }

            }
        });

    }

    @Override
    protected void initData() {
      initTimePickers();
      loadDeliveryTimes();
    }


    private void loadDeliveryTimes(){
        RequestApi.getDeliveryTimes(context, new RequestCallback<DeliveryTimeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(DeliveryTimeModel data) {
                // A null response or null list leaves the current rows as they are. Otherwise the
                // local rows are replaced, so an unsaved blank row disappears on reload.
                if(data != null && data.getList() != null){
                    deliveryTimes.clear();
                    deliveryTimes.addAll(data.getList());
                    adapter.clear();
                    adapter.addAll(deliveryTimes);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable DeliveryTimeModel errorData) {

            }
        });
    }

    /**
     * Sends the current startTimeText and endTimeText, which the pickers must have set first. On
     * success the reload brings in the new row with its server id. On failure it brings back the
     * rows that the server holds, so nothing unsaved is shown as saved.
     */
    private void addDeliveryTime(){
        RequestApi.addDeliveryTime(context, startTimeText, endTimeText, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
              loadDeliveryTimes();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                loadDeliveryTimes();
            }
        });
    }

    /**
     * Sends the shared start and end texts for an existing row id; like addDeliveryTime, both
     * outcomes reload so the list matches the server.
     */
    private void updateDeliveryTime(String deliveryTimeId){
        RequestApi.updateDeliveryTime(context, deliveryTimeId, startTimeText, endTimeText, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                loadDeliveryTimes();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {
                loadDeliveryTimes();
            }
        });
    }

    /**
     * Only success reloads; on error the row stays on screen.
     */
    private void deleteDeliveryTime(String deliveryTimeId){
        RequestApi.deleteDeliveryTime(context, deliveryTimeId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseActModel data) {
                loadDeliveryTimes();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorData) {

            }
        });
    }


    private void initTimePickers() {
        // HOURS_MINS picks hour and minute only, and the result is formatted as HH:mm, so 9:05
        // becomes "09:05".
        startTimePicker = new TimePickerView(DeliveryTimeActivity.this, TimePickerView.Type.HOURS_MINS);
        startTimePicker.setTitle(getString(R.string.start_time));
        startTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                startTime = date;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                startTimeText = sdf.format(date);
                // Writes the new start into the selected row at once, so it shows before the row
                // is saved.
                deliveryTimes.get(selectedPosition).setStart_time(startTimeText);
                adapter.notifyDataSetChanged();
                // Queues message 66, which the handler turns into endTimePicker.show() 500 ms
                // later, so picking a start leads on to choosing an end.
                handler.sendEmptyMessageDelayed(66, 500);
            }
        });

        endTimePicker = new TimePickerView(DeliveryTimeActivity.this, TimePickerView.Type.HOURS_MINS);
        endTimePicker.setTitle(getString(R.string.end_time));
        endTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // An end earlier than the picked start is rejected: the toast shows, startTimeText
                // is cleared and nothing is saved. Equal times pass because before() is strict,
                // and the check is skipped when no start has been picked yet.
                if (startTime != null && date != null && date.before(startTime)) {
                      ToastUtils.showToast(getString(R.string.endtime_lessthan_starttime));
                      startTimeText = "";
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    endTimeText = sdf.format(date);

                      DeliveryTimeModel timeModel = deliveryTimes.get(selectedPosition);
                      timeModel.setEnd_time(endTimeText);
                      adapter.notifyDataSetChanged();

                      // The row's id decides the request: a saved row is updated, and a new blank
                      // row is added.
                      if(!TextUtils.isEmpty(timeModel.getDelivery_time_id())){
                          updateDeliveryTime(timeModel.getDelivery_time_id());
                      }else{
                          addDeliveryTime();
                      }
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // tv_delete passes deleteFlag "1" to the adapter through setEditable; tv_news appends an
        // empty row.
        switch (view.getId()){
            case R.id.tv_delete:
                deleteFlag = "1";
                adapter.setEditable(deleteFlag);
                break;
            case R.id.tv_news:
                // The cap counts every row in deliveryTimes, saved or not. With five rows, for
                // example four saved and one blank, the toast shows and no row is added.
                if(deliveryTimes.size() < 5){
                    DeliveryTimeModel timeModel = new DeliveryTimeModel();
                    timeModel.setUpdate_time(12);
                    deliveryTimes.add(timeModel);
                    adapter.clear();
                    adapter.addAll(deliveryTimes);
                }else{
                    ToastUtils.showToast("目前仅支持设置5个配送时间");
                }
                break;
        }
    }
}
