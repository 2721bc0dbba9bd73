/*
 * Delegates shader creation to ShaderBuilder with the SrcOver preset and exposes the matching
 * SRC_OVER blend mode.
 */
package R;

import android.graphics.BlendMode;

public final class SrcOverRenderer implements ShaderFactory {

    @Override
    public ShaderResult create(ShaderArgs arg) {
        return ShaderBuilder.build(arg, ShaderFactory.Presets.SrcOver.INSTANCE);
    }

    public static BlendMode getBlendMode() {
        return BlendMode.SRC_OVER;
    }
}
