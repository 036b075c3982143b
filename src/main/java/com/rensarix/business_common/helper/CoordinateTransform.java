/*
 * Converts longitude/latitude pairs between WGS-84, GCJ-02 and BD-09, always taking and returning
 * them in {longitude, latitude} order. wgs84ToBd09 chains two steps: wgs84ToGcj02, which adds
 * offsets from transformLat and transformLng only inside the isOutOfChina box, then gcj02ToBd09,
 * which nudges the polar radius and angle and then shifts. bd09ToGcj02 runs the second step
 * backwards, and all shared values are the static constants below.
 */
package com.rensarix.business_common.helper;

/**
 * 坐标转换工具类
 */
public class CoordinateTransform {
    static double xPi = 52.35987755982988;
    static double pi = Math.PI;
    static double a = 6378245.0;
    static double ee = 0.00669342162296594323;

    /**
     * wgs84转为bd09
     */
    public static double[] wgs84ToBd09(double lon, double lat) {
        // A longitude whose decimal string is longer than 15 characters is returned with its
        // latitude unchanged, skipping both conversion steps.
        if (String.valueOf(lon).length() > 15) {
            return new double[]{lon, lat};
        }
        double[] res = wgs84ToGcj02(lon, lat);
        return gcj02ToBd09(res[0], res[1]);
    }

    public static double[] gcj02ToBd09(double lon, double lat) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLon, bdLat};
    }

    public static double[] bd09ToGcj02(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        // Subtracting the shift first and the nudges second reverses gcj02ToBd09, but the nudges
        // are computed on the shifted-back point rather than the original, so a round trip lands
        // close to, not exactly on, the start.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lng, gg_lat};
    }

    public static double[] wgs84ToGcj02(double lon, double lat) {
        if (isOutOfChina(lon, lat)) {
            return new double[]{lon, lat};
        } else {
            double dlat = transformLat(lon - 105.0, lat - 35.0);
            double dlon = transformLng(lon - 105.0, lat - 35.0);
            double radlat = lat / 180.0 * pi;
            double magic = Math.sin(radlat);
            magic = 1 - ee * magic * magic;
            double sqrtmagic = Math.sqrt(magic);
            // Turns the raw offsets into degrees using scale factors built from a and ee at this
            // latitude; the longitude scale also shrinks with cos(radlat).
            dlat = (dlat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
            dlon = (dlon * 180.0) / (a / sqrtmagic * Math.cos(radlat) * pi);
            double glat = lat + dlat;
            double glon = lon + dlon;
            return new double[]{glon, glat};
        }
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    public static boolean isOutOfChina(double lon, double lat) {
        // A rectangle, not a border: lon 0, lat 51 fails lon < 72.004 and so counts as outside,
        // and wgs84ToGcj02 returns it unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
