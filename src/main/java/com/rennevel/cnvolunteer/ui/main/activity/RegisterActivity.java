/*
 * Collects a new user's name, ID type and number, and home address, checks them, and passes them
 * on to a phone-binding step. Clicks on the form are routed through onViewClicked: the type and
 * address pickers fill fields of the activity, the rule icon toggles agreement, and the next
 * button validates in order and starts BindPhoneActivity with a request code. When that step
 * returns a success result, the result is forwarded to whoever started this screen and the screen
 * closes. setRuleView builds the agreement text with two links during initView.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.activity.WebActivity;
import com.rennevel.cnvolunteer.ui.base.bean.MapIntent;
import com.rennevel.cnvolunteer.ui.base.dialog.ListDialog;
import com.rennevel.cnvolunteer.ui.base.views.AddressSelectView;
import com.rennevel.cnvolunteer.ui.base.views.ContentSpaceEditText;
import com.rennevel.cnvolunteer.ui.main.listener.AddressListener;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.idcard_et)
    public ContentSpaceEditText idcardEt;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.rule_iv)
    public ImageView ruleIv;
    @BindView(R.id.rule_tv)
    public TextView ruleTv;
    @BindView(R.id.cancel_tv)
    public TextView cancelTv;
    @BindView(R.id.next_btn)
    public TextView nextBtn;
    @BindView(R.id.login_layout)
    public LinearLayout loginLayout;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.type_layout)
    public LinearLayout typeLayout;
    /**
     * Request code used when starting the phone-binding step; onActivityResult acts only on
     * results that carry it.
     */
    public final int REQUEST_REGISTER = 1001;
    /**
     * Flipped by the rule icon; the next button refuses to continue while it is false.
     */
    public boolean isSelectRule = false;
    /**
     * Set together by the address picker and split on spaces and on commas respectively when the
     * form is submitted, so both must list their levels in the same order.
     */
    public String cityIdStr;
    public String cityStr;
    /**
     * Code sent as certType; it equals the picked index plus 10, so the default "10" matches the
     * first entry in the type list.
     */
    public String typeCodeStr = "10";

    /**
     * Started for a result so the caller learns when registration has succeeded.
     */
    public static void start(Activity mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, RegisterActivity.class);
        mActivity.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据埋点
        HiAnalytics.submitEvent(getBaseContext(), 21800010);
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setRuleView();
    }

    @OnClick({R.id.address_tv, R.id.rule_iv, R.id.cancel_tv, R.id.next_btn, R.id.login_layout, R.id.type_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_layout:
                finish();
                break;
            case R.id.rule_iv:
                if (isSelectRule) {
                    ruleIv.setImageResource(R.mipmap.icon_login_unselect);
                } else {
                    ruleIv.setImageResource(R.mipmap.icon_login_select);
                }
                isSelectRule = !isSelectRule;
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.type_layout:
                ViewUtils.hideSoftInput(this, idcardEt);
                // The order of these entries sets the codes: index 0 gives "10" and the fifth
                // entry, index 4, gives "14".
                List<String> typeList = new ArrayList<>();
                typeList.add("居民身份证");
                typeList.add("香港居民身份证");
                typeList.add("澳门居民身份证");
                typeList.add("台湾居民身份证");
                typeList.add("护照");

                ListDialog dialog = new ListDialog(this);
                dialog.setData(typeList);
                dialog.setOnListClickItemListener(new ListDialog.OnListClickItemListener() {
                    @Override
                    public void clickItem(int position) {
                        typeTv.setText(typeList.get(position));
                        typeCodeStr = "" + (position + 10);
                    }
                });
                dialog.show();
                break;
            case R.id.address_tv:
                ViewUtils.hideSoftInput(this, idcardEt);
                // 选择居住地址
                AddressSelectView addressSelectView = new AddressSelectView();
                addressSelectView.showDialog(this, new AddressListener() {
                    @Override
                    public void selectAddressAction(String address, String addressId) {
                        // An empty address from the picker leaves the earlier selection, its names
                        // and its ids unchanged.
                        if (!TextUtils.isEmpty(address)) {
                            cityIdStr = addressId;
                            cityStr = address;
                            addressTv.setText(address);
                        }
                    }
                });
                break;
            case R.id.next_btn:
                // Checks run in the order name, ID number, residence, agreement; the first failure
                // shows a toast and returns without sending anything.
                String nameStr = nameEt.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtils.show(this, "姓名不能为空");
                    return;
                }
                // 验证证件号
                String idcardStr = idcardEt.getTextStr();
                if (TextUtils.isEmpty(idcardStr)) {
                    ToastUtils.show(this, "证件号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cityStr)) {
                    ToastUtils.show(this, "居住地不能为空");
                    return;
                }
                if (!isSelectRule) {
                    ToastUtils.show(this, "请先阅读并同意用户服务协议和隐私政策");
                    return;
                }

                // 数据埋点
                HiAnalytics.submitEvent(getBaseContext(), 21800011);

                // The residence is split into names on spaces and ids on commas; level 0 is the
                // province, 1 the city and 2 the region, and a level is sent only when both arrays
                // reach it. For example, three names with two ids send province and city but no
                // region.
                String[] addressStrs = cityStr.split(" ");
                String[] idStrs = cityIdStr.split(",");
                MapIntent mapIntent = new MapIntent();
                mapIntent.putValue("certName", nameStr);
                mapIntent.putValue("certType", typeCodeStr);
                mapIntent.putValue("certNo", idcardStr);
                // The full address text as displayed is sent in addition to the split parts.
                mapIntent.putValue("liveAddress", addressTv.getText().toString());
                mapIntent.putValue("systemTraceId", "traceid-1111111111");
                if (addressStrs.length > 0 && idStrs.length > 0){
                    mapIntent.putValue("liveProvince", idStrs[0]);
                    mapIntent.putValue("liveProvinceCn", addressStrs[0]);
                }
                if (addressStrs.length > 1 && idStrs.length > 1){
                    mapIntent.putValue("liveCity", idStrs[1]);
                    mapIntent.putValue("liveCityCn", addressStrs[1]);
                }
                if (addressStrs.length > 2 && idStrs.length > 2){
                    mapIntent.putValue("liveRegion", idStrs[2]);
                    mapIntent.putValue("liveRegionCn", addressStrs[2]);
                }
                BindPhoneActivity.start(this, mapIntent, REQUEST_REGISTER);
                break;
        }
    }

    /**
     * Builds the agreement sentence as plain text followed by two underlined, recoloured links
     * joined by a separator, each link opening its page in WebActivity.
     */
    public final void setRuleView() {
        // 设置下划线
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《用户服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(RegisterActivity.this, "http://policy.app.example/user.html", "用户使用协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        builder.append("、").setForegroundColor(getResources().getColor(R.color.c_333333));
        builder.append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(RegisterActivity.this, "http://policy.app.example/privacy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_FF5050));
                ds.setUnderlineText(true);
            }
        });
        ruleTv.setText(builder.create());
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the links
        // would be drawn but would not respond.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result for REQUEST_REGISTER passes the returned Intent back up and closes
        // this screen; any other result leaves the form open.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_REGISTER){
                // 注册成功
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
