/*
 * Click handler that routes to the main screen, passing index "0" to the router.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener

class GoHomeClickListener : ClickListener {

    override fun handleClick() {
        RouterUtils.navigateToMainWithIndex("0")
    }

}
