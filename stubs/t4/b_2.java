// Stand-in for a generated helper class whose static calls are the project's PluginSupport calls
// under their short names (X is handleMethodCall, M is listOf).
package t4;

import android.content.Context;

import app.garrinor.plugin.PluginSupport;

import java.util.List;

public class b_2 {
    public static boolean X(Context context, ra.c_2 call, a6.n_2 result) {
        return PluginSupport.handleMethodCall(context, (calls.MethodCall) call, (results.MethodResultCallback) result);
    }

    public static List M(Object element) {
        return PluginSupport.listOf(element);
    }
}
