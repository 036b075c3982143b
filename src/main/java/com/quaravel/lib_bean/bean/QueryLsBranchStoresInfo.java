/*
 * One page of branch-store records, with active and inactive counts and the total page count.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

public class QueryLsBranchStoresInfo {
    public String active;
    public String unactive;
    public List<BranchStoreRecordInfo> records;
    public int totalPages;
}
