/*
 * Groups the presenter, view and model interfaces of the teacher attendance screen; none of them
 * declares methods beyond those inherited.
 */
package www.school.schoolcard.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * 老师出勤的p v m层
 */
public interface ITeacherAttendanceContract {
    /**
     * Written with the full nested name, which makes the presenter's view type this contract's own
     * View.
     */
    interface Presenter extends IPresenter<ITeacherAttendanceContract.View>{
        //这里写p层应有的方法
    }

    interface View extends IView{
        //这里写v层应有的方法
    }

    interface Model extends IDisposablePool {
        //这里写m层的应有方法
    }
}
