/*
 * Collects texts, listeners and a type string through chained setters, then create() picks a
 * layout by comparing dialogType with DialogTypeEnum values and inflates it into a LogDialog. Each
 * button gets a small listener class that holds this builder and the dialog. At click time that
 * class calls back into the positive, neutral or negative DialogInterface listener stored here, so
 * those fields are read when the click happens, not copied. Cancel and key handling also go
 * through listener objects that consult dialogType later, which is why that field and the
 * listeners are package-visible.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatec.android.videochat.util.DialogTypeEnum;

public class DialogBuilder {
    private Context context;
    /**
     * Matched by value against DialogTypeEnum strings; an unmatched or null type makes create()
     * return a dialog with no inflated layout.
     */
    String dialogType;
    /**
     * The button listener classes read these when a click happens, so assigning a new listener
     * after create() still changes what the click calls.
     */
    DialogInterface.OnClickListener positiveListener,neutralListener,negativeListener;
    private String positiveText,neutralText,negativeText,title,message;
    private View customView;
    private TextView messageView;
    /**
     * DialogCancelListener calls this for types other than REPLACE_HEAD and SETTING_EXIT, so those
     * other types need it set before they are cancelled.
     */
    DialogInterface.OnCancelListener cancelListener ;

    public DialogBuilder(Context context){
        this.context = context;
    }

    /**
     * Builds a new LogDialog on every call. The shared cancel and key listeners are attached
     * first, so each branch below only adds its layout and may replace them.
     */
    public LogDialog create(){

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LogDialog dialog = new LogDialog(context,R.style.logDialog);
        dialog.setOnCancelListener(new DialogCancelListener(this));

        // ExitKeyListener consumes an unrepeated back press for every type but cancels only
        // SETTING_EXIT; the REPLACE_HEAD branch swaps in its own key listener.
        dialog.setOnKeyListener(new ExitKeyListener(this));


        // The SETTING_EXIT and REPLACE_HEAD checks are separate ifs that run ahead of the else-if
        // chain for the update and kick-login types.
        if(DialogTypeEnum.SETTING_EXIT.value().equals(dialogType)){
            View layout = inflater.inflate(R.layout.dialog_exit, null);
            LogDialog.LOG.d("=====4EXIT====" + DialogTypeEnum.SETTING_EXIT.value() + "-----" + DialogTypeEnum.SETTING_EXIT.value().equals(dialogType));
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveText != null) {

                ((Button) layout.findViewById(R.id.btn_exit_ok)).setText(positiveText);
                // A listener is attached only when both the text and the listener were set. With
                // text but no listener the button is labelled but gets no click listener, and with
                // no text it keeps the layout's own label.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.btn_exit_ok))
                            .setOnClickListener(new ExitPositiveListener(this,dialog));
                }
            }

            // set the cancel button
            if (negativeText != null) {

                ((Button) layout.findViewById(R.id.btn_exit_cancel)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.btn_exit_cancel))
                            .setOnClickListener(new UpdateForceNegativeListener(this,dialog));
                }
            }

            dialog.setContentView(layout);


            // This branch only sets cancelable, while the other branches call
            // setCanceledOnTouchOutside(false).
            dialog.setCancelable(true);

        }
        //替换头像
        if(DialogTypeEnum.REPLACE_HEAD.value().equals(dialogType)){
            LogDialog.LOG.d("==== choice=head---PIC====" + DialogTypeEnum.REPLACE_HEAD.value());

            View layout = inflater.inflate(R.layout.dialog_headpic_choice, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveText != null) {

                ((Button) layout.findViewById(R.id.btn_matrix_choice_camera)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.btn_matrix_choice_camera))
                            .setOnClickListener(new HeadPositiveListener(this,dialog));
                }
            }

            // set the neutral camera album button
            if (neutralText != null) {

                ((Button) layout.findViewById(R.id.btn_matrix_choice_album)).setText(neutralText);
                if (neutralListener != null) {
                    ((Button) layout.findViewById(R.id.btn_matrix_choice_album))
                            .setOnClickListener(new HeadNeutralListener(this,dialog));
                }
            }

            // set the cancel button
            if (negativeText != null) {

                ((Button) layout.findViewById(R.id.btn_matrix_choice_cancel)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.btn_matrix_choice_cancel))
                            .setOnClickListener(new HeadNegativeListener(this,dialog));
                }
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false) ;
            // Replaces ExitKeyListener so that an unrepeated back press cancels this dialog;
            // DialogCancelListener then skips cancelListener for this type.
            dialog.setOnKeyListener(new HeadKeyListener(this)) ;

        }



        // ===============版本强制升级 updateVersion=============
        if (DialogTypeEnum.UPDATE_FORCE.value().equals(dialogType)) {
            LogDialog.LOG.d("=====UPDATE_FORCE====" + DialogTypeEnum.UPDATE_FORCE.value());

            View layout = inflater.inflate(R.layout.dialog_update_force, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the dialog title

            ((TextView) layout.findViewById(R.id.title_single)).setText(title);

            // set the confirm button
            if (positiveText != null) {

                ((Button) layout.findViewById(2131755405)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(2131755405))
                            .setOnClickListener(new UpdateForcePositiveListener(this,dialog));
                }
            }else {
                // Without positive text the confirm button is set to GONE instead of being left
                // with its layout label.
                layout.findViewById(2131755405).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                // A message takes precedence over customView, which is only added when message is
                // null.
                messageView =((TextView) layout.findViewById(R.id.message));
                messageView .setText(message);
                // ScrollingMovementMethod lets a message longer than the text view scroll inside
                // it.
                messageView.setMovementMethod(new ScrollingMovementMethod());
            } else if (customView != null) {
                // remove all the existing sub views
                ((LinearLayout) layout.findViewById(2131755403)).removeAllViews();
                // add the customer view
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

            }
            dialog.setContentView(layout);
            // Outside touches do not cancel this dialog, and ExitKeyListener, still in place here,
            // consumes the first back press without cancelling.
            dialog.setCanceledOnTouchOutside(false) ;

        }else if (DialogTypeEnum.UPDATE_CHOICE.value().equals(dialogType)||DialogTypeEnum.UPDATE_CHOICE_PROMPT.value().equals(dialogType)) { // =============选择升级updateVersionPrompt==========

            // UPDATE_CHOICE and UPDATE_CHOICE_PROMPT are built identically here from the same
            // layout.
            View layout = inflater.inflate(R.layout.dialog_pormt, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the dialog title

            ((TextView) layout.findViewById(R.id.title)).setText(title);

            // set the confirm button
            if (positiveText != null) {

                ((Button) layout.findViewById(2131755406)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(2131755406))
                            .setOnClickListener(new ChoicePositiveListener(this,dialog));
                }
            }

            // set the cancel button
            if (negativeText != null) {

                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new ChoiceNegativeListener(this,dialog));
                }
            }else {
                // Unlike in the exit dialog, a missing negative text hides the cancel button here.
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // set the content message
            if (message != null) {
                messageView = ((TextView) layout.findViewById(R.id.selectMessage));
                messageView .setText(message);
                messageView.setMovementMethod(new ScrollingMovementMethod());

            } else if (customView != null) {
                // remove all the existing sub views
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                // add the customer view
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false) ;

        }else if(DialogTypeEnum.KICK_LOGIN.value().equals(dialogType)){

            // Only a title and a positive button are wired for KICK_LOGIN; the negative, neutral
            // and message settings are ignored.
            View layout = inflater.inflate(R.layout.dialog_kicked_login, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title

            ((TextView) layout.findViewById(R.id.title)).setText(title);

            // set the confirm button
            if (positiveText != null) {

                ((Button) layout.findViewById(2131755406)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(2131755406))
                            .setOnClickListener(new KickLoginPositiveListener(this,dialog));
                }
            }

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
        }
        // create() never shows the dialog, so the caller must call show() on it.
        return dialog;
    }

    /**
     * The message is shown only in the two update layouts, where it wins over any custom view.
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }


    public DialogBuilder setPositiveButton(int d, DialogInterface.OnClickListener paramOnClickListener){
        // getText returns a CharSequence, and this cast needs a plain string resource, because
        // styled text comes back as a non-String CharSequence and makes the cast throw
        // ClassCastException.
        positiveText = (String) context.getText(d);
        positiveListener = paramOnClickListener;
        return this;
    }

    public DialogBuilder setPositiveButton(String d,DialogInterface.OnClickListener paramOnClickListener){
        positiveText = d;
        positiveListener = paramOnClickListener;
        return this;
    }

    /**
     * The title is used by the UPDATE_FORCE, update-choice and KICK_LOGIN layouts.
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Only the REPLACE_HEAD layout has a neutral (album) button, so other types ignore this.
     */
    public DialogBuilder setNeutralButton(int d, DialogInterface.OnClickListener paramOnClickListener){
        neutralText = (String) context.getText(d);
        neutralListener = paramOnClickListener;
        return this;
    }

    public DialogBuilder setNegativeButton(String d,DialogInterface.OnClickListener paramOnClickListener){
        this.negativeText = d;
        negativeListener = paramOnClickListener;
        return this;
    }

    public DialogBuilder setNegativeButton(int d,DialogInterface.OnClickListener paramOnClickListener){
        negativeText = (String) context.getText(d);
        negativeListener = paramOnClickListener;
        return this;
    }

    /**
     * Must be set before create(), because the layout branch is chosen there; the cancel and key
     * listeners also read it later.
     */
    public DialogBuilder setDialogType(String dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}
