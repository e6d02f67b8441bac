package c.a.a.s;

/** Stand-in for Glide's RequestOptions (shrunk c.a.a.s.e). */
public class e_2 {
    public boolean centerCrop;

    /** centerCrop. */
    public e_2 c() {
        centerCrop = true;
        return this;
    }
}
