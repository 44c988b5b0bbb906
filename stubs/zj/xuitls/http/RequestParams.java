// Stands in for zj.xuitls.http.RequestParams of the library zj.xuitls (not served here): a request's
// URI, parameters and options.
package zj.xuitls.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    final List<String[]> query = new ArrayList<>();
    final List<String[]> body = new ArrayList<>();
    int maxRetryCount;
    String saveFilePath;
    boolean autoRename;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.add(new String[]{name, value});
    }

    /** Extra tries after an I/O error (an HTTP error answer is not retried). */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** When the save file exists, download to a free name beside it. */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}
