/*
 * Copies the "id" string extra from the launching intent of the target into its id_2 field, after
 * looking up the router's serialization service; the target must be a SendPictureActivity or the
 * cast fails.
 */
package www.school.vitasphere.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendPictureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendPictureActivity substitute = (SendPictureActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
