// Stand-in for url_launcher's generated WebViewOptions message (enable JavaScript, enable DOM
// storage, headers): a value class that ValueCodec's second variant writes under tag 129.
package messages;

import java.util.Map;
import java.util.Objects;

public final class WebViewOptions {
    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    public final Map headers;

    /**
     * Accepts a null headers map, which url_launcher's generated setter rejects by throwing
     * IllegalStateException.
     */
    public WebViewOptions(boolean enableJavaScript, boolean enableDomStorage, Map headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WebViewOptions)) {
            return false;
        }
        WebViewOptions other = (WebViewOptions) o;
        return enableJavaScript == other.enableJavaScript && enableDomStorage == other.enableDomStorage && Objects.equals(headers, other.headers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enableJavaScript, enableDomStorage, headers);
    }

    @Override
    public String toString() {
        return "WebViewOptions(enableJavaScript=" + enableJavaScript + ", enableDomStorage=" + enableDomStorage + ", headers=" + headers + ")";
    }
}
