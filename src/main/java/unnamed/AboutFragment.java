/*
 * Shows the about screen inside a SettingActivity host. onCreateView inflates the layout and wires
 * the user agreement row. showVersion then prints the installed version and takes over the host's
 * title bar. Taps reach onClick, which either finishes the host or opens UserAgreementActivity.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.personal.about.UserAgreementActivity;

public class AboutFragment extends Fragment implements View.OnClickListener
{
  private final String tag = AboutFragment.class.getSimpleName();
  private LogUtils logger = LogUtils.getInstance("letvvoipphone", this.tag);
  private SettingActivity activity = null;
  private String versionName = null;
  
  /**
   * Stores the given string under the "id" argument key; nothing in this class reads it back.
   */
  public static AboutFragment newInstance(String paramString)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("id", paramString);
    AboutFragment localAboutFragment = new AboutFragment();
    localAboutFragment.setArguments(localBundle);
    return localAboutFragment;
  }
  
  private void showVersion(View paramView)
  {
    try
    {
      this.versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }
    TextView localTextView = (TextView)paramView.findViewById(R.id.app_version);
    // On NameNotFoundException versionName stays null and the text is left as the layout set it; a
    // version name of 2.1 shows as V2.1.
    if (this.versionName != null) {
      localTextView.setText("V" + this.versionName);
    }
    // Replaces the host's title text and sends taps on titleView and the live_back view to this
    // fragment's onClick.
    this.activity.titleView.setText(getString(R.string.message_feedback_about));
    this.activity.titleView.setOnClickListener(this);
    this.activity.findViewById(R.id.live_back).setOnClickListener(this);
    this.activity.findViewById(R.id.live_title).setVisibility(View.GONE);
  }
  
  public void onClick(View paramView)
  {
    // Ids other than the two cases below reach default and do nothing.
    switch (paramView.getId())
    {
    case R.id.ll_title: 
      this.logger.d("-------------onClick-SettingAboutFragment----------ll_title------");
      getActivity().finish();
      break;
    case R.id.ll_about_useragreement: 
      this.logger.d("=====onClick======ll_about_useragreement======================================");
      startActivity(new Intent(getActivity(), UserAgreementActivity.class));
      break;
    default: 
      break;
    }
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.about, paramViewGroup, false);
    localView.findViewById(R.id.ll_about_useragreement).setOnClickListener(this);
    // Must be set before showVersion, which reads this.activity; the cast throws
    // ClassCastException if the host is not a SettingActivity.
    this.activity = ((SettingActivity)getActivity());
    showVersion(localView);
    return localView;
  }
}
