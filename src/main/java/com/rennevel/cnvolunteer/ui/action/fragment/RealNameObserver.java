/*
 * Handles the real-name info response for face recognition: on success it passes certNo and
 * certName to FaceRecognitionActivity under MyActionFragment.REQUEST_FACE, whose result the
 * fragment turns into a sign request; otherwise it shows a toast.
 */
package com.rennevel.cnvolunteer.ui.action.fragment;

import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.more.activity.FaceRecognitionActivity;
import com.rennevel.cnvolunteer.ui.more.model.RealNameInfoBean;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RealNameObserver extends HttpResultObserver<BaseBean<RealNameInfoBean>> {
    /**
     * Must be set before a response arrives, since both callbacks dereference it.
     */
    public MyActionFragment fragment;

    @Override
    public void onSuccess(BaseBean<RealNameInfoBean> response) {
        if (response.isSuccess()) {
            RealNameInfoBean realNameInfoBean = response.getData();
            Map<String, String> queryData = new HashMap<>();
            queryData.put("certNo", realNameInfoBean.getCertNo());
            queryData.put("certName", realNameInfoBean.getCertName());
            FaceRecognitionActivity.start(fragment.getActivity(), queryData,20, MyActionFragment.REQUEST_FACE);

        } else {
            ToastUtils.show(fragment.getContext(), response.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(fragment.getContext(), msg);
    }

    protected RealNameObserver() {
        // The base observer gets a null context.
        super(null);
    }
}
