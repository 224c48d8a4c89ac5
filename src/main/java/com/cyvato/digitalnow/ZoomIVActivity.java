/*
 * Full-screen viewer for one image whose address comes from the "url" extra. onCreate reads the
 * extra and then calls initView. initView makes both the back button and the background close the
 * screen, shows the progress bar and starts the getImage task. The task downloads a Drawable on a
 * background thread. Back on the main thread, it sets the image on the ZoomIV, calls initUI and
 * hides the progress bar.
 */
package com.cyvato.digitalnow;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvato.digitalnow.widget.ZoomIV;

public class ZoomIVActivity extends AppCompatActivity {

    ImageDownloader downloadImage;
    private ZoomIV iv;
    private ImageButton ivB;
    private ProgressBar pg;
    RelativeLayout relativeLayout;
    private String url;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // With no extras, url stays null and is still handed to the task.
        if (extras != null) {
            url = extras.getString("url");
        }
        setContentView(R.layout.activity_zoomiv);
        initView();
    }

    private void initView() {
        downloadImage = new ImageDownloader(this);
        iv = (ZoomIV) findViewById(R.id.zoom_map);
        pg = (ProgressBar) findViewById(R.id.map_pg);
        relativeLayout = (RelativeLayout) findViewById(R.id.map_back);
        ivB = (ImageButton) findViewById(R.id.iv_map_back);
        ivB.setOnClickListener(view -> finish());
        relativeLayout.setOnClickListener(view -> finish());
        pg.setVisibility(View.VISIBLE);
        new getImage().execute(new String[]{url});
    }

    private class getImage extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
         * write visible to the main-thread read.
         */
        Drawable drawable;

        private getImage() {
        }

        @Override
        protected Void doInBackground(String... params) {
            String imageUrl = params[0];
            drawable = downloadImage.getImage(imageUrl, 0, 0);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            iv.setImageDrawable(drawable);
            // Called after setImageDrawable, so the view already holds the downloaded drawable
            // when initUI runs.
            iv.initUI();
            pg.setVisibility(View.GONE);
        }
    }
}
