/*
 * Binds each credential record to a history row that shows when the record was created and a fixed
 * label saying the credential was generated from volunteer service hours.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.bean.CredentialBean;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class CredentialHistoryAdapter extends BaseQuickAdapter<CredentialBean, BaseViewHolder> {

    public CredentialHistoryAdapter(List<CredentialBean> data) {
        super(R.layout.item_credential_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CredentialBean item) {
        // gmtCreate is shown as a full yyyy-MM-dd HH:mm:ss timestamp followed by the word for
        // "generated".
        helper.setText(R.id.date_tv, TimeUtils.getDateStr(item.getGmtCreate(), "yyyy-MM-dd HH:mm:ss") + "生成");
        // Every row gets this same text, because no field of the item is read here.
        helper.setText(R.id.type_tv, "按志愿服务时长生成证明");
    }
}
