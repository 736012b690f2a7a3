/*
 * Renders one reply row of item_appraise_reply_list with plain name and date text, and content as
 * a styled span. When the reply targets someone, the span is prefixed with a fixed label and that
 * person's name.
 */
package com.rennevel.cnvolunteer.ui.base.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.bean.AppraiseReplyBean;
import com.rennevel.cnvolunteer.utils.SpannableStringUtils;

import java.util.List;

public class AppraiseReplyAdapter extends BaseQuickAdapter<AppraiseReplyBean, BaseViewHolder> {
    public AppraiseReplyAdapter(List<AppraiseReplyBean> datas) {
        super(R.layout.item_appraise_reply_list, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, AppraiseReplyBean item) {
        holder.setText(R.id.name_tv, item.getName());
        holder.setText(R.id.date_tv, item.getDate());
        TextView contentTv = holder.getView(R.id.content_tv);
        // TextUtils.isEmpty treats null and "" alike, so either gives the plain form, which is the
        // content alone in c_333333.
        if (TextUtils.isEmpty(item.getReplyName())) {
            SpannableStringUtils.Builder stringBuilder = SpannableStringUtils.getBuilder(item.getContent());
            contentTv.setText(stringBuilder.setForegroundColor(getContext().getResources().getColor(R.color.c_333333)).create());
        } else {
            // Builds three segments: the label in c_333333, then " name : " in bold c_666666, then
            // the content in c_333333. For example, replyName "A" and content "ok" render as 回复 A
            // : ok.
            SpannableStringUtils.Builder stringBuilder = SpannableStringUtils.getBuilder("回复");
            stringBuilder.setForegroundColor(getContext().getResources().getColor(R.color.c_333333));
            stringBuilder.append(" " + item.getReplyName() + " : ")
                    .setForegroundColor(getContext().getResources().getColor(R.color.c_666666)).setBold();
            stringBuilder.append(item.getContent()).setForegroundColor(getContext().getResources().getColor(R.color.c_333333));
            contentTv.setText(stringBuilder.create());
        }
    }
}
