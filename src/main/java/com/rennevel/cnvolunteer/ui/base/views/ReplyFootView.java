/*
 * Footer row for replies: the constructor inflates reply_foot_layout into this layout and keeps
 * its name label, which setFootNameTv then fills.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.cnvolunteer.R;

public class ReplyFootView extends LinearLayout {

	public Context mContext;
	public TextView footNameTv;

	public ReplyFootView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public final void initView() {

		View v = LayoutInflater.from(mContext).inflate(R.layout.reply_foot_layout, this);

		footNameTv = (TextView) v.findViewById(R.id.foot_name_tv);

	}

	public void setFootNameTv(String count) {
		// Puts count inside a fixed phrase meaning "view N replies", so passing "3" shows 查看3条回复.
		footNameTv.setText("查看" + count + "条回复");
	}
}
