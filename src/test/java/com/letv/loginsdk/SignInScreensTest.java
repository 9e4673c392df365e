/*
 * Exercises sign-in through the SDK's screens under ApacheHttpTestRunner. It covers SMS code
 * sign-in from messageLogin, a wrong code, the captcha before a second code, password sign-in from
 * onlyLogin, picking a stored account from login, and sign-out. Entry points only start Intents,
 * so each test builds the next activity from the Intent it reads and, where a screen returns a
 * result, delivers it back with receiveResult. Sign-ins reach mSignedIn through the callback given
 * to the entry point, and stored tokens are read from PreferencesManager.
 */
package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.activity.LetvLoginShareActivity;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.view.VerificationCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standins.DomainConfigServer;
import standins.SignInServer;

/**
 * SMS sign-in from LoginSdk.messageLogin, the app's main path, through MessageLoginActivity and
 * MessageAuthCodeActivity against the sign-in stand-in; and sign-out.
 */
@RunWith(ApacheHttpTestRunner.class)
public class SignInScreensTest {

    private Activity mHost;
    /**
     * This is the Intent that started the code screen, kept so that same Intent can be handed back
     * with the result in receiveResult.
     */
    private Intent mCodeIntent;
    /**
     * The sign-in callbacks set this, and null means nobody was signed in, which the failure tests
     * assert. JUnit creates a new test object for each test, so it starts empty every time.
     */
    private final AtomicReference<LetvBaseBean> mSignedIn = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        SignInServer.start();
        // The app's start fetches its domains on AsyncTask's serial executor, where the captcha
        // task runs too: with no server there, the fetch's retries would hold it back.
        DomainConfigServer.start();
        // Online, as Robolectric's device is once background data is allowed (the analytics that
        // initSDK starts keep this device for the rest of the run).
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        LetvLoginSdkManager.initSDK(RuntimeEnvironment.getApplication(), "test", false, true, true, false, false, true);
        // The app sets the area from the device's locale (en-US here); these numbers are Chinese.
        new LoginSdk().initLoginSDKCurrentArea("CN");
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls done, idling the main looper between polls so posted callbacks and UI updates run
     * while the test thread waits; AccountScreensTest uses it too.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        com.quadatec.android.videochat.Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Opens the SMS sign-in as the app does, asks for a code for mobile and returns the code screen. */
    private MessageAuthCodeActivity askForCode(ActivityController<MessageLoginActivity> login, String mobile) throws Exception {
        MessageLoginActivity screen = login.get();
        ((EditText) screen.findViewById(R.id.message_register_phone_number_et)).setText(mobile);
        screen.findViewById(R.id.short_register_btn).performClick();
        // The wait peeks so the Intent stays queued for the getNextStartedActivity that follows.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        mCodeIntent = shadowOf(screen).getNextStartedActivity();
        // Fails at once if the click started anything other than the code screen.
        assertEquals(MessageAuthCodeActivity.class.getName(), mCodeIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageAuthCodeActivity.class, mCodeIntent).setup().get();
    }

    /**
     * The callback records only LOGINSUCCESS, so another state reported to it cannot make a
     * failing test look signed in.
     */
    private ActivityController<MessageLoginActivity> messageLogin() {
        new LoginSdk().messageLogin(mHost, true, true, new LoginSuccessCallBack() {
            @Override
            public void loginSuccessCallBack(LoginSuccessState state, LetvBaseBean bean) {
                if (state == LoginSuccessState.LOGINSUCCESS) {
                    mSignedIn.set(bean);
                }
            }
        });
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        return Robolectric.buildActivity(MessageLoginActivity.class, intent).setup();
    }

