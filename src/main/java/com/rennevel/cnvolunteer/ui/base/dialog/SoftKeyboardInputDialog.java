/*
 * A bottom input bar built in code: a white horizontal row holding a weighted edit box and a send
 * button. When the dialog appears, an OnShowListener focuses the edit box and toggles the soft
 * keyboard through the activity's UI thread. The window is pinned to the bottom of the screen in
 * onCreate.
 */
package com.rennevel.cnvolunteer.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部输入对话框，显示时自动弹出软键盘
 */
public class SoftKeyboardInputDialog extends Dialog {

    public Activity activity;

    /**
     * Takes an Activity rather than a Context because the show listener needs runOnUiThread.
     */
    protected SoftKeyboardInputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view here uses the activity as context.
        LinearLayout ll = new LinearLayout(activity);
        // 设置为水平线性布局
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // 设置背景色为白色
        ll.setBackgroundColor(Color.WHITE);
        // 设置该线性布局宽度占满父窗口
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加输入框
        final EditText editText = new EditText(activity);
        // Width 0 with weight 1 gives the edit box all the space the button leaves in the row.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // A null background removes the default underline, so the white row shows through.
        editText.setBackground(null);
        editText.setHint("请输入");
        ll.addView(editText);

        // 添加发送按钮，目前该按钮无效，使用者需自行添加实际使用的功能
        Button sendButton = new Button(activity);
        sendButton.setText("发送");
        ll.addView(sendButton);
        setContentView(ll);

        // 设置弹出软键盘的监听器
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // 显示软键盘代码
                // 因为希望该对话框一显示即显示软键盘，则使用新线程来实现功能
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 在功能实现当中，必须先初始化获取焦点代码
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //初始化获取焦点
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // This toggles instead of showing, so if the keyboard is already
                                // visible the call hides it.
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        });
                    }
                }).start();
            }
        });

        // 让对话框位于屏幕底部并且宽度铺满
        Window window = this.getWindow();
        // Set in onCreate, which runs before the window first appears, so it opens at the bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
