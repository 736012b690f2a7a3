/*
 * Lets the user type feedback text, optionally pick one image, and submit both to the server.
 * initView sets up a live character counter and prepares the upload helper with the "feedback"
 * key. Tapping the image or its add label opens the picker; the chosen image is shown with Glide
 * and uploaded on a worker thread. A successful upload replaces imageList with the single returned
 * path. The submit button sends the text plus whatever imageList holds at that moment, so
 * submitting before an upload finishes sends no image.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.GlideEngine2;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.rennevel.cnvolunteer.utils.aliUploadImage.OssAlyHelper;
import com.rennevel.cnvolunteer.utils.threads.ThreadPoolProxyFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    public EditText contentEt;
    @BindView(R.id.num_tv)
    public TextView numTv;
    @BindView(R.id.image_iv)
    public ImageView imageIv;
    @BindView(R.id.image_add_tv)
    public TextView imageAddTv;
    @BindView(R.id.next_btn)
    public TextView nextBtn;

    /**
     * Launches the screen from any activity; no extras are passed, so the form always starts
     * empty.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity,FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uploaded image paths sent as the "videoPic" parameter. They are written inside UpLoadImage's
     * UI-thread callbacks and read by requestFeedBack on a click, so both accesses happen on the
     * main thread.
     */
    public List<String> imageList = new ArrayList<>() ;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        titlebar.setTitle("意见反馈");
        // Prepared with the same "feedback" key that UpLoadImage later passes to syncPutObject. It
        // runs during view setup, before any image can be picked.
        OssAlyHelper.getInstance().initToken("feedback");
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole field after every edit, so typing a third character
                // shows 3 against 500. The number is only displayed; the length is not checked
                // anywhere here.
                numTv.setText("已输入"+contentEt.getText().toString().length()+"/500");
            }
        });
    }

    @OnClick({R.id.image_iv, R.id.image_add_tv,R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // Only emptiness is checked, so text made only of spaces passes and is sent as
                // typed.
                String Content = contentEt.getText().toString();
                if (TextUtils.isEmpty(Content)) {
                    ToastUtils.show(this, "反馈意见不能为空");
                    return;
                }
                requestFeedBack(Content);
                break;
            // Both the preview and its add label open the same picker, so tapping the preview
            // again replaces an already chosen image.
            case R.id.image_iv:
            case R.id.image_add_tv:
                selectImage();
                break;
        }
    }

    public final void requestFeedBack(String content) {
        RequestParam requestParam = new RequestParam.Builder()
                .putParam("content",content)
                .putParam("videoPic",imageList)
                .build();
        // A success flag shows a toast and closes the screen. A server rejection shows the
        // server's message and keeps the form filled so the user can retry.
        HttpClient.getInstance().feedback(new HttpResultObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    ToastUtils.show(FeedbackActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtils.show(FeedbackActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(FeedbackActivity.this, msg);
            }
        },requestParam.getRequest());
    }

    /**
     * select Image
     */
    public final void selectImage() {
        // Opens a gallery limited to exactly one still image, with the camera offered, compression
        // on and cropping off.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine2.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isGif(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(true)
                .compress(true)
                .enableCrop(false)
                .minimumCompressSize(100)
                .forResult( new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            String path = result.get(0).getPath();
                            // Prefers the compressed copy when the picker produced one, so the
                            // smaller file is previewed and uploaded; otherwise the original path
                            // is used.
                            if (result.get(0).isCompressed()) {
                                path = result.get(0).getCompressPath();
                            }
                            Glide.with(FeedbackActivity.this)
                                    .load(path)
                                    .into(imageIv);
                            // The add label is hidden because the preview now shows the chosen
                            // image.
                            imageAddTv.setVisibility(View.GONE);
                            UpLoadImage(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public final void UpLoadImage(String path) {
        // Blocks the screen while the upload runs. Every branch below dismisses the dialog on the
        // UI thread.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog("正在上传...");
        ThreadPoolProxyFactory.getNorPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    // This is a blocking upload, which is why it runs on the pool thread. An empty
                    // result is treated as a failed upload.
                    String dest = OssAlyHelper.getInstance().syncPutObject("", path,"feedback");
                    if(TextUtils.isEmpty(dest)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(FeedbackActivity.this,"上传图片失败");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first keeps only the latest image: picking twice leaves
                                // one entry, the second upload's path.
                                imageList.clear();
                                // Stores dest after passing it through
                                // AppFileUtil.substringContent, not the raw value returned by the
                                // upload.
                                imageList.add(AppFileUtil.substringContent(dest));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(FeedbackActivity.this,"上传图片失败");
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
    }

}
