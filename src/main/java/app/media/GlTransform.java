package app.media;

import android.opengl.Matrix;

import codec.StringDecryptor;

public class GlTransform {
    public static final String DECODED_TEXT = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public float[] mvpMatrix ;
    public float[] modelMatrix;
    public boolean dirty;
    public float[] position;
    public int index;

    public float translateX;
    public float translateY;
    public float rotation;
    public float scaleX;
    public float scaleY;

    public RenderContext owner;

    public GlTransform(RenderContext renderContext) {
        this.mvpMatrix = new float[16];
        this.position = new float[]{0.0f, 0.0f, 0.0f, 1.0f};
        this.index = -1;
        this.modelMatrix = new float[16];
        this.dirty = false;
        this.owner = renderContext;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float[] getModelMatrix() {
        if (!this.dirty) {
            updateMatrix();
        }
        return this.modelMatrix;
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public void setPosition(float f, float f2, float f3) {
        this.position[0] = f;
        this.position[1] = f2;
        this.position[2] = f3;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void drawTo(TextureTarget textureTarget, float[] textureMatrix) {
        Matrix.multiplyMM(this.mvpMatrix, 0, textureMatrix, 0, getModelMatrix(), 0);
        textureTarget.draw(this.mvpMatrix, this.position, this.owner.getTextureId(), 0, this.owner.getTextureWidth(), this.owner.getTextureHeight(), this.owner.getTextureDepth());
    }

    public void drawWith(ShaderProgram shaderProgram, float[] textureMatrix) {
        Matrix.multiplyMM(this.mvpMatrix, 0, textureMatrix, 0, getModelMatrix(), 0);
        shaderProgram.draw(this.mvpMatrix, this.owner.getTextureId(), 0, this.owner.getTextureWidth(), this.owner.getTextureHeight(), this.owner.getTextureDepth(), GlUtil.IDENTITY_MATRIX, this.owner.getTextureType(), this.index, this.owner.getTextureUnit());
    }

    public void setScale(float f, float f2) {
        this.scaleX = f;
        this.scaleY = f2;
        this.dirty = false;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public void setTranslate(float f, float f2) {
        this.translateX = f;
        this.translateY = f2;
        this.dirty = false;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setRotation(float f) {
        while (f >= 360.0f) {
            f -= 360.0f;
        }
        while (f <= -360.0f) {
            f += 360.0f;
        }
        this.rotation = f;
        this.dirty = false;
    }

    public float[] getPosition() {
        return this.position;
    }

    public final void updateMatrix() {
        float[] fArr = this.modelMatrix;
        Matrix.setIdentityM(fArr, 0);
        Matrix.translateM(fArr, 0, this.translateX, this.translateY, 0.0f);
        float f = this.rotation;
        if (f != 0.0f) {
            Matrix.rotateM(fArr, 0, f, 0.0f, 0.0f, 1.0f);
        }
        Matrix.scaleM(fArr, 0, this.scaleX, this.scaleY, 1.0f);
        this.dirty = true;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.translateX + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.translateY
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.scaleX + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.scaleY
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.rotation + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.position[0]
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.position[1] + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.position[2]
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + this.owner + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
}
