/*
 * Answers a server request with the stored ideas. It reads the context, path, method and converter
 * attribute from the request, and calls request.I丨iL() when the method's IL1Iii() check is true.
 * It then hands the path to iI丨LLL1, asks the source controller's repository for ideas with
 * argument 0, and returns them in a result object built with true.
 */
package app.server.api.handler;

import android.content.Context;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

public final class IdeasRequestHandler extends lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.llu4e28L1ii.iIu4e28LLL1 {
    public Object source;

    @Override
    public lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.iIlLiL.iIu4e28LLL1 I丨iL(lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.iIu4e28LLL1 request, lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.Iu4e28iL_2 response) {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.lu4e28Li1LL method = request.getMethod();
        Object object = request.getAttribute("http.message.converter");
        if (object != null && object instanceof lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.Lu4e281u4e281u4e28I_2) {
            lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.Lu4e281u4e281u4e28I_2 converter = (lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.Lu4e281u4e281u4e28I_2) object;
        }
        if (request instanceof lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.Lu4e28lLLL.iIu4e28LLL1) {
            lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.Lu4e28lLLL.iIu4e28LLL1 multipartRequest = (lIiu4e28I.llu4e28L1ii.IL1Iii.LlLI1.Lu4e28lLLL.iIu4e28LLL1) request;
        }
        if (method.IL1Iii()) {
            request.I丨iL();
        }
        iI丨LLL1(path);
        // The source given to the constructor must be an IdeaController, and getIdeas must return
        // an ArrayList; otherwise a cast here throws ClassCastException.
        ArrayList<IdeaBean> dataList = (ArrayList<IdeaBean>) ((IdeaController) source).ideaRepository.getIdeas(0);
        return new lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.iIlLiL.lu4e28Li1LL(true, dataList);
    }

    /**
     * The source goes to the superclass and is also kept in this field, because the request method
     * reads it from here.
     */
    public IdeasRequestHandler(Object source, lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.lIu4e28lii.lu4e28Li1LL options, lIiu4e28I.llu4e28L1ii.IL1Iii.ILu4e28u4e28l.lIu4e28lii.IL1Iii listener) {
        super(source, options, listener);
        this.source = source;
    }
}
