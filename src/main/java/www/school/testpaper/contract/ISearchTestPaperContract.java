/*
 * Groups the View, Presenter and Model types of one screen contract; none declares members, so
 * each carries only what it extends.
 */
package www.school.testpaper.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface ISearchTestPaperContract {

    interface View extends IView{

    }

    /**
     * The type argument ties this presenter to the View declared beside it.
     */
    interface Presenter extends IPresenter<View> {

    }

    interface Model extends IDisposablePool {

    }
}
