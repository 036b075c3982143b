/*
 * Picks the first valid display block whose zswz matches a requested type and publishes it through
 * LiveData. loadDisplayBlock filters the blocks from DisplayBlockManager on the IO dispatcher
 * inside viewModelScope, then assigns the result back on the launching context, so observers of
 * getDisplayBlock receive either that bean or null.
 */
package com.rensarix.business_mall.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.displayblock.bean.DisplayBlockBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MallViewModel :ViewModel() {
    private val displayBlock = MutableLiveData<DisplayBlockBean>()

    fun getDisplayBlock(): MutableLiveData<DisplayBlockBean> {
        return displayBlock
    }

    fun loadDisplayBlock(type: String) {
        displayBlock.let {
            viewModelScope.launch {
                val data =
                    withContext(Dispatchers.IO) {
                        val blocks = DisplayBlockManager.getBlocks().toMutableList()

                        val iterator = blocks.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (bean.isUnValid()) {
                                iterator.remove()
                                continue
                            }

                            // A block is kept only when zswz equals type exactly; with type "1", a
                            // valid block whose zswz is "2" is removed.
                            if (bean.zswz != type) {
                                iterator.remove()
                                continue
                            }

                        }
                        // Only the first remaining block is published; when none remain, null is
                        // assigned, replacing any earlier value.
                        if (blocks.isEmpty()) null else blocks[0]
                    }
                it.value = data
            }
        }
    }
}
