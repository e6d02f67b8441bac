/*
 * Stand-in for Material's TabLayout under the shrunk names the app calls: a row of text tabs, of
 * which one is selected (shown on a light blue ground); the first tab added is selected, and a tap
 * selects a tab.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<g> tabs = new ArrayList<>();
    private final List<d_2> listeners = new ArrayList<>();
    private g selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** newTab. */
    public g b() {
        return new g();
    }

    /** addTab. */
    public void a(g tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selected == null) {
            select(tab);
        }
    }

    /** getTabAt. */
    public g b(int index) {
        return tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    /** addOnTabSelectedListener. */
    public void a(d_2 listener) {
        listeners.add(listener);
    }

    private void select(g tab) {
        g previous = selected;
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
        }
        tab.view.setSelected(true);
        for (d_2 listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.c(tab);
            } else {
                if (previous != null) {
                    listener.a(previous);
                }
                listener.b(tab);
            }
        }
    }

    /** OnTabSelectedListener: a unselected, b selected, c reselected. */
    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    /** Tab. */
    public final class g {
        final TextView view = new TextView(getContext());
        int position;

        g() {
            view.setGravity(Gravity.CENTER);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFFBBDEFB));
            view.setBackground(background);
            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    g();
                }
            });
        }

        /** setText. */
        public g b(String text) {
            view.setText(text);
            return this;
        }

        /** select. */
        public void g() {
            select(this);
        }

        /** getPosition. */
        public int c() {
            return position;
        }
    }
}
