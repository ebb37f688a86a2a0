/*
 * Thin entry points for the app's dialogs: each method builds a new AppDialog, or a WheelDialog
 * for cancel reasons, and shows it at once, passing the caller's texts and listeners through
 * unchanged. Nothing is returned or kept, so a caller cannot close or reuse a dialog through this
 * class.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;

import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.wheel.WheelDialog;

import java.util.ArrayList;

/**
 * Opens one new AppDialog for each call.
 */
public class DialogUtils {

    /**
     * Title, message and the two button texts; an empty text keeps the layout's own.
     */
    public static void showConfirmDialog(Context context, String title, String msg, String cancel,
                                         AppDialog.CancelListener cancelListener, String confirm,
                                         AppDialog.ConfirmListener confirmListener) {
        new AppDialog(context).showTipMessage(true, title, msg, cancel, cancelListener, confirm, confirmListener);
    }

    public static void showConfirmDialog(Context context, String msg, AppDialog.ConfirmListener confirmListener) {
        // Passes an empty title, empty button texts and a null cancel listener, so only the
        // message and the confirm action come from the caller.
        showConfirmDialog(context, "", msg, "", null, "", confirmListener);
    }

    /**
     * The phone dialog: a title and a number; confirming reports to the listener.
     */
    public static void showConfirm(Context context, String title, String tel, AppDialog.ConfirmListener confirmListener) {
        new AppDialog(context).showTel(title, tel, confirmListener);
    }

    /**
     * A tip with a title and one button.
     */
    public static void showTipDialog(Context context, String title, String msg, String button,
                                     AppDialog.ConfirmListener confirmListener) {
        new AppDialog(context).showSignalTip(title, msg, button, confirmListener);
    }

    /**
     * A message with one button.
     */
    public static void showTipDialog(Context context, String msg, String button, AppDialog.ConfirmListener confirmListener) {
        new AppDialog(context).showMessage(msg, button, confirmListener);
    }

    public static void showInputDialog(Context context, String title, String text, String hint, boolean isNum,
                                       AppDialog.InputListener inputListener) {
        // title, text, hint and isNum are handed to AppDialog.showInput unchanged.
        new AppDialog(context).showInput(title, text, hint, isNum, inputListener);
    }

    public static void showPasswordDialog(Context context, String title, String money, String hint, boolean isNum,
                                          AppDialog.InputListener inputListener) {
        // money takes the place that showInputDialog gives to its preset text.
        new AppDialog(context).showPassword(title, money, hint, isNum, inputListener);
    }

    public static void showPayPwdDialog(Context context, AppDialog.InputListener inputListener,
                                        AppDialog.CancelListener cancelListener) {
        // Takes no texts; only the two listeners are passed on.
        new AppDialog(context).showPwdTip(inputListener, cancelListener);
    }

    public static void showAddGoodsDialog(Context context, AppDialog.CancelListener cancelListener,
                                          AppDialog.ConfirmListener confirmListener) {
        new AppDialog(context).showAddShop(cancelListener, confirmListener);
    }

    /**
     * The listener gets the chosen row's index, as text and as the id.
     */
    public static void showBottomList(Context context, ArrayList<String> list, AppDialog.InputListener inputListener) {
        new AppDialog(context).showBottomList(list, inputListener);
    }

    public static void showCityList(Context context, ArrayList<String> list, AppDialog.InputListener inputListener) {
        // Same shape as showBottomList, with the list shown through AppDialog.showCityList.
        new AppDialog(context).showCityList(list, inputListener);
    }

    /**
     * The wheel of reasons for cancelling an order; the listener gets the chosen text.
     */
    public static void showCancelReasonDialog(Context context, WheelDialog.OnWheelSelectListener listener) {
        // The listener is given to the WheelDialog's constructor, not set afterwards.
        new WheelDialog(context, listener).show();
    }
}
