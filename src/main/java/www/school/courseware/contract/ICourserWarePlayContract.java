package www.school.courseware.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * Groups the View, Presenter and Model types for the course player, keeping the three in step.
 */
public interface ICourserWarePlayContract {

    interface View extends IView{

    }

    interface Presenter extends IPresenter<ICourserWarePlayContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
