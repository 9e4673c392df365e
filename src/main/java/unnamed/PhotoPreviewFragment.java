/*
 * Full-screen preview of one feedback photo, shown inside SettingActivity. newInstance puts the
 * path in the arguments but keeps the removal callback only on this instance. onCreateView reads
 * the path back, retitles the host's title bar, disables its right-hand text and loads the image.
 * Tapping the title, the image or the delete button pops the back stack, and delete first reports
 * the path to the callback.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.util.ImageLoader;

/** 照片预览片段 */
public class PhotoPreviewFragment extends Fragment implements View.OnClickListener {
  private PhotoRemoveCallback listener = null;
  private SettingActivity settingActivity = null;
  private TextView titleView = null;
  private ImageView imageView = null;
  private String photoPath = null;

  /**
   * The callback is a plain field, so it belongs to this instance only and is not saved in the
   * arguments bundle.
   */
  public static PhotoPreviewFragment newInstance(String path, PhotoRemoveCallback callback) {
    Bundle args = new Bundle();
    args.putString("photo", path);
    PhotoPreviewFragment fragment = new PhotoPreviewFragment();
    fragment.listener = callback;
    fragment.setArguments(args);
    return fragment;
  }

  private void initViews(View rootView) {
    imageView = (ImageView) rootView.findViewById(R.id.feedback_photo_detail);
    rootView.findViewById(R.id.feedback_delete).setOnClickListener(this);
    imageView.setOnClickListener(this);

    // photoPath has to be set before this call; onCreateView reads it from the arguments just
    // before calling initViews.
    ImageLoader.getInstance().loadImage(photoPath, imageView);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Matches taps on a view with this id; onCreateView gives the host's title view this
      // listener.
      case R.id.actionbar_title_text:
        getActivity().getFragmentManager().popBackStack();
        break;
      case R.id.feedback_delete:
        // newInstance may have been given a null callback. In that case delete only closes the
        // preview.
        if (listener != null) {
          listener.onPhotoRemoved(photoPath);
        }
        getActivity().getFragmentManager().popBackStack();
        break;
      case R.id.feedback_photo_detail:
        getActivity().getFragmentManager().popBackStack();
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        getActivity().getLayoutInflater().inflate(R.layout.feedback_photo_preview, container, false);

    // The cast throws ClassCastException if the fragment is placed in any other activity.
    settingActivity = ((SettingActivity) getActivity());
    settingActivity.titleView.setText(getString(R.string.permission_title));
    settingActivity.titleView.setOnClickListener(this);
    titleView = (TextView) settingActivity.findViewById(R.id.topbarview_right_text);
    titleView.setEnabled(false);
    titleView.setTextColor(getActivity().getResources().getColor(R.color.action_edit_color));

    // Read before initViews, which passes it to the image loader.
    photoPath = getArguments().getString("photo");
    initViews(rootView);
    return rootView;
  }
}
