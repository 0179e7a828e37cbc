// Stand-in for url_launcher's generated BrowserOptions message (show title): a value class that
// ValueCodec's second variant writes under tag 130.
package messages;

public final class BrowserOptions {
    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BrowserOptions && showTitle == ((BrowserOptions) o).showTitle;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(showTitle);
    }

    @Override
    public String toString() {
        return "BrowserOptions(showTitle=" + showTitle + ")";
    }
}
