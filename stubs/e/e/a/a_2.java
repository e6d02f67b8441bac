/* Stand-in for Kotlin's Intrinsics (shrunk e.e.a.a), handing on to the Kotlin library's own. */
package e.e.a;

public final class a_2 {

    /** checkParameterIsNotNull: throws when value is null, naming the parameter. */
    public static void b(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
