/*
 * Delegates shader creation to ShaderBuilder with the Scale preset.
 */
package R;

public final class ScaleRenderer implements ShaderFactory {

    @Override
    public ShaderResult create(ShaderArgs arg) {
        return ShaderBuilder.build(arg, ShaderFactory.Presets.Scale.INSTANCE);
    }

    /**
     * Adds baseline before scaling, so value 1.2, baseline 0.3 and factor 2 give round(3.0) = 3.
     */
    public static int scaleAndRound(float value, float baseline, float factor) {
        return Math.round((value + baseline) * factor);
    }
}
