// The views of layout activity_food_gg_manager that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_food_gg_manager

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_home.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.check_btn: TextView get() = findViewById(R.id.check_btn)
