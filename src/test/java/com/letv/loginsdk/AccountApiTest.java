/*
 * Drives the account SDK's requests directly, without screens, against SignInServer under
 * Robolectric. Each request is given a SimpleResponse whose callback stores an Answer in an
 * AtomicReference. await keeps idling the main looper while it polls that reference. signIn and
 * registerEmail chain a code request with the account request, reading the sent code back from
 * SignInServer, and the screen tests reuse them to get ready accounts.
 */
package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.letv.loginsdk.api.LetvRequest;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.network.volley.toolbox.VolleyDiskCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyNoCache;
import com.letv.loginsdk.parser.UserBeanParser;
import com.quadatec.android.videochat.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standins.SignInServer;

/**
 * The account SDK's requests, as the app calls them (token check, profile) and as the sign-in
 * screens do (code, sign-in, country list), against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /** What one callback got. */
    static class Answer<T> {
        /**
         * Only the fields the filling callback sets are present: network() sets all three, while
         * the profile callback leaves hull null.
         */
        T result;
        DataHull hull;
        /**
         * Declared as Object so it can hold either a NetworkResponseState or a CacheResponseState,
         * whichever callback filled it.
         */
        Object state;
    }

    @Before
    public void setUp() throws Exception {
        SignInServer.start();
        // Online, as Robolectric's device is once background data is allowed (the analytics that
        // initSDK starts keep this device for the rest of the run).
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        LetvLoginSdkManager.initSDK(RuntimeEnvironment.getApplication(), "test", false, true, true, false, false, true);
        // The app sets the area from the device's locale (en-US here); these numbers are Chinese.
        new LoginSdk().initLoginSDKCurrentArea("CN");
    }

    /**
     * Blocks the test thread, idling the main looper between checks so callbacks posted there can
     * run, then returns whatever ref holds.
     */
    static <T> Answer<T> await(AtomicReference<Answer<T>> ref) throws InterruptedException {
        Wait.until(() -> ref.get() != null, 25, () -> shadowOf(Looper.getMainLooper()).idle());
        return ref.get();
    }

    /**
     * Only onNetworkResponse is overridden, so an answer delivered through onCacheResponse would
     * leave ref empty; that is why the profile loads build their own callback.
     */
    static <T extends com.letv.loginsdk.bean.LetvBaseBean> SimpleResponse<T> network(final AtomicReference<Answer<T>> ref) {
        return new SimpleResponse<T>() {
            @Override
            public void onNetworkResponse(VolleyRequest<T> request, T result, DataHull dataHull, NetworkResponseState state) {
                Answer<T> a = new Answer<T>();
                a.result = result;
                a.hull = dataHull;
                a.state = state;
                // The Answer is published only after all its fields are filled, so await never
                // reads a half-built one.
                ref.set(a);
            }
        };
    }

    /** Signs a number in by SMS code, as MessageAuthCodeActivity does, and returns the account. */
    public static UserBean signIn(String mobile) throws Exception {
        AtomicReference<Answer<ClientSendCodeBean>> sent = new AtomicReference<>();
        // The code request must come back with status "1" before the second step, because the code
        // used there is read from SignInServer.codeSentTo for this number.
        GetResponseTask.getGetResponseTaskInstance().getClientSendCodeTask(mobile, "", "", "shortloginreg", network(sent));
        assertEquals("1", await(sent).result.getStatus());
        AtomicReference<Answer<UserBean>> user = new AtomicReference<>();
        // Builds the sign-in request by hand with the short register-and-login URL and parameters,
        // passing the code SignInServer recorded for this mobile.
        new LetvRequest<UserBean>(UserBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setUrl(LoginSdkApi.getInstance().getShortRegAndLoginBaseUrl())
                .addPostParams(LoginSdkApi.getInstance().getShortRegAndLoginParameter("", "", mobile, SignInServer.codeSentTo(mobile)))
                .setParser(new UserBeanParser()).setCallback(network(user)).add();
        return await(user).result;
    }

    /** Registers an e-mail account with a password, as the register screens end (regUser). */
    static UserBean registerEmail(String email, String password) throws Exception {
        AtomicReference<Answer<ClientSendCodeBean>> sent = new AtomicReference<>();
        // This is the e-mail variant of the same two steps: send a code to the address, then
        // register with that code and the password.
        GetResponseTask.getGetResponseTaskInstance().getClientSendEmailCodeTask(email, "", "", network(sent));
        assertEquals("1", await(sent).result.getStatus());
        AtomicReference<Answer<UserBean>> user = new AtomicReference<>();
        new LetvRequest<UserBean>(UserBean.class).setCache(new VolleyNoCache())
                .setUrl(LoginSdkApi.getInstance().getRegisterBaseUrl())
                .addPostParams(LoginSdkApi.getInstance().getRegisterParameter("1.0", email, password, SignInServer.codeSentTo(email)))
                .setParser(new UserBeanParser()).setCallback(network(user)).add();
        return await(user).result;
    }

    @Test
    public void issuedTokenChecksValidAndLoadsTheProfile() throws Exception {
        UserBean user = signIn("13800000011");
        // Status 1 is the successful sign-in that the later steps need for a token and a uid.
        assertEquals(1, user.getStatus());

        AtomicReference<Answer<JudgeLoginBean>> check = new AtomicReference<>();
        // The token issued by the sign-in must be accepted and must map back to the same uid.
        GetResponseTask.getGetResponseTaskInstance().judgeLoginTask(user.getSsoTK(), network(check));
        Answer<JudgeLoginBean> checked = await(check);
        assertEquals(NetworkResponseState.SUCCESS, checked.state);
        assertEquals(user.getUid(), checked.result.getUid());

        final AtomicReference<Answer<PersonalInfoBean>> profile = new AtomicReference<>();
        // The profile answer is awaited on onCacheResponse, so network() cannot serve here, and
        // this callback records the cache state instead.
        GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(user.getUid(), new SimpleResponse<PersonalInfoBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, CacheResponseState state) {
                Answer<PersonalInfoBean> a = new Answer<>();
                a.result = result;
                a.state = state;
                profile.set(a);
            }
        });
        Answer<PersonalInfoBean> loaded = await(profile);
        assertEquals(CacheResponseState.SUCCESS, loaded.state);
        assertEquals("13800000011", loaded.result.getMobile());
    }

    @Test
    public void unknownTokenGives1014() throws Exception {
        AtomicReference<Answer<JudgeLoginBean>> check = new AtomicReference<>();
        // SignInServer never issued this token, so the check must fail with no result and 1014 in
        // the hull's errMsg.
        GetResponseTask.getGetResponseTaskInstance().judgeLoginTask("no-such-token", network(check));
        Answer<JudgeLoginBean> checked = await(check);
        assertFalse(checked.state == NetworkResponseState.SUCCESS);
        assertNull(checked.result);
        assertEquals(1014, checked.hull.errMsg);
    }

    @Test
    public void countryListParsesIntoContinentsAndCountries() throws Exception {
        AtomicReference<Answer<CountryAreaBeanList>> list = new AtomicReference<>();
        GetResponseTask.getGetResponseTaskInstance().getCountryAreaTask(network(list));
        // Entries are checked by position, so the test depends on the exact order of the list:
        // index 0 has continent Asia, index 1 is CN with 0086, index 7 has continent America,
        // index 8 has area id 001, and there are ten entries.
        ArrayList<CountryAreaBeanList.CountryAreaBean> beans = await(list).result.getCountryAreaBeanList();
        assertEquals("Asia", beans.get(0).getCountryBelongContinent());
        assertEquals("CN", beans.get(1).getCountryShortName());
        assertEquals("0086", beans.get(1).getCountryAreaId());
        assertEquals("America", beans.get(7).getCountryBelongContinent());
        assertEquals("001", beans.get(8).getCountryAreaId());
        assertEquals(10, beans.size());
    }

    @Test
    public void countryListIsCachedAgainAfterTheDiskCacheIsCleared() throws Exception {
        // Clearing the cache under the task's key forces a fresh fetch, and the final assertion
        // shows the fetched list was written back under that same key.
        new VolleyDiskCache("getCountryAreaTask").clear();
        AtomicReference<Answer<CountryAreaBeanList>> list = new AtomicReference<>();
        GetResponseTask.getGetResponseTaskInstance().getCountryAreaTask(network(list));
        assertEquals(10, await(list).result.getCountryAreaBeanList().size());
        assertNotNull(new VolleyDiskCache("getCountryAreaTask").get(null));
    }
}
