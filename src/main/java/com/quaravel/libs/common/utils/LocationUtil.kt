/*
 * Gets a one-time street address for the device's position, and also offers location setting
 * checks and a distance formula. Callers register a LocationCallback with addCallback and then
 * call startLocationUpdates, which attaches one listener to both the network and GPS providers.
 * The first fix handled is reverse-geocoded, stored in mLastLocation and handed to every waiting
 * callback. The callback list is then cleared and updates are removed, so a callback added later
 * is called only after another start.
 */
package com.quaravel.libs.common.utils

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import com.quaravel.libs.common.base.app.BaseCleanApplication
import java.io.IOException

object LocationUtil {

    @JvmField
    val instance = this
    private val TAG: String = "LocationUtil"

    // 用于存储最近一次有效的地址信息
    var mLastLocation: Address? = null

    // 回调接口
    interface LocationCallback {
        fun onResult(address: Address?)
    }

    // 存储所有请求定位的回调
    private val callbacks: MutableList<LocationCallback> = mutableListOf()

    // 定位结果监听器
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d(
                TAG,
                String.format(
                    "location: longitude: %f, latitude: %f",
                    location.longitude,
                    location.latitude
                )
            )
            // 根据经纬度信息获取地址信息
            val address = reverseGeocode(location.latitude, location.longitude)
            Log.d(TAG, address.toString())
            mLastLocation = address
            // Each callback receives the stored value, so a failed lookup reaches it as null.
            for (callback in callbacks) {
                callback.onResult(mLastLocation)
            }
            callbacks.clear()
            // Updates are removed after the first handled fix, even though both providers were
            // registered.
            stopLocationUpdates()
        }

        // 定位状态改变时的回调方法
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.d(TAG, "onStatusChanged")
        }

        // 定位提供者可用时的回调方法
        override fun onProviderEnabled(provider: String) {
            Log.d(TAG, "onProviderEnabled")
        }

        // 定位提供者不可用时的回调方法
        override fun onProviderDisabled(provider: String) {
            Log.d(TAG, "onProviderDisabled")
        }
    }

    fun addCallback(back: LocationCallback) {
        callbacks.add(back)
    }

    // 检查定位服务是否开启
    fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            BaseCleanApplication.application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false

        // Either provider being on is enough to report location as enabled, and a missing
        // LocationManager reports false.
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
            .isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            ))
    }

    // 打开定位设置界面
    fun openLocationSettings(context: Context) {
        val intent: android.content.Intent = android.content.Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The new-task flag lets this start from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 开始定位
    fun startLocationUpdates() {
        // Without a LocationManager no updates start, and waiting callbacks are never called.
        val locationManager: LocationManager =
            BaseCleanApplication.application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return

        // 请求基于网络的定位
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            1000,  // 位置更新的时间间隔（毫秒）
            10f,  // 位置更新的距离间隔（米）
            locationListener
        )
        // 请求基于GPS的定位
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            1000,  // 位置更新的时间间隔（毫秒）
            10f,  // 位置更新的距离间隔（米）
            locationListener
        )
    }

    // 停止定位
    fun stopLocationUpdates() {
        val locationManager: LocationManager =
            BaseCleanApplication.application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // 移除定位监听器
        locationManager.removeUpdates(locationListener)
    }

    // 根据经纬度获取地址信息
    fun reverseGeocode(latitude: Double, longitude: Double): Address? {
        val geocoder = Geocoder(BaseCleanApplication.application)
        try {
            // 执行逆向地理编码
            val addresses: MutableList<Address>? =
                geocoder.getFromLocation(latitude, longitude, 1)
            // 处理地址结果
            if (addresses.isNullOrEmpty()) {
                return null
            }
            // 获取地址
            return addresses[0]
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 计算两个经纬度之间的距离
     *
     * @param lon1 起点位置经度
     * @param lat1 起点位置纬度
     * @param lon2 终点位置经度
     * @param lat2 终点位置纬度
     * @return 距离 单位：米
     */
    fun calculateDistance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Float {
        // 地球半径，以米为单位
        val EARTH_RADIUS = 6371000.7899272
        // 角度转弧度
        val Lon: (Double) -> Double = { arg -> arg * 0.01745329251994329 }
        val Lat: (Double) -> Double = { arg -> arg * 0.01745329251994329 }

        // 将经纬度转换为弧度
        val lon1Rad = Lon(lon1)
        val lat1Rad = Lat(lat1)
        val lon2Rad = Lon(lon2)
        val lat2Rad = Lat(lat2)

        // 计算地球上的两点之间的笛卡尔坐标
        val diffLon = DoubleArray(3)
        val diffLat = DoubleArray(3)
        // Arguments come longitude first, then latitude. Each point becomes a unit vector on the
        // sphere: diffLon holds the first point's vector and diffLat the second's, despite their
        // names.
        diffLon[0] = Math.cos(lon1Rad) * Math.cos(lat1Rad)
        diffLon[1] = Math.sin(lon1Rad) * Math.cos(lat1Rad)
        diffLon[2] = Math.sin(lat1Rad)
        diffLat[0] = Math.cos(lon2Rad) * Math.cos(lat2Rad)
        diffLat[1] = Math.sin(lon2Rad) * Math.cos(lat2Rad)
        diffLat[2] = Math.sin(lat2Rad)
        // 计算两点之间的笛卡尔距离
        val dx = diffLon[0] - diffLat[0]
        val dy = diffLon[1] - diffLat[1]
        val dz = diffLon[2] - diffLat[2]
        // 计算距离
        var distance = 0.0f
        try {
            // 半径乘以角度差即得到距离
            val angle = 2 * Math.asin(Math.sqrt(dx * dx + dy * dy + dz * dz) / 2)
            distance = (EARTH_RADIUS * angle).toFloat()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return distance
    }

}
