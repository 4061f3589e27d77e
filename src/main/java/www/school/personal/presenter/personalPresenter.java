/*
 * Adds no behaviour; it only ties BasePresenter to the personal contract's View.
 */
package www.school.personal.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.personal.contract.IpersonalContract;

public class personalPresenter extends BasePresenter<IpersonalContract.View> implements IpersonalContract.Presenter {
}
