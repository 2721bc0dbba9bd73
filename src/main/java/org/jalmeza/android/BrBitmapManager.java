/*
 * Loads remote bitmaps into ImageViews or listener callbacks through three lookups: an in-memory
 * LruCache checked on the caller's thread, then BrDiskLruCache and finally an HTTP download, both
 * run in an AsyncTask on the thread pool. A bitmap loaded from disk or network is written to both
 * caches under one key, the Util.sha1sum of the URL, so later requests for that URL hit memory.
 * For ImageViews, the view's tag holds a WeakReference to its current fetch task, which lets
 * shouldFetchImage cancel a stale fetch or skip a duplicate before setImage starts one.
 */
package org.jalmeza.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class BrBitmapManager {

    private static final String LOGTAG = "BrBitmapManager";

    /**
     * Callback for fetchImage, called directly from fetchImage on a memory hit or from
     * onPostExecute on the UI thread, and never when loading fails.
     */
    public interface OnLoadedListener {
        void setImage(Bitmap bitmap);
    }

    private final LruCache<String, Bitmap> memoryCache;

    private BrBitmapManager() {
        // Cache is 1/8th of available memory
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 1024 / 8;
        // Budget and sizeOf are both in kilobytes: with maxMemory of 64 MB, 67,108,864 bytes /
        // 1024 / 8 gives 8,192 KB, so about ten 800 KB bitmaps fit before the least recently used
        // one is evicted.
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    private static BrBitmapManager instance;
    /**
     * Creates the manager on the first call and returns that same instance afterwards, so all
     * callers share one memory cache.
     */
    public static BrBitmapManager getInstance() {
        if (instance == null) instance = new BrBitmapManager();
        return instance;
    }

    /**
     * Background loader for ImageView requests, with subclasses only deciding what onPostExecute
     * does. The view is held weakly so a pending download does not keep a discarded view alive,
     * while the Context is kept for the disk cache lookup.
     */
    private abstract class BitmapFetchTask extends AsyncTask<Void, Void, Bitmap> {
        final WeakReference<View> viewWeakReference;
        private final Context context;
        private final String key;
        private final String url;

        public BitmapFetchTask(View view, String key, String url) {
            viewWeakReference = new WeakReference<>(view);
            context = view.getContext();
            this.key = key;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... unused) {
            BrDiskLruCache diskCache = BrDiskLruCache.getInstance(context);

            Bitmap bitmap = diskCache.get(key);
            if (bitmap != null) {
                Log.d(LOGTAG, url + " loaded from disk");
            }

            // The network is only tried on a disk miss and when the task has not been cancelled,
            // so a fetch cancelled by shouldFetchImage skips the download.
            if (bitmap == null && !isCancelled()) {
                try {
                    // Re-encode the URL as ASCII
                    final URL raw = new URL(url);
                    // The multi-argument URI constructor quotes characters illegal in each
                    // component and toASCIIString percent-encodes non-ASCII ones as UTF-8, so a
                    // path like "/a b" is requested as "/a%20b".
                    final URL encoded = new URL(
                            new URI(
                                    raw.getProtocol(),
                                    raw.getUserInfo(),
                                    raw.getHost(),
                                    raw.getPort(),
                                    raw.getPath(),
                                    raw.getQuery(),
                                    raw.getRef()
                            ).toASCIIString()
                    );

                    final HttpURLConnection urlConnection = (HttpURLConnection) encoded.openConnection();
                    final InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    try {
                        // decodeStream returns null for data it cannot decode, so nothing is
                        // cached and the view keeps its placeholder; the finally closes the stream
                        // even if decoding throws.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }

                    Log.d(LOGTAG, url + " loaded from network");
                } catch (IOException | URISyntaxException e) {
                    // Do nothing (bitmap stays null)
                } catch (OutOfMemoryError e) {
                    Crashlytics.logException(e);
                }
            }

            // Cache the result
            if (bitmap != null) {
                // Caching comes before the cancellation check below, so a download that finishes
                // after cancel still fills both caches for the next request.
                memoryCache.put(key, bitmap);
                diskCache.put(key, bitmap);
            }

            // Discard the result after caching if cancelled
            if (isCancelled()) bitmap = null;

            return bitmap;
        }

        @Override
        protected abstract void onPostExecute(Bitmap bitmap);
    }

    /**
     * Puts the result into the ImageView captured at construction; a null result leaves the
     * placeholder set by setImage, and a view already collected is skipped.
     */
    private final class ImageViewBitmapFetchTask extends BitmapFetchTask {
        public ImageViewBitmapFetchTask(ImageView view, String key, String url) {
            super(view, key, url);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) return;

            final ImageView imageView = (ImageView) viewWeakReference.get();
            if (imageView != null) imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Same disk, network and caching sequence for fetchImage, with no view and no tag bookkeeping;
     * the listener is only called for a non-null bitmap.
     */
    private final class GenericBitmapFetchTask extends AsyncTask<Void, Void, Bitmap> {
        private final Context context;
        private final String key;
        private final String url;
        private final OnLoadedListener listener;

        public GenericBitmapFetchTask(@NonNull Context context, String key, String url, @NonNull OnLoadedListener listener) {
            this.context = context;
            this.key = key;
            this.url = url;
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            BrDiskLruCache diskCache = BrDiskLruCache.getInstance(context);

            Bitmap bitmap = diskCache.get(key);
            if (bitmap != null) {
                Log.d(LOGTAG, url + " loaded from disk");
            }

            if (bitmap == null && !isCancelled()) {
                try {
                    // Re-encode the URL as ASCII
                    final URL raw = new URL(url);
                    final URL encoded = new URL(
                        new URI(
                            raw.getProtocol(),
                            raw.getUserInfo(),
                            raw.getHost(),
                            raw.getPort(),
                            raw.getPath(),
                            raw.getQuery(),
                            raw.getRef()
                        ).toASCIIString()
                    );

                    final HttpURLConnection urlConnection = (HttpURLConnection) encoded.openConnection();
                    final InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }

                    Log.d(LOGTAG, url + " loaded from network");
                } catch (IOException | URISyntaxException e) {
                    // Do nothing (bitmap stays null)
                }
            }

            // Cache the result
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
                diskCache.put(key, bitmap);
            }

            // Discard the result after caching if cancelled
            if (isCancelled()) bitmap = null;

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) return;
            listener.setImage(bitmap);
        }
    }

    /**
     * Reads the WeakReference to a BitmapFetchTask that setImage stores as the view's tag. A
     * missing, foreign or cleared tag means fetch. A task for a different key, as when a recycled
     * view is reused for another URL, is cancelled so its result is dropped, and a new fetch
     * starts; a still-running task for the same key makes this return false.
     */
    private static boolean shouldFetchImage(View view, String key) {
        boolean shouldFetchImage = true;
        final Object obj = view.getTag();
        if (obj != null && obj instanceof WeakReference) {
            final Object deref = ((WeakReference) obj).get();
            if (deref != null && deref instanceof BitmapFetchTask) {
                final BitmapFetchTask task = (BitmapFetchTask) deref;
                // A completed task that is still referenced does not count as in flight, so a repeat
                // request for the same key that misses the memory cache will refetch.
                if (!key.equals(task.key)) {
                    task.cancel(true);
                } else if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    shouldFetchImage = false;
                }
            }
        }
        return shouldFetchImage;
    }

    /**
     * Shows the placeholder on every call, then replaces it at once on a memory hit or later after
     * a fetch; a null URL leaves the placeholder. The view's tag is owned by this manager and gets
     * overwritten.
     */
    public void setImage(@NonNull ImageView view, String url, @DrawableRes int placeholder) {
        view.setImageResource(placeholder);

        if (url == null) return;

        String key = Util.sha1sum(url);
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            Log.d(LOGTAG, url + " loaded from memory cache");
            view.setImageBitmap(bitmap);
        } else if (shouldFetchImage(view, key)) {
            BitmapFetchTask task = new ImageViewBitmapFetchTask(view, key, url);
            // The tag is set before execution so a repeat call for this view during the fetch
            // finds the task and does not start a duplicate.
            view.setTag(new WeakReference<BitmapFetchTask>(task));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Unlike setImage there is no in-flight check, so each memory miss starts its own task and two
     * calls for one URL can download it twice.
     */
    public void fetchImage(@NonNull Context context, String url, @NonNull OnLoadedListener listener) {
        if (url == null) return;
        String key = Util.sha1sum(url);
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            Log.d(LOGTAG, url + " loaded from memory cache");
            listener.setImage(bitmap);
        } else {
            GenericBitmapFetchTask task = new GenericBitmapFetchTask(context, key, url, listener);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
