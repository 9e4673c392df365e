/*
 * Walks registration and a nickname change through the SDK's real activities under Robolectric,
 * against SignInServer. A screen's click only starts an Intent. next() therefore reads that Intent
 * off the previous screen and builds the target activity from it. Results between screens are
 * handed back by hand with receiveResult. AccountApiTest's helpers supply ready accounts, and
 * SignInScreensTest.idleUntil drives the main looper while requests complete.
 */
package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.letv.loginsdk.activity.LetvRegisterActivity;
import com.letv.loginsdk.activity.LetvRegisterPasswordActivity;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.ModifyNickNameActivity;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.callback.ModifyNickNameSuccessCallBack;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standins.SignInServer;

/**
 * Registration through its three screens, the weak-password check and a nickname change, against
 * the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * This is a plain activity the SDK entry points are launched from, and its started-activity
     * queue is where the first screen's Intent appears.
     */
    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        SignInServer.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        LetvLoginSdkManager.initSDK(RuntimeEnvironment.getApplication(), "test", false, true, true, false, false, true);
        // The app sets the area from the device's locale (en-US here); these numbers are Chinese.
        new LoginSdk().initLoginSDKCurrentArea("CN");
        // setup() takes the host through create, start and resume so it can start activities.
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Waits for the first started Intent that names a component, checks that it targets type, and
     * builds and sets up that activity. Intents without a component are consumed and dropped along
     * the way.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        SignInScreensTest.idleUntil(() -> {
            // Permission requests start activities too; the screen's next one has a component.
            for (Intent i; found.get() == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found.set(i.getComponent() != null ? i : null);
            }
            return found.get() != null;
        });
        assertEquals(type.getName(), found.get().getComponent().getClassName());
        return Robolectric.buildActivity(type, found.get()).setup().get();
    }

    /**
     * Launches registration from the host, types the account and presses register; what the screen
     * does next depends on the server's answer.
     */
    private LetvRegisterActivity registerScreen(String mobile) {
        // lunch only queues the Intent on the host, so the activity is built from it by hand on
        // the next line.
        LetvRegisterActivity.lunch(mHost, false);
        LetvRegisterActivity register = Robolectric.buildActivity(LetvRegisterActivity.class, shadowOf(mHost).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.phone_number_edittext)).setText(mobile);
        register.findViewById(R.id.regist_btn).performClick();
        return register;
    }

    @Test
    public void newNumberRegistersThroughTheThreeScreensAndSignsIn() throws Exception {
        final AtomicReference<LetvBaseBean> signedIn = new AtomicReference<>();
        LoginSuccess.getInstance().setmLoginSuccessCallBack(new LoginSuccessCallBack() {
            @Override
            public void loginSuccessCallBack(LoginSuccessState state, LetvBaseBean bean) {
                signedIn.set(bean);
            }
        });
        LetvRegisterPasswordActivity password = next(registerScreen("13800000031"), LetvRegisterPasswordActivity.class);
        ((EditText) password.findViewById(R.id.password_edittext)).setText("Ab3$xyz9");
        // The button becomes enabled on the looper once the typed password passes the check, so
        // the test waits for it before clicking.
        SignInScreensTest.idleUntil(() -> password.findViewById(R.id.password_nextstep_btn).isEnabled());
        password.findViewById(R.id.password_nextstep_btn).performClick();

        MessageAuthCodeActivity code = next(password, MessageAuthCodeActivity.class);
        ((EditText) code.findViewById(R.id.edittext)).setText(SignInServer.codeSentTo("13800000031"));
        SignInScreensTest.idleUntil(code::isFinishing);
        assertEquals(250, shadowOf(code).getResultCode());
        // Robolectric does not pass a finished activity's result to the one that started it, so
        // the code screen's result code 250 and its Intent are delivered to the password screen by
        // hand before the callback is checked.
        shadowOf(password).receiveResult(new Intent(password, MessageAuthCodeActivity.class), 250, shadowOf(code).getResultIntent());

        UserBean user = (UserBean) signedIn.get();
        assertNotNull(user);
        assertEquals("13800000031", user.getMobile());
        assertFalse(user.getSsoTK().isEmpty());
    }

    @Test
    public void takenEmailIsRefusedWithTheServersMessage() throws Exception {
        // Registers the address through the API first, so the registration screen meets an account
        // the server already has.
        assertEquals(1, AccountApiTest.registerEmail("owl@mail.example", "Ab3$xyz9").getStatus());
        String area = LetvLoginSdkManager.CURRENTAREA;
        // CURRENTAREA is a static read by later tests, so it is changed only inside try and
        // restored in finally.
        LetvLoginSdkManager.CURRENTAREA = "US";
        try {
            LetvRegisterActivity register = registerScreen("owl@mail.example");
            SignInScreensTest.idleUntil(() -> "This account is already registered".equals(ShadowToast.getTextOfLatestToast()));
            Intent started = shadowOf(register).getNextStartedActivity();
            // A refused account must not move on: either nothing was started, or only Intents
            // without a component, such as permission requests.
            assertTrue(started == null || started.getComponent() == null);
        } finally {
            LetvLoginSdkManager.CURRENTAREA = area;
        }
    }

    @Test
    public void weakPasswordIsStopped() throws Exception {
        LetvRegisterPasswordActivity password = next(registerScreen("13800000033"), LetvRegisterPasswordActivity.class);
        EditText field = (EditText) password.findViewById(R.id.password_edittext);
        field.setText("Ab3$xyz9");
        SignInScreensTest.idleUntil(() -> password.findViewById(R.id.password_nextstep_btn).isEnabled());
        // Swapping a good password for a weak one must disable the button again, so the check runs
        // on each edit and not just once.
        field.setText("123456");
        SignInScreensTest.idleUntil(() -> !password.findViewById(R.id.password_nextstep_btn).isEnabled());
    }

    @Test
    public void nicknameChangeReachesTheServerAndShows() throws Exception {
        final UserBean user = AccountApiTest.signIn("13800000034");
        final AtomicReference<String> shown = new AtomicReference<>();
        // Confirming the dialog opens ModifyNickNameActivity from the host, and this callback
        // receives the saved nickname when that screen finishes.
        new LoginSdk().showModifyNicknameDialog(mHost, true, "", "", new ModifyNickNameSuccessCallBack() {
            @Override
            public void modifyNickNameSuccessCallBack(ModifyNickNameSuccessState state, String result, String nickName) {
                shown.set(nickName);
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.sdk_dialog_sure_tv).performClick();
        ModifyNickNameActivity nick = next(mHost, ModifyNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.nick_name_edittext)).setText("Night owl");
        nick.findViewById(R.id.save_nickname).performClick();
        // Saving finishes the screen after the server answers, and by then the callback has
        // recorded the name.
        SignInScreensTest.idleUntil(nick::isFinishing);
        assertEquals("Night owl", shown.get());

        final AtomicReference<PersonalInfoBean> profile = new AtomicReference<>();
        // Reloading the profile of the account signIn created shows the new name was stored on the
        // server, not only passed to the callback.
        GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(user.getUid(), new SimpleResponse<PersonalInfoBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, CacheResponseState state) {
                profile.set(result);
            }
        });
        SignInScreensTest.idleUntil(() -> profile.get() != null);
        assertEquals("Night owl", profile.get().getNickname());
    }
}
