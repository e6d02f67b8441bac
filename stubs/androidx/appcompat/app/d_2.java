/* Stand-in for AndroidX's AppCompatActivity (shrunk androidx.appcompat.app.d): a FragmentActivity here. */
package androidx.appcompat.app;

public class d_2 extends b.j.a.e_2 {
}
