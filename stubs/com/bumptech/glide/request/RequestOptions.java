/* Stand-in for Glide's RequestOptions (shrunk c.a.a.s.e). */
package c.a.a.s;

public class e_2 {
    public boolean centerCrop;

    /** centerCrop. */
    public e_2 c() {
        centerCrop = true;
        return this;
    }
}
