/*
 * A banner view that shows a user's apply state and two reward progress bars, and routes taps to
 * pages or dialogs. After the layout is inflated, child views are looked up once and their click
 * handlers bound through RxViews, using the host context as the LifecycleOwner. Callers pass in a
 * HomeQQPlan through setHomeQQPlan and a QQStatistics through setDataToView. The stored plan
 * decides where the award and state taps navigate. The stored statistics feeds the funding
 * instruction dialog opened from three tap targets. The state setters switch between the no-apply
 * and has-apply panels, and the error panel forwards its taps to an outside listener.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.dialog.FundingInstructionDialog;
import com.quaravel.lib_bean.bean.lanzhi.QQStatistics;
import com.quaravel.lib_bean.bean.main.HomeQQPlan;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.view2.RxViews;

public class QuanquanBannderView extends FrameLayout {
    private Context context;
    //无权圈
    private ViewGroup noApplyPanel;
    private ImageView noApplyIcon;
    //有权圈
    private ViewGroup hasApplyPanel;
    private TextView stateText;
    //圈圈出错
    private ViewGroup errorPanel;
    //我的福利
    private ViewGroup myAwardPanel;
    //杉杉执行时间
    private TextView timeText;
    //杉杉活动按钮
    private LinearLayout skLayout, zhLayout;
    private ImageView hintIcon;
    private ProgressBar skProgress, zhProgress;
    private TextView skStatusText, zhStatusText;
    private HomeQQPlan plan;
    private QQStatistics statistics;
    private BannerClickListener clickListener;

    /**
     * Only the XML-style constructor exists, so the view is built by layout inflation. initViews
     * runs here, so every view field is set before any public setter can be called.
     */
    public QuanquanBannderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // With attachToRoot set to true, the inflated children sit directly under this
        // FrameLayout, which is why the findViewById calls below can resolve them on this view.
        LayoutInflater.from(context).inflate(R.layout.lanzhi_zhidao_home_quanquan_banner, this, true);
        noApplyPanel = findViewById(R.id.vp_no_apply);
        noApplyIcon = findViewById(R.id.iv_no_apply);
        hasApplyPanel = findViewById(R.id.vp_has_apply);
        stateText = findViewById(R.id.tv_state);
        errorPanel = findViewById(R.id.vp_quanquan_error);
        myAwardPanel = findViewById(R.id.vp_my_award);
        timeText = findViewById(R.id.tv_time);
        skLayout = findViewById(R.id.ll_sk);
        zhLayout = findViewById(R.id.ll_zh);
        hintIcon = findViewById(R.id.iv_hint);
        skProgress = findViewById(R.id.pb_sk);
        zhProgress = findViewById(R.id.pb_zh);
        skStatusText = findViewById(R.id.tv_skzt);
        zhStatusText = findViewById(R.id.tv_zhzt);
        // This must come after the lookups above, because the bindings pass these fields to
        // RxViews.
        bindClickHandlers();
    }

    private void bindClickHandlers() {
        // Each binding casts the context to LifecycleOwner, so the hosting context must implement
        // it or this line throws ClassCastException.
        RxViews.bindClick(errorPanel, (LifecycleOwner) getContext(), this::invokeClickListener);
        RxViews.bindClick(myAwardPanel, (LifecycleOwner) context, this::handleAwardClick);
        RxViews.bindClick(stateText, (LifecycleOwner) getContext(), this::handleStateClick);
        RxViews.bindClick(hintIcon, (LifecycleOwner) context, this::showHintDialog);
        RxViews.bindClick(skLayout, (LifecycleOwner) context, this::showSkDialog);
        RxViews.bindClick(zhLayout, (LifecycleOwner) context, this::showZhDialog);
    }

    private void invokeClickListener() {
        if (clickListener != null) {
            clickListener.onClicked();
        }
    }

    /**
     * The detail page opens only when the user is L3 and the stored plan reports a successful
     * application. In every other case, including no plan, it falls back to openWebPage, which
     * itself does nothing without a plan link.
     */
    private void handleAwardClick() {
        if (UserSession.getPayCodeStateInfo().isL3()
                && plan != null && plan.isSqSuccess()) {
            RouterUtils.navigateToQqDetail(context, "?source=D");
        } else {
            openWebPage();
        }
    }

    private void handleStateClick() {
        openWebPage();
    }

    /**
     * Does nothing until setDataToView has stored statistics. The dialog receives text fields
     * parsed to int and double, with blank or malformed values passed as 0.
     */
    private void showHintDialog() {
        if (statistics == null) {
            return;
        }
        FundingInstructionDialog.Companion.showInstruction(getContext(),
                parseIntSafe(statistics.bcxx),
                parseIntSafe(statistics.bcsx),
                parseIntSafe(statistics.bcfg),
                parseDoubleSafe(statistics.ckz),
                statistics.cksm,
                statistics.sksm);
    }

    private void showSkDialog() {
        if (statistics == null) {
            return;
        }
        FundingInstructionDialog.Companion.showInstruction(getContext(),
                parseIntSafe(statistics.bcxx),
                parseIntSafe(statistics.bcsx),
                parseIntSafe(statistics.bcfg),
                parseDoubleSafe(statistics.ckz),
                statistics.cksm,
                statistics.sksm);
    }

    private void showZhDialog() {
        if (statistics == null) {
            return;
        }
        FundingInstructionDialog.Companion.showInstruction(getContext(),
                parseIntSafe(statistics.bcxx),
                parseIntSafe(statistics.bcsx),
                parseIntSafe(statistics.bcfg),
                parseDoubleSafe(statistics.ckz),
                statistics.cksm,
                statistics.sksm);
    }

    /**
     * Appends the apply state with the right separator and then source=D. For example, sqlj "page"
     * with sqzt 2 becomes "page?applyState=2&source=D", and "page?a=1" becomes
     * "page?a=1&applyState=2&source=D".
     */
    private void openWebPage() {
        if (plan == null || TextUtils.isEmpty(plan.sqlj)) {
            return;
        }
        String baseUrl = plan.sqlj;
        String stateParam = "applyState=" + plan.sqzt;
        if (baseUrl.contains("?")) {
            baseUrl = baseUrl + "&" + stateParam;
        } else {
            baseUrl = baseUrl + "?" + stateParam;
        }
        baseUrl = baseUrl + "&source=D";
        RouterUtils.buildPostcard("/app/LanzhiWebActivity").withString("url", baseUrl)
                .withBoolean("isPageTrasparent", false)
                .withBoolean("key_intent_data", false)
                .withBoolean("isQuanQuan", true)
                .navigation();
    }

    /**
     * Null, empty or unparsable text gives 0 instead of an exception. For example, "12" gives 12,
     * while "1.5" fails Integer.parseInt and gives 0.
     */
    private int parseIntSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same fallback rule as parseIntSafe, but for decimals: "3.5" gives 3.5, and "" or "x" gives
     * 0.
     */
    private double parseDoubleSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the absolute value capped at 1, so the bar fraction stays within 0 to 1. For
     * example, "-0.4" gives 0.4, "1.7" gives 1, and unparsable text gives 0.
     */
    private float parseRatio(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            float ratio = Math.abs(Float.parseFloat(value));
            return ratio > 1 ? 1 : ratio;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //设置进度数据
    public void setDataToView(QQStatistics statistics) {
        // A data refresh hides the error panel. The statistics argument must not be null, because
        // its fields are read without a check.
        errorPanel.setVisibility(View.GONE);
        this.statistics = statistics;
        // The fraction is scaled to a whole percent and truncated, so "0.456" becomes 45 and
        // anything at or above 1 becomes 100.
        int percentzh = (int) (parseRatio(statistics.zhck) * 100.0f);
        int percentsk = (int) (parseRatio(statistics.lzsk) * 100.0f);
        resetState();
        // Converts the start and end dates from the slash format into month and day text, and the
        // next line shows them as a range in full-width brackets.
        String startDate = DateUtils.convertDateFormat(statistics.hdksrq, "yyyy/MM/dd", "MM月dd日");
        String endDate = DateUtils.convertDateFormat(statistics.hdjzrq, "yyyy/MM/dd", "MM月dd日");
        timeText.setText("（" + startDate + "-" + endDate + "）");
        skProgress.setProgress(percentsk);
        zhProgress.setProgress(percentzh);
        // Type 0 selects the collection wording and blue colour, and type 1 selects the other
        // wording and green colour.
        applyProgressText(skStatusText, percentsk, 0);
        applyProgressText(zhStatusText, percentzh, 1);
    }

    /**
     * There are three outcomes. At 0% a prompt text for the type is shown in grey. From 1 to 99%
     * the remaining gap is shown in grey, so 45 shows 还差55%. At 100% 已达标 is shown in the type's
     * colour. A type other than 0 or 1 at 0% keeps the previous text and only turns grey.
     */
    private void applyProgressText(TextView textView, int percent, int type) {
        if (percent == 0) {
            if (type == 0) {
                textView.setText("多多收款得奖励");
            } else if (type == 1) {
                textView.setText("营业额留卡里得奖励");
            }
            textView.setTextColor(Color.parseColor("#989BA3"));
            return;
        }
        if (percent < 100) {
            textView.setText("还差" + (100 - percent) + "%就能达标");
            textView.setTextColor(Color.parseColor("#989BA3"));
        } else {
            textView.setText("已达标");
            if (type == 0) {
                textView.setTextColor(Color.parseColor("#4399FB"));
            } else if (type == 1) {
                textView.setTextColor(Color.parseColor("#4ED160"));
            }
        }
    }


    /**
     * Only stores the plan for later click handling; no view is redrawn here.
     */
    public void setHomeQQPlan(HomeQQPlan plan) {
        this.plan = plan;
    }

    public void resetState() {

    }

    //设置圈圈状态为审核中
    public void setStateSqing() {
        hasApplyPanel.setVisibility(View.GONE);
        noApplyPanel.setVisibility(View.VISIBLE);
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            noApplyIcon.setImageResource(R.mipmap.quanquan_shenhe_zt_bg_l1);
        } else {
            noApplyIcon.setImageResource(R.mipmap.quanquan_shenhe_zt_bg);
        }
        stateText.setText("正在审批中…");
    }

    //设置圈圈状态为没开通
    public void setStateisNotSq() {
        hasApplyPanel.setVisibility(View.GONE);
        noApplyPanel.setVisibility(View.VISIBLE);
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            noApplyIcon.setImageResource(R.mipmap.quanquan_shenhe_zt_bg_l1);
        } else {
            noApplyIcon.setImageResource(R.mipmap.quanquan_shenhe_zt_bg);
        }
        stateText.setText("立即查看赚钱攻略");
    }

    //设置圈圈状态为开通
    public void setStateSqSuccess() {
        hasApplyPanel.setVisibility(View.VISIBLE);
        noApplyPanel.setVisibility(View.GONE);
    }

    //设置点击监听
    public void setOnClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The callback invoked by invokeClickListener when the error panel is tapped.
     */
    public interface BannerClickListener {
        void onClicked();
    }
}
