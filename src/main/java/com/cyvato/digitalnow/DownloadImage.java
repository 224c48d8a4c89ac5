/*
 * Fetches images over HTTP, keeps a copy as a file in the app's private files directory, and
 * delivers them to image views. getImage first looks for a cached file named after the last URL
 * segment and otherwise calls downloadImage, which reads the whole body, decodes it, optionally
 * thumbnails it and writes the bytes to that cache. The putImageToView methods run getImage on a
 * new thread and post the Drawable back through a main-looper Handler, because views may only be
 * touched on the UI thread. downloadSomething saves any URL to an external download folder, and
 * dp2px converts dp sizes to pixels.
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

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImage {
    /**
     * Supplies the package name, the private files directory, resources and display metrics; set
     * once by the constructor.
     */
    Context context;
     public DownloadImage(Context context){
         this.context=context;
     }

    public Drawable getImage(String url, int w, int h) {
        // The cache key is the text after the last slash, so a URL ending in /img/a.png gives
        // a.png; two URLs that end in the same name share one cache file.
        String filename=url.substring(url.lastIndexOf("/")+1,url.length());
        String path="data/data/"+context.getPackageName()+"/"+"files/"+ filename;
        Bitmap result;
        File file = new File(path);
        // A cached file is decoded as stored; it may already be a thumbnail written by an earlier
        // call with non-zero sizes, which the next step scales again.
        if(file.exists()){
            result = BitmapFactory.decodeFile(path);
        }else {
            result = downloadImage(url, filename,w, h);
        }
        // Zero for both sizes keeps the decoded size; any non-zero value center-crops and scales
        // to exactly w by h.
        if (w!=0||h!=0){
            result =ThumbnailUtils.extractThumbnail(result,w,h);
        }
        return new BitmapDrawable(context.getResources(),result);

    }

    /**
     * Sizes are pixels and go to getImage unchanged; the finished drawable is handed to Glide on
     * the main thread.
     */
    public void putImageToView(final String url, final int w, final int h, final ImageView v) {

        // Bound to the main looper so handleMessage runs on the UI thread even though the message
        // is sent from the worker thread below.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Drawable b = (Drawable) msg.obj;
                Glide.with(v.getContext()).load(b).into(v);
            }
        };

        Runnable r = new Runnable() {
            public void run() {
                // Network and disk work happen here, off the UI thread, where Android does not
                // allow network calls.
                Drawable b = getImage(url,w,h);
                Message m = new Message();
                m.obj = b;
                handler.sendMessage(m);
            }
        };
        new Thread(r).start();

    }

    /**
     * Like putImageToView, but w and h are dp converted to pixels on the worker thread, the
     * drawable is set directly, and the optional progress bar is hidden once the image arrives.
     */
    public void putImageToViewDp(final String url,final int w,final int h, final ImageView v, final ProgressBar progressBar) {
        final Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Drawable b = (Drawable) msg.obj;
                v.setImageDrawable(b);
                if (progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }
        };

        Runnable r = new Runnable() {
            public void run() {
                Drawable b = getImage(url,dp2px(w),dp2px(h));
                Message m = new Message();
                m.obj = b;
                handler.sendMessage(m);
            }
        };
        new Thread(r).start();

    }
    public void putImageToViewDp(final String url,final int w,final int h, final ImageView v) {

        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Drawable b = (Drawable) msg.obj;
                v.setImageDrawable(b);
            }
        };

        Runnable r = new Runnable() {
            public void run() {
                Drawable b = getImage(url,dp2px(w),dp2px(h));
                Message m = new Message();
                m.obj = b;
                handler.sendMessage(m);
            }
        };
        new Thread(r).start();

    }


    /**
     * Downloads url, decodes it and writes the bytes to the private file filename so getImage
     * finds them next time; any IOException is logged and the bitmap built so far is returned,
     * which is null if decoding had not yet succeeded.
     */
    private Bitmap downloadImage(String url, String filename, int w, int h) {
        Bitmap bitmap = null;
        try {
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            int length = conn.getContentLength();
            // Without a Content-Length header the body is buffered with ImageDownloader.readAll,
            // so its byte count becomes length and the fixed-size copy loop below still works.
            if (length == -1) {
                byte[] body = ImageDownloader.readAll(is);
                is.close();
                is = new ByteArrayInputStream(body);
                length = body.length;
            }

            if (length != -1) {
                byte[] imgData = new byte[length];
                byte[] temp = new byte[512];
                int readLen = 0;
                int destPos = 0;
                // Copies 512-byte chunks into imgData; destPos ends as the total number of bytes
                // read.
                while ((readLen = is.read(temp)) > 0) {
                    System.arraycopy(temp, 0, imgData, destPos, readLen);
                    destPos += readLen;
                }
                bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                if (bitmap == null) {
                    throw new IOException("bitmapCan'tCreate");
                }
                // A short body, such as 900 of 1000 announced bytes, raises an error after
                // decoding, so nothing is written to the cache.
                if (destPos != length) {
                    throw new IOException("only read" + destPos + "bytes");
                }
                // When resizing, the cached bytes are the PNG-encoded thumbnail rather than the
                // downloaded bytes.
                if (w != 0 || h != 0) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, w, h);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    imgData = out.toByteArray();
                }

                // MODE_PRIVATE writes into the same files directory that getImage checks,
                // replacing any earlier file of that name.
                FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
                if (fileOutputStream != null) {
                    fileOutputStream.write(imgData);
                    fileOutputStream.close();
                }


            }
            conn.disconnect();
            is.close();
        } catch (IOException e) {
            Log.e("downloadImage Exception", String.valueOf(e.getMessage()));

        }
        return bitmap;
    }
    /**
     * Saves the body of url as external storage/com.cyvato.digitalnow/download/filename and
     * returns that full path, or the string "fail" on any IOException.
     */
    public String downloadSomething(String url, String filename) {
        String downloadpath= Environment.getExternalStorageDirectory().getPath()+"/com.cyvato.digitalnow/download/";
        try {
            String basePath = new File(downloadpath).getCanonicalPath() + File.separator;
            // Rejects names that resolve outside the download folder, such as ../x, by comparing
            // canonical paths against the folder's canonical path plus a trailing separator.
            if (!new File(downloadpath + filename).getCanonicalPath().startsWith(basePath)) {
                throw new IOException("invalid file name: " + filename);
            }
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            int length = conn.getContentLength();
            if (length == -1) {
                byte[] body = ImageDownloader.readAll(is);
                is.close();
                is = new ByteArrayInputStream(body);
                length = body.length;
            }

            if (length != -1) {
                byte[] imgData = new byte[length];
                byte[] temp = new byte[512];
                int readLen = 0;
                int destPos = 0;
                while ((readLen = is.read(temp)) > 0) {
                    System.arraycopy(temp, 0, imgData, destPos, readLen);
                    destPos += readLen;
                }

                if (destPos != length) {
                    throw new IOException("only read" + destPos + "bytes");
                }
                // Creates the folder tree before writing; mkdirs leaves an existing folder as it
                // is.
                new File(downloadpath).mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(new File(downloadpath+filename));
                fileOutputStream.write(imgData);
                fileOutputStream.close();


            }
            conn.disconnect();
            is.close();
        } catch (IOException e) {
            Log.e("downloadImage Exception", String.valueOf(e.getMessage()));
            return "fail";

        }
        return downloadpath+filename;
    }
    /**
     * Multiplies by densityDpi / 160 and truncates; 100 dp on a 480 dpi screen gives 100 × 3 = 300
     * px.
     */
    public  int dp2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int)(dipValue * (scale / 160.0f) );
    }
}
