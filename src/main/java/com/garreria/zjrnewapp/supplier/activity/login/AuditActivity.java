/*
 * Shows the result of an account audit in full screen. loadData picks the image from the status
 * extra: "2" shows the rejected image and a reason line, and any other value shows the pending
 * image with no reason line. Tapping the reason opens PerfectInfoActivity with the same data and
 * status, and the finish button closes the screen.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.utils.IntentUtils;

public class AuditActivity extends BaseActivity {

    private ImageView statusImage;
    private TextView reasonText;
    private TextView finishButton;
    private String infoData;
    private String status;

    @Override
    protected void initData() {
        // If no extras are present, infoData and status stay null, and loadData then takes the
        // pending branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            infoData = extras.getString(getString(R.string.intent_key_data));
            status = extras.getString(getString(R.string.intent_key_type));
        }
        // The full-screen flag is set in initData, before the layout is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_audit;
    }

    @Override
    protected void initView() {
        statusImage = (ImageView) findViewById(R.id.img);
        reasonText = (TextView) findViewById(R.id.txt);
        finishButton = (TextView) findViewById(R.id.txt_finish);

    }

    @Override
    protected void initListener() {
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes on the data and status this screen received, unchanged, so the next
                // screen sees the same record.
                bundle.putString(getString(R.string.intent_key_data), infoData);
                bundle.putString(getString(R.string.intent_key_type), status);
                IntentUtils.startActivityWithBundle(context, PerfectInfoActivity.class, bundle);

            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {


        // Only the exact string "2" counts as rejected. A null or any other status shows the
        // pending state.
        if ("2".equals(status)) {
            statusImage.setBackgroundResource(R.mipmap.notpass);
            reasonText.setVisibility(View.VISIBLE);
        } else {
            statusImage.setBackgroundResource(R.mipmap.examine);
            reasonText.setVisibility(View.GONE);
        }

    }


}
