/*
 * Groups the View, Presenter and Model types of one screen contract; each is empty and inherits
 * everything it offers.
 */
package www.school.testpaper.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface ITestPaperContract {

    interface View extends IView{

    }

    /**
     * Presenters of this contract are typed to its own View.
     */
    interface Presenter extends IPresenter<ITestPaperContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
