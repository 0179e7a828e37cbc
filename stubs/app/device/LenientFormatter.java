// Stand-in for Guava's Strings.lenientFormat holder; the work is PluginSupport.lenientFormat.
package app.device;

import app.garrinor.plugin.PluginSupport;

public final class LenientFormatter {
    private LenientFormatter() {
    }

    /** Replaces each %s with the next argument; leftovers are appended in brackets. */
    public static String format(String template, Object... args) {
        return PluginSupport.lenientFormat(template, args);
    }
}
