/* Stand-in for AndroidX's AppCompatActivity: a FragmentActivity here. */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
