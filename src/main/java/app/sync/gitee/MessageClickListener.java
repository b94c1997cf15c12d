/*
 * Click listener that posts a MessBean(2, 0) on the default EventBus only when its type is 0; any
 * other type ignores the click.
 */
package app.sync.gitee;

import android.view.View;

import com.zallalin.now.bean.MessBean;

import org.greenrobot.eventbus.EventBus;

public final class MessageClickListener
    implements View.OnClickListener {
  public final int type;

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        EventBus.getDefault().post(new MessBean<>(2, 0));
        break;
      default:
        break;
    }
  }

  public MessageClickListener(int id) {
    super();
    this.type = id;
  }
}
