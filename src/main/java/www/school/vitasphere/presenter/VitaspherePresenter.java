/*
 * Presenter for the contract's view; it declares nothing of its own, so all of its behaviour comes
 * from BasePresenter.
 */
package www.school.vitasphere.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.vitasphere.contract.IVitasphereContract;

public class VitaspherePresenter extends BasePresenter<IVitasphereContract.View> implements IVitasphereContract.Presenter {

}
