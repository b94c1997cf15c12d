/*
 * Routes a tap on one AI model row to the owning adapter's clickCallback, handing it the row
 * position and the AiModel captured when this listener was created.
 */
package app.adapter;

import android.view.View;

import com.zallalin.now.bean.AiModel;

public final class AiModelClickListener implements View.OnClickListener {
    public final AiModelAdapter adapter;
    public final int position;
    public final AiModel model;

    public AiModelClickListener(AiModelAdapter adapter, int position, AiModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickCallback.invoke(this.position, this.model);
    }
}
