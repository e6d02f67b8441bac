/* Stand-in for Glide's entry point (shrunk c.a.a.c): with() gives a request manager. */
package c.a.a;

import android.content.Context;

public final class c_2 {

    /** with. */
    public static k a(Context context) {
        return new k(context);
    }
}
