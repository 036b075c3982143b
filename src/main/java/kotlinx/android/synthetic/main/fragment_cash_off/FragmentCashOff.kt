// The views of layout fragment_cash_off that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_cash_off

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_home.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.refresh_layout: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh_layout)
val Fragment.food_recyclerview: RecyclerView get() = requireView().findViewById(R.id.food_recyclerview)
val Fragment.tab_msg: TextView get() = requireView().findViewById(R.id.tab_msg)
val Fragment.tab_name: TextView get() = requireView().findViewById(R.id.tab_name)
