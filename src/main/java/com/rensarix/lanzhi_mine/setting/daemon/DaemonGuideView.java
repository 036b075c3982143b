/*
 * Callbacks through which DaemonGuideActivity is told to refresh with a brand setting, move to the
 * gif or completion page, or finish.
 */
package com.rensarix.lanzhi_mine.setting.daemon;

import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;

public interface DaemonGuideView {


    void showDaemonSetting(DaemonSettingInfo listBean);

    void showGifGuide();

    void showCompleteGuide();

    void finishGuide();
}
