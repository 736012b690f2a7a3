/*
 * Runs a face liveness check for a user whose name and certificate number arrive in the starting
 * intent, and returns a trace id to the caller. initData loads a native library, gets the face SDK
 * instance, reads the extras and asks for storage, camera and phone-state permissions. The check
 * starts only when all of them are granted, and otherwise the screen closes. startLiveDetect fills
 * the request parameters, opens the risk manager and starts detection. Its callback sets the
 * result on a match and finishes the activity in every case.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.symetor.facelib.bean.ParamsBean;
import com.symetor.facelib.impl.FaceInstance;
import com.symetor.facelib.impl.FaceInterface;
import com.symetor.riskstublib.EsafeProbeOffline;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.more.bean.Constants;
import com.rennevel.cnvolunteer.utils.LogUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendyron.liveness.impl.OnCompareResultListener;
import com.tendyron.liveness.motion.util.LogUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别
 */
public class FaceRecognitionActivity extends BaseActivity {


    public static String TAG_REAL_NAME_DATA = "real_name_data";
    public static String TAG_SOURCE_TYPE = "sourceType";

    public static int PERMISSIONS_CODE = 100;
    /**
     * 人脸识别
     */
    public FaceInterface face;
    public ParamsBean paramsBean;
    /**
     * Passed through face.getSequences to choose the detection sequence handed to startDetect.
     */
    public int Sequences = 3;
    public String txcode = "ECC1To1FaceModelCreate";
    public Map<String, String> smMap;

    public int sourceType;

    /**
     * smMap must be a Serializable Map for this cast to succeed, and startLiveDetect expects it to
     * hold "certNo" and "certName". The caller receives the result through onActivityResult with
     * the given requestCode.
     */
    public static void start(Activity act, Map<String, String> smMap, int sourceType, int requestCode) {
        Intent intent = new Intent(act, FaceRecognitionActivity.class);
        intent.putExtra(TAG_REAL_NAME_DATA, (Serializable) smMap);
        intent.putExtra(TAG_SOURCE_TYPE, sourceType);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_recognition;
    }

    @Override
    public void initView() {
        super.initView();

        titlebar.hideTitlebar();
    }

    @Override
    public void initData() {
        super.initData();
        // The native library is loaded before FaceInstance is used.
        System.loadLibrary("llvminteractive");
        face = FaceInstance.getInstance();
        paramsBean = new ParamsBean();

        smMap = (Map<String, String>) getIntent().getSerializableExtra(TAG_REAL_NAME_DATA);
        // A missing sourceType extra gives 0.
        sourceType = getIntent().getIntExtra(TAG_SOURCE_TYPE,0);

        RxPermissions rxPermission = new RxPermissions(this);
        // The subscriber gets a single granted value, which is true only when all three
        // permissions are granted.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        startLiveDetect();
                    } else {
                        ToastUtils.show(FaceRecognitionActivity.this, "未授予相应权限,将影响当前操作");
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 活体检测
     * 1.设置esafe key
     * 2.设置ParamsBean请求参数,设置Cst_Nm和Crdt_No
     * 3.启动并获取结果
     */
    public final void startLiveDetect() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showDialog();
        face.setEsafeKey(Constants.eSafeKey);
        // A new random UUID is generated for each detection attempt.
        paramsBean.Comm_Auth_Fields = String.valueOf(UUID.randomUUID());
        paramsBean.Stm_Chnl_ID = "YOUR_STM_CHNL_ID";
        paramsBean.Stm_Chnl_Txn_CD = "FACE-ZXYHEZH";
        paramsBean.Rmrk_1_Rcrd_Cntnt = "13000000000";
        paramsBean.txCode = txcode;
        // The certificate number fills both Cst_ID and Crdt_No. The name comes from "certName".
        paramsBean.Cst_ID = smMap.get("certNo");
        paramsBean.Cst_Nm = smMap.get("certName");
        paramsBean.Crdt_No = smMap.get("certNo");

        face.setParams(paramsBean);
        // The result of openRiskManger is only logged, and detection starts whatever it returns.
        boolean openState = EsafeProbeOffline.getInstance().openRiskManger(this);
        LogUtil.e("ccbfacelog", "openRiskManger "+openState);
        face.startDetect(this, 0, false, face.getSequences(Sequences), new OnCompareResultListener() {
            @Override
            public void onCompareResult(String operatorID, String result) {
                // When operatorID equals "000000", the trace id from the result JSON is returned
                // under "faseId". optString gives an empty string if that key is missing.
                if ("000000".equals(operatorID)) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        Intent intent = new Intent();
                        intent.putExtra("faseId", resultJson.optString("SYS_EVT_TRACE_ID"));
                        setResult(Activity.RESULT_OK, intent);
                    } catch (JSONException e) {
                        Intent intent = new Intent();
                        intent.putExtra("faseId", "0");
                        setResult(Activity.RESULT_OK, intent);
                    }
                } else {
                    FaceRecognitionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e(result);
                            ToastUtils.show(FaceRecognitionActivity.this, result);
                        }
                    });
                }
                // The loading dialog is dismissed and the activity finished on every outcome, so
                // one detection attempt is made per launch.
                if (dialog != null)
                    dialog.dismiss();
                finish();
            }
        });
    }
}
