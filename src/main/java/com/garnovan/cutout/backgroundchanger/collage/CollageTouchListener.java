/*
 * Drags a view by changing its translation. A down event stores the offset between the view's
 * translation and the finger's raw screen position, and each move sets the translation to that
 * offset plus the new raw position.
 */
package com.garnovan.cutout.backgroundchanger.collage;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger. */
public class CollageTouchListener implements View.OnTouchListener {
    /**
     * Holds translation minus raw X from the down event. For example, translation 0 with the
     * finger at 10 gives -10, so a move to 40 sets the translation to 30.
     */
    private float startX;
    private float startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = view.getTranslationX() - event.getRawX();
                startY = view.getTranslationY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startX + event.getRawX());
                view.setTranslationY(startY + event.getRawY());
                break;
        }
        // Consumes every event, including the up and other ignored actions, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }
}
