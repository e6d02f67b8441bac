/*
 * Stand-in for a rate-the-app dialog library (shrunk c.b.a.g): the icon, the title, a rating bar
 * and two buttons. A rating goes to the rating listener, then to the threshold-cleared or
 * threshold-failed listener; each button goes to its own listener. It has no feedback form.
 */
package c.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class g extends Dialog {
    final RatingBar ratingBar;

    g(final c_2 builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(builder.icon);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(context.getColor(builder.titleColor));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setProgressTintList(ColorStateList.valueOf(context.getColor(builder.ratingColor)));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                boolean cleared = rating >= builder.threshold;
                builder.ratingListener.a(rating, cleared);
                if (cleared) {
                    builder.clearedListener.a(g.this, rating, true);
                } else {
                    builder.failedListener.a(g.this, rating, false);
                }
            }
        });
        Button positive = button(context, builder.positiveText, builder.positiveColor);
        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.positiveListener.a();
            }
        });
        Button negative = button(context, builder.negativeText, builder.negativeColor);
        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.negativeListener.a();
            }
        });
        layout.addView(icon);
        layout.addView(title);
        layout.addView(ratingBar);
        layout.addView(positive);
        layout.addView(negative);
        setContentView(layout);
    }

    private static Button button(Context context, String text, int colorRes) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(context.getColor(colorRes));
        return button;
    }

    /** The builder. Colours are colour resource ids. */
    public static class c_2 {
        final Context context;
        Drawable icon;
        String title;
        String positiveText;
        String negativeText;
        int titleColor;
        int positiveColor;
        int negativeColor;
        int ratingColor;
        float threshold;
        e_2 clearedListener;
        f failedListener;
        d_2 ratingListener;
        a_2 negativeListener;
        b_2 positiveListener;

        public c_2(Context context) {
            this.context = context;
        }

        /** icon. */
        public c_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** session: the dialog shows whenever it is asked to here. */
        public c_2 d(int session) {
            // The number is ignored, unlike the library, which keeps a session count and shows the
            // dialog only when that count matches the one given here.
            return this;
        }

        /** threshold: the rating from which the threshold counts as cleared. */
        public c_2 a(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** title. */
        public c_2 d(String title) {
            this.title = title;
            return this;
        }

        /** titleTextColor. */
        public c_2 e(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        /** positiveButtonText. */
        public c_2 c(String text) {
            positiveText = text;
            return this;
        }

        /** negativeButtonText. */
        public c_2 a(String text) {
            negativeText = text;
            return this;
        }

        /** positiveButtonTextColor. */
        public c_2 b(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        /** negativeButtonTextColor. */
        public c_2 a(int colorRes) {
            negativeColor = colorRes;
            return this;
        }

        /** ratingBarColor. */
        public c_2 c(int colorRes) {
            ratingColor = colorRes;
            return this;
        }

        /** playstoreUrl: the listeners open the store themselves here. */
        public c_2 b(String url) {
            return this;
        }

        public c_2 a(e_2 listener) {
            clearedListener = listener;
            return this;
        }

        public c_2 a(f listener) {
            failedListener = listener;
            return this;
        }

        public c_2 a(d_2 listener) {
            ratingListener = listener;
            return this;
        }

        /** The feedback listener: there is no feedback form here, so it is never called. */
        public c_2 a(c_3 listener) {
            return this;
        }

        public c_2 a(a_2 listener) {
            negativeListener = listener;
            return this;
        }

        public c_2 a(b_2 listener) {
            positiveListener = listener;
            return this;
        }

        /** build. */
        public g a() {
            return new g(this);
        }

        /** Threshold cleared. */
        public interface e_2 {
            void a(g dialog, float rating, boolean thresholdCleared);
        }

        /** Threshold failed. */
        public interface f {
            void a(g dialog, float rating, boolean thresholdCleared);
        }

        /** Rating changed. */
        public interface d_2 {
            void a(float rating, boolean thresholdCleared);
        }

        /** Feedback submitted. */
        public interface c_3 {
            void a(String feedback);
        }

        /** Negative button. */
        public interface a_2 {
            void a();
        }

        /** Positive button. */
        public interface b_2 {
            void a();
        }
    }
}
