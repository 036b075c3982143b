/*
 * Presenter with no members of its own; all of its behaviour comes from BasePresenter.
 */
package com.quaravel.lanzhi.mvp.presenter;

import com.quaravel.libs.common.base.BasePresenter;

public final class BossRightDetailPresenter extends BasePresenter{
}
