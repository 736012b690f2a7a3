/*
 * Shows one dynamic post as a looping full-screen video, with author, title, collapsible text,
 * praise and comment counts, and a follow icon. The post arrives as a DynamicBean intent extra and
 * is drawn at once. It is then fetched again from the server, and setViewValue redraws the screen
 * and resets the local praise and follow state each time. The video only starts playing once
 * storage permissions have been granted. Its first URL is routed through the video cache proxy.
 * Praise and follow taps change the screen before their request returns, and revertCollection
 * restores the earlier state when collectionAction reports a failure.
 */
package com.rennevel.cnvolunteer.ui.dynamic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.base.BaseApplication;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.frame.retrofit.HttpClient;
import com.rennevel.cnvolunteer.frame.retrofit.HttpResultObserver;
import com.rennevel.cnvolunteer.ui.action.activity.ActionDetailActivity;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.views.CircleImageView;
import com.rennevel.cnvolunteer.ui.dynamic.bean.DynamicBean;
import com.rennevel.cnvolunteer.ui.dynamic.dialog.CommontDialog;
import com.rennevel.cnvolunteer.ui.more.activity.UserHomeActivity;
import com.rennevel.cnvolunteer.utils.DimenUtils;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;
import com.rennevel.cnvolunteer.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

/**
 * 动态详情视频界面
 */

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.statusbar_view)
    public View statusbarView;
    @BindView(R.id.follow_iv)
    public ImageView followIv;
    @BindView(R.id.follow_tv)
    public TextView followTv;
    @BindView(R.id.follow_layout)
    public FrameLayout followLayout;
    @BindView(R.id.header_iv)
    public CircleImageView headerIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.activity_name_tv)
    public TextView activityNameTv;
    @BindView(R.id.praise_btn)
    public TextView praiseTv;
    @BindView(R.id.comment_btn)
    public TextView commentTv;
    /**
     * Starts as the intent extra and is replaced by each successful detail response. It can be
     * null, and every use here checks for that first.
     */
    public DynamicBean dataBean;
    /**
     * isPraise, isFollow and praiseNum mirror what the screen shows. setViewValue reloads them
     * from dataBean, so a refresh drops any local change the server has not confirmed.
     */
    public boolean isPraise;
    public boolean isFollow;
    /**
     * Shared by setViewValue and the content_tv click, so the collapsed or expanded state survives
     * a data refresh.
     */
    public boolean isExpend = false; //是否展开
    public int praiseNum;

    /**
     * The bean is read back with getSerializableExtra under the same "data" key.
     */
    public static void start(Context context, DynamicBean dataBean) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", dataBean);
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        titlebar.hideTitlebar();
        setstatusbarForTransparentWhite();
        //适应状态栏
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbarView.setLayoutParams(layoutParams);
        // Must be read before setViewValue and initPermission, because both use dataBean.
        dataBean = (DynamicBean) getIntent().getSerializableExtra("data");
        setViewValue();
        initPermission();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // start is called again here even though initPermission already calls start.
                // Looping makes the video replay with no completion handling.
                mp.start();
                mp.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show(VideoActivity.this, "播放异常");
                videoView.stopPlayback();
                // Returning true tells VideoView the error is handled, so it shows no default
                // error dialog and does not call a completion listener.
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoView.isPlaying()) { //如果正在播放,则暂停
                    videoView.pause();
                } else { //如果已经暂停,则开始播放
                    videoView.start();
                }
                // Returning false leaves the touch event unconsumed, so other handlers on the view
                // still receive it.
                return false;
            }
        });
    }

    /**
     * Does nothing when dataBean is null. It runs once from initView and again after each
     * successful detail fetch.
     */
    public final void setViewValue() {
        if (dataBean != null) {
            RequestOptions options = new RequestOptions();
            //占位图 加载中显示,加载错误显示,url为空显示!
            options
                    .placeholder(R.mipmap.icon_default_header)
                    .centerCrop()
                    .error(R.mipmap.icon_default_header)
                    .fallback(R.mipmap.icon_default_header)
                    .dontAnimate()
            ;
            RequestBuilder<Drawable> thumbnail = Glide.with(this)
                    .load(dataBean.getAvatarUrl());
            thumbnail.apply(options).into(headerIv);
            nameTv.setText("@" + dataBean.getNickName());
            titleTv.setText(dataBean.getTitle());
            // The line cap is applied here, and toggleEllipsize then fits the text and the "展开"
            // tip into those four lines.
            contentTv.setMaxLines(isExpend ? Integer.MAX_VALUE : 4);
            toggleEllipsize(this, contentTv, 4, dataBean.getContent(), "展开", R.color.white, isExpend);
            activityNameTv.setText("#" + dataBean.getActivityName());
            // Numbers are turned into strings first, because setText with an int would look the
            // value up as a string resource id.
            praiseTv.setText("" + dataBean.getLoveNumber());
            commentTv.setText("" + dataBean.getCommentNumber());
            praiseNum = dataBean.getLoveNumber();
            isPraise = dataBean.isPraise();
            if (isPraise) {
                Drawable drawable = getResources().getDrawable(R.mipmap.light_red_star);
                drawable.setBounds(0, 0, DisplayUtils.dp2px(32), DisplayUtils.dp2px(32));
                praiseTv.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_video_praise);
                drawable.setBounds(0, 0, DisplayUtils.dp2px(32), DisplayUtils.dp2px(32));
                praiseTv.setCompoundDrawables(null, drawable, null, null);
            }
            isFollow = dataBean.isFollow();
            // The follow icon shows only when the viewer does not follow the author and is not the
            // author.
            boolean iSelf = GlobalData.getUserInfo().getMember().getId().equals(dataBean.getMemberId()); //是否是自己
            if (!(isFollow) && !iSelf) { //不是自己而且没有关注
                followIv.setVisibility(View.VISIBLE);
            } else {
                followIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Playback is started only inside the granted branch. A bean with no video URLs, or an empty
     * list, shows the details but plays nothing.
     */
    public final void initPermission() {
        // 动态权限申请
        RxPermissions permissions = new RxPermissions(this);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissions.request(perms)
                .subscribe(granted -> {
                    if (granted) {
                        // 权限允许执行
                        if (dataBean != null && dataBean.getVideoPic() != null && dataBean.getVideoPic().size() > 0) {
                            String videoPath = dataBean.getVideoPic().get(0);
                            // 对url进行处理
                            String proxyUrl = getProxy().getProxyUrl(videoPath);
                            // 直接使用videoview控件播放视频
                            videoView.setVideoPath(proxyUrl);
                            videoView.requestFocus();
                            videoView.start();
                        }
                    } else {
                        ToastUtils.show(this, "未授予相应权限,将影响当前操作");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 获取视频缓存服务类
     *
     * @return
     */
    public final HttpProxyCacheServer getProxy() {
        // Uses the application context, so the cache server is not tied to this activity's
        // lifetime.
        return BaseApplication.getProxy(getApplicationContext());
    }

    @Override
    public void initData() {
        super.initData();
        getDynamicDetail(); //获取最新的动态详情
    }

    /**
     * 请求当前界面的数据,点击后会从上个界面传值过来
     */
    public final void getDynamicDetail() {
        // A failed response shows the server message and leaves the current data on screen.
        HttpClient.getInstance().getDynamicDetail(new HttpResultObserver<BaseBean<DynamicBean>>(this) {
            @Override
            public void onSuccess(BaseBean<DynamicBean> dynamicBeanBaseBean) {
                if (dynamicBeanBaseBean.isSuccess()) {
                    dataBean = dynamicBeanBaseBean.getData();
                    setViewValue();
                } else {
                    ToastUtils.show(VideoActivity.this, dynamicBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(VideoActivity.this, msg);
            }
        }, dataBean != null ? "" + dataBean.getId() : "");
    }


    /**
     * One handler for every bound click. It branches on the view id, and branches that need the
     * post skip their work when dataBean is null.
     */
    @OnClick({R.id.content_tv, R.id.follow_iv, R.id.praise_btn, R.id.comment_btn, R.id.header_iv, R.id.name_tv, R.id.activity_name_tv, R.id.comment_layout, R.id.return_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_tv:
                // Flips the flag and the line limit together, then lays the text out again so the
                // tip appears or disappears.
                if (isExpend) {
                    isExpend = false;
                    contentTv.setMaxLines(4);
                } else {
                    isExpend = true;
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                }
                if (dataBean != null) {
                    toggleEllipsize(this, contentTv, 4, dataBean.getContent(), "展开", R.color.white, isExpend);
                }
                break;
            case R.id.return_tv: //返回
                finish();
                break;
            case R.id.activity_name_tv:
                if (dataBean != null) {
                    ActionDetailActivity.start(this, dataBean.getActivityId());
                }
                break;
            // Only the not-followed branch sends a request (add, type 3, author id). In the
            // followed branch only the icon and flag change.
            case R.id.follow_iv: //关注
                // The icon and isFollow change at once, before the request returns. A failed
                // request puts them back.
                if (isFollow) { //如果已经关注
                    followIv.setVisibility(View.VISIBLE);
                } else { //如果没有关注,点击关注
                    followIv.setVisibility(View.GONE);
                    collectionAction("add", 3, dataBean != null ? dataBean.getMemberId() : "", "已添加关注");
                }
                isFollow = !isFollow;
                break;
            case R.id.praise_btn: //赞
                // The icon and count change immediately. A failed request puts them back.
                if (isPraise) { //如果已经赞过,点击取消
                    isPraise = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_video_praise);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(32), DisplayUtils.dp2px(32));
                    praiseTv.setCompoundDrawables(null, drawable, null, null);
                    collectionAction("delete", 1, dataBean != null ? "" + dataBean.getId() : "", "已取消点赞");
                    praiseNum--;
                } else { //如果没有赞过,点击赞
                    isPraise = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.light_red_star);
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(32), DisplayUtils.dp2px(32));
                    praiseTv.setCompoundDrawables(null, drawable, null, null);
                    collectionAction("add", 1, dataBean != null ? "" + dataBean.getId() : "", "已成功点赞");
                    praiseNum++;
                }
                praiseTv.setText("" + praiseNum);
                break;
            case R.id.header_iv:
            case R.id.name_tv: //查看个人主页
                if (dataBean != null) {
                    UserHomeActivity.start(this, dataBean.getMemberId());
                }
                break;
            case R.id.comment_btn:
            case R.id.comment_layout:
                if (dataBean != null) {
                    CommontDialog commontDialog = new CommontDialog(this,
                            "" + dataBean.getId(),
                            dataBean.getCommentNumber());
                    commontDialog.setOnAddCommontResultListener(new CommontDialog.OnAddCommontResultListener() {
                        @Override
                        public void onAddCommontResult() {
                            // Adds one to the number currently shown, not to the bean's count, so
                            // comments added while the dialog is open keep adding up.
                            int commontValue = DimenUtils.parseInt(commentTv.getText().toString()) + 1;
                            commentTv.setText(StringUtils.getValue(commontValue));
                        }
                    });
                    commontDialog.show();
                    // When the dialog closes, the post is fetched again, and the server's comment
                    // count replaces the locally increased one.
                    commontDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getDynamicDetail();
                        }
                    });

                }
                break;
        }
    }

    /**
     * 点赞或点赞取消等各类操作了
     *
     * @param action 收藏动作 add加入,delete取消
     * @param type   类型 1-点赞 3-关注
     */
    public final void collectionAction(final String action, final int type, String targetID, final String msg) {
        // The first argument sent, 3, is the same for every call. type and action come from the
        // caller.
        HttpClient.getInstance().collectionAction(new HttpResultObserver<BaseBean<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(BaseBean<Map<String, Object>> mapBaseBean) {
                // Success only shows the caller's message, because the screen was already updated
                // before the request.
                if (mapBaseBean.isSuccess()) {
                    ToastUtils.show(VideoActivity.this, msg);
                } else {
                    revertCollection(action, type);
                    ToastUtils.show(VideoActivity.this, mapBaseBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                revertCollection(action, type);
                ToastUtils.show(VideoActivity.this, msg);
            }
        }, 3, targetID, type, action);
    }

    /**
     * wasAdded is true when the failed action was "delete", which means the item had been added
     * before. Worked case: not praised with 5 → tap → 6 and add is sent → failure → wasAdded
     * false, so isPraise is false, praiseNum is 5 and the plain icon returns. Any type other than
     * 3 is handled as praise.
     */
    private void revertCollection(String action, int type) {
        boolean wasAdded = "delete".equals(action);
        if (type == 3) {
            isFollow = wasAdded;
            followIv.setVisibility(wasAdded ? View.GONE : View.VISIBLE);
        } else {
            isPraise = wasAdded;
            praiseNum += wasAdded ? 1 : -1;
            Drawable drawable = getResources().getDrawable(wasAdded ? R.mipmap.light_red_star : R.mipmap.icon_video_praise);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(32), DisplayUtils.dp2px(32));
            praiseTv.setCompoundDrawables(null, drawable, null, null);
            praiseTv.setText("" + praiseNum);
        }
    }

    /**
     * textView显示可折叠的TextView
     *
     * @param textView
     * @param maxLine    折叠时的行数
     * @param originText 要设置的text
     * @param expandTip  可展开的文字提示
     * @param isExpand   是否展开
     */
    public void toggleEllipsize(final Context context, final TextView textView, final int maxLine, final String originText, final String expandTip, final int expandColor, final boolean isExpand) {
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    // 获取textView相关参数
                    int viewLeft = textView.getPaddingLeft();
                    int viewRight = textView.getPaddingRight();
                    TextPaint textPaint = textView.getPaint();
                    // Room for the tip is estimated as one text size of width per character.
                    float indexWidth = textPaint.getTextSize() * expandTip.length();
                    int viewWidth = textView.getWidth();
                    // The four lines are treated as one long strip. Worked case: width 1000,
                    // padding 20 and 20, maxLine 4, textSize 40, and a 2-character tip give 960 ×
                    // 4 − 80 = 3760 pixels for the text.
                    float maxLineWidth = (viewWidth - viewLeft - viewRight) * maxLine - indexWidth;
                    CharSequence ellipsizeText = TextUtils.ellipsize(originText, textPaint, maxLineWidth, TextUtils.TruncateAt.END);
                    // 正常显示的位置
                    if (ellipsizeText.length() < originText.length()) { // 字数超过最大行的字数，才显示展开和文字，否则直接显示文字
                        CharSequence result = ellipsizeText + expandTip;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
                        // The colour span covers only the tip characters at the end of the
                        // combined text.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(expandColor)), result.length() - expandTip.length(), result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableStringBuilder);
                    } else {
                        textView.setText(originText);
                    }
                }
                // Both calls detach the same listener. removeGlobalOnLayoutListener is the older
                // name that is still accepted on later versions.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN)
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls that arrive before the views are bound. On resume
        // the video carries on from the point where it was paused.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }
}
