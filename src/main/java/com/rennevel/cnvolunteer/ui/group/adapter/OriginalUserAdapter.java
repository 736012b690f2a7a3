/*
 * Binds each OriginalUserBean to an item_original_user row. The row shows the cert name, the ID
 * number passed through StringUtils.getIdcardHideStr, and a status text. A handle flag of "1"
 * shows 已激活 in grey, and every other value, including null, shows 未激活 in red.
 */
package com.rennevel.cnvolunteer.ui.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.group.bean.OriginalUserBean;
import com.rennevel.cnvolunteer.utils.StringUtils;

import java.util.List;

public class OriginalUserAdapter extends BaseQuickAdapter<OriginalUserBean, BaseViewHolder> {

	public OriginalUserAdapter(List<OriginalUserBean> data) {
		super(R.layout.item_original_user, data);
	}

	@Override
	public void convert(BaseViewHolder holder, OriginalUserBean item) {
		holder.setText(R.id.name_tv, item.getCertName());
		// The number is passed through StringUtils.getIdcardHideStr before display instead of
		// being written to the view as it is.
		holder.setText(R.id.idcard_tv, StringUtils.getIdcardHideStr(item.getCertNo()));

		// The text and the colour are both set on each branch, so a recycled row never keeps the
		// previous user's status or colour.
		if("1".equals(item.getHandleFlag())){
			holder.setText(R.id.status_tv, "已激活");
			holder.setTextColor(R.id.status_tv, getContext().getResources().getColor(R.color.c_999999));
		} else {
			holder.setText(R.id.status_tv, "未激活");
			holder.setTextColor(R.id.status_tv, getContext().getResources().getColor(R.color.c_FF5050));
		}
	}

}
