/*
 * Holds one tab's tag, fragment class and argument bundle, all fixed at construction, plus a
 * fragment slot; static accessors read these fields, and setFragment stores a fragment and returns
 * it.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

public final class FragmentTabInfo
{
  private final Bundle args;
  private final Class<?> clss;
  /**
   * The only mutable field; it stays null until setFragment is called.
   */
  private Fragment fragment;
  private final String tag;
  
  public FragmentTabInfo(String aTag, Class<?> aClss, Bundle aArgs)
  {
    this.tag = aTag;
    this.clss = aClss;
    this.args = aArgs;
  }

public static Fragment getFragment(FragmentTabInfo info) {
	return info.fragment;
}

public static Fragment setFragment(FragmentTabInfo info, Fragment fragment) {
	info.fragment = fragment;
	return fragment;
}

public static String getTag(FragmentTabInfo info) {
	return info.tag;
}

public static Class getClss(FragmentTabInfo info) {
	return info.clss;
}

public static Bundle getArgs(FragmentTabInfo info) {
	return info.args;
}
}
