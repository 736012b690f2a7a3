/*
 * Shows an empty-state placeholder: the constructor stores the context and calls initView, which
 * inflates view_empty into this layout and keeps its text and image views for the setters to
 * change later.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

public class EmptyView extends LinearLayout {

	public Context mContext;
	public TextView textView;
	public ImageView imageView;
	public String textStr;
	public Bitmap imgR;

	public final void initView() {

		View v = LayoutInflater.from(mContext)
				.inflate(R.layout.view_empty, this);

		textView = v.findViewById(R.id.empty_tv);
		imageView = v.findViewById(R.id.empty_img);

		// During construction textStr and imgR are still null, so both checks skip and the
		// layout's own text and image stay.
		if (!TextUtils.isEmpty(textStr)) {
			textView.setText(textStr);
		}
		if (imgR != null)
			imageView.setImageBitmap(imgR);
	}

	public EmptyView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public void setTextStr(String text) {
		// A null text is ignored, so the current label stays; before initView has run, both
		// setters do nothing.
		if (textView != null && text != null) {
			textView.setText(text);
		}
	}

	public void setIcon(int icon) {
		if (imageView != null) {
			imageView.setImageResource(icon);
		}
	}

	public void setIconAndText(int icon, String text) {
		setIcon(icon);
		setTextStr(text);
	}

}
