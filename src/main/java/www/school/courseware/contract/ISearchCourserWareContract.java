package www.school.courseware.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * Groups the View, Presenter and Model types for course search, so a change to one is made
 * alongside the others.
 */
public interface ISearchCourserWareContract {

    interface View extends IView{

    }

    interface Presenter extends IPresenter<ISearchCourserWareContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
