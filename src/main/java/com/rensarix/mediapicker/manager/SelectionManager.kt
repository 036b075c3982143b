package com.rensarix.mediapicker.manager

import com.rensarix.mediapicker.entity.MediaEntity

/**
 * The picker's current selection, shared by the pick and preview screens. Each selected item
 * carries its 1-based position in the selection as its index; 0 means not selected.
 */
object SelectionManager {

    val selectedMedias: MutableList<MediaEntity> = ArrayList()

    fun add(entity: MediaEntity) {
        selectedMedias.add(entity)
        entity.index = selectedMedias.size
    }

    fun remove(entity: MediaEntity) {
        selectedMedias.remove(entity)
        entity.index = 0
    }

    fun updateIndex(entity: MediaEntity, index: Int) {
        entity.index = index
    }

    fun clear() {
        selectedMedias.forEach { it.index = 0 }
        selectedMedias.clear()
    }
}
