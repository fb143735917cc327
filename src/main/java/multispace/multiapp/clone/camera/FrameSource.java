/*
 * Generic sequence: next() yields an item, setPosition moves by a float, size() counts items.
 */
package multispace.multiapp.clone.camera;

public interface FrameSource<T> {

    T next();
    void setPosition(float position);
    int size();

}
