/*
 * Declares a presenter with no members of its own, inheriting everything from BasePresenterImpl
 * while satisfying the system-setting presenter contract.
 */
package com.prilania.houserent.modules.main.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.main.contract.SystemSettingContract;

public class SystemsSettingPresenterImpl extends BasePresenterImpl implements SystemSettingContract.ISystemSettingPresenter {
}
