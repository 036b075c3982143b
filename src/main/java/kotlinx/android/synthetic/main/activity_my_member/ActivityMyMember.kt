// The views of layout activity_my_member that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_my_member

import android.app.Activity
import com.quaravel.lanzhi.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
