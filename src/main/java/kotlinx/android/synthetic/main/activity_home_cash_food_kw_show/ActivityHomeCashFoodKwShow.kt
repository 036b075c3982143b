// The views of layout activity_home_cash_food_kw_show that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_home_cash_food_kw_show

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_home.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.save: TextView get() = findViewById(R.id.save)
val Activity.btn_right: TextView get() = findViewById(R.id.btn_right)
