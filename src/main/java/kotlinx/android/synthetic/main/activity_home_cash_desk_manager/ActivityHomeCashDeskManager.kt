// The views of layout activity_home_cash_desk_manager that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_home_cash_desk_manager

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_home.R

val Activity.d_recyclerView: RecyclerView get() = findViewById(R.id.d_recyclerView)
