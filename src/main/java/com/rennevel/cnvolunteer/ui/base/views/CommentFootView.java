/*
 * Footer row that inflates comment_foot_layout into itself and exposes its text view so the caller
 * can set the text and a click handler.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

/**
 * 评论列表底部的"查看更多评论"，点击事件由使用者设置
 */
public class CommentFootView extends LinearLayout {

	public Context mContext;
	public TextView footNameTv;

	public CommentFootView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public final void initView() {

		// Passing this as root attaches the layout, so v is this view itself.
		View v = LayoutInflater.from(mContext).inflate(R.layout.comment_foot_layout, this);

		footNameTv = (TextView) v.findViewById(R.id.comment_foot_tv);

	}
}
