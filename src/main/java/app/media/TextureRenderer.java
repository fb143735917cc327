package app.media;

import java.nio.FloatBuffer;

public class TextureRenderer {

    public ShaderProgram program;
    public final BrightnessFilter transform = new BrightnessFilter(RenderContext.Vertices.FULL_RECTANGLE);
    public FloatBuffer textureBuffer = null;

    public TextureRenderer(ShaderProgram shaderProgram) {
        this.program = shaderProgram;
    }

    public void setProgram(ShaderProgram shaderProgram) {
        this.program.release();
        this.program = shaderProgram;
    }

    public int getProgramHandle() {
        return this.program.getHandle();
    }

    public void release(boolean z) {
        if (this.program != null) {
            if (z) {
                this.program.release();
            }
            this.program = null;
        }
    }

    public void draw(int i, float[] fArr) {
        drawWithMatrix(i, GlUtil.IDENTITY_MATRIX, fArr);
    }

    public void drawWithMatrix(int i, float[] fArr, float[] fArr2) {
        this.program.draw(fArr, this.textureBuffer, 0, this.transform.getTextureWidth(), this.transform.getTextureHeight(), this.transform.getTextureDepth(), fArr2, this.transform.getTextureType(), i, this.transform.getTextureUnit());
    }

    public ShaderProgram getProgram() {
        return this.program;
    }

    public void setConfig(RenderConfig renderConfig) {
        this.transform.setConfig(renderConfig);
    }

    public void setRotation(float f) {
        this.transform.setBrightness(f);
    }

    public void drawDefault(int i) {
        drawWithMatrix(i, GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX);
    }

    public void setTextureBuffer(FloatBuffer floatBuffer) {
        this.textureBuffer = floatBuffer;
    }
}
