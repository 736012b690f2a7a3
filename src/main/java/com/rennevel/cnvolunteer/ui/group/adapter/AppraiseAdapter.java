/*
 * Adapter over plain strings whose protected constructor passes layout id 0 and no list, and whose
 * convert binds nothing to a row.
 */
package com.rennevel.cnvolunteer.ui.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AppraiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	protected AppraiseAdapter() {
		super(0, null);
	}

	@Override
	public void convert(BaseViewHolder holder, String item) {

	}
}
