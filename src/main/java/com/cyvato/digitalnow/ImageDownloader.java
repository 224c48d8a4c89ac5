/*
 * Loads images by URL into drawables and image views, caching each downloaded file in the app's
 * private files directory under the last path segment of its URL. getImage checks that cache and
 * otherwise calls downloadImage, which fetches over HttpURLConnection, optionally shrinks the
 * result to a thumbnail, writes the bytes to the cache and returns the bitmap. The putImageToView
 * variants run getImage on a new background thread and pass the drawable to a main-looper Handler
 * that sets it on the view; the Dp variants first convert sizes with dp2px. downloadSomething
 * saves any URL into the external Download folder, and deleteLocalFile empties the cache
 * directory.
 */
package com.cyvato.digitalnow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
    private Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    public Drawable getImage(String url, int w, int h) {
        String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        // deleteLocalFile builds this same directory path, so it clears exactly the files looked
        // up here.
        String filepath = "data/data/" + context.getPackageName() + "/files/" + filename;
        File file = new File(filepath);
        Bitmap tmp;
        if (file.exists())
            tmp = BitmapFactory.decodeFile(filepath);
        else
            tmp = downloadImage(url, filename, w, h);

        // Zero for both width and height keeps the original size; otherwise the bitmap is
        // center-cropped and scaled to w by h, and this pass runs on freshly downloaded bitmaps as
        // well as cached ones.
        if (w != 0 || h != 0)
            tmp = ThumbnailUtils.extractThumbnail(tmp, w, h);

        Drawable d = new BitmapDrawable(context.getResources(), tmp);
        return d;
    }

    /**
     * Returns at once; the image is loaded off the UI thread and applied later on the main thread.
     * w and h are in pixels here.
     */
    public void putImageToView(final String url, final int w, final int h, final ImageView iv) {
        final Handler h_s_p;
        // Bound to the main looper so that handleMessage, and so the ImageView update, runs on the
        // UI thread whichever thread calls this method.
        h_s_p = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Drawable res = (Drawable) msg.obj;
                iv.setImageDrawable(res);
            }
        };

        // A new thread per call does the disk or network work; its only link back to the UI is the
        // message carrying the drawable in obj.
        new Thread(() -> {
            Drawable result = getImage(url, w, h);
            Message msg;
            msg = new Message();
            msg.obj = result;
            h_s_p.sendMessage(msg);
        }).start();
    }

    public void putImageToViewDp(final String url, final int w, final int h, final ImageView iv, final ProgressBar pb) {
        final Handler h_s_p;
        h_s_p = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Drawable res = (Drawable) msg.obj;
                // A view can be tagged with a new URL before an older load finishes; the drawable
                // is applied only if the tag is unset or still equals this url, while the progress
                // bar is hidden in either case.
                if (iv.getTag() == null || iv.getTag().equals(url))
                    iv.setImageDrawable(res);
                if (pb != null)
                    pb.setVisibility(View.GONE);
            }
        };

        new Thread(() -> {
            // Sizes given in dp become pixels before the cache lookup and thumbnailing.
            Drawable result = getImage(url, dp2px(w), dp2px(h));
            Message msg;
            msg = new Message();
            msg.obj = result;
            h_s_p.sendMessage(msg);
        }).start();
    }

    public void putImageToViewDp(final String url, final int w, final int h, final ImageView iv) {
        final Handler h_s_p;
        h_s_p = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Same tag check as the overload with a progress bar, so a stale result never
                // replaces the image for a newer URL.
                if (iv.getTag() == null || iv.getTag().equals(url)) {
                    Drawable res = (Drawable) msg.obj;
                    iv.setImageDrawable(res);
                }
            }
        };

        new Thread(() -> {
            Drawable result = getImage(url, dp2px(w), dp2px(h));
            Message msg;
            msg = new Message();
            msg.obj = result;
            h_s_p.sendMessage(msg);
        }).start();
    }

    /**
     * Returns the decoded bitmap, or null if the request fails before decoding; IOExceptions are
     * logged rather than thrown, and the stream and connection are closed on every path.
     */
    private Bitmap downloadImage(String urlstr, String filename, int w, int h) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            is = conn.getInputStream();
            int contentLength = conn.getContentLength();
            // Without a Content-Length header (-1) the whole body is buffered first and the stream
            // is replaced by one over that buffer, so the copy below can size its array from the
            // buffered length.
            if (contentLength == -1) {
                byte[] body = readAll(is);
                is.close();
                is = new ByteArrayInputStream(body);
                contentLength = body.length;
            }
            // After the buffering above contentLength is never -1, so this branch runs for every
            // response that reached this point.
            if (contentLength != -1) {
                byte[] temp = new byte[contentLength];
                byte[] buf = new byte[512];
                int readLen = 0, destPos = 0;
                // Chunks of up to 512 bytes are appended at destPos, so after the loop destPos is
                // the number of bytes actually received.
                while ((readLen = is.read(buf)) > 0) {
                    System.arraycopy(buf, 0, temp, destPos, readLen);
                    destPos += readLen;
                }
                bm = BitmapFactory.decodeByteArray(temp, 0, contentLength);
                // A short read becomes an IOException, which skips writing the cache file; bm
                // already holds what decodeByteArray produced and is still returned.
                if (destPos != contentLength) {
                    throw new IOException("only read" + destPos + "bytes");
                }
                // When resizing, the cache stores the thumbnail re-encoded as PNG instead of the
                // original bytes, so later cache hits read the reduced image.
                if (w != 0 || h != 0) {
                    bm = ThumbnailUtils.extractThumbnail(bm, w, h);
                    ByteArrayOutputStream o = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.PNG, 100, o);
                    temp = o.toByteArray();
                }
                // MODE_PRIVATE replaces any existing file of this name.
                FileOutputStream fout = context.openFileOutput(filename, Context.MODE_PRIVATE);
                if (fout != null) {
                    try {
                        fout.write(temp);
                    } finally {
                        fout.close();
                    }
                }
            }
        } catch (IOException e) {
            Log.e("downloadImage Exception", String.valueOf(e.getMessage()));
        } finally {
            close(is, conn);
        }
        return bm;
    }

    /**
     * Returns the saved file's full path, or the string "fail" when an IOException occurs; the
     * file goes into the Download folder of external storage under the caller's filename.
     */
    public String downloadSomething(String src, String filename) {
        String result = "fail";
        String path = Environment.getExternalStorageDirectory().getPath() + "/Download/";
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(src);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            is = conn.getInputStream();
            int contentLength = conn.getContentLength();
            if (contentLength == -1) {
                byte[] body = readAll(is);
                is.close();
                is = new ByteArrayInputStream(body);
                contentLength = body.length;
            }
            if (contentLength != -1) {
                byte[] temp = new byte[contentLength];
                byte[] buf = new byte[512];
                int readLen = 0, destPos = 0;
                while ((readLen = is.read(buf)) > 0) {
                    System.arraycopy(buf, 0, temp, destPos, readLen);
                    destPos += readLen;
                }
                if (destPos != contentLength) {
                    throw new IOException("only read" + destPos + "bytes");
                }
                FileOutputStream fout = new FileOutputStream(new File(path + filename));
                try {
                    fout.write(temp);
                } finally {
                    fout.close();
                }
            }
        } catch (IOException e) {
            Log.e("downloadImage Exception", String.valueOf(e.getMessage()));
            return result;
        } finally {
            close(is, conn);
        }
        return path + filename;
    }

    /**
     * Deletes each entry of the cache directory, counting only those that no longer exist
     * afterwards, then removes the directory once it is empty; returns 0 when the directory cannot
     * be listed.
     */
    public int deleteLocalFile() {
        String filepath = "data/data/" + context.getPackageName() + "/files/";
        int deleteCount = 0;
        File data = new File(filepath);
        File[] childs = data.listFiles();
        if (childs == null) return 0;
        for (File child : childs) {
            child.delete();
            if (!child.exists()) deleteCount++;
        }
        if (data.list().length == 0)
            data.delete();
        return deleteCount;
    }

    /**
     * Closes the response stream and the connection, whichever of them was opened.
     */
    private void close(InputStream is, HttpURLConnection conn) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        if (conn != null) conn.disconnect();
    }

    /**
     * Reads until read returns 0 or -1 and returns everything collected; the caller closes the
     * stream.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        int len;
        while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
        return out.toByteArray();
    }

    /**
     * Converts dp to pixels using densityDpi/160 and truncates: 48 dp at 480 dpi gives 48 * 3 =
     * 144 px.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale);
    }
}
