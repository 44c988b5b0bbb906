// Stands in for Flutter's io.flutter.plugin.common.MessageCodec (host). The stand-in messenger passes
// Java objects as they are, so a codec only names the kind of values a channel carries.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
