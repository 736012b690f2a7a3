/*
 * Shows a three-page swipe guide and, until the user accepts it, an agreement dialog. initView
 * builds the pages through loadItemView, hands them to GuideAdapter for the ViewPager, and hides
 * the indicator on the last page. The agreement flag in SharePreferUtil decides whether the dialog
 * appears. The last page's button clears the guide flag, opens MainActivity and finishes this
 * activity.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.BaseApplication;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.main.adapter.GuideAdapter;
import com.rennevel.cnvolunteer.ui.main.dialog.AgreementDialog;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.SharePreferUtil;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    public ViewPager  viewPager;

    @BindView(R.id.page_indicator_view)
    public PageIndicatorView indicatorView;

    /**
     * Page views in swipe order, where each list index equals the position passed to loadItemView.
     */
    public List<View> mData;
    public GuideAdapter mAdapter;


    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // Pages must be added as 0, 1, 2, because loadItemView picks the image by position and
        // only position 2 gets a visible button.
        mData = new ArrayList<>();
        mData.add(loadItemView(0));
        mData.add(loadItemView(1));
        mData.add(loadItemView(2));

        mAdapter = new GuideAdapter(mData);
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last page, which has its own button, so the dots are hidden
                // there; swiping back to 0 or 1 shows them again.
                if (position == 2) {
                    indicatorView.setVisibility(View.GONE);
                } else {
                    indicatorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The flag defaults to true when never stored, so the dialog appears on first launch and
        // on every launch until accepted.
        boolean isAgreement = (boolean) SharePreferUtil.getParam(this, "sp_key_agreement", true);
        if (isAgreement) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setAgreementDialogListener(new AgreementDialog.AgreementDialogListener() {
                @Override
                public void clickSure() {
                    SharePreferUtil.setParam(GuideActivity.this, "sp_key_agreement", false);
                    BaseApplication.getInstance().initOtherThird();
                }

                @Override
                public void clickCancel() {
                    // Declining saves nothing, so the dialog returns next time.
                    finish();
                }
            });
            dialog.show();
        }


    }

    public final View loadItemView(int position) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.view_duide_item, null);
        ImageView imageView = itemView.findViewById(R.id.item_iv);
        TextView sureBtn = itemView.findViewById(R.id.sure_btn);
        // Any position other than 0 or 1 takes the last-page branch and also shows the button.
        if (position == 0) {
            imageView.setImageResource(R.mipmap.bg_guide_item1);
        } else if (position == 1) {
            imageView.setImageResource(R.mipmap.bg_guide_item2);
        } else {
            sureBtn.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.bg_guide_item3);
        }

        // The listener is set on every page, but only the last page's button is made visible here.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation proceeds only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    SharePreferUtil.setParam(GuideActivity.this, "sp_key_guide", false);
                    MainActivity.start(GuideActivity.this);
                    finish();
                }
            }
        });

        return itemView;
    }

}
