// The views of layout activity_home_food_type_manger that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_home_food_type_manger

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_home.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.layout_new: LinearLayout get() = findViewById(R.id.layout_new)
val Activity.layout_sort: LinearLayout get() = findViewById(R.id.layout_sort)
