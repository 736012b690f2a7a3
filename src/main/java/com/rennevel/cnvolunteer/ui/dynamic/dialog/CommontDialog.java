/*
 * Shows a full-width sheet at the bottom of the screen that lists the comments of the item
 * trendsId page by page and posts new comments and replies to it. onCreate inflates and binds the
 * layout, sizes the window, resets index and calls init, which builds the adapter over mData and
 * loads the first page. The send button and the keyboard send action route text the same way:
 * index chooses between addComment and addReply, and their callbacks put the server's result into
 * mData and notify the adapter. index is static, so every instance shares it; a row tap sets it
 * and a successful send clears it.
 */
package com.rennevel.cnvolunteer.ui.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennevel.cnvolunteer.base.BaseKey;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.base.adapter.NewAppraiseAdapter;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.CommentFootView;
import com.rennevel.cnvolunteer.ui.base.views.EmptyView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseApplyBean;
import com.rennevel.cnvolunteer.ui.dynamic.bean.AppraiseBean;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.RequestParam;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论对话框
 */

public class CommontDialog extends Dialog {

    /**
     * Used for the window width, the list views, the HTTP observers and toasts.
     */
    public Context context;
    @BindView(R.id.comment_rv)
    public RecyclerView commentRv;
    @BindView(R.id.comment_tv)
    public TextView commontNumTv;
    @BindView(R.id.send_content_tv)
    public EditText contentEt;
    @BindView(R.id.send_btn)
    public TextView sendTv;

    /**
     * mData is the list the adapter shows; the dialog changes it in place and then notifies
     * mAdapter, so both must keep referring to the same list.
     */
    public NewAppraiseAdapter mAdapter;
    public List<AppraiseBean> mData;
    public String trendsId;
    /**
     * Page number for getCmmentList, starting at 1; a footer tap raises it before the request and
     * onError lowers it again, but never below 1.
     */
    public int page = 1;
    /**
     * Comment count as text, shown as "(4)" for "4"; a successful addComment raises it to "5",
     * while replies leave it unchanged.
     */
    public String commentNumber;
    public OnAddCommontResultListener mListener;

    // Reply target: "" for a new comment, "position" for a comment, "position,replyPosition" for a reply
    public static String index = "";

    public CommontDialog(@NonNull Context context, String trendsId, String
            commentNumber) {
        super(context, R.style.base_dialog_style);

        this.context = context;
        this.trendsId = trendsId;
        this.commentNumber = commentNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before ButterKnife.bind, which looks the views up in the
        // dialog's window, and init then relies on the bound fields.
        setContentView(R.layout.dialog_commout_layout);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.CommonDialogWindow);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Screen width together with bottom gravity makes the dialog span the bottom edge.
        attr.width = DisplayUtils.getScreenWidth(context);
        window.setAttributes(attr);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setCanceledOnTouchOutside(true);

        // mData must exist before init, because initAppraiseRv hands this list to the adapter.
        mData = new ArrayList<>();
        index = ""; // a reply target left from an earlier sheet must not carry over

