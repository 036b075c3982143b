/*
 * Turns the server's vendor list into local ScanCodeBoxVendor objects for the picker and keeps the
 * result for later reads. setWebData must run first. Until then the stored list is null and
 * hasData returns false.
 */
package com.quaravel.wallet.laijc.ui.mydevice.bean;

import com.quaravel.lib_bean.bean.main.ResponseScanCodeBoxVendor;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeBoxVendorCovert {
    private List<ScanCodeBoxVendor> scanCodeBoxVendorData;

    public boolean hasData() {
        return null != scanCodeBoxVendorData && !scanCodeBoxVendorData.isEmpty();
    }

    /**
     * Each call replaces the stored list with a new one of the same length as the input, copying
     * csjc and each child's sbbh and sbxh. A null input throws NullPointerException at size().
     */
    public void setWebData(List<ResponseScanCodeBoxVendor> scanCodeBoxVendorData) {
        this.scanCodeBoxVendorData = new ArrayList<>();
        for (int i = 0; i < scanCodeBoxVendorData.size(); i++) {
            ResponseScanCodeBoxVendor scanCodeBoxVendor = scanCodeBoxVendorData.get(i);
            List<ResponseScanCodeBoxVendor.ResponseScanCodeBoxInfo> sbxx = scanCodeBoxVendor.getSbxx();
            ScanCodeBoxVendor localScanCodeBoxVendor = new ScanCodeBoxVendor();
            List<ScanCodeBoxVendor.ScanCodeBoxInfo> scanCodeBoxInfos = new ArrayList<>();

            localScanCodeBoxVendor.setCsjc(scanCodeBoxVendor.getCsjc());
            // A null or empty child list still gives an empty sbxx rather than a null one, so each
            // vendor carries a list.
            if (null != sbxx && !sbxx.isEmpty()) {
                for (int j = 0; j < sbxx.size(); j++) {
                    ResponseScanCodeBoxVendor.ResponseScanCodeBoxInfo responseScanCodeBoxInfo = sbxx.get(j);
                    ScanCodeBoxVendor.ScanCodeBoxInfo scanCodeBoxInfo = new ScanCodeBoxVendor.ScanCodeBoxInfo();

                    scanCodeBoxInfo.setSbbh(responseScanCodeBoxInfo.getSbbh());
                    scanCodeBoxInfo.setSbxh(responseScanCodeBoxInfo.getSbxh());
                    scanCodeBoxInfos.add(scanCodeBoxInfo);
                }
            }
            localScanCodeBoxVendor.setSbxx(scanCodeBoxInfos);

            this.scanCodeBoxVendorData.add(localScanCodeBoxVendor);
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen here too.
     */
    public List<ScanCodeBoxVendor> getScanCodeBoxVendorData() {
        return scanCodeBoxVendorData;
    }
}
