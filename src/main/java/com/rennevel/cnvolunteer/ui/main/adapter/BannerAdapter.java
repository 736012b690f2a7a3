/*
 * Feeds a banner carousel with one full-size image slide per BannerBean, using the banner
 * library's adapter base. The constructor sets up one shared set of Glide options. onCreateHolder
 * builds a plain ImageView for each page. onBindView then loads that bean's picture URL into the
 * view with those options.
 */
package com.rennevel.cnvolunteer.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.main.bean.BannerBean;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerBean, BannerAdapter.BannerViewHolder> {

    /**
     * The same options object serves every bind, so the placeholder, error and fallback images are
     * set up once rather than on each slide.
     */
    public RequestOptions imageOptions = new RequestOptions();
    public BannerAdapter(List<BannerBean> datas) {
        super(datas);
        imageOptions
                .placeholder(R.mipmap.icon_default_action)//加载中图片
                .error(R.mipmap.icon_default_action)//错误图片,仅支持本地
                .fallback(R.mipmap.icon_default_action)//url为空时，显示的图片,仅支持本地
                .dontAnimate();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims the overflow while keeping the image's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Exceptions raised while starting the Glide request are caught and dropped here, so binding
     * never passes them on to the banner.
     */
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        try{
            Glide.with(holder.imageView)
                    .load(data.getVideoPic())
                    .apply(imageOptions)
                    .into(holder.imageView);
        }catch (Exception e){
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
