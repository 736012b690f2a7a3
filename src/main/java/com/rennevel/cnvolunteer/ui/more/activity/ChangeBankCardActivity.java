/*
 * First screen of changing the bound bank card. It shows the card currently bound and takes a new
 * card number. A lookup fills in the issuing bank, card type and mobile. When the user presses
 * next, it checks the fields and the agreement checkbox, then asks the server to send an SMS code.
 * The fields info and infoCardNo link the lookup result to the card number it was made for. Only
 * after the code request succeeds does it open ChangeBankCardCodeActivity with the request map and
 * close itself.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.more.bean.BankCardInfo;
import com.rennevel.cnvolunteer.ui.more.dialog.SupportBankDialog;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 换绑一
 */
public class ChangeBankCardActivity extends BaseActivity {
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.rule_iv)
    public ImageView ruleIv;
    @BindView(R.id.rule_tv)
    public TextView ruleTv;
    @BindView(R.id.card_no_et)
    public ContentSpaceEditText cardNoEt;
    @BindView(R.id.issu_bank_name_tv)
    public TextView issuBankNameTv;
    @BindView(R.id.card_type_tv)
    public TextView cardTypeTv;
    @BindView(R.id.phone_et)
    public ContentSpaceEditText phoneEt;

    /**
     * Toggled only by taps on rule_iv; starting false means the user must tick the agreement once
     * before next is accepted.
     */
    public boolean isSelectRule = false;
    /**
     * Last successful card lookup; it is only replaced on a successful response, so a failed
     * lookup keeps the earlier result.
     */
    public BankCardInfo info;
    /**
     * Card number the current info was fetched for; next compares it with the field so edits made
     * after a lookup force a new lookup.
     */
    private String infoCardNo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangeBankCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bank_card;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        // Needs GlobalData to hold a user with a bank DTO; the text is the bank name, then
        // "(****", the part StringUtils.getValueAfter4 returns from the stored card number, and
        // ")".
        phoneTv.setText(GlobalData.getUserInfo().getEbankDTO().getOpenBankName() + "(****" + StringUtils.getValueAfter4(GlobalData.getUserInfo().getEbankDTO().getCardNo()) + ")");
        setRuleView();
        cardNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action with non-empty text starts a lookup; returning false
                // leaves the IME's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(cardNoEt.getTextStr())) {
                    getCardInfo();
                }
                return false;
            }
        });
        cardNoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs when focus leaves the field and at least 10 characters are
                // present; for example, 9 digits send no request and the bank fields stay as they
                // were.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(cardNoEt.getTextStr()) && cardNoEt.getTextStr().length() >= 10) {
                        getCardInfo();
                    }
                }
            }
        });
    }

    @Override
    public void hintKeyBoardAction() {
        super.hintKeyBoardAction();
        // Clearing focus fires the focus listener above, so hiding the keyboard can also start a
        // card lookup.
        cardNoEt.clearFocus();
    }

    public final void getCardInfo() {
        // Captured before the request so the response is recorded against the number actually
        // sent, even if the user types more while it is in flight.
        final String cardNo = cardNoEt.getTextStr();
        HttpClient.getInstance().getBankInfo(new HttpResultObserver<BaseBean<BankCardInfo>>(this) {
            @Override
            public void onSuccess(BaseBean<BankCardInfo> bankBaseBean) {
                if (bankBaseBean.isSuccess()) {
                    info = bankBaseBean.getData();
                    // Recording the sent number here is what lets the next check at the number
                    // comparison pass for this exact input.
                    infoCardNo = cardNo;
                    issuBankNameTv.setText(info.getIssuBankName());
                    cardTypeTv.setText(info.getCardCNType());

                    // The mobile returned by the lookup is prefilled; the user may still edit it,
                    // and the edited value is what gets sent.
                    phoneEt.setText(info.getMobile());
                } else {
                    // A server-side refusal only shows its message; the bank name, card type and
                    // stored info are left unchanged.
                    ToastUtils.show(ChangeBankCardActivity.this, bankBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(ChangeBankCardActivity.this, errorMsg);
            }
        }, cardNo);
    }

    /**
     * Builds the agreement line: grey lead-in text, two red underlined clickable titles that each
     * open WebActivity on a policy page, and a dark separator between them.
     */
    public final void setRuleView() {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已阅读并同意").setForegroundColor(getResources().getColor(R.color.c_999999));
        builder.append("《中国建设银行龙卡通e账户开户须知》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(ChangeBankCardActivity.this, "http://policy.example/ebank.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.c_FF5050));
                paint.setUnderlineText(true);
            }
        });
        builder.append("、").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《中国建设银行电子银行个人客户服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(ChangeBankCardActivity.this, "http://policy.example/serviceAgreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.c_FF5050));
                paint.setUnderlineText(true);
            }
        });
        ruleTv.setText(builder.create());
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.return_tv, R.id.support_bank_tv, R.id.rule_iv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.support_bank_tv:
                new SupportBankDialog(this).show();
                break;
            case R.id.rule_iv:
                // The icon is switched from the old value before the flag is flipped, so the
                // picture always matches the new state.
                if (isSelectRule) {
                    ruleIv.setImageResource(R.mipmap.icon_login_unselect);
                } else {
                    ruleIv.setImageResource(R.mipmap.icon_login_select);
                }
                isSelectRule = !isSelectRule;
                break;
            case R.id.next_btn:
                String str = cardNoEt.getTextStr();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show(this, "银行卡号不能为空");
                    return;
                }
                // Fails when no lookup result is shown or the field no longer matches the number
                // the lookup used, e.g. lookup for 6222…01 then editing to 6222…02.
                if (TextUtils.isEmpty(issuBankNameTv.getText()) || !str.equals(infoCardNo)) {
                    ToastUtils.show(this, "开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cardTypeTv.getText())) {
                    ToastUtils.show(this, "卡类型不能为空");
                    return;
                }
                String phone = phoneEt.getTextStr();
                // Checks run in order, and each failure shows one toast and stops, so the user
                // sees only the first problem.
                if (TextUtils.isEmpty(phoneEt.getTextStr())) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(phoneEt.getTextStr())) {
                    ToastUtils.show(this, "手机号格式不正确");
                    return;
                }
                if (!isSelectRule) {
                    ToastUtils.show(this, "请先阅读并同意开户须知");
                    return;
                }

                // Copies the possibly edited phone back into info; the map below carries card
                // number, mobile and the union number from the lookup, the keys the next screen
                // forwards.
                info.setMobile(phoneEt.getTextStr());
                Map<String, Object> map = new HashMap<>();
                map.put("bankCardNo", str);
                map.put("mobile", phone);
                map.put("openBankUnionNumber", info.getOpenBankUnionNumber());

                requestSendCode(str, phone, map);
                break;
        }
    }

    /**
     * Sends the card number as "data" with the mobile and the fixed smsType; map is only passed
     * on, not read here.
     */
    public final void requestSendCode(String str, String phone, final Map<String, Object> map) {
        RequestParam param2 = new RequestParam.Builder()
                .putParam("data", str)
                .putParam("mobile", phone)          //手机号
                .putParam("smsType", "15")          //验证码类型
                .build();
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean stringBaseBean) {
                if (stringBaseBean.isSuccess()) {
                    // Finishing after start means back from the code screen skips this form, and
                    // the map travels in the Intent.
                    ChangeBankCardCodeActivity.start(ChangeBankCardActivity.this, map);
                    ChangeBankCardActivity.this.finish();
                } else {
                    // A refused send keeps this screen open so the user can correct the number or
                    // phone and retry.
                    ToastUtils.show(ChangeBankCardActivity.this, stringBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(ChangeBankCardActivity.this, errorMsg);
            }
        }, param2.getRequest());
    }
}
