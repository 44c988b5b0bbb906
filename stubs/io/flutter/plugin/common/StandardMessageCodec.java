// Stands in for Flutter's io.flutter.plugin.common.StandardMessageCodec (host): values pass as the
// Java objects they are (String, Boolean, Integer, Long, Double, List, Map, null).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