    @Test
    public void smsCodeSignsTheNumberIn() throws Exception {
        ActivityController<MessageLoginActivity> login = messageLogin();
        MessageAuthCodeActivity codeScreen = askForCode(login, "13800000021");
        ((EditText) codeScreen.findViewById(R.id.edittext)).setText(SignInServer.codeSentTo("13800000021"));
        idleUntil(codeScreen::isFinishing);
        assertEquals(250, shadowOf(codeScreen).getResultCode());

        // Robolectric does not route the result back, so it is delivered by hand to the login
        // screen; only after that are the callback's user and the stored token checked.
        shadowOf(login.get()).receiveResult(mCodeIntent, 250, shadowOf(codeScreen).getResultIntent());
        UserBean user = (UserBean) mSignedIn.get();
        assertNotNull(user);
        assertEquals("13800000021", user.getMobile());
        assertFalse(PreferencesManager.getInstance().getSso_tk().isEmpty());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndSignsNobodyIn() throws Exception {
        ActivityController<MessageLoginActivity> login = messageLogin();
        MessageAuthCodeActivity codeScreen = askForCode(login, "13800000022");
        // The token is captured before the wrong code is typed, so the test can show it is left as
        // it was.
        String token = PreferencesManager.getInstance().getSso_tk();
        // Picks whichever of two codes differs from the real one: if SignInServer sent "000000"
        // the entry is "111111", otherwise "000000", so the entry is always wrong.
        String wrong = "000000".equals(SignInServer.codeSentTo("13800000022")) ? "111111" : "000000";
        ((EditText) codeScreen.findViewById(R.id.edittext)).setText(wrong);
        idleUntil(() -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(codeScreen.isFinishing());
        assertNull(mSignedIn.get());
        assertEquals(token, PreferencesManager.getInstance().getSso_tk());
    }

    @Test
    public void signOutClearsTheStoredToken() throws Exception {
        UserBean user = AccountApiTest.signIn("13800000023");
        // Stores the account as a sign-in does, giving logout something to clear, and the next
        // line checks that it arrived.
        com.letv.loginsdk.utils.ConductAccountInfo.getInstance().saveUserInfo(mHost, user.getMobile(), user.getUid(), user.getSsoTK());
        assertEquals(user.getSsoTK(), PreferencesManager.getInstance().getSso_tk());

        new LoginSdkLogout().logout(mHost);
        // Idles once so anything logout posted to the main looper runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferencesManager.getInstance().getSso_tk());
        assertEquals("", PreferencesManager.getInstance().getUid());
        // Logout must also remove the system accounts of the SDK's type, not only the preferences.
        assertEquals(0, AccountManager.get(mHost).getAccountsByType("com.letv.LoginSDKAccount").length);
    }

    @Test
    public void secondCodeAsksForTheCaptchaFirst() throws Exception {
        ActivityController<MessageLoginActivity> login = messageLogin();
        // The first code request needs no captcha, and the code screen it starts is left unused.
        askForCode(login, "13800000024");
        MessageLoginActivity screen = login.get();
        // A second press on the same screen must bring up the captcha dialog instead of a new code
        // screen.
        screen.findViewById(R.id.short_register_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VerificationCodeDialog);
        VerificationCodeDialog dialog = (VerificationCodeDialog) ShadowDialog.getLatestDialog();
        // The image arrives from SignInServer on another task, so the answer is typed only once
        // the image is shown, which keeps lastCaptchaText in step with that image.
        idleUntil(() -> ((ImageView) dialog.findViewById(R.id.verificationCode_dialog_imageview)).getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.verificationCode_dialog_edit)).setText(SignInServer.lastCaptchaText());
        dialog.findViewById(R.id.verfication_dialog_sure_btn).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MessageAuthCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The password sign-in screen that onlyLogin opens, with the account and password typed. */
    private LetvLoginActivity passwordSignIn(String account, String password) {
        // Unlike messageLogin's callback, this one records every state it receives.
        new LoginSdk().onlyLogin(mHost, 0, false, false, new LoginSuccessCallBack() {
            @Override
            public void loginSuccessCallBack(LoginSuccessState state, LetvBaseBean bean) {
                mSignedIn.set(bean);
            }
        });
        Intent intent = null;
        // Drains the host's whole queue, keeping the last Intent with a component, so permission
        // requests started around it are skipped.
        for (Intent i; (i = shadowOf(mHost).getNextStartedActivity()) != null; ) {
            intent = i.getComponent() != null ? i : intent;
        }
        LetvLoginActivity screen = Robolectric.buildActivity(LetvLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.account_edittext)).setText(account);
        for (char c : password.toCharArray()) {
            // typed key by key: the field's filter takes one letter or digit at a time
            ((EditText) screen.findViewById(R.id.password_edittext)).append(String.valueOf(c));
        }
        return screen;
    }

    @Test
    public void passwordSignInFromOnlyLogin() throws Exception {
        // Registers the account first so the password sign-in has a match on the server.
        AccountApiTest.registerEmail("lark@mail.example", "Abc12345");
        LetvLoginActivity screen = passwordSignIn("lark@mail.example", "Abc12345");
        ((EditText) screen.findViewById(R.id.getvfCode_edittext)).setText("0000");
        screen.findViewById(R.id.login_button).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("lark@mail.example", ((UserBean) mSignedIn.get()).getEmail());
    }

    @Test
    public void passwordSignInWithAnAccountShorterThanTheCountryCodeGetsTheServersAnswer() throws Exception {
        // Four letters are enough to enable the login button, and fewer than Hong Kong's code, 00852.
        String area = LetvLoginSdkManager.CURRENTAREA;
        // The area is changed only inside try and restored in finally, since later tests read this
        // static.
        LetvLoginSdkManager.CURRENTAREA = "HK";
        try {
            LetvLoginActivity screen = passwordSignIn("bobo", "Abc12345");
            // The button is pressed only once it is enabled, which happens on the looper after
            // typing.
            idleUntil(() -> screen.findViewById(R.id.login_button).isEnabled());
            screen.findViewById(R.id.login_button).performClick();
            idleUntil(() -> "The account or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
            // A wrong answer keeps the screen open and never reaches the callback.
            assertFalse(screen.isFinishing());
            assertNull(mSignedIn.get());
        } finally {
            LetvLoginSdkManager.CURRENTAREA = area;
        }
    }

    @Test
    public void storedAccountIsPickedInTheAccountPicker() throws Exception {
        UserBean user = AccountApiTest.signIn("13800000025");
        // Saving a signed-in account makes login offer it in the account picker.
        com.letv.loginsdk.utils.ConductAccountInfo.getInstance().saveUserInfo(mHost, user.getMobile(), user.getUid(), user.getSsoTK());
        new LoginSdk().login(mHost, new LoginSuccessCallBack() {
            @Override
            public void loginSuccessCallBack(LoginSuccessState state, LetvBaseBean bean) {
                mSignedIn.set(bean);
            }
        });
        // The picker's Intent is waited for with peek, so it stays queued for the get on the next
        // line.
        idleUntil(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(LetvLoginShareActivity.class.getName(), intent.getComponent().getClassName());
        LetvLoginShareActivity picker = Robolectric.buildActivity(LetvLoginShareActivity.class, intent).setup().get();
        // Row 0 is clicked, and the assertions below expect it to sign in the account saved above,
        // with no typing.
        shadowOf((ListView) picker.findViewById(R.id.listView_show_account)).performItemClick(0);
        idleUntil(picker::isFinishing);
        // The picker finishes with the same result code, 250, that the code screens return.
        assertEquals(250, shadowOf(picker).getResultCode());
        assertEquals("13800000025", ((UserBean) mSignedIn.get()).getMobile());
    }
}
