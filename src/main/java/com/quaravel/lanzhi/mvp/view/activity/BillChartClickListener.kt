/*
 * Click handler that, when invoked, sends the router to the bill chart activity path.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener

class BillChartClickListener : ClickListener {

    override fun handleClick() {
        RouterUtils.navigate("/bill/BillChartActivity")
    }

}
