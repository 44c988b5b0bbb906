// Stands in for the image loader that ImageUtils calls as l.K(ctx).z(url).v().D(imageView): fetches
// the URL off the main thread, decodes it and sets the bitmap on the view on the main looper. The short
// names are the ones the caller uses.
package e.b.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private String url;

    private l() {
    }

    public static l K(Context context) {
        return new l();
    }

    /** The URL to load. */
    public l z(String url) {
        this.url = url;
        return this;
    }

    /** Passes the request on unchanged. */
    public l v() {
        return this;
    }

    /** Loads the URL into the view. */
    public void D(ImageView view) {
        String source = url;
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
                if (bitmap == null) {
                    throw new IllegalStateException("not an image");
                }
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.w("ImageLoader", "cannot load " + source, e);
            }
        });
    }
}
