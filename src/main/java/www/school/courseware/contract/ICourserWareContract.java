package www.school.courseware.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * Groups the View, Presenter and Model types for the course list screen, so they change together.
 */
public interface ICourserWareContract {

    interface View extends IView{

    }

    interface Presenter extends IPresenter<ICourserWareContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
