/*
 * Shows one poster's details and opens its full content on tap. onCreate takes the serializable
 * "poster" and the "title" extras; setView fills the toolbar and labels and loads the thumbnail
 * through DownloadImage. Tapping the image either opens ZoomIVActivity with the poster URL or, for
 * a URL ending in .pdf, queues a DownloadManager download and runs DownloadPDF, which reuses or
 * fetches a local copy off the UI thread and then hands it to a PDF viewer app.
 */
package com.cyvato.digitalnow;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.cyvato.digitalnow.api.EposterAPI;
import com.cyvato.digitalnow.widget.ZoomIV;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class EposterDetailActivity extends AppCompatActivity {
    private Activity context;
    private EposterAPI.Poster poster=null;
    private ZoomIV ivDetail;
    private Toolbar toolbar;
    private DownloadImage downloadImage;
    private ProgressDialog progressDialog;
    private TextView tvAuthor,tvType,tvAssociation;
    private LinearLayout linerTitle;
    /**
     * Fallback heading, overwritten from the "title" extra.
     */
    private String title="E-Poster";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eposterdetail_layout);
        progressDialog = new ProgressDialog(this);

        Bundle extras=getIntent().getExtras();
        // requireNonNull makes missing extras fail here with a NullPointerException rather than
        // later.
        poster = (EposterAPI.Poster) Objects.requireNonNull(extras).getSerializable("poster");
        title=extras.getString("title");
        // Without a poster the views stay unfilled and the image has no click handler.
        if (poster !=null){
            setView();
        }

    }

    private void setView() {
        toolbar = findViewById(R.id.toolbar);
        tvAuthor=findViewById(R.id.tv_epdetail_maker);
        tvAuthor.setText(poster.idForUser);
        tvType=findViewById(R.id.tv_epdetail_type);
        tvAssociation=findViewById(R.id.tv_epdetail_association);
        ivDetail=findViewById(R.id.iv_epdetail);
        linerTitle=findViewById(R.id.liner_epdetail);
        toolbar.setTitle(poster.author);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> EposterDetailActivity.this.finish());
        tvType.setText(poster.type);
        tvAssociation.setText(title);

        downloadImage=new DownloadImage(this);
        // Zero sizes keep the thumbnail's decoded size; the fetch runs on a background thread.
        downloadImage.putImageToView(poster.thumb,0,0,ivDetail);
        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=poster.url;
                // The file name is the text after the first '=', so a URL ending in ?f=p12.pdf
                // gives p12.pdf; with no '=' indexOf returns -1 and the whole URL is used. The
                // same file is both queued to DownloadManager and handled by DownloadPDF.
                if (poster.url.endsWith(".pdf")){
                    proceedDownload(poster.url,poster.url.substring(poster.url.indexOf("=")+1,poster.url.length()));
                    new DownloadPDF(url).execute();
                }else {
                    Intent intent =new Intent(EposterDetailActivity.this,ZoomIVActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("url",url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void showPDFinIV(String url, ImageView iv) {

        File pdf = new File(url);
        PdfRenderer pdfRenderer;
        PdfRenderer.Page rendererPage;
        int rendererPageWidth = 600;
        int rendererPageHeight = 600;
       ArrayList<Bitmap> list_pdf_pages = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                if (pdfRenderer.getPageCount() > 0) {
                    rendererPage = pdfRenderer.openPage(0);
                    Bitmap bitmap = Bitmap.createBitmap(rendererPageWidth, rendererPageHeight, Bitmap.Config.ARGB_8888);
                    rendererPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    list_pdf_pages.add(bitmap);
                }
                pdfRenderer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        iv.setImageBitmap(list_pdf_pages.get(0));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * From Android 10 the file goes to the app-specific external files directory and a toast tells
     * the user to look in internal storage; older versions use the public
     * com.cyvato.digitalnow/download folder.
     */
    private void proceedDownload(String url,String filename) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            request.setDestinationInExternalFilesDir(this, "",filename);
            Toast.makeText(this,"請於內建儲存空間檢視檔案",Toast.LENGTH_SHORT).show();
            Log.d("CyvaToActivity","請於內建儲存空間檢視檔案1");

        }else {
            request.setDestinationInExternalPublicDir("com.cyvato.digitalnow/download",filename);
        }

        downloadManager.enqueue(request);
        Toast.makeText(this,R.string.download_started,Toast.LENGTH_SHORT).show();
    }
    /**
     * The constructor shows a progress dialog, so it must run on the UI thread; it also sets
     * needDownload by checking the expected local path. doInBackground fetches only when that file
     * is missing, and onPostExecute dismisses the dialog and opens the file in a PDF viewer.
     */
    private class DownloadPDF extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        String url;
        String filename;
        File file;
        boolean needDownload =true;
        public DownloadPDF(String url) {
            progressDialog = new ProgressDialog(EposterDetailActivity.this);
            progressDialog.show();
            this.url=url;

            Log.d("EposterDetail",url);
            filename=url.substring(url.indexOf("=")+1, url.length());
            String path;
            // The stored domain setting picks the expected path: "tsccm" looks at the storage
            // root, any other value, including the empty default, looks in this package's
            // Android/data files folder, the folder setDestinationInExternalFilesDir uses.
            if(mApplication.getInstance().getApplicationPref().getString("KEY_DOMAIN_NAME", "").equals("tsccm")){
                path=Environment.getExternalStorageDirectory().getPath() + "/" + filename;
            }else{
                path=Environment.getExternalStorageDirectory().getPath()  + "/Android/data/com.cyvato.digitalnow/files/"+filename;
            }

            Log.d("EposterDetailAct",path);
            file =new File(path);
            if (file.exists()){
                needDownload =false;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Download the file from the URL
            if (needDownload){
                // downloadSomething returns the saved path under its own download folder, or
                // "fail" on error, and file is rebuilt from that result.
                String fileDir=downloadImage.downloadSomething(url, filename);
                file=new File(fileDir);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // Open the file for viewing
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From Android 7 file URIs cannot be passed to other apps, so a FileProvider
                // content URI with a read grant is used; older versions pass the file URI with
                // FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri fileUri = FileProvider.getUriForFile(EposterDetailActivity.this, "com.cyvato.digitalnow.android.fileprovider", file);
                    intent.setDataAndType(fileUri, "application/pdf");
                }else {
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // resolveActivity returns null when no installed app handles PDFs; the toast then
                // says no app can open it.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(EposterDetailActivity.this, "沒有可開啟的App", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(EposterDetailActivity.this, "無法開啟檔案", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private class SetBigImage extends AsyncTask<Void,Void,Void> {
     Drawable drawable;

        @Override
        protected Void doInBackground(Void... voids) {
          drawable=downloadImage.getImage(poster.url,0,0);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ivDetail.initUI();
            progressDialog.dismiss();
        }
    }
}
