package app.core;

/**
 * Builds a {@link ContextLambda} from the context that the request's owner resolves
 * for the stored payload at the request's index.
 */
public final class ViewBindingBase extends DrawerPanel {
    public final JsonPayload payload;

    public ViewBindingBase(JsonPayload payload) {
        super();
        this.payload = payload;
    }

    @Override
    public final JsonPayload getPayload(Owner scope) {
        return this.payload;
    }

    @Override
    public final LambdaBase create(Request request) {
        Owner scope = request.owner;
        int index = request.index;
        // The request's owner must be a CountHolder, or this cast throws ClassCastException.
        ContextHolder ctx = ((CountHolder) scope).resolve(this.payload, index);
        return new ContextLambda(ctx);
    }
}
