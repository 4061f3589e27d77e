/*
 * Groups the presenter, view and model interfaces of the teacher attendance info screen; each one
 * only inherits from its base interface.
 */
package www.school.schoolcard.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * 老师出勤学生信息的p v m层
 */
public interface ITeacherAttendanceInfoContract {
    /**
     * Written with the full nested name, so the presenter attaches only to this contract's View.
     */
    interface Presenter extends IPresenter<ITeacherAttendanceInfoContract.View>{
        //这里写p层应有的方法
    }

    interface View extends IView{
        //这里写v层应有的方法
    }

    interface Model extends IDisposablePool {
        //这里写m层的应有方法
    }
}
