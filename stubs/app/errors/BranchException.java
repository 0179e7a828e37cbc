// Stand-in for Kotlin's NoWhenBranchMatchedException (the int is the generated lambda kind).
package app.errors;

import kotlin.NoWhenBranchMatchedException;

public class BranchException extends NoWhenBranchMatchedException {
    public BranchException(int kind) {
        super();
    }
}
