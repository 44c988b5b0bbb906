// Stands in for the HTTP manager of the library zj.xuitls (not served here): requests run on a
// background thread, their callbacks on the main looper.
package zj.xuitls;

import java.io.File;

import zj.xuitls.common.Callback;
import zj.xuitls.http.HttpMethod;
import zj.xuitls.http.RequestParams;

public interface HttpManager {
    /** GET sends the query parameters in the URL; POST also sends the body parameters form-encoded. */
    void request(HttpMethod method, RequestParams params, Callback.CommonCallback<String> callback);

    /** Downloads params' URI to its save file path. */
    void get(RequestParams params, Callback.ProgressCallback<File> callback);
}
