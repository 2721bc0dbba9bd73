/*
 * Builds a ShaderResult from the colors at the pair's start and end positions, flagged only when
 * the tile mode is CROSSED.
 */
package R;

public final class MirrorRenderer implements ShaderFactory {

    @Override
    public ShaderResult create(ShaderArgs arg) {
        ColorPair colorPair = arg.colors;

        return new ShaderResult(colorPair.colorAt(colorPair.start), colorPair.colorAt(colorPair.end), arg.getTileMode() == TileMode.CROSSED);
    }
}
