/*
 * MediaEntity describes one entry in a media picker: an image, a video or a camera placeholder. It
 * can be passed between Android components as a Parcelable. Its itemType tells a multi-type list
 * adapter which row layout to use. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Equality looks only at name and path.
 */
package com.rensarix.mediapicker.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Locale
import java.util.Objects

/**
 * 媒体entity
 */
class MediaEntity : Parcelable, MultiItemEntity {
    /**
     * Private, and together with path it is the only input to equals and hashCode.
     */
    private var name: String? = null // 媒体名称
    var path: String? = null // 地址
    var uri: Uri? = null // uri
    var size: Long = 0 // 媒体大小
    /**
     * Only isVideo and itemType read this, so "video/mp4" gives isVideo true and itemType 3, while
     * a null value gives isVideo false and itemType 2.
     */
    private var mimeType: String? = null // 类型
    /**
     * The private setter means only the constructors can assign addTime, duration and isCamera.
     */
    var addTime // 时间
            : Long = 0
        private set
    var index: Int = 0
    var duration // 时长
            : Long = 0 // 视频时长
        private set
    var width // 宽
            : Int = 0
    var height // 高
            : Int = 0
    var isCamera // 是否为相机项
            : Boolean = false
        private set
    var isSelected // 是否被选中
            : Boolean = false


    /**
     * Uses "image/jpg" as the type, so isVideo is false and itemType is 2, and the entry starts
     * out selected.
     */
    constructor() {
        this.mimeType = "image/jpg"
        this.isSelected = true
    }

    /**
     * Every parameter has a default, and isSelected defaults to true, matching the no-argument
     * constructor.
     */
    constructor(
        name: String? = null,
        path: String? = null,
        uri: Uri? = null,
        size: Long = 0,
        mimeType: String? = "image/jpg",
        addTime: Long = 0,
        index: Int = 0,
        duration: Long = 0,
        width: Int = 0,
        height: Int = 0,
        isCamera: Boolean = false,
        isSelected: Boolean = true
    ) {
        this.name = name
        this.path = path
        this.uri = uri
        this.size = size
        this.mimeType = mimeType
        this.addTime = addTime
        this.index = index
        this.duration = duration
        this.width = width
        this.height = height
        this.isCamera = isCamera
        this.isSelected = isSelected
    }

    /**
     * 判断是否是视频
     * @return Boolean
     */
    val isVideo: Boolean
        get() = mimeType?.lowercase(Locale.getDefault())?.contains("video") ?: false


    /**
     * Size, uri, selection and the other fields are ignored, so two entries with the same name and
     * path are equal even if one is selected and the other is not.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MediaEntity) return false
        return name == o.name && path == o.path
    }

    override fun hashCode(): Int {
        return Objects.hash(name, path)
    }

    override fun toString(): String {
        return "MediaEntity{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", uri=" + uri +
                ", size=" + size +
                ", mimeType='" + mimeType + '\'' +
                ", addTime=" + addTime +
                ", index=" + index +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", isCamera=" + isCamera +
                '}'.toString()
    }

    // 相机项为1，视频为3，图片为2
    override val itemType: Int
        get() = if (this.isCamera) 1 else if (isVideo) 3 else 2

    /**
     * Each read must match writeToParcel in position and type; reordering one side shifts every
     * later value.
     */
    constructor(parcel: Parcel) {
        name = parcel.readString()
        path = parcel.readString()
        uri = parcel.readParcelable(Uri::class.java.getClassLoader())
        size = parcel.readLong()
        mimeType = parcel.readString()
        addTime = parcel.readLong()
        index = parcel.readInt()
        duration = parcel.readLong()
        width = parcel.readInt()
        height = parcel.readInt()
        // Booleans travel as bytes, and any nonzero byte is read back as true.
        isCamera = parcel.readByte() != 0.toByte()
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeLong(addTime)
        parcel.writeInt(index)
        parcel.writeLong(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeByte((if (isCamera) 1 else 0).toByte())
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both methods just delegate: one builds through the Parcel constructor, the other returns an
     * array of nulls for the framework to fill.
     */
    class MediaCreator : Parcelable.Creator<MediaEntity> {
        override fun createFromParcel(parcel: Parcel): MediaEntity {
            return createEntity(parcel)
        }

        override fun newArray(size: Int): Array<MediaEntity?> {
            return createEntityArray(size)
        }

        fun createEntity(parcel: Parcel): MediaEntity {
            return MediaEntity(parcel)
        }

        fun createEntityArray(size: Int): Array<MediaEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaEntity> = MediaCreator()
    }
}
