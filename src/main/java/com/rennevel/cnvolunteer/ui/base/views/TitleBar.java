/*
 * A compound title bar that inflates its layout into itself and keeps references to the back icon
 * and the title text. Both constructors run initView, so the fields are set before any setter can
 * forward to them.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

/**
 * 标题栏：左侧返回键 + 居中标题
 */
public class TitleBar extends RelativeLayout {

    public ImageView backIv;
    public TextView titleTv;

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout's views directly under this
     * RelativeLayout. A second call would add another copy and repoint the fields.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_titlebar, this);
        backIv = findViewById(R.id.titlebar_back_iv);
        titleTv = findViewById(R.id.titlebar_title_tv);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void hideTitlebar() {
        // GONE rather than INVISIBLE, so the bar also gives up its space in the parent's layout.
        setVisibility(View.GONE);
    }

    /**
     * @param iconRes 返回键图标（mipmap/drawable）
     */
    public void setBackIcon(int iconRes) {
        backIv.setImageResource(iconRes);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backIv.setOnClickListener(listener);
    }
}
