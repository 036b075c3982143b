/*
 * Presenter with no members of its own beyond those it inherits from BasePresenter.
 */
package com.rensarix.submit_common.presenter;

import com.quaravel.libs.common.base.BasePresenter;

public class SelectCityPresenter extends BasePresenter {
}
