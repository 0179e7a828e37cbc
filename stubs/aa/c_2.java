// Stand-in for Kotlin's NoWhenBranchMatchedException (the int is the generated lambda kind).
package aa;

import kotlin.NoWhenBranchMatchedException;

public class c_2 extends NoWhenBranchMatchedException {
    public c_2(int kind) {
        super();
    }
}
