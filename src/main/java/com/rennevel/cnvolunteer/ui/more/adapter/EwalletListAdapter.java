/*
 * Renders e-wallet transaction records as list rows with a name, a reformatted time, a signed
 * amount whose colour follows the sign, and an icon chosen from the transaction code. Text, colour
 * and icon are set on every bind, so a recycled row keeps nothing from its previous item.
 */
package com.rennevel.cnvolunteer.ui.more.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.more.bean.EBankRecordBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.TimeUtils;

import java.util.List;

public class EwalletListAdapter extends BaseQuickAdapter<EBankRecordBean, BaseViewHolder> {


    public EwalletListAdapter(List<EBankRecordBean> data) {
        super(R.layout.item_ewallet_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EBankRecordBean item) {
        helper.setText(R.id.name_tv, item.getTxnName());
        // txnTime is converted from the yyyy-MM-dd HH:mm:ss pattern to a month 月 day 日 display,
        // followed by two spaces and the time.
        helper.setText(R.id.date_tv, TimeUtils.getDateStr(item.getTxnTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日  HH:mm:ss"));
        // Any minus sign in amt is stripped and the sign comes only from txnFlag. A flag "-" with
        // amt "-12.5" yields "-￥" followed by parseMoney("12.5"), never a doubled minus.
        helper.setText(R.id.money_tv, item.getTxnFlag() + "￥" + DimenUtils.parseMoney(item.getAmt().replace("-", "")));
        // Only the flag "-" gets c_333333; every other flag, including null, gets c_FF5050.
        if ("-".equals(item.getTxnFlag())){
            helper.setTextColor(R.id.money_tv, getContext().getResources().getColor(R.color.c_333333));
        }else {
            helper.setTextColor(R.id.money_tv, getContext().getResources().getColor(R.color.c_FF5050));
        }
        // Codes 1000, 2000 and 3000 have their own icons; any other code falls back to the 4000
        // icon.
        switch (item.getTxnCode()) {
            case "1000":
                helper.setImageResource(R.id.item_iv, R.mipmap.icon_ewallet_1000);
                break;
            case "2000":
                helper.setImageResource(R.id.item_iv, R.mipmap.icon_ewallet_2000);
                break;
            case "3000":
                helper.setImageResource(R.id.item_iv, R.mipmap.icon_ewallet_3000);
                break;
            default:
                helper.setImageResource(R.id.item_iv, R.mipmap.icon_ewallet_4000);
                break;
        }
    }
}
