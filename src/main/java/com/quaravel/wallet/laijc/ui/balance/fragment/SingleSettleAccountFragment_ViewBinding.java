/*
 * Looks up every view the settle-account fragment needs from an inflated layout, stores each one
 * in a fragment field, and clears those fields again on unbind. The constructor must run on a root
 * view whose layout holds every listed id. Butter Knife's Utils.findRequiredView and
 * findRequiredViewAsType throw IllegalStateException when an id is missing or a view has the wrong
 * class, so a layout change fails at once rather than as a later NullPointerException. The binding
 * holds the fragment in target until unbind, which may run only once.
 */
package com.quaravel.wallet.laijc.ui.balance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and call unbind when
 * its views go away.
 */
public class SingleSettleAccountFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private SingleSettleAccountFragment target;

    /**
     * source is the root view to search, normally the fragment's inflated layout. The lookups
     * below run once, in this order, and the first missing view stops binding with an exception.
     */
    public SingleSettleAccountFragment_ViewBinding(SingleSettleAccountFragment target, View source) {
        this.target = target;

        // The quoted text only names the field in the error message. The id and the class passed
        // last decide which view is found and how it is cast.
        target.preDayTv = Utils.findRequiredViewAsType(source, R.id.pre_day_tv, "field 'preDayTv'", TextView.class);
        target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView.class);
        target.nextDayTv = Utils.findRequiredViewAsType(source, R.id.next_day_tv, "field 'nextDayTv'", TextView.class);
        target.preDayImg = Utils.findRequiredViewAsType(source, R.id.tv_pre_img, "field 'preDayImg'", ImageView.class);
        target.NextDayImg = Utils.findRequiredViewAsType(source, R.id.tv_next_img, "field 'NextDayImg'", ImageView.class);
        target.actualSumIncomeTv = Utils.findRequiredViewAsType(source, R.id.actual_sum_income_tv, "field 'actualSumIncomeTv'", TextView.class);
        target.firstIv = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIv'", ImageView.class);
        target.wechatActualIncomeTv = Utils.findRequiredViewAsType(source, R.id.wechat_actual_income_tv, "field 'wechatActualIncomeTv'", TextView.class);
        target.wechatUserActualPayTv = Utils.findRequiredViewAsType(source, R.id.wechat_user_actual_pay_tv, "field 'wechatUserActualPayTv'", TextView.class);
        target.wechatUserChargeTv = Utils.findRequiredViewAsType(source, R.id.wechat_user_charge_tv, "field 'wechatUserChargeTv'", TextView.class);
        target.alipayActualIncomeTv = Utils.findRequiredViewAsType(source, R.id.alipay_actual_income_tv, "field 'alipayActualIncomeTv'", TextView.class);
        target.alipayUserActualPayTv = Utils.findRequiredViewAsType(source, R.id.alipay_user_actual_pay_tv, "field 'alipayUserActualPayTv'", TextView.class);
        target.alipayUserChargeTv = Utils.findRequiredViewAsType(source, R.id.alipay_user_charge_tv, "field 'alipayUserChargeTv'", TextView.class);
        target.unionpayActualIncomeTv = Utils.findRequiredViewAsType(source, R.id.unionpay_actual_income_tv, "field 'unionpayActualIncomeTv'", TextView.class);
        target.unionpayUserActualPayTv = Utils.findRequiredViewAsType(source, R.id.unionpay_user_actual_pay_tv, "field 'unionpayUserActualPayTv'", TextView.class);
        target.unionpayUserChargeTv = Utils.findRequiredViewAsType(source, R.id.unionpay_user_charge_tv, "field 'unionpayUserChargeTv'", TextView.class);
        target.incentiveActualIncomeTv = Utils.findRequiredViewAsType(source, R.id.incentive_actual_tv, "field 'incentiveActualIncomeTv'", TextView.class);
        target.incentiveActualChargeTv = Utils.findRequiredViewAsType(source, R.id.incentive_actual_charge_tv, "field 'incentiveActualChargeTv'", TextView.class);
        target.incentiveServiceTv = Utils.findRequiredViewAsType(source, R.id.incentive_service_charge_tv, "field 'incentiveServiceTv'", TextView.class);
        target.firstIncomeTv = Utils.findRequiredViewAsType(source, R.id.first_income_tv, "field 'firstIncomeTv'", TextView.class);
        target.secondIncomeTv = Utils.findRequiredViewAsType(source, R.id.second_income_tv, "field 'secondIncomeTv'", TextView.class);
        target.lookBranchShopTv = Utils.findRequiredViewAsType(source, R.id.look_branch_shop_tv, "field 'lookBranchShopTv'", TextView.class);
        // The title and detail rows use findRequiredView, which returns a plain View with no cast,
        // so their fields only need to accept a View.
        target.weixinTitle = Utils.findRequiredView(source, R.id.rl_weixin_title, "field 'weixinTitle'");
        target.weixinArrow = Utils.findRequiredViewAsType(source, R.id.iv_weixin_arrow, "field 'weixinArrow'", ImageView.class);
        target.weixinDetail = Utils.findRequiredView(source, R.id.rl_weixin_detail, "field 'weixinDetail'");
        target.zhifubaoTitle = Utils.findRequiredView(source, R.id.rl_zhifubao_title, "field 'zhifubaoTitle'");
        target.zhifubaoArrow = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_arrow, "field 'zhifubaoArrow'", ImageView.class);
        target.zhifubaoDetail = Utils.findRequiredView(source, R.id.rl_zhifubao_detail, "field 'zhifubaoDetail'");
        target.yinlianTitle = Utils.findRequiredView(source, R.id.rl_yinlian_title, "field 'yinlianTitle'");
        target.yinlianArrow = Utils.findRequiredViewAsType(source, R.id.iv_yinlian_arrow, "field 'yinlianArrow'", ImageView.class);
        target.yinlianDetail = Utils.findRequiredView(source, R.id.rl_yinlian_detail, "field 'yinlianDetail'");
        target.jiangliTitle = Utils.findRequiredView(source, R.id.rl_jiangli_title, "field 'jiangliTitle'");
        target.jiangliArrow = Utils.findRequiredViewAsType(source, R.id.iv_jiangli_arrow, "field 'jiangliArrow'", ImageView.class);
        target.jiangliDetail = Utils.findRequiredView(source, R.id.rl_jiangli_detail, "field 'jiangliDetail'");
    }

    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared, so the fragment's fields can
        // still be nulled after this binding lets go of it.
        SingleSettleAccountFragment target = this.target;
        // A second unbind call finds target null and fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the destroyed views. Fragment code
        // that runs after unbind sees null here, not a stale view.
        target.preDayTv = null;
        target.dataTv = null;
        target.nextDayTv = null;
        target.preDayImg = null;
        target.NextDayImg = null;
        target.actualSumIncomeTv = null;
        target.firstIv = null;
        target.wechatActualIncomeTv = null;
        target.wechatUserActualPayTv = null;
        target.wechatUserChargeTv = null;
        target.alipayActualIncomeTv = null;
        target.alipayUserActualPayTv = null;
        target.alipayUserChargeTv = null;
        target.unionpayActualIncomeTv = null;
        target.unionpayUserActualPayTv = null;
        target.unionpayUserChargeTv = null;
        target.incentiveActualIncomeTv = null;
        target.incentiveActualChargeTv = null;
        target.incentiveServiceTv = null;
        target.firstIncomeTv = null;
        target.secondIncomeTv = null;
        target.lookBranchShopTv = null;
        target.weixinTitle = null;
        target.weixinArrow = null;
        target.weixinDetail = null;
        target.zhifubaoTitle = null;
        target.zhifubaoArrow = null;
        target.zhifubaoDetail = null;
        target.yinlianTitle = null;
        target.yinlianArrow = null;
        target.yinlianDetail = null;
        target.jiangliTitle = null;
        target.jiangliArrow = null;
        target.jiangliDetail = null;
    }
}
