// Stands in for the HTTP engine of the library zj.xuitls (not served here): HttpURLConnection on a
// background thread, retries on I/O errors, callbacks posted to the main looper.
package zj.xuitls.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zj.xuitls.HttpManager;
import zj.xuitls.common.Callback;
import zj.xuitls.ex.HttpException;

public final class HttpManagerImpl implements HttpManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xuitls-http");
        thread.setDaemon(true);
        return thread;
    });

    private interface Work<T> {
        T run() throws Exception;
    }

    @Override
    public void request(HttpMethod method, RequestParams params, Callback.CommonCallback<String> callback) {
        run(params, callback, () -> {
            HttpURLConnection conn = open(method, params);
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                conn.disconnect();
            }
        });
    }

    @Override
    public void get(RequestParams params, Callback.ProgressCallback<File> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStarted);
        run(params, callback, () -> download(params, callback, main));
    }

    /** Runs work off the main thread, again after an I/O error up to maxRetryCount times, and posts the outcome. */
    private static <T> void run(RequestParams params, Callback.CommonCallback<T> callback, Work<T> work) {
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            T result = null;
            Throwable error = null;
            for (int attempt = 0; ; attempt++) {
                try {
                    result = work.run();
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                    if (attempt >= params.maxRetryCount) {
                        break;
                    }
                } catch (Exception e) {
                    error = e;
                    break;
                }
            }
            T done = result;
            Throwable failed = error;
            main.post(() -> {
                try {
                    if (failed != null) {
                        callback.onError(failed, false);
                    } else {
                        try {
                            callback.onSuccess(done);
                        } catch (RuntimeException e) {
                            callback.onError(e, true);
                        }
                    }
                } finally {
                    callback.onFinished();
                }
            });
        });
    }

    /** Opens the connection and checks the answer: a non-2xx code throws HttpException. */
    private static HttpURLConnection open(HttpMethod method, RequestParams params) throws IOException, HttpException {
        String url = params.getUri();
        String query = form(params.query);
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form(params.body).getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            String message = conn.getResponseMessage();
            conn.disconnect();
            throw new HttpException(code, message);
        }
        return conn;
    }

    private static String form(List<String[]> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                    .append(pair[1] == null ? "" : URLEncoder.encode(pair[1], "UTF-8"));
        }
        return sb.toString();
    }

    /** Downloads into a ".part" file beside the target, then moves it onto the target. */
    private static File download(RequestParams params, Callback.ProgressCallback<File> callback, Handler main)
            throws IOException, HttpException {
        if (params.saveFilePath == null) {
            throw new IllegalArgumentException("no save file path for " + params.getUri());
        }
        File target = new File(params.saveFilePath);
        if (params.autoRename) {
            target = freeName(target);
        }
        File dir = target.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection conn = open(HttpMethod.GET, params);
        try (InputStream in = conn.getInputStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
            long total = conn.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long loaded = current;
                main.post(() -> callback.onLoading(total, loaded, true));
            }
        } finally {
            conn.disconnect();
        }
        Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    /** The file itself when free, else the first free "name(n).ext" beside it. */
    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate = file;
        for (int i = 1; candidate.exists(); i++) {
            candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
        }
        return candidate;
    }
}
