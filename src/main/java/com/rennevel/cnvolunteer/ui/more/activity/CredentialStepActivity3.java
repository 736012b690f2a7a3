/*
 * Shows a volunteer certificate for the member passed in through start, and fills in up to five
 * recent activities fetched from the server. On the download tap it draws a second certificate
 * layout off screen to a bitmap, saves it to a folder and to the gallery, uploads it, and then
 * sends its address to the server. Control runs from the click to handler message 1, then to
 * UpLoadImage on a pool thread, then to message 2, and finally to requestSubmitImage. memberBean,
 * userTimeItemList, covertUrlStr and loadingDialog are shared across these steps, and the saved
 * image lists activities only if requestData has finished before the tap.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.main.bean.CredentialMemberBean;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeBean;
import com.rennevel.cnvolunteer.ui.more.bean.UserTimeItemBean;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.ClickUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.TimeUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.ViewUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;

import java.util.Date;
import java.util.List;

/**
 * 证明页面
 */

public class CredentialStepActivity3 extends BaseActivity {


    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.return_tv)
    public TextView returnTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.sex_tv)
    public TextView sexTv;
    @BindView(R.id.certtype_tv)
    public TextView certtypeTv;
    @BindView(R.id.certno_tv)
    public TextView certnoTv;
    @BindView(R.id.service_time_tv)
    public TextView serviceTimeTv;
    @BindView(R.id.action_num_tv)
    public TextView actionNumTv;
    @BindView(R.id.action_tv1)
    public TextView actionTv1;
    @BindView(R.id.action_tv2)
    public TextView actionTv2;
    @BindView(R.id.action_tv3)
    public TextView actionTv3;
    @BindView(R.id.action_tv4)
    public TextView actionTv4;
    @BindView(R.id.action_tv5)
    public TextView actionTv5;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.create_date_tv)
    public TextView createDateTv;

    public LoadingDialog loadingDialog;
    public CredentialMemberBean memberBean;
    public List<UserTimeItemBean> userTimeItemList;
    /**
     * Address of the uploaded certificate image as cut by AppFileUtil.substringContent. It is
     * written just before message 2 is sent and read by requestSubmitImage as the volunteerImg
     * parameter; it is null until an upload succeeds.
     */
    public String covertUrlStr;//生成图片地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_credential_step3;
    }

    /**
     * Passes the member under the "data" extra, which initView reads back with getParcelableExtra.
     * Both places use the same key, so they must change together.
     */
    public static void start(Activity activity, CredentialMemberBean data) {
        Intent intent = new Intent(activity, CredentialStepActivity3.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparent();
        // The placeholder view at the top takes the status bar height, so content starts below the
        // transparent status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(layoutParams);
        // Readies the upload helper for the "volunteer" target that UpLoadImage later uploads to.
        OssAlyHelper.getInstance().initToken("volunteer");
        memberBean = getIntent().getParcelableExtra("data");
        // With no member extra, the header fields keep their layout text, and the image drawn in
        // handleMessage skips the same fields.
        if (memberBean != null) {
            nameTv.setText(memberBean.getCertName());
            certnoTv.setText(memberBean.getCertNo());
            certtypeTv.setText(memberBean.getCertTypeCn());
            sexTv.setText(memberBean.getGenderCh());
            serviceTimeTv.setText(memberBean.getVolunteerTime());
            // Both dates come from the moment the screen is built, not from server data.
            dateTv.setText(TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日"));
            createDateTv.setText(TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日 HH:mm:ss"));
        }

    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    /**
     * function: 请求活动列表
     */
    public final void requestData() {
        // Only the first five activities are shown, and the count label is capped the same way.
        // For example, 7 items fill action_tv1 to action_tv5 and the label reads "(5个)", while 3
        // items fill the first three and it reads "(3个)". The list is kept in userTimeItemList so
        // handleMessage can repeat this on the downloadable image.
        HttpClient.getInstance().getMyTimeList(new HttpResultObserver<BaseBean<UserTimeBean>>(this) {
            @Override
            public void onSuccess(BaseBean<UserTimeBean> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        userTimeItemList = data.getData().getActivity();
                        if (userTimeItemList.size() > 0) {
                            actionTv1.setVisibility(View.VISIBLE);
                            actionTv1.setText("1." + userTimeItemList.get(0).getActivityName() + "（获得" + userTimeItemList.get(0).getVolunteerTime() + "个时长）");
                        }
                        if (userTimeItemList.size() > 1) {
                            actionTv2.setVisibility(View.VISIBLE);
                            actionTv2.setText("2." + userTimeItemList.get(1).getActivityName() + "（获得" + userTimeItemList.get(1).getVolunteerTime() + "个时长）");
                        }
                        if (userTimeItemList.size() > 2) {
                            actionTv3.setVisibility(View.VISIBLE);
                            actionTv3.setText("3." + userTimeItemList.get(2).getActivityName() + "（获得" + userTimeItemList.get(2).getVolunteerTime() + "个时长）");
                        }
                        if (userTimeItemList.size() > 3) {
                            actionTv4.setVisibility(View.VISIBLE);
                            actionTv4.setText("4." + userTimeItemList.get(3).getActivityName() + "（获得" + userTimeItemList.get(3).getVolunteerTime() + "个时长）");
                        }
                        if (userTimeItemList.size() > 4) {
                            actionTv5.setVisibility(View.VISIBLE);
                            actionTv5.setText("5." + userTimeItemList.get(4).getActivityName() + "（获得" + userTimeItemList.get(4).getVolunteerTime() + "个时长）");
                        }
                        if (userTimeItemList.size() > 4) {
                            actionNumTv.setText("展示最近参加的公益活动(5个)：");
                        } else {
                            actionNumTv.setText("展示最近参加的公益活动(" + userTimeItemList.size() + "个)：");
                        }

                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, "1", 1);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 1 comes from the download tap and builds the image. Any other value, such as the 2
        // sent after a successful upload, submits the uploaded address.
        if (msg.what == 1) {//生成图片
            String currentUserName = GlobalData.getUserInfo().getMember().getCertName();
            // The file name joins the logged-in user's certificate name from GlobalData, not
            // memberBean, with a timestamp down to the second.
            String fileName = currentUserName + "志愿证明" + TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日 HH:mm:ss");
            String certificateImgDir = FileUtils.getCertificateImgDir(this);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // A separate layout is inflated without a parent and filled from the same memberBean
            // and userTimeItemList, because this view, not the on-screen one, becomes the saved
            // picture. Only the fields found here are filled, and no create date is set.
            View contentView = layoutInflater.inflate(R.layout.view_credential_certificate_download, null);
            TextView nameTv = contentView.findViewById(R.id.name_tv);
            TextView certnoTv = contentView.findViewById(R.id.certno_tv);
            TextView certtypeTv = contentView.findViewById(R.id.certtype_tv);
            TextView sexTv = contentView.findViewById(R.id.sex_tv);
            TextView serviceTimeTv = contentView.findViewById(R.id.service_time_tv);
            TextView dateTv = contentView.findViewById(R.id.date_tv);
            TextView actionNumTv = contentView.findViewById(R.id.action_num_tv);
            TextView actionTv1 = contentView.findViewById(R.id.action_tv1);
            TextView actionTv2 = contentView.findViewById(R.id.action_tv2);
            TextView actionTv3 = contentView.findViewById(R.id.action_tv3);
            TextView actionTv4 = contentView.findViewById(R.id.action_tv4);
            TextView actionTv5 = contentView.findViewById(R.id.action_tv5);
            if (memberBean != null) {
                nameTv.setText(memberBean.getCertName());
                certnoTv.setText(memberBean.getCertNo());
                certtypeTv.setText(memberBean.getCertTypeCn());
                sexTv.setText(memberBean.getGenderCh());
                serviceTimeTv.setText(memberBean.getVolunteerTime());
                dateTv.setText(TimeUtils.getDateStr(new Date(), "yyyy年MM月dd日"));
            }
            // If the activity list has not arrived yet, the image still renders, with the label
            // reading "(0个)" and no activity lines.
            if (userTimeItemList != null) {
                if (userTimeItemList.size() > 0) {
                    actionTv1.setVisibility(View.VISIBLE);
                    actionTv1.setText("1." + userTimeItemList.get(0).getActivityName() + "（获得" + userTimeItemList.get(0).getVolunteerTime() + "个时长）");
                }
                if (userTimeItemList.size() > 1) {
                    actionTv2.setVisibility(View.VISIBLE);
                    actionTv2.setText("2." + userTimeItemList.get(1).getActivityName() + "（获得" + userTimeItemList.get(1).getVolunteerTime() + "个时长）");
                }
                if (userTimeItemList.size() > 2) {
                    actionTv3.setVisibility(View.VISIBLE);
                    actionTv3.setText("3." + userTimeItemList.get(2).getActivityName() + "（获得" + userTimeItemList.get(2).getVolunteerTime() + "个时长）");
                }
                if (userTimeItemList.size() > 3) {
                    actionTv4.setVisibility(View.VISIBLE);
                    actionTv4.setText("4." + userTimeItemList.get(3).getActivityName() + "（获得" + userTimeItemList.get(3).getVolunteerTime() + "个时长）");
                }
                if (userTimeItemList.size() > 4) {
                    actionTv5.setVisibility(View.VISIBLE);
                    actionTv5.setText("5." + userTimeItemList.get(4).getActivityName() + "（获得" + userTimeItemList.get(4).getVolunteerTime() + "个时长）");
                }
                if (userTimeItemList.size() > 4) {
                    actionNumTv.setText("展示最近参加的公益活动(5个)：");
                } else {
                    actionNumTv.setText("展示最近参加的公益活动(" + userTimeItemList.size() + "个)：");
                }
            } else {
                actionNumTv.setText("展示最近参加的公益活动(0个)：");
            }
            // The view is drawn as a fixed 420 by 594 dp page, converted to pixels for this
            // device's density.
            Bitmap bitmap = ViewUtils.convertViewToBitmap(contentView, DisplayUtils.dp2px(420.0F), DisplayUtils.dp2px(594.0F));
            // The same bitmap is written twice. The copy in the certificate folder returns the
            // path used for the media scan and the upload; the other copy goes to the gallery.
            String path = FileUtils.savePhotoToSDCard(bitmap, certificateImgDir, fileName);
            ViewUtils.saveImageToGallery2(CredentialStepActivity3.this, bitmap, fileName);
            //发送媒体扫描广播
            CredentialStepActivity3.this.getApplication().sendBroadcast
                    (new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            // The loading dialog shown on the tap stays up until UpLoadImage or requestSubmitImage
            // dismisses it.
            UpLoadImage(path);
        } else {//提交
            requestSubmitImage();
        }

    }

    @OnClick({R.id.return_tv, R.id.download_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                finish();
                break;
            case R.id.download_iv:
                // The dialog and message 1 are issued only when ClickUtils.isFastClick returns
                // true; otherwise the tap does nothing.
                if (ClickUtils.isFastClick()) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.showDialog();
                    getHandler().sendEmptyMessage(1);
                }
                break;
        }
    }


    /**
     * Runs the synchronous OSS upload on a pool thread so it stays off the UI thread, and hands
     * every outcome back through runOnUiThread. An empty path or an empty returned address shows
     * "上传图片失败" and dismisses the dialog. A non-empty address is cut into covertUrlStr and triggers
     * message 2, which leads to requestSubmitImage.
     */
    public final void UpLoadImage(final String path) {
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    //上传图片到oss
                    String  logoUrl = OssAlyHelper.getInstance().syncPutObject("", path,
                            "volunteer");
                    if (TextUtils.isEmpty(logoUrl)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.show(CredentialStepActivity3.this, "上传图片失败");
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                covertUrlStr = AppFileUtil.substringContent(logoUrl);
                                // The address is stored before message 2 is sent, so
                                // requestSubmitImage, reached through handleMessage, reads the new
                                // value.
                                getHandler().sendEmptyMessage(2);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show(CredentialStepActivity3.this, "上传图片失败");
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * function: 提交证明图片
     */
    public final void requestSubmitImage() {
        // Sends the uploaded address as volunteerImg. The dialog is dismissed on both success and
        // error, and a server-side refusal shows the server's message instead of "下载成功".
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("volunteerImg", covertUrlStr)
                .build();
        HttpClient.getInstance().submitCredentialImg(new HttpResultObserver<BaseBean>(this,false) {
            @Override
            public void onSuccess(BaseBean data) {
                if (CredentialStepActivity3.this.loadingDialog!=null) {
                    CredentialStepActivity3.this.loadingDialog.dismiss();
                }
                if (data.isSuccess()) {
                    ToastUtils.show(CredentialStepActivity3.this,"下载成功");
                }else {
                    ToastUtils.show(CredentialStepActivity3.this,data.getMsg());
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.show(CredentialStepActivity3.this,msg);
                if (CredentialStepActivity3.this.loadingDialog!=null) {
                    CredentialStepActivity3.this.loadingDialog.dismiss();
                }

            }
        }, requestParam.getRequest());
    }

}
