package com.letv.shared.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.letv.shared.R;

/**
 * Licence prompt built on a LeBottomSheet with agree and exit buttons. The setters return this so
 * calls can be chained.
 */
public class LeLicenceDialog {

    private Context mContext;
    private LeBottomSheet mBottomSheet;
    private Button btnAgree,btnCancel;
    
    /** 
	 * Dialogs for location and network permission
	 */
    @Deprecated
    public static final int TYPE_POSITION_NET = 1;
    /**
	 * Dialogs for network permission
	 */
    @Deprecated
    public static final int TYPE_NET = 2;
    /**
	 * Dialogs for location and network permission
	 */
    @Deprecated
    public static final int TYPE_USER_PRIVACY_LOCATION_NET = 3;
    /**
	 * Dialogs for network permission
	 */
    @Deprecated
    public static final int TYPE_USER_PRIVACY_NET = 4;
    /**
	 * Dialogs for location and network permission
	 */
    @Deprecated
    public static final int TYPE_USER_LOCATION_NET = 5;
    /**
	 * Dialogs for location and network permission
	 */
    @Deprecated
    public static final int TYPE_PRIVACY_LOCATION_NET = 6;
    /**
	 * Dialogs for network permission
	 */
    @Deprecated
    public static final int TYPE_USER_NET = 7;
    /**
	 * Dialogs for network permission
	 */
    @Deprecated
    public static final int TYPE_PRIVACY_NET = 8;
    /**
	 * Dialogs for contacts, location and network permission
	 */
    @Deprecated
    public static final int TYPE_USER_PRIVACY_CONTACTS_LOCATION_NET = 9;
    /**
	 * Dialogs for contacts and network permission
	 */
    @Deprecated
    public static final int TYPE_CONTACTS_NET = 10;
    /**
	 * Dialogs for contacts, call log, location and network permission
	 */
    @Deprecated
    public static final int TYPE_USER_PRIVACY_CONTACTS_CALLLOG_LOCATION_NET = 11;
    /**
	 * Dialogs for network permission
	 */
    public static final int TYPE1_NET = 12;
    /**
	 * Dialogs for location and network permission
	 */
    public static final int TYPE1_LOCATION_NET = 13;
    /**
	 * Dialogs for contacts and network permission
	 */
    public static final int TYPE1_CONTACT_NET = 14;
    /**
	 * Dialogs for contacts, location and network permission
	 */
    public static final int TYPE1_CONTACT_LOCATION_NET = 15;
    /**
	 * Dialogs for contacts, call log, location and network permission
	 */
    public static final int TYPE1_CONTACT_LOCATION_NET_CALLLOG = 16;
    
	public static final String OVER_SEA_FEATURE ="com.letv.shared.widget.reference_to_oversea_libs";
	
	boolean checked = true;
    /**
     * Builds the sheet at once but does not show it.
     */
    public LeLicenceDialog(Context context,String appName,int type){
        mContext = context;
        initDialog(appName,type);
    }
    
