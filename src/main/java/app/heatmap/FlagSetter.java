/*
 * Callback that marks one cell drawable as animating when invoked; DayTapHandler passes it
 * together with CellAnimator into the press animation's config.
 */
package app.heatmap;

public final class FlagSetter extends Lu4e28i.Llu4e281_2 implements Lu4e281ILIu4e28I.IL1Iii_2 {
    public final ElevationShadowDrawable shadow;

    @Override
    public final Object invoke() {
        this.shadow.animating = true;
        return iLu4e28.u4e28il_2.IL1Iii;
    }

    public FlagSetter(ElevationShadowDrawable elevationShadowDrawable) {
        super(0);
        this.shadow = elevationShadowDrawable;
    }
}
