/*
 * Lays out one avatar ImageView per applicant in a horizontal row, each one after the first
 * overlapping the previous one, with images loaded by Glide using a single shared set of options.
 */
package com.rennevel.cnvolunteer.ui.action.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.action.bean.ApplyPersonBean;
import com.rennevel.cnvolunteer.utils.DisplayUtils;

import java.util.List;

/**
 * 报名人员头像（横向叠放）
 */
public class ApplyHeadLayout extends LinearLayout {

    /**
     * Shared by every load: placeholder, error and null-URL fallback all use the default header,
     * images are decoded at 100×100 px and shown without a fade.
     */
    public RequestOptions imageOptions;

    public ApplyHeadLayout(Context context) {
        this(context, null);
    }

    public ApplyHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .fallback(R.mipmap.icon_default_header)
                .override(100, 100)
                .dontAnimate();
    }

    /**
     * 设置报名人员头像，替换原有头像
     */
    public void setApplyData(List<ApplyPersonBean> data) {
        // Clearing first lets repeated calls replace the row; null data leaves it empty.
        removeAllViews();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Inflating against this parent without attaching gives LinearLayout params, which the
            // cast below relies on.
            ImageView headIv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_apply_head, this, false);
            // 除第一个外，每个头像向左压住前一个
            if (i > 0) {
                LayoutParams lp = (LayoutParams) headIv.getLayoutParams();
                // Three avatars of width W therefore take 3W minus 20dp in total.
                lp.leftMargin = -DisplayUtils.dp2px(10);
                headIv.setLayoutParams(lp);
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(data.get(i).getAvatarUrl());
            requestBuilder.apply(imageOptions);
            requestBuilder.into(headIv);
            addView(headIv);
        }
    }
}
