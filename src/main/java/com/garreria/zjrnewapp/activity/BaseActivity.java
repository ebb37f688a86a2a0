/*
 * Gives every screen one lifecycle: onCreate records the screen in AppManager, registers its
 * EventReceiver with EventBus, then runs the hooks in a fixed order around setContentView, and
 * onDestroy undoes both. Because screens stay registered until they are destroyed, an event posted
 * from the top screen also reaches the screens below it, which is how a list behind a form
 * reloads. The class also owns one reusable loading dialog, the back-key switch and the walk that
 * gives refresh layouts their header.
 */
package com.garreria.zjrnewapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.service.PreventHijackActivityService;
import com.garreria.zjrnewapp.utils.ToastUtils;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, then calls the hooks in order (initParams, initView,
 * initListener, initData, initPage, loadData), keeps the screen in AppManager's stack, hands the
 * events posted with EventUtils to onEventReceived and shows the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity context;
    protected Activity activity;
    protected Bundle savedInstanceState;

    private boolean backEnabled = true;
    private ProgressDialog loadingDialog;
    /**
     * One receiver per screen, built with the screen, so the object registered in onCreate is the
     * same one unregistered in onDestroy.
     */
    private final EventReceiver eventReceiver = new EventReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        this.savedInstanceState = savedInstanceState;
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(eventReceiver);
        initParams();
        setContentView(getLayoutId());
        // Runs after setContentView so the views exist, and before initView, so a screen's
        // initData can already call beginRefreshing on its refresh layout.
        setRefreshViewHolders(getWindow().getDecorView(), this);
        initView();
        initListener();
        initData();
        initPage();
        loadData();
    }

    /**
     * Each screen that leaves the front starts the service that warns when another app covers
     * this one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Intent intent = new Intent(this, PreventHijackActivityService.class);
        intent.putExtra("className", getClass().getName());
        intent.putExtra("pageName", getPackageName());
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; a dialog left showing on a
        // destroyed screen leaks its window.
        hideLoading();
        // Without this EventBus would keep the destroyed screen reachable and keep calling
        // onEventReceived on it.
        EventBus.getDefault().unregister(eventReceiver);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Every pull-to-refresh list in the layout gets the library's plain header, which it needs
     * before it can refresh.
     */
    public static void setRefreshViewHolders(View view, Context context) {
        // The walk is depth first over the whole view tree; a BGARefreshLayout is itself a
        // ViewGroup, so its children are searched too and a nested refresh layout also gets its
        // own header.
        if (view instanceof BGARefreshLayout) {
            ((BGARefreshLayout) view).setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setRefreshViewHolders(group.getChildAt(i), context);
            }
        }
    }

    /** Reads what the screen was started with; runs before the layout is set. */
    protected void initParams() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initPage() {
    }

    protected void loadData() {
    }

    /**
     * An event posted with EventUtils: its type (intent_key_event_type) and the whole bundle.
     */
    public void onEventReceived(String type, Bundle data) {
    }

    protected void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void onBackPressed() {
        // With back disabled the key press is swallowed and nothing else happens.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // Showing a dialog on a finishing screen can fail, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; later calls only change the message, and showLoading() passes
        // null for no message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Touches outside do not dismiss it, but the back key still can, since the dialog
            // stays cancelable.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden, so callbacks may call
        // it from both onSuccess and onFinish.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(context, message);
    }

    /**
     * Focuses the field, puts the cursor after its text and opens the keyboard.
     */
    public void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // A selection at the text's length puts the cursor at the end; an empty field gives 0.
        editText.setSelection(editText.getText().length());
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    /**
     * Immersive: the content is laid out under a translucent status bar.
     */
    protected void setImmersiveMode(boolean immersive) {
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setTitleBarVisible(boolean visible) {
        // A theme without an action bar makes this a no-op.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * EventBus calls a public method of a public class, so the screen subscribes through this.
     */
    public static class EventReceiver {
        private final BaseActivity activity;

        EventReceiver(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * MAIN delivers on the UI thread, so onEventReceived may touch views whatever thread
         * posted. Any Bundle posted on the default bus arrives here; one without
         * intent_key_event_type gives a null type, which the screens' "x".equals(type) checks pass
         * over.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Bundle data) {
            activity.onEventReceived(data.getString("intent_key_event_type"), data);
        }
    }
}
