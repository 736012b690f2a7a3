/*
 * Shows the signed-in volunteer's certificate card from the user info held in GlobalData, lets the
 * user replace the card photo, and exports the card as images. initView fills the on-screen card.
 * Tapping the photo opens CertificateHeaderActivity for a result, and onActivityResult reloads the
 * photo from GlobalData when that returns RESULT_OK. Tapping download, once a photo exists, shows
 * a loading dialog and posts message 1 to the activity handler. handleMessage then renders fresh
 * front and back layouts off-screen, saves them as bitmaps and reports where they went.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.main.bean.UserBean;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;

import java.util.Date;

/**
 * @ClassName CertificateActivity
 * @Description: 志愿者证件照
 */
public class CertificateActivity extends BaseActivity {


    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.sex_tv)
    public TextView sexTv;
    @BindView(R.id.id_tv)
    public TextView idTv;
    @BindView(R.id.header_iv)
    public ImageView headerIv;
    @BindView(R.id.header_add_tv)
    public TextView headerAddTv;
    @BindView(R.id.qrcode_iv)
    public ImageView qrcodeIv;
    @BindView(R.id.front_layout)
    public FrameLayout frontLayout;
    @BindView(R.id.back_card_iv)
    public ImageView backCardIv;

    /**
     * Snapshot of the GlobalData user info, taken in initView and refreshed after a new photo is
     * uploaded. Every card field and the download check read from it, so getMember() must not be
     * null.
     */
    public UserBean mUserData;
    /**
     * Shared Glide options that show the certificate header icon while loading, on error and for a
     * null URL, with no animation. They are built in initView, so handleMessage and
     * onActivityResult depend on initView having run.
     */
    public RequestOptions imageOptions;
    /**
     * Created on each download tap and dismissed at the end of handleMessage.
     */
    public LoadingDialog loadingDialog;

    /**
     * Uses a plain intent with no extras, because all the data comes from GlobalData.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertificateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        // The status bar is made transparent, so a placeholder view of exactly the status bar
        // height keeps the rest of the LinearLayout below it.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(layoutParams);
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_certificate_header)
                .error(R.mipmap.icon_certificate_header)
                .fallback(R.mipmap.icon_certificate_header)
                .dontAnimate();

        mUserData = GlobalData.getUserInfo();
        // The add-photo hint shows only when no volunteer image URL is stored; a null URL and an
        // empty URL both count as missing.
        if (!TextUtils.isEmpty(mUserData.getMember().getVolunteerImg())) {
            headerAddTv.setVisibility(View.GONE);
        } else {
            headerAddTv.setVisibility(View.VISIBLE);
        }

        // If the URL is missing or fails to load, imageOptions supplies the header icon instead.
        RequestBuilder<Drawable> load = Glide.with(this).load(mUserData.getMember().getVolunteerImg());
        load.apply(imageOptions);
        load.into(headerIv);

        idTv.setText(mUserData.getMember().getVolunteerCode());
        nameTv.setText(mUserData.getMember().getCertName());
        sexTv.setText(mUserData.getMember().getGenderCh());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is posted only by the download click, after the photo URL was found to be
        // non-empty.
        if (msg.what == 1) {

            boolean saveImageToGallery2 = false;

            // Each file name is the certificate name, a front or back label and the current time
            // to the second, so downloads made in different seconds get different names.
            String imageNameStr = GlobalData.getUserInfo().getMember().getCertName() + "正面照"+ TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日 HH:mm:ss");
            String backImageNameStr = GlobalData.getUserInfo().getMember().getCertName() + "背面照"+ TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日 HH:mm:ss");
            String pathStr = FileUtils.getCertificateImgDir(this);

            Bitmap bitmap;
            // The front card is inflated fresh with no parent rather than captured from the
            // screen, and it gets the same fields as initView.
            View frontView = LayoutInflater.from(this).inflate(R.layout.view_certificate_front, null);
            ImageView qrcodeView = frontView.findViewById(R.id.qrcode_iv);
            ImageView frontHeadIv = frontView.findViewById(R.id.header_iv);
            TextView idView = frontView.findViewById(R.id.id_tv);
            TextView nameView = frontView.findViewById(R.id.name_tv);
            TextView sexView = frontView.findViewById(R.id.sex_tv);
            idView.setText(mUserData.getMember().getVolunteerCode());
            nameView.setText(mUserData.getMember().getCertName());
            sexView.setText(mUserData.getMember().getGenderCh());

            RequestBuilder<Drawable> builder = Glide.with(this).load(mUserData.getMember().getVolunteerImg());
            builder.apply(imageOptions);
            // The front image is saved only once Glide delivers the photo. It can therefore finish
            // after the back image, the toast and the dialog dismissal below.
            builder.into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    frontHeadIv.setBackground(resource);
                    Bitmap bitmap = ViewUtils.convertViewToBitmap(frontView);
                    FileUtils.savePhotoToSDCard(bitmap, pathStr, imageNameStr);
                    ViewUtils.saveImageToGallery2(CertificateActivity.this, bitmap, imageNameStr);
                    getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathStr + imageNameStr + ".jpg")));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    frontHeadIv.setBackground(errorDrawable);
                    Bitmap bitmap = ViewUtils.convertViewToBitmap(frontView);
                    FileUtils.savePhotoToSDCard(bitmap, pathStr, imageNameStr);
                }
            });

            // The back layout needs no user data, so it is rendered and saved straight away on
            // this thread.
            View backView = LayoutInflater.from(this).inflate(R.layout.view_certificate_back, null);
            bitmap = ViewUtils.convertViewToBitmap(backView);
            FileUtils.savePhotoToSDCard(bitmap, pathStr, backImageNameStr);
            saveImageToGallery2 = ViewUtils.saveImageToGallery2(CertificateActivity.this, bitmap, backImageNameStr);
            getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathStr + backImageNameStr + ".jpg")));
            // The toast reflects only the back image's gallery result: true names the camera
            // folder, false names the certificate directory.
            if (saveImageToGallery2) {
                ToastUtils.show(this, "证件照已下载至：/DCIM/Camera");
            } else {
                ToastUtils.show(this, "证件照已下载至：" + pathStr);
            }

            // Dismisses the dialog opened by the download click; the null check covers a message
            // that arrives without one.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @OnClick({R.id.return_iv, R.id.header_iv, R.id.download_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                this.finish();
                break;
            case R.id.header_iv:
                // Opens the photo screen for a result with REQUEST_HEADER; a successful upload
                // comes back through onActivityResult.
                CertificateHeaderActivity.start(this, REQUEST_HEADER);
                break;
            case R.id.download_iv:
                // The download goes ahead only when ClickUtils.isFastClick() returns true and a
                // photo URL is stored. Otherwise the user is asked to upload a photo first.
                if(ClickUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(mUserData.getMember().getVolunteerImg())) {
                        loadingDialog = new LoadingDialog(CertificateActivity.this);
                        loadingDialog.showDialog();
                        getHandler().sendEmptyMessage(1);
                    } else
                        ToastUtils.show(this, "请先上传证件照");
                }
                break;
        }
    }

    /**
     * Request code passed to CertificateHeaderActivity.start and matched again in
     * onActivityResult.
     */
    public final int REQUEST_HEADER = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the photo screen, leaves the
        // card unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HEADER:
                    // CertificateHeaderActivity writes the refreshed user info to GlobalData
                    // before returning RESULT_OK. It is re-read here because the result intent is
                    // not used.
                    mUserData = GlobalData.getUserInfo();

                    RequestBuilder<Drawable> load = Glide.with(this).load(mUserData.getMember().getVolunteerImg());
                    load.apply(imageOptions);
                    load.into(headerIv);

                    // A successful return means a photo now exists, so the hint is hidden without
                    // checking the URL again.
                    headerAddTv.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
