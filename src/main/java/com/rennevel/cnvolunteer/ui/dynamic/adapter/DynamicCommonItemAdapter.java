/*
 * Binds feed entries into a half-width cell showing a cover, title, author avatar and name, like
 * count, a video badge and a lit or unlit star. The cover height follows the picture's aspect
 * ratio over the cell width, clamped to 140–220dp by setCoverHeight. When a video's first-frame
 * file name carries its size, the height is set at once and the picture is loaded directly.
 * Otherwise a SimpleTarget first loads the picture to read its size, then loads it again into the
 * ImageView. That target is kept in the view's tag so the next bind of a recycled cell can cancel
 * it.
 */
package com.rennevel.cnvolunteer.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.pub.GlideRoundTransform;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.utils.AppFileUtil;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.LogUtils;

import java.util.List;

public class DynamicCommonItemAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public Context context;
    public float itemWidth;
    public int minWidth;
    public int maxWidth;
    public RequestOptions covertImageOptions;

    public DynamicCommonItemAdapter(Context context, List<DynamicBean> dynamicBeanList) {
        super(R.layout.dynamic_common_item_layout, dynamicBeanList);
        this.context = context;
        // Half the screen width left after 30dp of spacing, in pixels; the next line converts it
        // to dp so it matches the dp heights that setCoverHeight clamps.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(30)) / 2;
        itemWidth = DisplayUtils.px2dp(itemWidth);
        LogUtils.e("item屏幕宽度---"+itemWidth);

        //图片最小宽度
        minWidth = DisplayUtils.dp2px(140);
        //图片最大宽度
        maxWidth = DisplayUtils.dp2px(220);

        // One options object serves every cover and avatar load: placeholder, error and fallback
        // all use the default action icon, with a round-corner transform of 10 and no animation.
        covertImageOptions = new RequestOptions();
        covertImageOptions.placeholder(R.mipmap.icon_default_action)
                .fitCenter()
                .error(R.mipmap.icon_default_action)
                .fallback(R.mipmap.icon_default_action)
                .transform(new GlideRoundTransform(10))
                .dontAnimate();
    }

    /**
     * Sizes the cover to the cell width, kept between 140dp and 220dp, for rows whose picture size
     * is not known.
     */
    private void setFallbackHeight(ImageView itemImg) {
        setCoverHeight(itemImg, (int) itemWidth);
    }

    /**
     * Gives the cover the height in dp, kept between 140dp and 220dp, over the full cell width.
     */
    private void setCoverHeight(ImageView itemImg, float itemImgHeight) {
        if (itemImgHeight < 140) {
            //最小高度不得小于140dp
            itemImgHeight = 140;
        } else if (itemImgHeight > 220) {
            //最大高度不得超过220dp
            itemImgHeight = 220;
        }
        //设置ImageView的宽高
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(itemImgHeight));
        itemImg.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item) {
        ImageView itemImg = helper.getView(R.id.item_img);
        // A recycled cell may still hold a size-measuring target from its previous row; clearing
        // it stops that callback from resizing or refilling this row's cover with the old picture.
        Object pendingTarget = itemImg.getTag(R.id.item_img);
        if (pendingTarget instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) pendingTarget);
            itemImg.setTag(R.id.item_img, null);
        }
        ImageView videoIv = helper.getView(R.id.video_iv);
        TextView titleTv = helper.getView(R.id.title_tv);
        ImageView headerIv = helper.getView(R.id.user_header_iv);
        TextView nameTv = helper.getView(R.id.user_name_tv);
        ImageView loveStarView = helper.getView(R.id.star_iv);
        TextView loveNumberTv = helper.getView(R.id.praise_tv);

        // Becomes true only when the size was read from the first-frame file name, which skips the
        // measuring load below.
        boolean isSetLoad = false;
        String url = "";

        // Rows without any videoPic skip cover loading and get the fallback height.
        if (item.getVideoPic() != null && item.getVideoPic().size() > 0) {
            url = item.getVideoPic().get(0);
            //视频取第一帧图片
            if (item.getMediaType() == 1) {
                if (TextUtils.isEmpty(item.getFirstFrame())) {
                    // Glide's frame option is in microseconds, so this asks for the frame at one
                    // second into the video given by videoPic.
                    covertImageOptions.frame(1000 * 1000);

                } else {
                    url = item.getFirstFrame();
                    // Sizes come from a name such as Frame_720_1280_x.jpg: splitting on
                    // underscores gives four parts, with index 1 the width and 2 the height; fewer
                    // than four parts or a non-positive number falls through to the measuring
                    // load.
                    String frameImageName = AppFileUtil.getFileNameFromPath(url);
                    if (!TextUtils.isEmpty(frameImageName) && frameImageName.startsWith("Frame")) {
                        String[] array = frameImageName.split("_");
                        if (array.length > 3) {
                            int imageWidth = DimenUtils.parseInt(array[1]);
                            int imageHeight = DimenUtils.parseInt(array[2]);
                            if (imageWidth > 0 && imageHeight > 0) {
                                // Example: itemWidth 165dp with a 720x1280 frame gives
                                // 165/720*1280 ≈ 293dp, clamped to 220dp; a 1280x720 frame gives
                                // about 93dp, raised to 140dp.
                                isSetLoad = true;
                                //ItemView 图片的高度 = itemWidth/图片宽度 * 图片高度
                                setCoverHeight(itemImg, itemWidth / imageWidth * imageHeight);

                                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url);
                                drawableRequestBuilder.apply(covertImageOptions);
                                drawableRequestBuilder.into(itemImg);

                            }
                        }
                    }
                }
            }

            if (!isSetLoad) {
                // url is reassigned above, so a separate local is needed for the anonymous target
                // to capture.
                String mUrl = url;
                // This first request only measures: the target receives the decoded drawable, and
                // then a second request for the same URL, with the options applied, goes into the
                // ImageView.
                SimpleTarget<Drawable> sizeTarget = Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Intrinsic sizes are in pixels; converting to dp puts them in the same
                        // unit as itemWidth, though only their ratio affects the height.
                        int imageWidth = (int) DisplayUtils.px2dp(resource.getIntrinsicWidth());
                        int imageHeight = (int) DisplayUtils.px2dp(resource.getIntrinsicHeight());

                        LogUtils.e("图片实际宽高度-----" + imageWidth + "------" + imageHeight);

                        // Drawables without an intrinsic size report -1, so non-positive values
                        // leave the cell's height and picture as they are.
                        if (imageWidth > 0 && imageHeight > 0) {
                            //ItemView 图片的高度 = itemWidth/图片宽度 * 图片高度
                            float itemImgHeight = itemWidth / imageWidth * imageHeight;
                            LogUtils.e("计算图片高度----------" + itemImgHeight);
                            setCoverHeight(itemImg, itemImgHeight);

                            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(mUrl);
                            drawableRequestBuilder.apply(covertImageOptions);
                            drawableRequestBuilder.into(itemImg);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        //图片加载失败，重新加载显示
                        setFallbackHeight(itemImg);

                        // On failure the cell takes the fallback height and shows the error
                        // drawable through the shared options; a null drawable ends in their
                        // fallback icon.
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(errorDrawable);
                        drawableRequestBuilder.apply(covertImageOptions);
                        drawableRequestBuilder.into(itemImg);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // While measuring, the cell takes the fallback height and shows the
                        // placeholder cropped to fill it.
                        setFallbackHeight(itemImg);

                        itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(placeholder);
                        drawableRequestBuilder.apply(covertImageOptions);
                        drawableRequestBuilder.into(itemImg);
                    }
                });
                // Stored so the next bind of this view can clear the target before it fires for
                // the wrong row.
                itemImg.setTag(R.id.item_img, sizeTarget);
            }
        } else {
            // No cover URL here, so clearing the view cancels any request from its previous row
            // and empties the picture.
            Glide.with(context).clear(itemImg);
            setFallbackHeight(itemImg);
        }

        // The avatar reuses the cover options, so it gets the same placeholder, round corners and
        // any frame setting.
        RequestBuilder<Drawable> headerRequestBuilder = Glide.with(context).load(item.getAvatarUrl());
        headerRequestBuilder.apply(covertImageOptions);
        headerRequestBuilder.into(headerIv);

        titleTv.setText(item.getTitle());
        nameTv.setText(item.getNickName());
        // Concatenation makes the count a String; if the count is an int, setText(int) would read
        // it as a string resource id.
        loveNumberTv.setText("" + item.getLoveNumber());

        // Media type 1 is the video case handled above, and it also shows the video badge.
        if (item.getMediaType() == 1) {
            videoIv.setVisibility(View.VISIBLE);
        } else {
            videoIv.setVisibility(View.GONE);
        }

        // Only love status 1 lights the star; any other value shows the empty one.
        if (item.getLoveStatus() == 1) {
            loveStarView.setImageResource(R.mipmap.light_red_star);
        } else {
            loveStarView.setImageResource(R.mipmap.unlight_red_star);
        }
    }
}
