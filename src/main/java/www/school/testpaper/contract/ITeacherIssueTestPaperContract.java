/*
 * Groups the View, Presenter and Model types of one screen contract; none declares members of its
 * own beyond the inherited interfaces.
 */
package www.school.testpaper.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface ITeacherIssueTestPaperContract {

    interface View extends IView{

    }

    /**
     * Qualifying View by the contract name ties the presenter to this contract's View.
     */
    interface Presenter extends IPresenter<ITeacherIssueTestPaperContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
