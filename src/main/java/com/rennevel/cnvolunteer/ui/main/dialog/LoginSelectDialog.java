/*
 * A centred dialog that lists the identities of one account in a RecyclerView and reports the
 * index of the tapped row. The same list goes to the adapter and is used to bounds-check taps. The
 * listener is looked up at tap time, so it can be set before or after the dialog is shown. The
 * views and the adapter are built in onCreate, so they exist only once the dialog has first been
 * shown.
 */
package com.rennevel.cnvolunteer.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.adapter.LoginSelectAdapter;
import com.rennevel.cnvolunteer.ui.main.bean.UserMemberBean;

import java.util.List;

/**
 * description: 账号包含多个身份时，选择要登录的身份
 * A tap on a row hands its position to the listener; the caller dismisses the dialog.
 */
public class LoginSelectDialog extends Dialog {
    public Context mContext;
    public List<UserMemberBean> mData;
    public LoginSelectResultListener mListener;
    public RecyclerView dataRv;
    public LoginSelectAdapter mAdapter;

    public LoginSelectDialog(@NonNull Context context, List<UserMemberBean> data) {
        super(context, R.style.base_dialog_style);
        mContext = context;
        mData = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null && dialogWindow.getAttributes() != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Full width and content height, centred; this step is skipped if the window or its
            // attributes are missing.
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        setContentView(R.layout.dialog_login_select);
        // A tap outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        dataRv = (RecyclerView) findViewById(R.id.data_rv);
        dataRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LoginSelectAdapter(mData);
        dataRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions outside the list are dropped: with three identities only 0, 1 and 2
                // reach the listener, and -1 never does. A null list means no callbacks at all.
                if (mListener != null && mData != null && position > -1 && position < mData.size()) {
                    mListener.selectItem(position);
                }
            }
        });
    }

    public void setLoginSelectResultListener(LoginSelectResultListener listener) {
        mListener = listener;
    }

    public interface LoginSelectResultListener {
        void selectItem(int position);
    }
}
