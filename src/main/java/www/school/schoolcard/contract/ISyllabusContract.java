/*
 * Groups the presenter, view and model interfaces of the syllabus screen; none of them declares
 * methods of its own.
 */
package www.school.schoolcard.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

/**
 * 课程表的p v m层
 */
public interface ISyllabusContract {
    /**
     * Typed to this contract's View, so the presenter can only be attached to a syllabus view.
     */
    interface Presenter extends IPresenter<View>{
        //这里写p层应有的方法
    }

    interface View extends IView{
        //这里写v层应有的方法
    }

    interface Model extends IDisposablePool {
        //这里写m层的应有方法
    }
}
