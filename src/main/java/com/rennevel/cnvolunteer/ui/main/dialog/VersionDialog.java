/*
 * Shows an app-update prompt filled from a VersionBean and, when the update button is tapped,
 * downloads the APK through XUpdate while showing progress inside the same dialog. onCreate binds
 * the views and fills in the version texts. onClick moves the views between states: tapping update
 * hides the button and shows the progress area, and onProgress updates the sizes and the bar. Then
 * onCompleted or onError hides the progress and shows a status line, and onError also brings the
 * update button back. The back key and outside taps cannot close the dialog, so the close icon is
 * the only way to dismiss it.
 */
package com.rennevel.cnvolunteer.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.bean.VersionBean;
import com.rennevel.cnvolunteer.utils.FileUtils;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class VersionDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public TextView codeTv;
    public TextView contentTv;
    /**
     * May be null; in that case onCreate leaves the texts and the close icon as the layout defines
     * them.
     */
    public VersionBean versionBean;
    public TextView updateBtn;
    public ImageView cancelBtn;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;
    public TextView totalTv;
    /**
     * Shows the bytes downloaded so far; while its text is empty, the total size has not been
     * written yet.
     */
    public TextView gress;
    public TextView downloadSuccessTv;
    public LinearLayout layout;

    public VersionDialog(@NonNull Context context, VersionBean versionBean) {
        super(context, R.style.base_dialog_style);
        mContext = context;
        this.versionBean = versionBean;
    }

    /**
     * Consumes back-key events whose repeat count is zero, so the back key cannot close the
     * dialog; other keys return false.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null && dialogWindow.getAttributes() != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        setContentView(R.layout.dialog_version_update);
        setCanceledOnTouchOutside(false);
        //点击返回键屏蔽dialog
        setOnKeyListener(keylistener);

        codeTv = (TextView) findViewById(R.id.code_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressLayout = (RelativeLayout)findViewById(R.id.progress_layout);
        layout = (LinearLayout)findViewById(R.id.layoutp);
        totalTv = (TextView) findViewById(R.id.total);
        gress = (TextView) findViewById(R.id.gress);
        cancelBtn = (ImageView) findViewById(R.id.cancel_btn);
        downloadSuccessTv = (TextView) findViewById(R.id.download_success_tv);
        updateBtn = (TextView) findViewById(R.id.update_btn);

        updateBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        if (versionBean != null) {
            // The server text may contain a literal backslash followed by n, and turning that pair
            // into a real newline makes the TextView break the line there.
            String content = versionBean.getUpdateContent().replace("\\n", "\n");
            contentTv.setText(content);
            // For example, versionName 2.1.0 is shown as v2.1.0.
            codeTv.setText("v" + versionBean.getVersionName());
            // When the flag is "1", the close icon is removed, and because back and outside taps
            // are blocked, the dialog cannot be closed. Any other value, including null, shows the
            // icon.
            if ("1".equals(versionBean.getUpdateFlag())) {//强制更新
                cancelBtn.setVisibility(View.GONE);
            } else {//非强制更新
                cancelBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Boolean aBoolean = true;
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.update_btn:
                // Switches to the downloading state before the request starts: the progress area
                // becomes visible, and any earlier status line and the update button are hidden,
                // so a second download cannot be started from this dialog while one is running.
                progressLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                downloadSuccessTv.setVisibility(View.GONE);
                updateBtn.setVisibility(View.GONE);
                // A new UpdateManager is built on every tap, with its APK cache directory taken
                // from FileUtils.getApkDir, and versionBean.getFileName() is passed to download.
                UpdateManager.Builder builder = XUpdate.newBuild(mContext);
                builder.apkCacheDir(FileUtils.getApkDir(mContext));
                builder.build().download(versionBean.getFileName(), new OnFileDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // gress is empty only before the first progress callback writes to it, so
                        // the total size is formatted a single time.
                        if ("".equals(gress.getText().toString())) {
                            totalTv.setText(FileUtils.formetFileSize(total));
                        }
                        // progress is treated as a fraction: with total 2,000,000 and progress
                        // 0.5, gress shows the formatted size of 1,000,000 bytes and the bar gets
                        // Math.round(50.0) = 50.
                        gress.setText(FileUtils.formetFileSize((long) (total * progress)));
                        progressBar.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        // Hides the progress views and hands the file to XUpdate's installer, then
                        // shows the install prompt; the dialog stays open and the update button
                        // stays hidden.
                        layout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        _XUpdate.startInstallApk(mContext, file.getAbsoluteFile());
                        downloadSuccessTv.setText("下载完成，请安装");
                        downloadSuccessTv.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Brings the update button back so the user can start the download again;
                        // the bar is only hidden, and the next update tap makes it visible again.
                        layout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        downloadSuccessTv.setText("版本更新出错");
                        downloadSuccessTv.setVisibility(View.VISIBLE);
                        updateBtn.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

}
