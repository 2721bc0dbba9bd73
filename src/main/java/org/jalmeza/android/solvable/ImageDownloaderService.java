/*
 * Downloads a list of image URLs in the background into the app's images directory, then reports
 * the resulting files to DatabaseHelper. Each file is named by Util.sha1sum of its URL, so a URL
 * already on disk is not fetched again, and DatabaseHelper uses the same name to find the file
 * when rewriting cached JSON. Intents are built by getIntent and handled one at a time on the
 * service's worker thread.
 */
package org.jalmeza.android.solvable;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jalmeza.android.Util;

@Deprecated
public final class ImageDownloaderService extends IntentService {
    private static final String NAME = "ImageDownloaderService";

    private static final String BUNDLE_URLS = "org.jalmeza.android.Urls";

    public static final String IMAGES_DIR = "solvable-images";

    /**
     * Shared across service instances and set once per process in onCreate.
     */
    private static File imagesDir;

    public ImageDownloaderService() {
        super(NAME);
    }

    public static Intent getIntent(Context context, ArrayList<String> urls) {
        return new Intent(context, ImageDownloaderService.class)
                .putStringArrayListExtra(BUNDLE_URLS, urls);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (imagesDir == null) {
            imagesDir = new File(getFilesDir(), IMAGES_DIR);
            // The result is ignored because the directory may already exist.
            imagesDir.mkdir();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final List<String> urls = intent.getStringArrayListExtra(BUNDLE_URLS);
            if (urls != null && urls.size() != 0) {
                final List<File> files
                        = new ArrayList<>();
                for (String url : urls) {
                    File img = new File(imagesDir, Util.sha1sum(url));
                    if (!img.exists()) {
                        Log.d(NAME, "downloading " + url);
                        try {
                            final URL srcUrl = new URL(url);
                            // Rebuilding through the multi-argument URI constructor
                            // percent-encodes characters not allowed in a URL, and toASCIIString
                            // encodes non-ASCII ones, so URLs with spaces or accented characters
                            // can be opened.
                            final URI srcUri = new URI(srcUrl.getProtocol(),
                                    srcUrl.getUserInfo(), srcUrl.getHost(),
                                    srcUrl.getPort(), srcUrl.getPath(),
                                    srcUrl.getQuery(), srcUrl.getRef());
                            final URL dstUrl = new URL(srcUri.toASCIIString());
                            final HttpURLConnection conn
                                    = (HttpURLConnection) dstUrl.openConnection();
                            try {
                                final InputStream in =
                                        new BufferedInputStream(conn.getInputStream());
                                try {
                                    final OutputStream out = new FileOutputStream(img);
                                    try {
                                        // Copies the response in 4 KB chunks until read returns
                                        // -1.
                                        byte data[] = new byte[4096];
                                        int count;
                                        while ((count = in.read(data)) != -1) {
                                            out.write(data, 0, count);
                                        }
                                        out.flush();
                                    } finally {
                                        out.close();
                                    }
                                } finally {
                                    in.close();
                                }
                            } finally {
                                conn.disconnect();
                            }
                        } catch (IOException | URISyntaxException exc) {
                            Log.e(NAME, "failed to download " + url, exc);
                            // Removes any partial file so a later attempt does not take it for a
                            // finished download, and leaves the URL out of the reported list.
                            img.delete();
                            continue;
                        }
                    } else Log.d(NAME, "already have " + url);
                    // Files that already existed are reported too, so storeImages refreshes their
                    // timestamp and they move to the newest end of the eviction order.
                    files.add(img);
                }
                // Called even when every download failed; storeImages ignores the empty list.
                DatabaseHelper.getInstance(this).storeImages(files);
            }
        }
    }
}
