/*
 * Presenter with no members of its own; all behavior is inherited from BasePresenter typed to this
 * contract's View.
 */
package www.school.testpaper.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.testpaper.contract.ISearchTestPaperContract;

public class SearchTestPaperPresenter extends BasePresenter<ISearchTestPaperContract.View> implements ISearchTestPaperContract.Presenter {
}
