package com.lantefen.mobil.bexflowsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lantefen.mobil.bexflowsdk.base.BEXPaymentListener;
import com.lantefen.mobil.bexflowsdk.base.BEXPaymentQRListener;
import com.lantefen.mobil.bexflowsdk.base.BEXStarter;
import com.lantefen.mobil.bexflowsdk.en.Environment;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.LoginActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.RegisterActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2;
import com.google.gson.Gson;
import com.renbefen.pegasus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.quanelix.enums.CitizenType;
import app.quanelix.fragments.PasswordResetStartFragment;
import app.quanelix.fragments.RegisterFragment;
import session.SessionManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BexFlowTest {

    private final List<String> events = new ArrayList<>();
    private Activity host;

    private final BEXPaymentListener listener = new BEXPaymentListener() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            events.add("failure " + errorCode + " / " + errorMessage);
        }

        @Override
        public void onCanceled() {
            events.add("canceled");
        }
    };

    private final BEXPaymentQRListener qrListener = new BEXPaymentQRListener() {
        @Override
        public void onSuccess(String bexCode, String cardId, String reference) {
            events.add("qr success");
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            events.add("qr failure " + errorCode + " / " + errorMessage);
        }

        @Override
        public void onCanceled() {
            events.add("qr canceled");
        }
    };

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String string(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    private Intent nextStarted() {
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aPaymentStartsOnTheSignInScreenWithTheAppsTicket() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);

        Intent started = nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ticket-1", SessionManager2.getInstance().getTicket());
        assertEquals("token-1", SessionManager2.getInstance().getAuthHeader());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // Signing in with nothing typed marks both fields and sends nothing.
        checkin.CheckinJourneyKt.tap(login.loginButton);
        assertEquals(string(R.string.bxflow_validator_message_username_empty), login.userNameLayout.getError().toString());
        assertEquals(string(R.string.bxflow_validator_message_password_empty), login.passwordLayout.getError().toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheNameTyped() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        login.userNameInput.setText("ali@gmail.com");

        checkin.CheckinJourneyKt.tap(login.forgotPasswordButton);

        Intent reset = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordResetActivity.class.getName(), reset.getComponent().getClassName());
        PasswordResetActivity resetScreen = Robolectric.buildActivity(PasswordResetActivity.class, reset).setup().get();
        ShadowLooper.idleMainLooper();
        PasswordResetStartFragment start = (PasswordResetStartFragment) resetScreen.getFragmentManager()
                .findFragmentByTag(PasswordResetStartFragment.class.getName());
        assertEquals("ali@gmail.com", start.presenter.userNameInput.getText().toString());
    }

    @Test
    public void theResetsPhoneListOpensFromItsDropDownAndAPickFillsTheLabel() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);
        PasswordResetActivity resetScreen = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        // The phone-select step, as the flow shows it after a start response that lists the user's phones.
        resetScreen.presenter.showPasswordResetStart(new Gson().fromJson("{\"data\":{\"userId\":\"u-1\",\"phoneList\":["
                + "{\"phone\":\"*** 11\",\"encrypt\":\"e-1\"},{\"phone\":\"*** 22\",\"encrypt\":\"e-2\"}]}}", ResetPasswordStartResponse.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View list = resetScreen.findViewById(R.id.rl_dropdownList);

        checkin.CheckinJourneyKt.tap(resetScreen.findViewById(R.id.drop_down_btn));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getHeight() > 0);

        // A finger on the second row, which the list turns into its item click.
        ListView phones = resetScreen.findViewById(R.id.phone_list_view);
        View row = phones.getChildAt(1);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        long time = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        phones.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        phones.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("*** 22", ((TextView) resetScreen.findViewById(R.id.selection_label)).getText().toString());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void signingUpOpensTheAccountFormFirst() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();

        checkin.CheckinJourneyKt.tap(login.registerButton);

        Intent register = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity registerScreen = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(registerScreen.getFragmentManager().findFragmentByTag("frg1") instanceof RegisterFragment);
    }

    @Test
    public void aStartWithoutTicketOrTokenFailsThroughTheListener() {
        BEXStarter.startQuaneLix(host, null, "", "token-1", "merchant-1", listener);

        assertNull(nextStarted());
        assertEquals(Environment.TEST, app.quanelix.ui.BexPaymentLauncher.getEnvironment());
        assertEquals("failure " + string(R.string.bxflow_error_payment_ticket_dead) + " / " + string(R.string.bxflow_ticket_token_exception),
                events.get(0));
    }

    private static final String QR_LOGIN = "{\"flowQrLoginData\":{\"path\":\"p-9\",\"token\":\"t-9\",\"reply\":{"
            + "\"userProfile\":{\"userId\":\"u-9\",\"name\":\"Ayse\",\"surname\":\"Kaya\",\"citizenId\":\"10000000146\",\"citizenType\":1},"
            + "\"cards\":[{\"cardId\":\"c-1\",\"active\":true}],\"merchantProfile\":{\"name\":\"Shop\"}}}}";

    @Test
    public void aQrPaymentSkipsSignInAndOpensTheCardChoice() {
        BEXStarter.startQuaneLixForQR(host, Environment.PREPROD, QR_LOGIN, "token-2", "merchant-2", "ticket-2", qrListener);

        Intent started = nextStarted();
        assertNotNull(started.getSerializableExtra("LOGIN_DATA"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).create().get();

        Intent cards = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(PaymentActivity2.class.getName(), cards.getComponent().getClassName());
        SessionManager2 session = SessionManager2.getInstance();
        assertEquals("u-9", session.getUserId());
        assertEquals("p-9", session.getPathParam());
        assertEquals("t-9", session.getToken());
        assertEquals(CitizenType.TURKISH, session.getCitizenType());
        assertEquals(1, session.getCards().length);
    }

    @Test
    public void aQrPaymentWithoutItsServicePathFails() {
        BEXStarter.startQuaneLixForQR(host, Environment.TEST, QR_LOGIN.replace("\"path\":\"p-9\",", ""), "token-2", "merchant-2", "ticket-2", qrListener);

        assertNull(nextStarted());
        assertEquals("qr failure " + string(R.string.bxflow_internal_app_param_error) + " / " + string(R.string.bxflow_path_exception), events.get(0));
    }

    @Test
    public void theCardChoicesResultEndsTheFlowForTheApp() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);
        Intent started = nextStarted();

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started).setup();
        Intent failed = new Intent().putExtra("errorId", "EX-01").putExtra("error", "Card refused");
        controller.get().onActivityResult(1001, 2001, failed);
        controller.get().onActivityResult(1001, 2005, null);
        controller.get().onActivityResult(1001, Activity.RESULT_OK, new Intent());

        assertEquals("failure EX-01 / Card refused", events.get(0));
        assertEquals("canceled", events.get(1));
        assertEquals("success", events.get(2));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theCodeScreenWithoutItsRequestReportsAServerError() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);

        OtpActivity2 otp = Robolectric.buildActivity(OtpActivity2.class, new Intent().putExtra("otpType", app.quanelix.enums.OtpType.PAYMENT)).create().get();

        assertTrue(otp.isFinishing());
        assertNull(otp.presenter);
        assertEquals("failure " + string(R.string.bxflow_internal_server_error) + " / " + string(R.string.bxflow_general_network_exception), events.get(0));
    }

    @Test
    public void theCodeIsTakenFromAnSmsOnlyAsARunOfItsLength() {
        BEXStarter.startQuaneLix(host, Environment.TEST, "ticket-1", "token-1", "merchant-1", listener);
        OtpActivity2 otp = Robolectric.buildActivity(OtpActivity2.class).create().get();

        assertEquals("482913", otp.extractOtp("Ref 12 code 482913", 6));
        assertEquals("123456", otp.extractOtp("1234567", 6));
        assertNull(otp.extractOtp("Ref 12", 6));
    }
}
