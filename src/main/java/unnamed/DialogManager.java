/*
 * Shows the app's bottom-anchored dialogs: an OK/cancel action sheet, a generic alert, a list of
 * call options, and a profile sheet. Each method builds a Dialog with the bottom_dialog style,
 * wires listeners from the caller or from helper classes, then sets the window to full width at
 * the bottom with the dialogWindowAnim animation before show(). The singleton keeps the latest
 * alert and choice dialogs in package fields that the small listener classes read and clear. The
 * choice dialog is reused when it is requested again with the same context, message and
 * address-book flag.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;

public class DialogManager {
    /**
     * Also used as a log prefix by ChoiceItemClickListener.
     */
    static final String TAG = DialogManager.class.getSimpleName();
    private static DialogManager instance = null;
    LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * Set by showChoiceDialog and cleared to null only by ChoiceCancelListener. Dismissing keeps
     * it, which is what lets a later call reuse the dialog.
     */
    Dialog choiceDialog = null;
    /**
     * Records whether the live choiceDialog was built with the third address-book row; the reuse
     * check compares it with the new request.
     */
    private boolean hasThirdOption = false;
    /**
     * Holds the message the live choiceDialog was built for, compared with equals in the reuse
     * check.
     */
    private String currentMessage = "";
    /**
     * Holds the latest dialog from showAlertDialog, reset to null only when that dialog is
     * cancelled, not when it is dismissed.
     */
    Dialog alertDialog = null;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 显示底部Dialog
     */
    public void showActionSheet(Activity context, View.OnClickListener clickListener, DialogInterface.OnKeyListener listener) {
        // Each call builds a new dialog and keeps no reference to it; DialogClickListener handles
        // the cancel text and the caller's listener handles the confirm text.
        Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        dialog.setContentView(R.layout.dialog_bottom_ok_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(2131755401);
        TextView vTvCancel = (TextView) dialog.findViewById(2131755407);
        vTvCancel.setOnClickListener(new DialogClickListener(this,context,dialog));
        tvConfirm.setOnClickListener(clickListener);
        dialog.setOnKeyListener(listener);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }
    /**
     * 显示底部弹出框dialog
     */
    public void showAlertDialog(Context context, String title, String confirmText,
                                String cancelText, View.OnClickListener clickListener,
                                View.OnClickListener cancelListener, int confirmColor,
                                boolean canceledOnTouchOutside, boolean cancelable) {
        logger.d("showDialog title: " + title);
        // With no context nothing is built, and alertDialog keeps its previous value.
        if (context == null) {
            return;
        }
        // Replaces any previous reference without dismissing the earlier dialog.
        alertDialog = new Dialog(context, R.style.bottom_dialog);
        alertDialog.setContentView(2130903086);
        View mask = alertDialog.findViewById(R.id.mask);
        TextView vTvTitle = (TextView) alertDialog.findViewById(2131755398);
        if (title == null) {
            title = "";
        }
        vTvTitle.setText(title);
        TextView vTvCancel = (TextView) alertDialog.findViewById(2131755401);
        TextView vTvConfirm = (TextView) alertDialog.findViewById(2131755399);
        // confirmColor is a color value passed straight to setTextColor, not a resource id.
        vTvConfirm.setTextColor(confirmColor);
        vTvConfirm.setText(confirmText);

        vTvCancel.setText(cancelText);
        vTvCancel.setOnClickListener(cancelListener);
        vTvConfirm.setOnClickListener(clickListener);
        mask.setOnClickListener(new AlertDismissListener(this));
        // This must follow setOnClickListener, because setting a click listener makes the view
        // clickable; in this order a false canceledOnTouchOutside turns mask taps off.
        mask.setClickable(canceledOnTouchOutside);
        // Back dismisses only when cancelable, and the listener consumes every key either way.
        alertDialog.setOnKeyListener(new DismissOnBackKeyListener(this,cancelable));
        alertDialog.setOnCancelListener(new AlertDialogCancelListener(this));
        // Failures while adjusting the window or showing are logged and swallowed, which leaves
        // alertDialog pointing at a dialog that may not be showing.
        try {
            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            dialogWindow.setAttributes(lp);
            alertDialog.show();
        } catch (Exception e) {
            logger.e("showDialog error! exception!");
            e.printStackTrace();
        }
    }

    /**
     * 显示底部ChoiceCall方式dialog
     */
    @SuppressWarnings("unchecked")
    public void showChoiceDialog(Context context, String title, String message, boolean sysAddressBook) {

        // A null message shows nothing and leaves the previous dialog state untouched.
        if (message == null)
            return;

        // Reuse needs the same original context, an equal message and the same address-book flag.
        // The Dialog wraps the given context in a theme wrapper, so its base context is what gets
        // compared. hasThirdOption ^ sysAddressBook is true only when the flags differ: built with
        // true and called with false gives true ^ false = true, so the dialog is rebuilt. A reused
        // dialog keeps its old title even if title changed.
        if (choiceDialog != null && ((ContextWrapper) choiceDialog.getContext()).getBaseContext() == context
                && instance.currentMessage.equals(message)
                && !(hasThirdOption ^ sysAddressBook)) {
            choiceDialog.show();
        } else {
            choiceDialog = new Dialog(context, R.style.bottom_dialog);
            choiceDialog.setContentView(R.layout.dialog_choice_call);
            ListView listView = (ListView) choiceDialog.findViewById(R.id.list_view);
            TextView tvTitle = (TextView) choiceDialog.findViewById(2131755395);
            // A null or empty title falls back to the message as the heading.
            if (title == null || "".equals(title)) {
                tvTitle.setText(message);
            } else {
                tvTitle.setText(title);
            }
            currentMessage = message;
            //set Listener
            TextView tvCancel = (TextView) choiceDialog.findViewById(2131755397);
            tvCancel.setOnClickListener(new ChoiceDismissListener(this));
            choiceDialog.findViewById(R.id.mask).setOnTouchListener(new OutsideTouchListener(this));
            String[] arrayAdapter = null;
            // Rows are 0 audio call, 1 video call and, only when sysAddressBook is true, 2 address
            // book; ChoiceItemClickListener acts on positions 0 and 1.
            if (sysAddressBook) {
                arrayAdapter = new String[3];
                arrayAdapter[2] = context.getString(R.string.dialog_sys_address_book);
                hasThirdOption = true;
            } else {
                arrayAdapter = new String[2];
                hasThirdOption = false;
            }
            arrayAdapter[0] = context.getString(R.string.dialog_audio_call);
            arrayAdapter[1] = context.getString(R.string.dialog_video_call);
            ArrayAdapter adapter = new ArrayAdapter(context, R.layout.black_tv_listitem, arrayAdapter);
            listView.setAdapter(adapter);
            // The message is captured per dialog, so the item listener starts calls with the
            // message this dialog was built for.
            listView.setOnItemClickListener(new ChoiceItemClickListener(this,context,message));
            choiceDialog.setOnCancelListener(new ChoiceCancelListener(this));

            Window dialogWindow = choiceDialog.getWindow();
            WindowManager windowManager = dialogWindow.getWindowManager();
            Display display = windowManager.getDefaultDisplay();

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            // Height is the display height minus 50 pixels instead of wrapped content; for
            // example, 1920 gives 1870.
            layoutParams.height = display.getHeight() - 50;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            choiceDialog.show();
        }
    }

    /**
     * Returns the latest alert dialog, or null if none was shown or the last one was cancelled.
     */
    public Dialog getAlertDialog() {
        return alertDialog;
    }

    public void showProfileDialog(Activity context, View.OnClickListener clickListener, DialogInterface.OnKeyListener backListener) {
        Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        dialog.setContentView(2130903083);
        String accountName = "";
        // The account name comes from the account helper once the application reports it is
        // initialized, and otherwise from the application's stored user account; null becomes
        // empty text.
        if (MyApplication.isInitialized()) {
            accountName = LetvAccountHelper.getInstance().getAccountName();
        } else {
            accountName = MyApplication.getInstance().getUserAccount();
        }
        if (accountName == null) {
            accountName = "";
        }
        TextView tvTitle = (TextView) dialog.findViewById(2131755393);
        tvTitle.setText(accountName);
        TextView tvConfirm = (TextView) dialog.findViewById(2131755394);
        tvConfirm.setOnClickListener(clickListener);
        dialog.setOnKeyListener(backListener);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }
}
