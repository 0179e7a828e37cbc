// Stand-in for Tink's TinkFipsUtil.AlgorithmFipsCompatibility; a() asks the real one whether the
// algorithm may be used in the current FIPS mode.
package h4;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public enum c_2 {
    ALGORITHM_NOT_FIPS,
    ALGORITHM_REQUIRES_BORINGCRYPTO;

    /** Whether the algorithm may be used now. */
    public boolean a() {
        return TinkFipsUtil.AlgorithmFipsCompatibility.valueOf(name()).isCompatible();
    }
}
