/*
 * Shows the activity_link_empty layout and finishes when the back image is clicked; the click is
 * bound through RxViews.
 */
package com.quaravel.libs.common.base

import com.quaravel.libs.common.R
import com.quaravel.libs.common.view2.RxViews

class LinkEmptyActivity : BaseActivity<BasePresenter>() {
   override fun initViews() {
      RxViews.bindClick(findViewById(R.id.img_back), this) { finish() }
   }

   override fun getLayoutId(): Int {
      return R.layout.activity_link_empty
   }
}
