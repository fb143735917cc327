/*
 * Moves a view by touch once the finger has travelled at least 75 pixels on either axis.
 * ACTION_DOWN records the touch point inside the view and clears dragging; each later ACTION_MOVE
 * turns the raw screen position into a target offset and passes it to moveView once dragging has
 * begun.
 */
package multispace.multiapp.clone.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import widget.TouchSlopListener;

public class DragTouchListener extends TouchSlopListener {
    public float startX;
    public float startY;
    public boolean dragging;

    @Override
    public float getTouchSlop() {
        return 75F;
    }

    @Override
    public boolean isBeyondSlop(float sx, float x, float sy, float y) {
        float slop = getTouchSlop();
        // Start (10, 10) and current (90, 20) differ by 80 on x, which reaches 75, so this returns
        // true.
        return Math.abs(sx - x) >= slop || Math.abs(sy - y) >= slop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw x 300 minus getViewX() 100 minus startX 40 gives 160, keeping the grabbed
                // point under the finger.
                float moveX = event.getRawX() - getViewX();
                float moveY = event.getRawY() - getViewY();
                moveX = moveX - startX;
                moveY = moveY - startY;
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                if (!dragging) {
                    boolean hasMoved = isBeyondSlop(startX, event.getX(), startY, event.getY());
                    if (hasMoved) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    moveView(moveX, moveY);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
