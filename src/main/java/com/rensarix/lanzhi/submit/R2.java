/*
 * Gives this package a second set of view ids. Each entry copies the R.id field of the same name,
 * so code that names R2.id.x gets the same id as R.id.x.
 */
package com.rensarix.lanzhi.submit;

/**
 * The constant copy of R that the ButterKnife annotations of this package name (R2.id.x), holding
 * the ids they use.
 */
public final class R2 {
  /**
   * The ids listed here are the only ones R2 offers. An id used through R2 must be added here as
   * another copy of its R.id.
   */
  public static final class id {
    public static final int btn_add_clerk = R.id.btn_add_clerk;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_relate_branch_shop = R.id.btn_relate_branch_shop;
    public static final int content_container = R.id.content_container;
    public static final int head_shop_information_tv = R.id.head_shop_information_tv;
    public static final int head_shop_name = R.id.head_shop_name;
    public static final int state_text = R.id.state_text;
    public static final int state_top_bg1 = R.id.state_top_bg1;
    public static final int state_top_bg2 = R.id.state_top_bg2;
    public static final int state_top_icon = R.id.state_top_icon;
    public static final int tip1 = R.id.tip1;
    public static final int tip2 = R.id.tip2;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_go_active = R.id.tv_go_active;
  }
}
