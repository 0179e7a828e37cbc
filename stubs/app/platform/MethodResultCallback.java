// Stand-in for the Flutter engine's MethodChannel result under a second name.
package app.platform;

import io.flutter.plugin.common.MethodChannel;

public interface MethodResultCallback extends MethodChannel.Result {
}
