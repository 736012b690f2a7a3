/*
 * A bottom sheet that lets the user pick one string from a wheel. The list and listener are stored
 * first; onCreate builds a non-cyclic, left-aligned wheel from that list and tracks the selected
 * index as the wheel moves. Confirm reports the last index to OnListClickItemListener and
 * dismisses, while cancel only dismisses.
 */
package com.rennevel.cnvolunteer.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.rennevel.cnvolunteer.R;

import java.util.List;

/**
 *  dialog包装
 */
public class ListDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    /**
     * Must be set before the first show, because onCreate reads it once for the adapter; a later
     * setData does not refresh the wheel.
     */
    public List<String> data;    // 数据集(类型是字符串)
    public TextView cancelBtn;
    public TextView sureBtn;
    public String cancelStr;
    public String sureStr;
    public OnListClickItemListener mListener;
    public WheelView wheelView;
    /**
     * Starts at 0 and changes only when the wheel reports a selection, so confirming without
     * scrolling yields 0, the first item.
     */
    public int selectPosition = 0;     // 选择的当前位置

    public ListDialog(Context context){
        super(context, R.style.base_dialog_style);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        if(dialogWindow != null && dialogWindow.getAttributes() != null){
            // 去掉窗口与屏幕边缘的间距
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // 宽度铺满，高度自适应，显示在底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        setContentView(R.layout.dialog_list);

        wheelView = (WheelView) findViewById(R.id.wheel_view);
        cancelBtn = findViewById(R.id.cancel_btn);
        sureBtn = findViewById(R.id.sure_btn);

        sureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // 设置是否循环滚动
        wheelView.setCyclic(false);
        // 滚轮文字大小
        wheelView.setTextSize(18);
        wheelView.setGravity(Gravity.LEFT);

        // This is the only point where data is read.
        wheelView.setAdapter(new ArrayWheelAdapter(data));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index into data, e.g. settling on the third entry stores 2.
                selectPosition = index;
            }
        });

        // Empty labels keep the layout's default button text.
        if(!TextUtils.isEmpty(sureStr)){
            sureBtn.setText(sureStr);
        }
        if (!TextUtils.isEmpty(cancelStr)){
            cancelBtn.setText(cancelStr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_btn:{
                dismiss();
                return;
            }
            case R.id.sure_btn:{
                if(mListener != null){
                    // Reports a position, not the string, so the caller maps it back into the list
                    // it passed to setData; with an empty list, 0 names no item.
                    mListener.clickItem(selectPosition);
                }
                dismiss();
            }
        }
    }

    public void setData(List<String> data){
        this.data = data;
    }


    public void setOnListClickItemListener(OnListClickItemListener listener){
        mListener = listener;
    }

    public interface OnListClickItemListener{
        public void clickItem(int position);
    }
}
