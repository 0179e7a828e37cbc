// Stand-in for Gson's ReflectionHelper: describes constructors through Gson's own helper.
package w5;

import java.lang.reflect.Constructor;

import com.google.gson.internal.reflect.ReflectionHelper;

public class c_2 {
    /** The shared helper instance callers keep a handle on. */
    public static final t4.b_2 a = new t4.b_2();

    /** A readable description of constructor, e.g. "pkg.Type()". */
    public static String b(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
