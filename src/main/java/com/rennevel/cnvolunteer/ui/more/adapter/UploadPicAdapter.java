/*
 * Binds image path strings into a cell's ImageView. Real entries are loaded through Glide with
 * imageOptions, while the "#" entry gets an empty cell. imageOptions is applied as-is on every
 * load, so changes to it affect later binds.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;

/**
 *
 * 上传图片适配器
 */
public class UploadPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RequestOptions imageOptions;

    protected UploadPicAdapter() {
        super(0, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.image);
        // "#" marks the placeholder slot, which gets no image
        if(!TextUtils.equals(item,"#")) {
            // Any string other than "#", including an empty one, is handed to Glide as the load
            // source.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item);
            requestBuilder.apply(imageOptions);
            requestBuilder.into(imageView);
        } else {
            // Clearing cancels any pending load for this recycled view, so an earlier request
            // cannot fill the "#" cell after it is blanked.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
}
