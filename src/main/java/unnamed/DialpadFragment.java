/*
 * Hosts three child fragments: the keypad in fragment_dialpad, and either the call log or smart
 * search in fragment_dialpad_calllog. As a DialedNumberListener observer, it swaps in smart search
 * and runs a search while the input is non-empty, and brings back the call log when the input
 * becomes empty. As a ContactSyncManager observer, it hides an open, idle keypad and keeps its
 * input. Show and hide run as animators whose listener classes set animating and the final state.
 * The call log pushes its first number into the keypad through onFirstNumber.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.bean.Device;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DialpadFragment extends Fragment implements Observer, CallLogCallback {

    /**
     * Replaced with the locally stored devices each time the view is created.
     */
    public static volatile List<Device> devices = null;

    private final String tag = DialpadFragment.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    private View rootView = null;
    private DialedNumberListener dialedNumberListener = null;
    private ContactSyncManager contactSyncManager = null;
    DialpadFragment host = null;

    private final String dialpadTag = "dialpad";
    private final String calllogTag = "calllog";
    private final String smartdialTag = "smartdial";
    private DialpadKeysFragment dialpadFragment = null;
    private CallLogFragment calllogFragment = null;
    private SmartDialSearchFragment smartSearchFragment = null;

    /**
     * Set true at animation start and false at animation end by the listener classes; showDialpad
     * and hideDialpad return early while it is true.
     */
    public boolean animating = false;

    /**
     * hideDialpad sets a hidden value before its animation, DialpadShowAnimListener sets OPEN when
     * the show animation ends, and onViewCreated resets it to OPEN.
     */
    DialpadState state = DialpadState.OPEN;

    /**
     * Replaces the content container with smart search (created on demand) or the call log;
     * commitAllowingStateLoss avoids the exception when committing after state is saved, at the
     * cost of losing the change on restore.
     */
    private synchronized void showSmartSearch(boolean isSmartSearch) {
        try {

            if (getActivity() == null || getActivity().isFinishing() ) {
                return;
            }

            FragmentTransaction localFragmentTransaction = null;
            localFragmentTransaction = getChildFragmentManager().beginTransaction();
            // Transition 0 is TRANSIT_NONE, so the swap is not animated.
            localFragmentTransaction.setTransition(0);
            if (smartSearchFragment == null) {
                smartSearchFragment = new SmartDialSearchFragment();
            }

            if (isSmartSearch) {
                localFragmentTransaction.replace(R.id.fragment_dialpad_calllog,
                        smartSearchFragment, smartdialTag);
            } else {
                localFragmentTransaction.replace(R.id.fragment_dialpad_calllog,
                        calllogFragment, calllogTag);
            }
            logger.d("showSmartSearchFragment:commit start");
            localFragmentTransaction.commitAllowingStateLoss();
            logger.d("showSmartSearchFragment:commit end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeSearch() {
        dialedNumberListener = DialedNumberListener.getInstance();
        dialedNumberListener.addObserver(this);
    }

    private void observeDialpad() {
        contactSyncManager = ContactSyncManager.getInstance();
        contactSyncManager.addObserver(this);
    }

    /**
     * The animation is chosen by how the keypad was hidden, and state stays hidden until
     * DialpadShowAnimListener sets OPEN at the animation's end; the tab icon level changes right
     * away.
     */
    public void showDialpad() {
        if (dialpadFragment == null) {
            return;
        }
        if (state == DialpadState.OPEN || animating) {
            return;
        }

        View view = dialpadFragment.getView();

        Animator anim = null;
        if (state == DialpadState.HIDE_AND_CLEAR) {
            anim = AnimatorInflater.loadAnimator(getActivity(),
                    R.animator.dialpad_show_from_none);
        } else if (state == DialpadState.HIDE_NOT_CLEAR) {
            anim = AnimatorInflater.loadAnimator(getActivity(),
                    R.animator.dialpad_show_slide_up);
        }
        if (anim != null) {
            anim.setTarget(view);
            anim.addListener(new DialpadShowAnimListener(this, view));
            anim.start();
        }

        ((MainTabActivity) getActivity()).setTabIconLevel(1);
    }

	@Override
	public void onFirstNumber(String number) {
		if (dialpadFragment != null) {
			dialpadFragment.setPrefilledNumber(number);
		}
	}

    /**
     * With reset, the input is cleared before the mode is chosen, so the mode reflects the cleared
     * input.
     */
    public void hideDialpad(boolean reset) {
        if (dialpadFragment == null) {
            return;
        }
        if (isDialpadHidden() || animating) {
            return;
        }

        if (reset) {
            dialpadFragment.clearInput();
        }

        // If the keypad is not visible, state stays OPEN, although a reset has already been
        // applied.
        if (!dialpadFragment.isVisible()) {
            return;
        }

        // An empty input gives HIDE_AND_CLEAR, where the view ends GONE; input such as 123 gives
        // HIDE_NOT_CLEAR, where the view stays visible below its normal position.
        state = TextUtils.isEmpty(dialpadFragment.getInputText()) ? DialpadState.HIDE_AND_CLEAR : DialpadState.HIDE_NOT_CLEAR;

        View view = dialpadFragment.getView();

        Animator anim = null;
        if (state == DialpadState.HIDE_AND_CLEAR) {
            anim = AnimatorInflater.loadAnimator(getActivity(),
                    R.animator.dialpad_hide_to_none);
        } else if (state == DialpadState.HIDE_NOT_CLEAR) {
            anim = AnimatorInflater.loadAnimator(getActivity(),
                    R.animator.dialpad_hide_slide_down);
        }
        if (anim != null) {
            anim.setTarget(view);
            anim.addListener(new DialpadHideAnimListener(this, view));
            anim.start();
        }

        ((MainTabActivity) getActivity()).setTabIconLevel(0);
    }

    /**
     * Returns false when there is no keypad fragment.
     */
    public boolean isDialpadHidden() {
        return dialpadFragment != null && state != DialpadState.OPEN;
    }

    /**
     * Returns 0 before the keypad view exists or before it has been laid out.
     */
    public int getDialpadHeight() {
        if (dialpadFragment == null || dialpadFragment.getView() == null) {
            return 0;
        } else {
            return dialpadFragment.getView().getHeight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // android:fragments holds the saved child fragments; removing it before super.onCreate
            // stops the platform from restoring children, because onViewCreated creates its own.
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        logger.i("DialpadCalllogFragment onCreateView");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dialpad_calllog,
                    container, false);
        }
        // the cached view may still be attached to a previous parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Dropping the children means the next onViewCreated builds fresh instances, with the
        // callback wired again.
        calllogFragment = null;
        smartSearchFragment = null;
        dialpadFragment = null;

        // Only managers that were registered by onViewCreated are detached.
        if (dialedNumberListener != null) {
            dialedNumberListener.deleteObserver(this);
        }
        if (contactSyncManager != null) {
            contactSyncManager.deleteObserver(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept across view destruction; detaching it lets onCreateView hand it to a
        // new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // reset the private child fragment manager of the platform Fragment
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            logger.e(tag + "  onDetach  e: " + e.toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setRetainInstance(false);

        // The devices are read on the calling thread each time a view is created.
        DeviceDataManager.getInstance().setContext(MyApplication.getInstance().getAppContext());
        // Initial load
        devices = DeviceDataManager.getInstance().getLocalDevices();

        try {

            // Returning here also skips observer registration.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            FragmentTransaction localFragmentTransaction = null;
            localFragmentTransaction = getChildFragmentManager().beginTransaction();
            host = this;
            localFragmentTransaction.disallowAddToBackStack();

            // Children are created only when absent, so a view re-created before onDestroy reuses
            // the same instances.
            if (dialpadFragment == null) {
                dialpadFragment = new DialpadKeysFragment();
                localFragmentTransaction.replace(
                        R.id.fragment_dialpad, dialpadFragment, dialpadTag);
            }

            // The keypad counts as open after every view creation, even if it was hidden before.
            state = DialpadState.OPEN;

            if (calllogFragment == null) {
                calllogFragment = new CallLogFragment();
                calllogFragment.setCallback(this);
                localFragmentTransaction.replace(
                        R.id.fragment_dialpad_calllog, calllogFragment, calllogTag);
            } else if (dialpadFragment.isInputEmpty()) {
                localFragmentTransaction.replace(
                        R.id.fragment_dialpad_calllog, calllogFragment, calllogTag);
            }

            logger.d("onViewCreated:commit start");
            localFragmentTransaction.commitAllowingStateLoss();
            logger.d("onViewCreated:commit end");

            // java.util.Observable ignores an observer that is already registered, so repeated
            // view creation does not register twice.
            observeSearch();
            observeDialpad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        // Notifications are ignored once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // dialpad input changed: switch between call log and smart search
        if (observable instanceof DialedNumberListener) {
            String dialpadInput = ((DialedNumberListener) observable).getInput();
            logger.d("input=" + dialpadInput);
            if (smartSearchFragment == null) {
                smartSearchFragment = new SmartDialSearchFragment();
            }
            // The fragment is swapped only on a change between empty and non-empty input; typing 1
            // with the call log shown swaps to smart search, and 12 then only searches again.
            if (TextUtils.isEmpty(dialpadInput)
                    && smartSearchFragment.isVisible()) {
                showSmartSearch(false);
            } else if (!TextUtils.isEmpty(dialpadInput)
                    && !smartSearchFragment.isVisible()) {
                showSmartSearch(true);
            }

            if (!TextUtils.isEmpty(dialpadInput)) {
                smartSearchFragment.search(dialpadInput);
            }

        } else if (observable instanceof ContactSyncManager
                && dialpadFragment != null && !animating && !isDialpadHidden()) {
            hideDialpad(false);
        }

    }

}
