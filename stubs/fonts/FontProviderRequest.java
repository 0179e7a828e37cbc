// Stand-in for AndroidX FontRequest: which font provider to ask, for what, and the certificate
// sets the provider must match.
package fonts;

import android.provider.FontRequest;

import java.util.List;

public final class FontProviderRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    public final String identifier;
    /** An array resource of certificates, used instead of certificates when set. */
    public final Integer certificatesResId;

    public FontProviderRequest(String providerAuthority, String providerPackage, String query,
            List<List<byte[]>> certificates, String identifier, Integer certificatesResId) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.identifier = identifier != null ? identifier
                : providerAuthority + "-" + providerPackage + "-" + query;
        this.certificatesResId = certificatesResId;
    }

    /** The framework request for FontsContract. */
    public FontRequest toFontRequest() {
        return new FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
