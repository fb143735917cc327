package app.media;

public class SizedTransform extends BaseTransform {
    public SizedTransform(EglCore eglCore, int i, int i2) {
        super(eglCore);
        setSize(i, i2);
    }

    @Override
    public void update() {
        updateSize();
    }
}
