package www.school.courseware.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * Groups the View, Presenter and Model types for the teacher's course publishing screen; the
 * Presenter is bound to this contract's View.
 */
public interface ITeacherIssueCourserWareContract {

    interface View extends IView{

    }

    interface Presenter extends IPresenter<ITeacherIssueCourserWareContract.View> {

    }

    interface Model extends IDisposablePool {

    }
}
