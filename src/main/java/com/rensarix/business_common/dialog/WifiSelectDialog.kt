/*
 * Bottom sheet listing nearby Wi-Fi networks by name, strongest signal first. The list is rebuilt
 * from the system's latest scan results every time the sheet resumes. Tapping a row passes that
 * network to onWifiSelected and closes the sheet. The caller sets the callback before showing;
 * without it a tap only closes.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.rensarix.business_common.R

// Wi-Fi 列表选择弹窗
class WifiSelectDialog : BottomSheetDialogFragment() {
    /**
     * Null leaves a tap with no effect beyond closing the sheet.
     */
    var onWifiSelected: ((WifiBean) -> Unit)? = null

    // RecyclerView 适配器初始化
    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<WifiBean>(R.layout.item_wifiname)
            .setItemBinder { holder, item ->
                holder.setText(R.id.tvWifiName, item.name)
            }
            .setItemClickWithPosition { item, _ ->
                onWifiSelected?.invoke(item)
                dismiss()
            }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onWifiSelected is not kept when the framework recreates the sheet, so a recreated one
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), R.style.BaseDialog_Bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.dialog_select_wifi_list, null)

        isCancelable = true

        contentView.findViewById<RecyclerView>(R.id.rvWifiList).adapter = adapter

        contentView.findViewById<ImageView>(R.id.closeImage).setOnClickListener {
            dismiss()
        }

        return contentView
    }

    /**
     * Reloading here refreshes the list each time the user returns to the screen, not just on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        loadWifiList()
    }

    private fun loadWifiList() {
        // Only reached from onResume, while the fragment is attached and context is present.
        val wifiManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Reads cached results without starting a scan; e.g. A(-70), blank(-40), B(-50) gives [B,
        // A], and repeated SSIDs are all kept.
        val wifiList = wifiManager.scanResults.mapNotNull { result ->
            if (!TextUtils.isEmpty(result.SSID)) {
                WifiBean(result.SSID, result.level)
            } else null
        }.sortedByDescending { it.level }  // 按信号强度降序

        // Replaces the whole adapter list rather than merging with the previous one.
        adapter.setNewInstance(wifiList.toMutableList())
    }

    // Wi-Fi 数据类
    data class WifiBean(
        val name: String = "",
        val level: Int = -100//信号强度
    )
}