    // create simple dialog
    private void initDialog(String appName,int type){
        mBottomSheet = new LeBottomSheet(mContext);
        String param = "";
        // Types 1 to 16 each pick one permission text, and deprecated and TYPE1 constants share
        // texts. Any other type matches no case, so param keeps its initial value in the content
        // format.
        switch (type){
            case TYPE_POSITION_NET:
            case TYPE_PRIVACY_LOCATION_NET:
            case TYPE_USER_LOCATION_NET:
            case TYPE_USER_PRIVACY_LOCATION_NET:
            case TYPE1_LOCATION_NET:{//Location and Network
                param = mContext.getString(R.string.le_licence_dialog_permission_location_net);
                break;
            }
            case TYPE_NET:
            case TYPE_PRIVACY_NET:
            case TYPE_USER_NET:
            case TYPE_USER_PRIVACY_NET:
            case TYPE1_NET:{//Network
                param = mContext.getString(R.string.le_licence_dialog_permission_net);
                break;
            }
            case TYPE_USER_PRIVACY_CONTACTS_LOCATION_NET:
            case TYPE1_CONTACT_LOCATION_NET:{//Contacts,Location and Network
                param = mContext.getString(R.string.le_licence_dialog_permission_contacts_location_net);
                break;
            }
            case TYPE_CONTACTS_NET:
            case TYPE1_CONTACT_NET:{//Contacts and Network
                param = mContext.getString(R.string.le_licence_dialog_permission_contacts_net);
                break;
            }
            case TYPE_USER_PRIVACY_CONTACTS_CALLLOG_LOCATION_NET:
            case TYPE1_CONTACT_LOCATION_NET_CALLLOG:{//Contacts,Call logs,Location and Network
                param = mContext.getString(R.string.le_licence_dialog_permission_contacts_calllog_location_net);
                break;
            }
        }
        // All clicks report as handled (return true), including views with other ids; only the
        // confirm and cancel ids also forward KEY.BTN_AGREE or KEY.BTN_CANCEL to the sheet's
        // listener.
        mBottomSheet.setStyle(5, null, null, new LeBottomSheet.OnShouldDismissListener() {
            @Override
            public boolean onDismiss(LeBottomSheet.OnSheetClickListener listener, int position,
                    View view) {
                int click_id = view.getId();
                switch (click_id) {
                    case R.id.sheet_btn_confirm: {
                        listener.onClick(KEY.BTN_AGREE);
                        return true;
                    }
                    case R.id.sheet_btn_cancel: {
                        listener.onClick(KEY.BTN_CANCEL);
                        return true;
                    }
                    default: {
                        return true;
                    }
                }
            }
        }, new String[]{
                mContext.getString(R.string.le_licence_dialog_btn_agree),
                mContext.getString(R.string.le_licence_dialog_btn_exit) },
                mContext.getString(R.string.le_licence_dialog_title),
                String.format(mContext.getString(R.string.le_licence_dialog_content_without_agreement), appName,param),
                mContext.getString(R.string.le_licence_dialog_cb_text),
                new int[]{mContext.getResources()
                        .getColor(R.color.le_licence_dialog_text_blue_color), Color.BLACK},false);
        // The sheet can only be closed through its buttons or code, not by tapping outside it.
        mBottomSheet.setCanceledOnTouchOutside(false);
        // The check box starts ticked.
        mBottomSheet.getCheckBox().setChecked(true);
        // The setter methods below attach listeners to these two buttons, so they must be fetched
        // here in construction.
        btnAgree = mBottomSheet.getBtn_confirm();
        btnCancel = mBottomSheet.getBtn_cancel();
    }
    
    // set listener
    private void setBtnOnClickListener(Button button,final View.OnClickListener listener) {
        // A null listener leaves any listener already on the button in place rather than clearing
        // it.
        if (listener != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before dismiss, so the sheet is still showing
                    // while it runs.
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
    }
    
    /**
    * <p>
    * dismiss this dialog if it is created and showing.
    * </p>
    * 
    * @return LeLicenceDialog
    */
    public LeLicenceDialog dismiss() {
                    // Calling this again, or before the sheet is shown, does nothing.
                    if (mBottomSheet != null && mBottomSheet.isShowing())
                        mBottomSheet.dismiss();
        return this;
    }
    
    /**
     * Reports the checked field, which starts true; nothing in this class changes it.
     */
    public boolean isChecked(){
        return checked;
    }
    
    /**
    *call back interface
    */
    protected interface LeLicenceDialogClickListener{
        public void onClickListener(KEY key);
    }

	@Deprecated
	public static enum KEY {
		  
    	backKey,
	    BTN_AGREE,
	    BTN_CANCEL
	}
    
    /**
     * The listener must be non-null, because it is called on every click. This replaces any
     * listener set earlier on either button, including one from setOnAgreeListener, so the last
     * call wins.
     */
    public LeLicenceDialog setLeLicenceDialogClickListener(final LeLicenceDialogClickListener listener){
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(KEY.BTN_AGREE);
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(KEY.BTN_CANCEL);
                dismiss();
            }
        });
        return this;
    }
    
	/**
	* <p>
	* set listener for agree button
	* </p>
	* 
	* @param listener
	*            click listener
	* @return LeLicenceDialog
	*/
    public LeLicenceDialog setOnAgreeListener(final View.OnClickListener listener) {
        setBtnOnClickListener(btnAgree,listener);
        return this;
    }
    
   /**
   * <p>
   * set listener for cancel button
   * </p>
   * 
   * @param listener
   *            click listener
   * @return LeLicenceDialog
   */
    public LeLicenceDialog setOnCancelListener(final View.OnClickListener listener) {
        setBtnOnClickListener(btnCancel,listener);
        return this;
    }

    /**
     * <p>
     * let a touch outside the sheet cancel it, and set the listener that hears it
     * </p>
     *
     * @param listener
     *            cancel listener
     * @return LeLicenceDialog
     */
    public LeLicenceDialog setOnTouchOutCancelListener(DialogInterface.OnCancelListener listener) {
        mBottomSheet.setCanceledOnTouchOutside(true);
        mBottomSheet.setOnCancelListener(listener);
        return this;
    }

    /**
     * <p>
     * show this dialog
     * </p>
     *
     * @return LeLicenceDialog
     */
    public LeLicenceDialog show() {
        mBottomSheet.show();
        return this;
    }
}
