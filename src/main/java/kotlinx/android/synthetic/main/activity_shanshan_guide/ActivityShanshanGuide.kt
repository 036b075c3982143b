// The views of layout activity_shanshan_guide that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_shanshan_guide

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.R

val Activity.layout_wantOne: View get() = findViewById(R.id.layout_wantOne)
val Activity.tv_gobind: TextView get() = findViewById(R.id.tv_gobind)
val Activity.tv_wantOne: TextView get() = findViewById(R.id.tv_wantOne)
