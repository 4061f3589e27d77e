/*
 * Copies the launching intent's "id" string extra into the given SendVoteActivity's id_2, leaving
 * it null when the extra is absent. The target must be a SendVoteActivity or the cast throws.
 */
package www.school.vitasphere.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendVoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendVoteActivity substitute = (SendVoteActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
