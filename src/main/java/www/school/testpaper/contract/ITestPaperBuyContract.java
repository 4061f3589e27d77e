/*
 * Groups the View, Presenter and Model types of one screen contract; each is empty and only
 * inherits its base interface.
 */
package www.school.testpaper.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface ITestPaperBuyContract {

    interface View extends IView{

    }

    /**
     * The type argument ties presenters to this contract's View and no other.
     */
    interface Presenter extends IPresenter<ITestPaperBuyContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
