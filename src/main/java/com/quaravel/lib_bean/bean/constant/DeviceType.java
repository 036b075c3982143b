/*
 * Integer codes 1 to 4 for device kinds, held as implicit static final interface constants.
 */
package com.quaravel.lib_bean.bean.constant;

public interface DeviceType {

    int RECEIVING_SPEAKER = 1;//收款语音音箱
    int SCAN_QR_CODE_BOX = 2; //扫码盒子
    int POS_APPLY = 3;        //POS机申领
    int SCAN_QR_CODE_ADD = 4; //二维码
}
