// Stands in for the callback types of the library zj.xuitls (not served here).
package zj.xuitls.common;

public interface Callback {
    interface CommonCallback<T> extends Callback {
        void onSuccess(T result);

        /** isOnCallback: the error was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    interface ProgressCallback<T> extends CommonCallback<T> {
        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
