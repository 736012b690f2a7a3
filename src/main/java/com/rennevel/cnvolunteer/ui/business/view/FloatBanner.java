/*
 * A floating banner view that inflates its own layout of an image, a text, a confirm button and a
 * close button, and loads the image with Glide. Each button tap submits an analytics event and
 * then calls the FloatBannerListener, if one is set. Every constructor runs initView, which binds
 * the child views and builds the pulse animation, so update and the listener can be used on any
 * instance. While the view is visible the confirm button pulses in scale without end; visibility
 * changes start and stop that pulse, and detaching from the window ends it.
 */
package com.rennevel.cnvolunteer.ui.business.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.analytics.HiAnalytics;

public class FloatBanner extends FrameLayout implements View.OnClickListener {

    /**
     * 抢浮标
     */
    public TextView okBtn;

    /**
     * 关闭按钮
     */
    public TextView closeBtn;

    /**
     * 内容
     */
    public TextView content;

    /**
     * 图片
     */
    public ImageView image;

    /**
     * May stay null, and then a tap only submits its analytics event.
     */
    public FloatBannerListener listener;
    /**
     * Built once in initView and reused by every update call.
     */
    public RequestOptions covertImageOptions;

    public FloatBanner(@NonNull Context context) {
        super(context);
        initView();
    }

    public FloatBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The child views must be found before initAni runs, because its animators target okBtn and
     * would have no target otherwise.
     */
    public final void initView() {
        // Placeholder, error and fallback all use the same loading icon, so a failed load and a
        // null URL look the same.
        covertImageOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_loading)
                .fitCenter()
                .error(R.mipmap.icon_loading)
                .fallback(R.mipmap.icon_loading)
                .dontAnimate();
        // Inflating with this view as root attaches the layout's views as its children, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_banner, this);
        okBtn = findViewById(R.id.btn_get);
        okBtn.setOnClickListener(this);
        closeBtn = findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);
        content = findViewById(R.id.content);
        image = findViewById(R.id.img);
        initAni();
    }

    /**
     * The texts change at once, but the picture arrives later. The SimpleTarget overrides only
     * onResourceReady, so image changes only when a bitmap is actually delivered.
     */
    public void update(String iconUrl, String content, String btn) {
        okBtn.setText(btn);
        this.content.setText(content);

        Glide.with(getContext())
                .asBitmap()
                .load(iconUrl)
                .apply(covertImageOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        image.setImageBitmap(bitmap);
                    }
                });
    }

    public void setOnClickBtnView(FloatBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the two bound buttons react. The event is
        // submitted before the null check, so taps are logged even when no listener is set.
        if (v == okBtn) {
            HiAnalytics.submitEvent(getContext(), 21800018);
            if (listener != null) {
                listener.clickSure(this);
            }
        } else if (v == closeBtn) {
            HiAnalytics.submitEvent(getContext(), 21800019);
            if (listener != null) {
                listener.clickCancel(this);
            }
        }
    }

    public interface FloatBannerListener {
        void clickCancel(FloatBanner floatBanner);

        void clickSure(FloatBanner floatBanner);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Built once by initAni. playAni and stopAni check for null, so a visibility callback that
     * comes before initView has built it does nothing.
     */
    public Animator animation;

    /**
     * changedView may be this view or one of its ancestors. Any new visibility other than VISIBLE,
     * whether INVISIBLE or GONE, ends the pulse, so hide() also stops it.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            playAni();
        } else {
            stopAni();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A screen that goes away while the banner shows sends no visibility change, so the
        // endless pulse is ended here.
        stopAni();
    }

    /**
     * Each animator scales from 1.0 to 1.1 and back (REVERSE), and a repeat count of -1 means it
     * repeats without end. The set's 500 ms duration applies to both, so one swell takes 500 ms.
     * With the default accelerate-decelerate interpolator the scale is 1.05 at 250 ms.
     */
    public final void initAni() {
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(okBtn, "scaleX", 1f, 1.1f);
        ani1.setRepeatCount(-1);
        ani1.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator ani2 = ObjectAnimator.ofFloat(okBtn, "scaleY", 1f, 1.1f);
        ani2.setRepeatCount(-1);
        ani2.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ani1, ani2);
        animatorSet.setDuration(500);
        this.animation = animatorSet;
    }

    /**
     * Ending the set first stops any run in progress, so becoming visible again restarts the pulse
     * from the start instead of leaving an earlier run going.
     */
    public final void playAni() {
        if (animation != null) {
            animation.end();
            animation.start();
        }
    }

    /**
     * Called for every non-visible state and on detach. It only ends the set and leaves it ready
     * for the next playAni.
     */
    public final void stopAni() {
        if (animation != null) {
            animation.end();
        }
    }
}
