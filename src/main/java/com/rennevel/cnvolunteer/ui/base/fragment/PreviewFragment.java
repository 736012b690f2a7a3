/*
 * Shows one image, taken from the "path" argument, in a PhotoView loaded through Glide, and closes
 * the host activity when the image is tapped; initView runs once the layout from getLayoutRid is
 * bound.
 */
package com.rennevel.cnvolunteer.ui.base.fragment;

import android.graphics.drawable.Drawable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.views.PhotoView;

public class PreviewFragment extends BaseFragment {

    @BindView(R.id.img_iv)
    public PhotoView imgIv;

    public RequestOptions imageOptions;

    @Override
    public void initView() {
        super.initView();
        // The chained calls change imageOptions itself, so loading, failed loads and a null model
        // all show the same default image, with no fade-in.
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .fallback(R.mipmap.icon_default_image)
                .dontAnimate();

        imgIv.enable();
        imgIv.setMaxScale(2.5f);

        // Needs arguments holding a "path" entry; a missing entry gives null, which Glide answers
        // with the fallback image.
        String path = getArguments().getString("path");
        RequestBuilder<Drawable>  rb = Glide.with(getActivity())
                .load(path);
        rb.apply(imageOptions);
        rb.into(imgIv);
    }

    @Override
    public int getLayoutRid() {
        return R.layout.fragment_preview_image;
    }


    @OnClick(R.id.img_iv)
    public void onViewClicked() {
        getActivity().finish();
    }
}
