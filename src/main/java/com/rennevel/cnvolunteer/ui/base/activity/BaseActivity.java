/*
 * Base for screens that place a subclass layout under a shared title bar, call AppManager's
 * addActivity on create and removeActivity on destroy, and get hooks for messages and keyboard
 * hiding. onCreate inflates activity_base, puts getLayoutId into its content frame, binds views
 * with ButterKnife, then calls initView and initData. A main-thread Handler made on first request
 * routes messages to handleMessage, and onDestroy drops pending ones before unregistering.
 */
package com.rennevel.cnvolunteer.ui.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.ui.base.views.TitleBar;

import butterknife.ButterKnife;

/***
 * @Description: activity基类
 * 基础布局为：标题栏 + 内容区(getLayoutId)，
 * onCreate 顺序：setContentView -> ButterKnife.bind -> initView -> initData
 ***/
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    /**
     * 标题栏，默认返回键关闭当前页面
     */
    public TitleBar titlebar;
    /**
     * 主线程handler，消息转给 handleMessage
     */
    public Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        setContentView(R.layout.activity_base);
        titlebar = findViewById(R.id.base_titlebar);
        FrameLayout contentLayout = findViewById(R.id.base_content);
        // Attaching into the content frame before ButterKnife.bind lets the bindings reach both
        // the title bar and the subclass views.
        LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        titlebar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 内容布局
     */
    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 获取主线程handler
     */
    public Handler getHandler() {
        // Created on first use only; until then mHandler stays null and onDestroy has nothing to
        // clear.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BaseActivity.this.handleMessage(msg);
                }
            };
        }
        return mHandler;
    }

    /**
     * 处理 getHandler 发送的消息，子类重写
     */
    public void handleMessage(Message msg) {
    }

    /**
     * 状态栏透明，内容延伸到状态栏下（状态栏文字为白色）
     */
    public void setstatusbarForTransparent() {
        setStatusBarTransparent(false);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下（浅色背景，状态栏文字为深色）
     */
    public void setstatusbarForTransparentWhite() {
        setStatusBarTransparent(true);
    }

    private void setStatusBarTransparent(boolean lightBackground) {
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the status bar while keeping
        // the insets fixed.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status-bar icons need API 23; below that the light variant keeps the default icons.
        if (lightBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so each tap hides the keyboard at most once; the event
        // is still passed on, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                hintKeyBoardAction();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Also false when nothing has focus, since null is no EditText, so v is never null where
        // its window token is read.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        // Edges are inclusive: a touch exactly on the field's border counts as inside and keeps
        // the keyboard open.
        return ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom;
    }

    /**
     * 软键盘因点击外部被隐藏后调用，子类重写（如清除焦点）
     */
    public void hintKeyBoardAction() {
    }

    @Override
    protected void onDestroy() {
        // Removes queued messages so handleMessage is not called on a destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
