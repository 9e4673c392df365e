/*
 * Builds and shows a dialog listing several phone numbers to invite by SMS. show copies the
 * numbers, inflates the layout, wires the listener classes that share this object's
 * package-private fields, creates one selection map per number and attaches NumberListAdapter.
 * numbers and selectionStates stay index-aligned: position i of each belongs to the same number,
 * and the adapter, the item listener and getCheckedNumbers rely on that. With fewer than four
 * numbers the dialog starts in a simple mode; with more, the invite button switches it to a
 * checkbox mode.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NumberSelectDialog {

    private String tag = NumberSelectDialog.class
            .getSimpleName();
    LogUtils logger = LogUtils
            .getInstance("voipphone",
                    tag);
    Context context = null;
    ArrayList<String> numbers = null;
    NumberListAdapter adapter = null;
    private String message = null;
    /**
     * One single-entry map per row, keyed by that row's number and holding a Boolean checked flag.
     */
    List<HashMap<String, Object>> selectionStates = null;
    boolean selected = false;
    private TextView titleText = null;
    CheckBox selectAllBox = null;
    private HashMap<String, Object> currentMap = null;
    private Button sendButton = null;
    LinearLayout bottomLayout = null;
    Button inviteButton = null;
    RelativeLayout bottomBar = null;
    private ListView listView = null;
    public final float rowHeightDp = 44;
    private ViewGroup.LayoutParams listParams = null;
    TextView headerText = null;
    private RelativeLayout selectAllLayout = null;

    //遍历出所有的电话号码的适配号码
    ArrayList<String> getCheckedNumbers(List<HashMap<String, Object>> selectionStates) {
        // Returns the checked numbers in list order. For example, states false, true, true for a,
        // b, c give [b, c]; with none checked the list is empty.
        ArrayList<String> answer = new ArrayList<String>();
        answer.clear();
        for (int index = 0; index < selectionStates.size(); index++) {
            boolean selected = (Boolean) selectionStates.get(index).get(numbers.get(index));
            logger.d(numbers.get(index) + "-1-" + selected);
            if (selected) {
                logger.d(numbers.get(index) + "-2-" + selected);
                answer.add(numbers.get(index));
            }
        }
        return answer;
    }

    final void updateListHeight() {
        // The list is one 44dp row tall per number, capped at eight rows. If dip2px returned 132,
        // five numbers would give 660 px and twelve would give 1056 px.
        if (numbers.size() < 9) {
            listParams.height = (numbers.size() * DensityUtils
                    .dip2px(context, rowHeightDp));
        } else {
            listParams.height = (8 * DensityUtils
                    .dip2px(context, rowHeightDp));
        }
    }

    private void initSelectionStates(ArrayList<String> numbers) {
        for (int i = 0; i < numbers.size(); i++) {
            // A new map is made for each number, so rows with equal numbers still keep separate
            // states.
            currentMap = new HashMap<String, Object>();
            String phoneNumber = numbers.get(i);
            currentMap.put(phoneNumber, false);
            selectionStates.add(currentMap);
        }
    }

    //设置哪一个被选中，因为这里涉及到是否选择对应的view被选中没有被选中
    final void setAllChecked(List<HashMap<String, Object>> selectionStates, ArrayList<String> numbers,
            boolean isChecked) {
        for (int i = 0; i < selectionStates.size(); i++) {
            // States are indexed by position and keyed by the number at that position, matching
            // how the adapter reads them.
            selectionStates.get(i).put(numbers.get(i), isChecked);
            logger.d(numbers.get(i) + isChecked);
        }
        adapter.notifyDataSetChanged();
    }


    public void show(String message, String[] numbers, Context context, View view) {
        this.context = context;
        this.message = message;
        this.numbers = new ArrayList<String>();
        for (int i = 0; i < numbers.length; i++) {
            this.numbers.add(numbers[i]);
            logger.d("number:"+numbers[i]);
        }
        Dialog dlg = new Dialog(this.context,
                R.style.alert_dialog1);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before its content is set, and the content width is 90% of the
        // default display width.
        dlg.show();
        LayoutInflater inflater = LayoutInflater
                .from(this.context);
        View rootView = inflater.inflate(
                R.layout.activity_number_select, null);
        WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = (int) (wm.getDefaultDisplay().getWidth() * 0.9);
        dlg.setContentView(rootView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new NumberListAdapter(this, this.context);
        listView = (ListView) rootView.findViewById(R.id.number_list);
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.all_box);
        sendButton = (Button) rootView.findViewById(R.id.send_images);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottom_bar);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        // headerText and titleText come from the same view id, so the header text set in
        // ShowListClickListener replaces the message title.
        headerText = (TextView) rootView.findViewById(R.id.dialog_title);
        selectAllLayout = (RelativeLayout) rootView.findViewById(R.id.select_all_layout);
        inviteButton = (Button) rootView.findViewById(R.id.invite_way);
        selectionStates = new ArrayList<HashMap<String, Object>>();
        listParams = listView.getLayoutParams();

        // With fewer than four numbers, the invite button and the select-all box are hidden, the
        // bottom bar is shown and the send button gets the cancel_btn text. In this mode
        // SendClickListener checks every number before sending.
        if (this.numbers.size() < 4) {
            inviteButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            selectAllBox.setVisibility(View.GONE);
            sendButton.setText(context.getResources().getString(
                    R.string.cancel_btn));
            updateListHeight();
        }

        inviteButton.setOnClickListener(new ShowListClickListener(this));

        sendButton.setOnClickListener(new SendClickListener(this, dlg));

        selectAllBox.setOnClickListener(new SelectAllClickListener(this));

        selectAllLayout.setOnClickListener(new ToggleAllClickListener(
                this));

        titleText.setText(this.message);

        // States are created before the adapter is attached, since getView reads one for every
        // row.
        initSelectionStates(this.numbers);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new NumberItemClickListener(this, dlg));

    }
}
