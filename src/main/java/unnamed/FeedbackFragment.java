/*
 * Builds a feedback form with six mutually exclusive type check boxes, an account field, a content
 * field and a grid of photos picked from the gallery, then hands the text to a background upload
 * task. onCreateView reads the type titles and attaches this fragment to the host SettingActivity
 * before initViews wires the views. The submit button belongs to that activity, and its enabled
 * state is set by three places: the submit handler, FeedbackTextWatcher and onResume. When the
 * network type is anything other than Wi-Fi, a confirmation dialog comes first. Separate listener
 * classes handle that dialog's buttons.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.InfoActivity;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.android.videochat.util.ToastTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
    private final String TAG = FeedbackFragment.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    private final int maxPhotos = 3;
    private final int defaultIndex = 0;
    private GridView photoGrid = null;
    /**
     * Handed to PhotoGridAdapter at construction. onActivityResult appends to it, and its size
     * decides whether a grid tap picks a new photo or previews an existing one.
     */
    List<String> photoPaths = new ArrayList<String>();
    PhotoGridAdapter photoAdapter = null;
    EditText contentEdit = null;
    private EditText accountEdit = null;
    TextView submitButton = null;
    private SettingActivity settingActivity = null;
    private ImageView addPhotoView = null;
    private String[] optionTitles = null;
    /**
     * Same order as checkBoxes and optionTitles. selectOption relies on this shared index to map a
     * clicked id to its title.
     */
    private int[] optionIds = new int[]{
            R.id.tv_b_problem_box, R.id.tv_caton_box,
            R.id.tv_small_window_box, R.id.tv_chat_other_side_box,
            R.id.tv_user_data_box, R.id.tv_be_other_feedback_box
    };
    private CheckBox feedbackTypeBox1 = null;
    private CheckBox feedbackTypeBox2 = null;
    private CheckBox feedbackTypeBox3 = null;
    private CheckBox feedbackTypeBox4 = null;
    private CheckBox feedbackTypeBox5 = null;
    private CheckBox feedbackTypeBox6 = null;
    private ArrayList<CheckBox> checkBoxes = null;
    /**
     * Current feedback type. selectOption sets it to the title of the checked box and returns it
     * to SUGGESTIONS when the clicked box ends up unchecked.
     */
    String selectedType = "SUGGESTIONS";
    /**
     * Read once when the fragment is built; initViews writes it into the account field.
     */
    String userAccount = MyApplication.lastMessage;
    boolean enabled = true;
    static volatile String pendingText = "";
    /**
     * Registered in onCreateView and unregistered in submitFeedback or onDestroyView.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    /**
     * Both submitFeedback and onDestroyView call unregisterBatteryReceiver, and this flag keeps
     * the second call from unregistering again. Unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean batteryReceiverRegistered = false;

    /**
     * Puts the id in the argument bundle, so it is kept when the platform re-creates the fragment.
     */
    public static FeedbackFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tapping any cell while the list is empty, or the cell just past the last photo, opens the
     * gallery picker with request code 1. Tapping an existing photo puts PhotoPreviewFragment in
     * place of the feedback layout and adds it to the back stack. For example, with two photos,
     * position 2 opens the picker while positions 0 and 1 open a preview.
     */
    void pickPhoto(int position) {
        if (this.photoPaths.size() == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
            return;
        }
        if (position == this.photoPaths.size()) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
            return;
        }
        getActivity().getFragmentManager().beginTransaction().replace(R.id.feedback_layout, PhotoPreviewFragment.newInstance(this.photoPaths.get(position), new PhotoRemoveHandler(this)), "SettingFeedPhotoFragment").addToBackStack(null).commit();
    }

    /**
     * Must run after settingActivity and optionTitles are set, as onCreateView does, because it
     * writes the activity's title view and fills the box labels from optionTitles. The order in
     * which boxes are added to checkBoxes must match optionIds.
     */
    private void initViews(View view) {
        this.checkBoxes = new ArrayList<CheckBox>();
        this.accountEdit = ((EditText) view.findViewById(R.id.et_feed_acc));
        this.accountEdit.setText(this.userAccount);
        this.feedbackTypeBox1 = ((CheckBox) view.findViewById(R.id.tv_b_problem_box));
        this.feedbackTypeBox2 = ((CheckBox) view.findViewById(R.id.tv_caton_box));
        this.feedbackTypeBox3 = ((CheckBox) view.findViewById(R.id.tv_small_window_box));
        this.feedbackTypeBox4 = ((CheckBox) view.findViewById(R.id.tv_chat_other_side_box));
        this.feedbackTypeBox5 = ((CheckBox) view.findViewById(R.id.tv_user_data_box));
        this.feedbackTypeBox6 = ((CheckBox) view.findViewById(R.id.tv_be_other_feedback_box));
        this.checkBoxes.add(this.feedbackTypeBox1);
        this.checkBoxes.add(this.feedbackTypeBox2);
        this.checkBoxes.add(this.feedbackTypeBox3);
        this.checkBoxes.add(this.feedbackTypeBox4);
        this.checkBoxes.add(this.feedbackTypeBox5);
        this.checkBoxes.add(this.feedbackTypeBox6);
        this.logger.d("how many views:" + this.checkBoxes.size());
        // Needs all six boxes already in checkBoxes.
        showOptionTitles();
        bindOptionListeners();
        this.addPhotoView = ((ImageView) view.findViewById(R.id.btnAddPhoto));
        this.contentEdit = ((EditText) view.findViewById(R.id.et_feed_content));
        this.settingActivity.titleView.setText(getString(R.string.please_feedback));
        this.settingActivity.titleView.setOnClickListener(this);
        // Looked up in the activity rather than in the inflated view, because the button sits in
        // the activity's title bar.
        this.submitButton = ((TextView) this.settingActivity.findViewById(R.id.tv_feed_submit));
        this.submitButton.setOnClickListener(this);
        this.submitButton.setEnabled(true);
        // The two fields use separate instances of the same watcher. Either way, enabling submit
        // depends only on the content field.
        this.accountEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        FeedbackTextWatcher contentWatcher = new FeedbackTextWatcher(this);
        this.contentEdit.addTextChangedListener(contentWatcher);
        this.photoGrid = ((GridView) view.findViewById(R.id.gridview));
        // A fully transparent selector, so tapped cells show no highlight.
        this.photoGrid.setSelector(new ColorDrawable(0));
        this.photoAdapter = new PhotoGridAdapter(this, this.photoPaths);
        this.photoGrid.setAdapter(this.photoAdapter);
        this.photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    /**
     * Indexes checkBoxes with the title index. The titles array must therefore have at most six
     * entries, or get throws IndexOutOfBoundsException.
     */
    private void showOptionTitles() {
        for (int i = 0; i < this.optionTitles.length; i++) {
            this.logger.d(this.optionTitles[i]);
            this.checkBoxes.get(i).setText(this.optionTitles[i]);
        }
    }

    /**
     * Keeps at most one box checked. Every box other than the clicked one is unchecked, and the
     * clicked box keeps the state the click gave it. If that box is checked, selectedType becomes
     * its title; if the click unchecked it, selectedType returns to SUGGESTIONS. Example: clicking
     * the third box while the first is checked unchecks the first and sets selectedType to
     * optionTitles[2].
     */
    private void selectOption(int optionId) {
        for (int i = 0; i < this.optionIds.length; i++) {
            if (optionId == this.optionIds[i]) {
                if (this.checkBoxes.get(i).isChecked()) {
                    this.selectedType = this.optionTitles[i];
                    this.checkBoxes.get(i).setChecked(true);
                    continue;
                }
                this.selectedType = "SUGGESTIONS";
                continue;
            }
            this.checkBoxes.get(i).setChecked(false);
        }
        this.logger.d(this.selectedType);
    }

    private void bindOptionListeners() {
        this.feedbackTypeBox1.setOnClickListener(this);
        this.feedbackTypeBox2.setOnClickListener(this);
        this.feedbackTypeBox3.setOnClickListener(this);
        this.feedbackTypeBox4.setOnClickListener(this);
        this.feedbackTypeBox5.setOnClickListener(this);
        this.feedbackTypeBox6.setOnClickListener(this);
    }

    /**
     * Unregisters the receiver before finishing the activity, then queues UploadFileTask with this
     * fragment and the content on the shared thread pool. The feed_ok toast is requested right
     * away, before any upload result exists.
     */
    final void submitFeedback(String content) {
        unregisterBatteryReceiver();
        getActivity().finish();
        ThreadPoolManager.getInstance().execute(new UploadFileTask(this, content));
        ToastHelper.getInstance().show(this.getActivity(), getString(R.string.feed_ok), ToastTypeEnum.UPDATE_TOAST.value());
    }

    /**
     * Acts only on Activity.RESULT_OK. The request code is not checked. A path already in the list only
     * shows a toast. Resetting the adapter makes the grid redraw with the new photo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String str = InfoActivity.getRealPathFromUri(getActivity(), uri);
            if (this.photoPaths.contains(str)) {
                ToastHelper.getInstance().show(getActivity(), this.getString(R.string.choosed_pic), ToastTypeEnum.CHOICE_PIC.value());
            } else {
                this.photoPaths.add(str);
                this.photoGrid.setAdapter(this.photoAdapter);
            }
        }
    }

    /**
     * Handles the six type boxes, the title (which finishes the activity) and submit. Submit needs
     * an attached activity and non-blank content. It uploads directly on Wi-Fi, asks first on
     * other network types, and without a network finishes with a network-disabled toast.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_b_problem_box:
                selectOption(R.id.tv_b_problem_box);
                break;
            case R.id.tv_caton_box:
                selectOption(R.id.tv_caton_box);
                break;
            case R.id.tv_small_window_box:
                selectOption(R.id.tv_small_window_box);
                break;
            case R.id.tv_chat_other_side_box:
                selectOption(R.id.tv_chat_other_side_box);
                break;
            case R.id.tv_user_data_box:
                selectOption(R.id.tv_user_data_box);
                break;
            case R.id.tv_be_other_feedback_box:
                selectOption(R.id.tv_be_other_feedback_box);
                break;
            case R.id.tv_feed_title:
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                getActivity().finish();
                this.settingActivity = null;
                break;
            case R.id.tv_feed_submit:
                if (getActivity() == null) {
                    return;
                }
                this.logger.d("-------onClick--------tv_feed_submit--------------------");
                // Whitespace-only content shows a short toast and disables
                // submit. FeedbackTextWatcher enables it again once text returns.
                if ((this.contentEdit != null) && (this.contentEdit.getText().toString().trim().length() <= 0)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.none_data), Toast.LENGTH_SHORT).show();
                    this.submitButton.setEnabled(false);
                    return;
                }
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String str = this.contentEdit.getText().toString();
                // Any network type string other than "wifi" leads to the confirmation dialog.
                if (new NetworkChecker().isNetworkAvailable(getActivity())) {
                    if (!"wifi".equals(NetworkUtil.getNetworkType(getActivity()))) {
                        this.logger.d("network :" + NetworkUtil.getNetworkType(getActivity()));
                        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                        dialogBuilder.setDialogType(DialogTypeEnum.UPDATE_CHOICE.value());
                        dialogBuilder.setTitle(getActivity().getResources().getString(R.string.msg_do_update));
                        // Cancel gets the content through PathDeleteClickListener, and OK goes to
                        // FinishActivityClickListener. This branch itself never calls
                        // submitFeedback.
                        dialogBuilder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new PathDeleteClickListener(this, str));
                        dialogBuilder.setPositiveButton(getActivity().getResources().getString(R.string.ok), new FinishActivityClickListener(this));
                        dialogBuilder.create().show();
                    } else {
                        submitFeedback(str);
                    }
                } else {
                    // The activity is finished before the toast, and the toast still uses that
                    // finishing activity as its context.
                    getActivity().finish();
                    ToastHelper.getInstance().show(getActivity(), getString(R.string.feedback_network_disable), ToastTypeEnum.UPDATE_TOAST.value());
                }
                break;
        }

    }

    /**
     * Sets settingActivity and optionTitles before initViews, which reads both. The cast means
     * this fragment can only be hosted by SettingActivity. On Marshmallow and later, it passes
     * WRITE_EXTERNAL_STORAGE with request code 2 to PermissionUtils.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_layout_4, container, false);
        this.settingActivity = ((SettingActivity) getActivity());
        this.optionTitles = getActivity().getResources().getStringArray(R.array.feedback_option_titles);
        initViews(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // at once.
        getActivity().registerReceiver(this.batteryReceiver, filter);
        this.batteryReceiverRegistered = true;
        if (PermissionUtils.isMarshmallowOrLater()) {
            this.logger.d("checke WRITE_EXTERNAL_STORAGE permission");
            PermissionUtils.requestPermissionIfNeeded(this, "android.permission.WRITE_EXTERNAL_STORAGE", 2);
        }
        return view;
    }

    /**
     * Focuses the content field on every resume. With at least one photo, submit is enabled again
     * even when the content is empty, but the submit handler still rejects blank content.
     */
    public void onResume() {
        super.onResume();
        this.logger.d("----onResume----");
        this.contentEdit.requestFocus();
        if (this.photoPaths.size() != 0) {
            this.logger.d("mPhotoList.size()=" + this.photoPaths.size());
            this.submitButton.setEnabled(true);
        }
    }

    public void onDestroyView() {
        unregisterBatteryReceiver();
        super.onDestroyView();
    }

    /**
     * Does nothing when the receiver is not registered or when the fragment is no longer attached
     * to an activity.
     */
    private void unregisterBatteryReceiver() {
        if (this.batteryReceiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(this.batteryReceiver);
            this.batteryReceiverRegistered = false;
        }
    }
}
