/*
 * Holds the 2D placement of one scene node (translation, scale, rotation in degrees, a position
 * vector and a layer) and turns it into a model matrix for drawing. The matrix is rebuilt lazily:
 * setters clear the dirty flag, and getModelMatrix rebuilds when it is false, so dirty being true
 * means the matrix is current. Both draw methods multiply the caller's matrix by the model matrix
 * into mvpMatrix and pass the parent node's vertex data to a drawer.
 */
package multispace.multiapp.clone.camera;

import multispace.multiapp.clone.camera.StringCrypto;

public class TransformState {
    public float[] position;
    public float[] modelMatrix;
    public float[] mvpMatrix = new float[16];
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public boolean dirty;
    public int layer;
    public SceneNode parent;
    /**
     * Computed once, when the class is initialised, from StringCrypto.decrypt.
     */
    public static final String separator = StringCrypto.decrypt(new byte[]{}, new byte[]{});

    /**
     * Scale starts at 0, so until setScale is called the model matrix maps every vertex onto the
     * translation point. position[3] starts at 1, and layer -1 is what drawTexture passes until
     * setLayer changes it.
     */
    public TransformState(SceneNode sceneNode) {
        parent = sceneNode;
        position = new float[4];
        position[3] = 1;
        layer = -1;
        modelMatrix = new float[16];
        dirty = false;
    }

    /**
     * mvpMatrix is a shared instance field, so each draw call overwrites the result of the
     * previous one.
     */
    public void draw(Painter painter, float[] mat) {
        android.opengl.Matrix.multiplyMM(mvpMatrix, 0, mat, 0, getModelMatrix(), 0);
        painter.draw(
                mvpMatrix,
                position,
                parent.getVertexArray(),
                0,
                parent.getVertexCount(),
                parent.getCoordsPerVertex(),
                parent.getVertexStride());
    }

    /**
     * Passes the same vertex data as draw, plus the layer and the parent's texture coordinates and
     * stride.
     */
    public void drawTexture(TextureDrawer drawer, float[] mat) {
        android.opengl.Matrix.multiplyMM(mvpMatrix, 0, mat, 0, getModelMatrix(), 0);
        drawer.draw(
                mvpMatrix,
                parent.getVertexArray(),
                0,
                parent.getVertexCount(),
                parent.getCoordsPerVertex(),
                parent.getVertexStride(), DebugLogger.textureMatrix,
                parent.getTexCoordArray(),
                layer,
                parent.getTexCoordStride());
    }

    public float[] getPosition() {
        return position;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Because the order is translate, rotate about z, then scale, each vertex is scaled first,
     * then rotated, then translated. A rotation of 0 skips rotateM.
     */
    public final void updateModelMatrix() {
        float[] matrix = modelMatrix;
        android.opengl.Matrix.setIdentityM(matrix, 0);

        android.opengl.Matrix.translateM(matrix, 0, translateX, translateY, 0);
        if (rotation != 0) {
            android.opengl.Matrix.rotateM(matrix, 0, rotation, 0, 0, 1);
        }

        android.opengl.Matrix.scaleM(matrix, 0, scaleX, scaleY, 1);

        dirty = true;
    }

    public void setPosition(float x, float y, float z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
    }

    /**
     * Rebuilds only when a setter has cleared dirty since the last build; setPosition and setLayer
     * do not trigger a rebuild because neither value is part of the matrix.
     */
    public float[] getModelMatrix() {
        if (!dirty) {
            updateModelMatrix();
        }
        return modelMatrix;
    }

    public void setTranslate(float x, float y) {
        translateX = x;
        translateY = y;
        dirty = false;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
        dirty = false;
    }

    /**
     * Wraps the angle into the open range (-360, 360) by whole turns: 725 becomes 5, -360 becomes
     * 0, and -10 stays -10.
     */
    public void setRotation(float angle) {
        while (angle >= 360.0f) {
            angle -= 360.0f;
        }
        while (angle <= -360.0f) {
            angle += 360.0f;
        }

        rotation = angle;
        dirty = false;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    @Override
    public String toString() {
        // Joins the transform fields, the position and the parent with separator strings from
        // StringCrypto.decrypt.
        return StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + translateX + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + translateY + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + scaleX + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + scaleY + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + rotation + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + position[0] + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + position[1] + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + position[2] + StringCrypto.decrypt(new byte[]{}, new byte[]{})
                + parent + StringCrypto.decrypt(new byte[]{}, new byte[]{});
    }

}
