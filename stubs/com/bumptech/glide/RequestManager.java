/* Stand-in for Glide's RequestManager (shrunk c.a.a.k). */
package c.a.a;

import android.content.Context;
import android.net.Uri;

public final class k {
    final Context context;
    c.a.a.s.e_2 options = new c.a.a.s.e_2();

    k(Context context) {
        this.context = context;
    }

    /** applyDefaultRequestOptions. */
    public k a(c.a.a.s.e_2 options) {
        this.options = options;
        return this;
    }

    /** load. */
    public j a(Uri uri) {
        return new j(this, uri);
    }

    /** load: a file path or an address. */
    public j a(String source) {
        return new j(this, Uri.parse(source));
    }
}
