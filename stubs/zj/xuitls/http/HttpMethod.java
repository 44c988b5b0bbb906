// Stands in for zj.xuitls.http.HttpMethod of the library zj.xuitls (not served here).
package zj.xuitls.http;

public enum HttpMethod {
    GET, POST
}
