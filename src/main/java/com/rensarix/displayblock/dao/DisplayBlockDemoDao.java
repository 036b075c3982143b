/*
 * Declares demo-block storage: insert a demo bean, look one up by tcmbId.
 */
package com.rensarix.displayblock.dao;

import com.rensarix.displayblock.bean.DisplayBlockDemoBean;

public interface DisplayBlockDemoDao {
    long insertDemo(DisplayBlockDemoBean demoBean);

    DisplayBlockDemoBean queryByTcmbId(String tcmbId);
}
