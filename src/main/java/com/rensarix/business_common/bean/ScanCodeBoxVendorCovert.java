/*
 * Converts server ResponseScanCodeBoxVendor lists into parcelable ScanCodeBoxVendor objects,
 * copying each vendor's csjc and each box's sbbh, sbxh and wllx; setWebData builds the list, and
 * hasData and getScanCodeBoxVendorData read it afterwards.
 */
package com.rensarix.business_common.bean;

import com.quaravel.lib_bean.bean.main.ResponseScanCodeBoxVendor;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeBoxVendorCovert {
    private List<ScanCodeBoxVendor> scanCodeBoxVendorData;

    /**
     * False before the first setWebData call, and also after setWebData is given an empty list.
     */
    public boolean hasData() {
        return this.scanCodeBoxVendorData != null && !this.scanCodeBoxVendorData.isEmpty();
    }

    /**
     * Replaces any earlier result with a fresh list; vendor must be non-null, or vendor.size()
     * throws NullPointerException.
     */
    public void setWebData(List<ResponseScanCodeBoxVendor> vendor) {
        this.scanCodeBoxVendorData = new ArrayList<>();
        for (int index = 0; index < vendor.size(); index++) {
            ResponseScanCodeBoxVendor responseScanCodeBoxVendor = vendor.get(index);
            List<ResponseScanCodeBoxVendor.ResponseScanCodeBoxInfo> sbxx = responseScanCodeBoxVendor.getSbxx();
            ScanCodeBoxVendor scanCodeBoxVendor = new ScanCodeBoxVendor();
            List<ScanCodeBoxVendor.ScanCodeBoxInfo> scanCodeBoxInfoList = new ArrayList<>();
            scanCodeBoxVendor.setCsjc(responseScanCodeBoxVendor.getCsjc());
            // A null or empty box list still yields an empty, non-null list, so the vendor parcels
            // with zero boxes.
            if (sbxx != null && !sbxx.isEmpty()) {
                for (int i = 0; i < sbxx.size(); i++) {
                    ResponseScanCodeBoxVendor.ResponseScanCodeBoxInfo responseScanCodeBoxInfo = sbxx.get(i);
                    ScanCodeBoxVendor.ScanCodeBoxInfo scanCodeBoxInfo = new ScanCodeBoxVendor.ScanCodeBoxInfo();
                    scanCodeBoxInfo.setSbbh(responseScanCodeBoxInfo.getSbbh());
                    scanCodeBoxInfo.setSbxh(responseScanCodeBoxInfo.getSbxh());
                    scanCodeBoxInfo.setWllx(responseScanCodeBoxInfo.getWllx());
                    scanCodeBoxInfoList.add(scanCodeBoxInfo);
                }
            }
            scanCodeBoxVendor.setSbxx(scanCodeBoxInfoList);
            scanCodeBoxVendorData.add(scanCodeBoxVendor);
        }
    }

    public List<ScanCodeBoxVendor> getScanCodeBoxVendorData() {
        return scanCodeBoxVendorData;
    }
}
