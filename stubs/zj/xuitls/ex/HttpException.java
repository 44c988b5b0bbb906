// Stands in for zj.xuitls.ex.HttpException of the library zj.xuitls (not served here): a non-2xx answer.
package zj.xuitls.ex;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String toString() {
        return "HttpException " + code + ": " + getMessage();
    }
}
