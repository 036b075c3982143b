/*
 * Presenter that adds one private list of LocalSplashDisplayInfo to BasePresenter, created empty
 * along with the presenter.
 */
package com.quaravel.lanzhi.mvp.presenter;

import com.quaravel.lib_bean.bean.lanzhi.LocalSplashDisplayInfo;
import com.quaravel.libs.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class LanZhiStreetCustomizedPresenter extends BasePresenter {

    private final List<LocalSplashDisplayInfo> splashInfos = new ArrayList<>();
}