        init();
    }

    public final void init() {
        // The count label is set only for a non-empty count other than "0": "12" shows "(12)",
        // while "0" keeps the layout's own text.
        if (!TextUtils.isEmpty(commentNumber) && !"0".equals(commentNumber)) {
            commontNumTv.setText("(" + commentNumber + ")");
        }

        initAppraiseRv();
        getCmmentList();

        // Keyboard send routes like the send button: an empty index posts a new comment, "3"
        // replies to the comment at position 3, and "3,1" also replies to comment 3, the part
        // after the comma only guiding where the reply is placed later. A position outside mData
        // resets index to "" without sending.
        contentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(view.getText())) {
                        if (TextUtils.isEmpty(index) || index.contains(",")) {
                            if (TextUtils.isEmpty(index)) {
                                addComment(view.getText().toString());
                            } else if (index.contains(",")) {
                                String[] ss = index.split(",");
                                int oneIndex = DimenUtils.parseInt(ss[0]);

                                if (mData != null && !mData.isEmpty() && oneIndex >= 0 && oneIndex < mData.size()) {
                                    AppraiseBean bean = mData.get(oneIndex);
                                    addReply(view.getText().toString(), bean.getId());
                                } else {
                                    index = "";
                                }
                            }
                        } else {
                            int oneIndex = DimenUtils.parseInt(index);

                            if (mData != null && !mData.isEmpty() && oneIndex >= 0 && oneIndex < mData.size()) {
                                AppraiseBean bean = mData.get(oneIndex);
                                addReply(view.getText().toString(), bean.getId());
                            } else {
                                index = "";
                            }
                        }

                        // The text is cleared and the hint restored as soon as the request is
                        // started, and also when nothing was sent, without waiting for the result.
                        view.setText("");

                        view.setHint("说点什么吧…");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    public final void initAppraiseRv() {
        commentRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares mData and gets contentEt and the item id; the empty view shows while
        // mData has no rows.
        mAdapter = new NewAppraiseAdapter(mData, contentEt, null);
        mAdapter.setId(trendsId);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setIconAndText(R.mipmap.icon_nodata_record, "暂无评论");
        mAdapter.setEmptyView(emptyView);

        // The footer works as a load-more button: a tap fetches the next page, and getCmmentList
        // removes the footer once a page comes back short or empty.
        CommentFootView footView = new CommentFootView(context);
        mAdapter.setFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                getCmmentList();
            }
        });

        commentRv.setAdapter(mAdapter);

        // Tapping a like icon or count only changes local state; no request is made. The icon is
        // chosen from the old flag, the shown count moves by one and the flag is flipped, so with
        // "7" and isGood false the row shows the selected icon and "8", and isGood becomes true.
        mAdapter.addChildClickViewIds(R.id.good_iv, R.id.good_tv1);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mData != null && position > -1 && position < mData.size()) {
                    AppraiseBean bean = mData.get(position);
                    ImageView imageView = (ImageView) adapter.getViewByPosition(position, R.id.good_iv);
                    TextView goodTv = (TextView) adapter.getViewByPosition(position, R.id.good_tv1);
                    imageView.setImageResource(bean.isGood() ? R.mipmap.icon_good_normal : R.mipmap.icon_good_select);
                    int i = DimenUtils.parseInt(goodTv.getText().toString());
                    if (bean.isGood()) {
                        --i;
                    } else {
                        ++i;
                    }
                    goodTv.setText(i + "");
                    bean.setGood(!bean.isGood());
                }

            }
        });

        // A row tap makes that comment the reply target, so position 2 sets index to "2", and the
        // hint shows "@" plus its getFromNickname value.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (mData != null && position > -1 && position < mData.size()) {
                    AppraiseBean bean = mData.get(position);
                    index = position + "";
                    contentEt.setHint("@" + bean.getFromNickname());
                }
            }
        });
    }

    /**
     * 取得评论列表
     */
    public final void getCmmentList() {
        // Requests page number page of the comments for trendsId; the callback appends the rows,
        // so pages accumulate in mData in load order.
        HttpClient.getInstance().getCmmentList(new HttpResultObserver<BaseBean<List<AppraiseBean>>>(context) {
            @Override
            public void onSuccess(BaseBean<List<AppraiseBean>> baseBean) {
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null && !baseBean.getData().isEmpty()) {
                        for (AppraiseBean bean : baseBean.getData()) {
                            // Each reply and then its comment are passed through statisReplyList
                            // before they reach the adapter.
                            if (bean.isHasReplyList()) {
                                for (AppraiseApplyBean applyBean : bean.getReplyList()) {
                                    applyBean.statisReplyList();
                                }
                            }

                            bean.statisReplyList();
                        }
                        mData.addAll(baseBean.getData());
                        mAdapter.notifyDataSetChanged();

                        // A page with fewer rows than BaseKey.LIST_SIZE is taken as the last one,
                        // so the load-more footer is removed; an empty page removes it too.
                        if (baseBean.getData().size() < BaseKey.LIST_SIZE) {
                            mAdapter.removeAllFooterView();
                        }
                    } else {
                        mAdapter.removeAllFooterView();
                    }
                } else {
                    // A response that is not successful shows the server's message and leaves page
                    // raised; only onError rolls it back.
                    ToastUtils.show(context, baseBean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                // Rolling page back lets the next footer tap request the same page again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(context, e);
            }
        }, trendsId, page, 3);
    }

    /**
     * Posts content as a new comment on trendsId and, on success, shows it at the top and raises
     * the count.
     */
    public final void addComment(String content) {
        RequestParam param = new RequestParam.Builder()
                .putParam("content", content)
                .build();

        HttpClient.getInstance().addComment(new HttpResultObserver<BaseBean<AppraiseBean>>(context) {
            @Override
            public void onSuccess(BaseBean<AppraiseBean> appraiseBean) {
                if (appraiseBean.isSuccess() && appraiseBean.getData() != null) {
                    // An empty list is refreshed as a whole, so the empty view gives way to the
                    // new row; otherwise one row is inserted at the top.
                    if (mData.isEmpty()) {
                        mData.add(appraiseBean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mData.add(0, appraiseBean.getData());
                        mAdapter.notifyItemInserted(0);
                    }

                    // Scrolling to the top keeps the new comment in view.
                    commentRv.scrollToPosition(0);

                    index = "";

                    int i = DimenUtils.parseInt(commentNumber);
                    ++i;
                    commentNumber = StringUtils.getValue(i);
                    commontNumTv.setText("(" + commentNumber + ")");
                    // Only a new comment notifies the listener; replies do not.
                    if (mListener != null) {
                        mListener.onAddCommontResult();
                    }
                } else {
                    ToastUtils.show(context, appraiseBean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(context, e);
            }
        }, 3, trendsId, param.getRequest());
    }

    /**
     * Posts content as a reply to comment commentId; on success the returned reply is placed
     * according to the index value taken at send time.
     */
    public final void addReply(String content, String commentId) {
        final String replyIndex = index;
        RequestParam param = new RequestParam.Builder()
                .putParam("content", content)
                .build();

        HttpClient.getInstance().addReply(new HttpResultObserver<BaseBean<AppraiseApplyBean>>(context) {
            @Override
            public void onSuccess(BaseBean<AppraiseApplyBean> applyBean) {
                if (applyBean.isSuccess() && applyBean.getData() != null) {
                    // The target is taken from index when the reply was sent, so a tap on another
                    // comment in between does not change where the reply is placed.
                    if (TextUtils.isEmpty(replyIndex) || replyIndex.contains(",")) {
                        // With an empty replyIndex the reply is posted but not placed in any list.
                        if (!TextUtils.isEmpty(replyIndex) && replyIndex.contains(",")) {
                            String[] ss = replyIndex.split(",");
                            AppraiseBean appraiseBean = mData
                                    .get(DimenUtils.parseInt(ss[0]));
                            // For "2,0" the reply goes to position 1 of comment 2's full reply
                            // list, right after reply 0, and the nested list is told of that one
                            // insertion.
                            appraiseBean.getAllReplyList().add(DimenUtils.parseInt(ss[1]) + 1, applyBean.getData());

                            // getViewByPosition gives null when the row is not laid out, and then
                            // only the data is updated; the local mAdapter here is the nested
                            // reply list's adapter, not the dialog's.
                            RecyclerView applyRv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(ss[0]), R.id.reply_rv);
                            if (applyRv != null) {
                                RecyclerView.Adapter mAdapter = applyRv.getAdapter();
                                if (mAdapter != null) {
                                    mAdapter.notifyItemInserted(DimenUtils.parseInt(ss[1]) + 1);
                                }
                            }
                        }
                    } else {
                        // A reply to the comment itself gets an empty toNickname.
                        AppraiseBean appraiseBean = mData.get(DimenUtils.parseInt(replyIndex));
                        List<AppraiseApplyBean> applyBeans = appraiseBean.getAllReplyList();
                        applyBean.getData().setToNickname("");
                        // With no replies yet, a new list becomes both replyList and allReplyList
                        // and the whole row is rebound; otherwise the reply is put first and the
                        // nested list is told of an insertion at 0.
                        if (applyBeans == null || applyBeans.isEmpty()) {
                            applyBeans = new ArrayList<>();
                            applyBeans.add(applyBean.getData());
                            appraiseBean.setReplyList(applyBeans);
                            appraiseBean.setAllReplyList(applyBeans);
                            mData.set(DimenUtils.parseInt(replyIndex), appraiseBean);
                            mAdapter.notifyItemChanged(DimenUtils.parseInt(replyIndex));
                        } else {
                            applyBeans.add(0, applyBean.getData());
                            RecyclerView applyRv = (RecyclerView) mAdapter.getViewByPosition(DimenUtils.parseInt(replyIndex), R.id.reply_rv);
                            if (applyRv != null) {
                                RecyclerView.Adapter mAdapter = applyRv.getAdapter();
                                if (mAdapter != null) {
                                    mAdapter.notifyItemInserted(0);
                                }
                            }
                        }
                    }

                    // A successful reply resets the target to a new comment unless another target
                    // was picked meanwhile.
                    if (replyIndex.equals(index)) {
                        index = "";
                    }
                } else {
                    // On failure index is left as it is, so the next send still targets the same
                    // comment.
                    ToastUtils.show(context, applyBean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.show(context, e);
            }
        }, 3, trendsId, commentId, param.getRequest());
    }

    /**
     * return_iv closes the dialog; send_btn routes the text as the keyboard send action does, with
     * index deciding between a new comment and a reply, and clears the field afterwards.
     */
    @OnClick({R.id.return_iv, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                dismiss();
                break;

            case R.id.send_btn:
                if (!TextUtils.isEmpty(contentEt.getText())) {

                    if (TextUtils.isEmpty(index) || index.contains(",")) {
                        if (TextUtils.isEmpty(index)) {
                            addComment(contentEt.getText().toString());
                        } else if (index.contains(",")) {
                            String[] ss = index.split(",");
                            int oneIndex = DimenUtils.parseInt(ss[0]);
                            if (oneIndex >= 0 && oneIndex < mData.size()) {
                                AppraiseBean bean = mData.get(oneIndex);
                                addReply(contentEt.getText().toString(), bean.getId());
                            } else {
                                index = "";
                            }
                        }
                    } else {
                        int oneIndex = DimenUtils.parseInt(index);
                        if (oneIndex >= 0 && oneIndex < mData.size()) {
                            AppraiseBean bean = mData.get(oneIndex);
                            addReply(contentEt.getText().toString(), bean.getId());
                        } else {
                            index = "";
                        }
                    }

                    contentEt.setText("");

                    contentEt.setHint("说点什么吧…");

                }

                break;
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnAddCommontResultListener(OnAddCommontResultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called once for each successful addComment, after the count label has been updated.
     */
    public interface OnAddCommontResultListener {
        void onAddCommontResult();
    }

}
