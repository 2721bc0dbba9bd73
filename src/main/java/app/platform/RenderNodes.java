/*
 * Creates a fresh android.graphics.RenderNode named "Compose" on every call.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodes {
    public final static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }
}
