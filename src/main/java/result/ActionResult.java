package result;

import com.yanzhenjie.andserver.framework.view.ObjectView;

/** What a route answers: data sent through the message converter when json, else a page to forward to. */
public class ActionResult extends ObjectView {
    public ActionResult(Object data, boolean json) {
        super(json, data);
    }
}
