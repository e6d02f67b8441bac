/*
 * Stand-in for Clans' FloatingActionMenu: a menu button (its icon from android:src) over the
 * buttons the menu holds, so that it opens downwards; a tap on it shows or hides them and plays the
 * icon toggle animation.
 */
package com.github.clans.fab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {
    private final ImageButton menuButton;
    private AnimatorSet iconToggleSet;
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new ImageButton(context);
        // The icon is read from android:src, unlike the library, which takes it from its own menu
        // icon attribute.
        menuButton.setImageResource(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
        menuButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setVisibility(GONE);
        }
        addView(menuButton, 0);
    }

    public ImageView getMenuIconView() {
        // Gives the menu button itself, whereas the library gives a separate icon view set inside
        // its button.
        return menuButton;
    }

    public void setIconToggleAnimatorSet(AnimatorSet set) {
        iconToggleSet = set;
    }

    public boolean isOpened() {
        return opened;
    }

    public void close(boolean animate) {
        if (opened) {
            toggle(animate);
        }
    }

    private void toggle(boolean animate) {
        opened = !opened;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != menuButton) {
                child.setVisibility(opened ? VISIBLE : GONE);
            }
        }
        // With no set given, the icon does not move, unlike the library, which then turns it with
        // a default rotation.
        if (animate && iconToggleSet != null) {
            iconToggleSet.start();
        }
    }
}
