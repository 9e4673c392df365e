/*
 * Wraps a ready-made Dialog in a DialogFragment, so the fragment manager shows it and routes
 * cancellation to an optional listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * android.app.DialogFragment exists from API level 11.
 */
@TargetApi(11)
public class ErrorDialogFragment extends DialogFragment {
    private Dialog mDialog = null;
    private DialogInterface.OnCancelListener mCancelListener = null;

    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener)
    {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Dialog mdialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");

        // Listeners are cleared because DialogFragment installs its own on the dialog. The
        // caller's cancel behaviour is kept in mCancelListener and run from onCancel instead.
        mdialog.setOnCancelListener(null);
        mdialog.setOnDismissListener(null);
        errorDialogFragment.mDialog = mdialog;

        if(cancelListener != null)
        {
            errorDialogFragment.mCancelListener = cancelListener;
        }
        return errorDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog){
        if (mCancelListener != null)
        {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // mDialog is null in an instance not built through newInstance, such as one the framework
        // recreates. Turning off showsDialog then stops the fragment from trying to display a
        // missing dialog.
        if (mDialog == null)
        {
            setShowsDialog(false);
        }
        return mDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
    }
}
