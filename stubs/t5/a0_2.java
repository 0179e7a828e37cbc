// Stand-in for Gson's UnsafeAllocator: a holds the allocator, which delegates to Gson's own.
package t5;

import com.google.gson.internal.UnsafeAllocator;

public class a0_2 {
    public static final a0_2 a = new a0_2();

    /** A new instance of cls made without running a constructor. */
    public Object a(Class<?> cls) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }
}
