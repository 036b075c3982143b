// The views of layout activity_poster_privacy_setting that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_poster_privacy_setting

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.tvCancel: android.widget.TextView get() = findViewById(R.id.tvCancel)
val Activity.tvComplete: android.widget.TextView get() = findViewById(R.id.tvComplete)
