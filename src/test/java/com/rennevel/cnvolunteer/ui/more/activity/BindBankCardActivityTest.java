/*
 * Drives the e-account screens end to end against the BackendServer from AppRunner.backend. A
 * freshly registered user whose real-name check is already on record binds a debit card: the card
 * is looked up, then the phone is entered, the agreement is accepted and the SMS code is sent. The
 * same user then swaps that card for another one. The second test walks the same form through each
 * refusal in turn. freshUser and post seed users by posting JSON straight to the server's member
 * API rather than through the screens. EWalletActivityTest reuses freshUser and its CCB_CARD
 * e-account, and each AppRunner.login replaces the user info cached in GlobalData.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import backend.BackendServer;

/** Opening the e-account and changing its card, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {

    /**
     * CCB_CARD is the card the first test binds and freshUser opens accounts on. The assertions
     * expect its look-up to report a debit card and its masked form to end in 5557, its last four
     * digits. ICBC_CARD is the replacement card used in the change flow.
     */
    static final String CCB_CARD = "6217000010005557";
    static final String ICBC_CARD = "6222020000123456782";

    private BackendServer server;

    @Before
    public void setUp() {
        // Fetched again before each test; freshUser and post need it for the base URL.
        server = AppRunner.backend();
    }

    @Test
    public void verifiedUserOpensEAccountThenChangesCard() {
        // false gives a verified user with no e-account yet, so the card screen opens a new
        // account instead of changing one.
        String mobile = freshUser(server, false);
        NameAuthActivity auth = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        // smMap is filled asynchronously from the recorded real-name check, so certNo appearing
        // means the map is loaded before it is passed on.
        AppRunner.waitUntil(() -> auth.smMap.containsKey("certNo"));
        // after a passed face check NameAuthActivity opens the card screen with its map (the face SDK here refuses)
        auth.smMap.put("faceId", "trace-1");
        // Starting from auth records the intent on auth's shadow, and building the card screen
        // from getNextStartedActivity hands it the same extras the start method put there.
        BindBankCardActivity.start(auth, auth.smMap, true);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        lookUp(bind.cardNoEt, CCB_CARD);
        // The look-up answers asynchronously, so the test waits for the bank name before it checks
        // both labels.
        AppRunner.waitUntil(() -> bind.issuBankNameTv.getText().length() > 0);
        assertEquals("中国建设银行", bind.issuBankNameTv.getText().toString());
        assertEquals("借记卡", bind.cardTypeTv.getText().toString());
        // This must be the registered mobile, because the SMS code is later read back for this
        // number.
        bind.phoneEt.setText(mobile);
        // rule_iv accepts the account-opening notice; without it next_btn is refused, as the
        // second test shows.
        AppRunner.click(bind.findViewById(R.id.rule_iv));
        AppRunner.click(bind.findViewById(R.id.next_btn));
        BindBandCardCodeActivity code = AppRunner.next(bind, BindBandCardCodeActivity.class);
        // AppRunner.smsCode returns the code issued to this mobile, so the entered code matches.
        code.codeEt.setText(AppRunner.smsCode(mobile));
        AppRunner.click(code.findViewById(R.id.sure_btn));
        BindBandResultActivity result = AppRunner.next(code, BindBandResultActivity.class);
        assertEquals("您已成功开通电子钱包", result.promptTv.getText().toString());
        // The cached user info reports ebankFlag "1" once the account is open.
        assertEquals("1", GlobalData.getUserInfo().getEbankFlag());

        // Logging in again reloads the user info, so ChangeBankCardActivity reads the card that is
        // now bound.
        AppRunner.login(mobile, "abc12345");
        ChangeBankCardActivity change = Robolectric.buildActivity(ChangeBankCardActivity.class).setup().get();
        // The current card shows as the bank name followed by the last four digits of CCB_CARD,
        // 5557.
        assertEquals("中国建设银行(****5557)", change.phoneTv.getText().toString());
        lookUp(change.cardNoEt, ICBC_CARD);
        AppRunner.waitUntil(() -> change.issuBankNameTv.getText().length() > 0);
        change.phoneEt.setText(mobile);
        AppRunner.click(change.findViewById(R.id.rule_iv));
        AppRunner.click(change.findViewById(R.id.next_btn));
        ChangeBankCardCodeActivity changeCode = AppRunner.next(change, ChangeBankCardCodeActivity.class);
        changeCode.codeEt.setText(AppRunner.smsCode(mobile));
        AppRunner.click(changeCode.findViewById(R.id.sure_btn));
        ChangeBankCardResultActivity changed = AppRunner.next(changeCode, ChangeBankCardResultActivity.class);
        assertEquals(View.VISIBLE, changed.successLayout.getVisibility());
        // The refreshed user info now carries the new card number and its bank.
        assertEquals("中国工商银行", GlobalData.getUserInfo().getEbankDTO().getOpenBankName());
        assertEquals(ICBC_CARD, GlobalData.getUserInfo().getEbankDTO().getCardNo());
    }

    @Test
    public void cardFormIsRefusedUntilCardPhoneAgreementAndCodeAreRight() {
        String mobile = freshUser(server, false);
        // Only the auth flag is set and no real-name map is passed, so every check of the form
        // runs against empty fields.
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class,
                new Intent().putExtra("auth", true)).setup().get();
        AppRunner.click(bind.findViewById(R.id.next_btn));
        assertEquals("银行卡号不能为空", AppRunner.lastToast());
        // A number whose look-up is answered with the unsupported-card toast leaves the bank name
        // empty, so next_btn is then refused on the bank.
        lookUp(bind.cardNoEt, "9999000012345678");
        AppRunner.waitUntil(() -> "暂不支持该银行卡".equals(AppRunner.lastToast()));
        AppRunner.click(bind.findViewById(R.id.next_btn));
        assertEquals("开户行不能为空", AppRunner.lastToast());

        lookUp(bind.cardNoEt, CCB_CARD);
        AppRunner.waitUntil(() -> bind.cardTypeTv.getText().length() > 0);
        // a number typed after the look-up is not the card that was looked up
        bind.cardNoEt.setText(ICBC_CARD);
        AppRunner.click(bind.findViewById(R.id.next_btn));
        assertEquals("开户行不能为空", AppRunner.lastToast());
        // Putting back the looked-up number passes the bank check, so the phone check is reached;
        // "2380000000" has ten digits and fails the format check.
        bind.cardNoEt.setText(CCB_CARD);
        bind.phoneEt.setText("2380000000");
        AppRunner.click(bind.findViewById(R.id.next_btn));
        assertEquals("手机号格式不正确", AppRunner.lastToast());
        bind.phoneEt.setText(mobile);
        AppRunner.click(bind.findViewById(R.id.next_btn));
        assertEquals("请先阅读并同意开户须知", AppRunner.lastToast());

        AppRunner.click(bind.findViewById(R.id.rule_iv));
        AppRunner.click(bind.findViewById(R.id.next_btn));
        BindBandCardCodeActivity code = AppRunner.next(bind, BindBandCardCodeActivity.class);
        AppRunner.click(code.findViewById(R.id.sure_btn));
        assertEquals("验证码不能为空", AppRunner.lastToast());
        // Picks a code that cannot equal the issued one: 000000, or 111111 when the issued code
        // happens to be 000000.
        code.codeEt.setText("000000".equals(AppRunner.smsCode(mobile)) ? "111111" : "000000");
        AppRunner.click(code.findViewById(R.id.sure_btn));
        BindBandResultActivity result = AppRunner.next(code, BindBandResultActivity.class);
        // A wrong code is not refused on the code screen itself; the result screen opens with the
        // reason text and the failure layout visible.
        assertEquals("验证码错误", result.reasonTv.getText().toString());
        assertEquals(View.VISIBLE, result.failLayout.getVisibility());
    }

    /** Types a card number and presses the keyboard's search key, which looks the card up. */
    static void lookUp(android.widget.EditText cardNoEt, String cardNo) {
        cardNoEt.setText(cardNo);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling as the
        // keyboard key would.
        cardNoEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Test data: registers a new volunteer on the stand-in, records a passed real-name check for them (the face
     * step cannot pass here) and, if asked, an e-account on CCB_CARD; then logs them in through the app.
     */
    static String freshUser(BackendServer server, boolean withEAccount) {
        Random random = new Random();
        // A random eight-digit tail after 139 gives an 11-digit mobile; for example, nextInt
        // returning 42 yields 13900000042.
        String mobile = "139" + String.format("%08d", random.nextInt(100_000_000));
        // A ten-digit prefix, seven random digits and a trailing X make an 18-character ID number.
        String certNo = "1101011990" + String.format("%07d", random.nextInt(10_000_000)) + "X";
        // The code of smsType 30 is requested first, so that members/public/add can send it back
        // in the smsCode field.
        post(server, null, "ccb/public/sms/code", "{\"data\":\"" + certNo + "\",\"mobile\":\"" + mobile + "\",\"smsType\":\"30\"}");
        post(server, null, "members/public/add", "{\"mobile\":\"" + mobile + "\",\"certName\":\"赵敏\",\"certNo\":\"" + certNo
                + "\",\"loginPwd\":\"abc12345\",\"smsCode\":\"" + AppRunner.smsCode(mobile) + "\"}");
        AppRunner.login(mobile, "abc12345");
        // The token from this login authorises the real-name and e-account posts below.
        String token = GlobalData.getToken();
        post(server, token, "ccb/face/real-name", "{\"certName\":\"赵敏\",\"certNo\":\"" + certNo + "\",\"validStart\":\"20200101\","
                + "\"validEnd\":\"20400101\",\"address\":\"北京市东城区1号\",\"headImg\":\"cert/a.png\",\"backImg\":\"cert/b.png\",\"profession\":\"4\"}");
        if (withEAccount) {
            // The e-account path mirrors the screens: a code of smsType 10 for the card, then
            // ebank opening with that code.
            post(server, token, "ccb/public/sms/code", "{\"data\":\"" + CCB_CARD + "\",\"mobile\":\"" + mobile + "\",\"smsType\":\"10\"}");
            post(server, token, "ccb/open/ebank", "{\"bankCardNo\":\"" + CCB_CARD + "\",\"mobile\":\"" + mobile
                    + "\",\"smsCode\":\"" + AppRunner.smsCode(mobile) + "\"}");
        }
        // Logging in again refreshes the cached user info, so it reflects the real-name record and
        // any new e-account.
        AppRunner.login(mobile, "abc12345");
        return mobile;
    }

    /**
     * Posts JSON to member/app-api/v1/ under the server URL, adding the token as the Authorization
     * header when one is given. The test fails unless the reply's code field is "200", and the
     * failure message shows the path and the whole reply.
     */
    private static void post(BackendServer server, String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "member/app-api/v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(path + ": " + answer, "200", answer.get("code").getAsString());
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError, so callers need no throws clause.
            // HttpURLConnection's getInputStream also raises it on an HTTP error status.
            throw new AssertionError(e);
        }
    }
}
