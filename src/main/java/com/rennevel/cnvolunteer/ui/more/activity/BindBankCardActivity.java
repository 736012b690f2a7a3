/*
 * Collects a bank card number and a phone number, fetches the card's details from the server, and
 * after checking the form requests an SMS code before opening the code-entry screen. initView
 * reads the intent extras and sets listeners on the card-number field, so that pressing search or
 * leaving the field calls getCardInfo. A successful lookup fills info and lookedUpCardNo. The next
 * button checks the fields and the agreement toggle against that state, then requestSendCode sends
 * info's card number and hands info, smMap and isNameAuth to BindBandCardCodeActivity.
 * requestBanner runs on its own, loading the first banner into bannerIv or hiding it.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.base.views.ScaleRoundImageView;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;
import com.rennevel.cnvolunteer.ui.more.bean.BankCardInfo;
import com.rennevel.cnvolunteer.ui.more.dialog.SupportBankDialog;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.review_tv)
    public TextView reviewBtn;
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
     * Agreement checkbox state, flipped by taps on rule_iv; the next button refuses to continue
     * while it is false.
     */
    public boolean isSelectRule = false;
    /**
     * Card details from the last successful lookup. It stays null until getCardInfo succeeds, and
     * requestSendCode reads its card number and passes the whole object on.
     */
    public BankCardInfo info;
    /**
     * Map from the launching intent; it is never read here, only passed unchanged to the
     * code-entry screen.
     */
    public Map<String,String> smMap;
    @BindView(R.id.banner_iv)
    public ScaleRoundImageView bannerIv;
    /**
     * When true the review_tv button is hidden; the flag is also passed to the code-entry screen.
     */
    public boolean isNameAuth;
    /**
     * Card number that produced info. The next button compares it with the current text, so
     * editing the number after a lookup forces a new lookup.
     */
    private String lookedUpCardNo;
    /**
     * The map is cast to Serializable for the extra, so callers must pass a serializable Map
     * implementation such as HashMap, or the cast throws ClassCastException.
     */
    public static void start(Activity activity, Map<String,String> sm,boolean isNameAuth){
        Intent intent = new Intent(activity,BindBankCardActivity.class);
        intent.putExtra("data", (Serializable) sm);
        intent.putExtra("auth",isNameAuth);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiAnalytics.submitEvent(getBaseContext(), 21800006);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setRuleView();
        // Unchecked cast of the extra written by start; it is null if the activity was launched
        // without that extra.
        smMap = (Map<String, String>) getIntent().getSerializableExtra("data");
        isNameAuth = getIntent().getBooleanExtra("auth",false);
        if (isNameAuth){
            reviewBtn.setVisibility(View.GONE);
        }
        // 3 is the IME search action
        cardNoEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == 3){
                // Any non-empty number triggers a lookup here, unlike the focus path below, which
                // needs at least 10 characters.
                if (!TextUtils.isEmpty(cardNoEt.getTextStr())) {
                    getCardInfo();
                }
            }
            // Returning false leaves the default handling of the IME action in place.
            return false;
        });
        cardNoEt.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus, including when hintKeyBoardAction clears it, looks up numbers of 10 or
            // more characters; a 6-character partial entry is ignored.
            if (!hasFocus){
                if (!TextUtils.isEmpty(cardNoEt.getTextStr())&&cardNoEt.getTextStr().length()>=10) {
                    getCardInfo();
                }
            }
        });
        requestBanner();
    }

    @Override
    public void hintKeyBoardAction() {
        super.hintKeyBoardAction();
        // Clearing focus fires the focus listener set in initView, so hiding the keyboard can also
        // start a card lookup.
        cardNoEt.clearFocus();
    }

    public final void getCardInfo() {
        // Captured before the request, so lookedUpCardNo records the number that was actually
        // queried even if the field changes while the call is in flight.
        final String cardNo = cardNoEt.getTextStr();
        HttpClient.getInstance().getBankInfo(new HttpResultObserver<BaseBean<BankCardInfo>>(this) {
            @Override
            public void onSuccess(BaseBean<BankCardInfo> bean) {
                if (bean.isSuccess()){
                    info = bean.getData();
                    lookedUpCardNo = cardNo;
                    issuBankNameTv.setText(info.getIssuBankName());
                    cardTypeTv.setText(info.getCardCNType());
                    // Prefills the phone field with the mobile number returned for the card; the
                    // user can still edit it before continuing.
                    phoneEt.setText(info.getMobile());
                }else {
                    // On a failed response, info and the shown fields keep whatever the previous
                    // lookup left.
                    ToastUtils.show(BindBankCardActivity.this,bean.getMsg());
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.show(BindBankCardActivity.this,errMsg);
            }
        },cardNo);
    }

    /**
     * Builds the agreement sentence with two red, underlined, clickable titles that each open a
     * web page. The LinkMovementMethod set at the end is what lets the ClickableSpans receive taps
     * inside the TextView.
     */
    public final void setRuleView(){
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.c_999999));
        builder.append("《中国建设银行龙卡e账户开户须知》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(BindBankCardActivity.this,"http://policy.app.example/ebank.html","e账户开户须知");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        builder.append("、").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《中国建设银行电子银行个人客户服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(BindBankCardActivity.this,"http://policy.app.example/serviceAgreement.html","个人客户服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        ruleTv.setText(builder.create());
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.support_bank_tv, R.id.next_btn, R.id.return_tv, R.id.rule_iv, R.id.insure_tv, R.id.review_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.support_bank_tv:
                new SupportBankDialog(this).show();
                break;
            case R.id.next_btn:
                if (TextUtils.isEmpty(cardNoEt.getTextStr())){
                    ToastUtils.show(this,"银行卡号不能为空");
                    return;
                }
                // Also rejects a number that was edited after the last lookup, because
                // lookedUpCardNo no longer matches. For example, after a lookup for 6217001234 a
                // change to the last digit blocks continuing until a new lookup runs, so info
                // always describes the card in the field.
                if (TextUtils.isEmpty(issuBankNameTv.getText()) || !cardNoEt.getTextStr().equals(lookedUpCardNo)){
                    ToastUtils.show(this,"开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cardTypeTv.getText())){
                    ToastUtils.show(this,"卡类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneEt.getTextStr())){
                    ToastUtils.show(this,"手机号不能为空");
                    return;
                }
                if (!StringUtils.isPhoneNO(phoneEt.getTextStr())){
                    ToastUtils.show(this,"手机号格式不正确");
                    return;
                }
                if (!isSelectRule){
                    ToastUtils.show(this,"请先阅读并同意开户须知");
                    return;
                }
                HiAnalytics.submitEvent(getBaseContext(), 21800008);
                // Stores the phone as typed into info, so the next screen gets the confirmed
                // number rather than the one returned by the lookup.
                info.setMobile(phoneEt.getTextStr());
                requestSendCode(phoneEt.getTextStr());
                break;
            case R.id.return_tv:
                finish();
                break;
            case R.id.rule_iv:
                // The icon shows the new state: it switches to selected when isSelectRule was
                // false before the flip below.
                if (isSelectRule){
                    ruleIv.setImageResource(R.mipmap.icon_login_unselect);
                }else {
                    ruleIv.setImageResource(R.mipmap.icon_login_select);
                }
                isSelectRule = !isSelectRule;
                break;
            case R.id.insure_tv:
                WebActivity.start(this, "http://policy.app.example/insure.html");
                break;
            case R.id.review_tv:
                BindBandResultActivity.start(this,"1","");
                HiAnalytics.submitEvent(getBaseContext(), 21800007);
                break;
        }
    }

    /**
     * Requests an SMS code for info's card number and the given phone. Only on a success response
     * does it open the code screen and finish this one, so pressing back from there skips this
     * form.
     */
    public final void requestSendCode(String phoneEtTextStr) {
        // Uses the card number from info, not from the text field; the next-button check keeps the
        // two equal.
        RequestParam param = new RequestParam.Builder()
                .putParam("data",info.getCardNo())
                .putParam("mobile",phoneEtTextStr)
                .putParam("smsType","10")
                .build();
        HttpClient.getInstance().sendCode(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()){
                    BindBandCardCodeActivity.start(BindBankCardActivity.this,info,smMap,isNameAuth);
                    finish();
                }else {
                    ToastUtils.show(BindBankCardActivity.this,bean.getMsg());
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.show(BindBankCardActivity.this,errMsg);
            }
        },param.getRequest());
    }

    public final void requestBanner() {
        HttpClient.getInstance().getBanner(new HttpResultObserver<BaseBean<List<BannerBean>>>(this,false) {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> bean) {
                // Only the first banner is used; a failed or empty response hides the view
                // instead.
                if (bean.isSuccess()&&bean.getData()!=null&&bean.getData().size()>0){
                    // bannerIv is set to null when the view bindings are cleared, so a response
                    // that arrives after unbinding does nothing.
                    if (bannerIv!=null){
                        BannerBean bannerBean = bean.getData().get(0);
                        // A click-through is attached only when the banner is flagged for it and
                        // has a URL; otherwise the image only displays.
                        if ("1".equals(bannerBean.getH5Flag())&&!TextUtils.isEmpty(bannerBean.getH5Url())){
                            bannerIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HiAnalytics.submitEvent(getBaseContext(), 21800009);
                                    WebActivity.start(BindBankCardActivity.this,bannerBean.getH5Url());
                                }
                            });
                        }
                        Glide.with(BindBankCardActivity.this).load(bannerBean.getVideoPic())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // Sets the view's aspect ratio from the image before
                                        // showing it; for example, a 750 by 300 image gives a
                                        // ratio of 2.5.
                                        bannerIv.setRatio((float) resource.getIntrinsicWidth()/(float) resource.getIntrinsicHeight());
                                        bannerIv.setImageDrawable(resource);
                                    }
                                });
                        // The view becomes visible right away, before Glide has finished loading
                        // the image.
                        bannerIv.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (bannerIv!=null){
                        bannerIv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                if (bannerIv!=null){
                    bannerIv.setVisibility(View.GONE);
                }
            }
        },"4");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }
}
