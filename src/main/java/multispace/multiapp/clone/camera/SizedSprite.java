/*
 * Creates an offscreen surface of the given size at construction; onRelease forwards to the
 * inherited release().
 */
package multispace.multiapp.clone.camera;

public class SizedSprite extends EglSurfaceBase {
    public SizedSprite(Renderer renderer, int width, int height) {
        super(renderer);
        createOffscreenSurface(width, height);
    }

    @Override
    public void onRelease() {
        release();
    }
}
