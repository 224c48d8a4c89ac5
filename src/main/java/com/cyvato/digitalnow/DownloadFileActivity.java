/*
 * Lists downloadable content from a server and gets, opens or unpacks the chosen files. Started
 * with a non-empty "title" extra it shows top-level sub-content, and tapping one opens another
 * instance of this activity for that category. Started with a "category" extra it shows that
 * category's files instead. Tapping a file runs askForPermission, then GetFileName,
 * requestDownload and proceedDownload, and the download-complete receiver finally opens the
 * finished file. The SharedPreferences map of item id to file name and downloadFolder() tie these
 * steps together, so each step finds what an earlier one saved.
 */
package com.cyvato.digitalnow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.adapter.CategoryAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySubContentListBinding;
import com.cyvato.digitalnow.struct.mCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 顯示下載項目的清單
 */
public class DownloadFileActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; every method reaches the toolbar, recycler, refresh
     * layout and empty view through it.
     */
    private ActivitySubContentListBinding binding;

    /**
     * Conference id from the "id" extra; when empty, each fetch uses the "single" endpoints with
     * the app token instead of this id.
     */
    String mConferenceId = "";
    /**
     * Private preferences mapping an item id (as a string) to the file name GetFileName read from
     * the server, so a later tap can find the local copy.
     */
    private SharedPreferences pref;

    /**
     * Names found in downloadFolder(), rebuilt by refreshLocalFileList before each existence
     * check.
     */
    private ArrayList<String> localFileList;
    /**
     * Same list the adapter shows, so selection flag i from the adapter matches dataSet.get(i) in
     * getMultiURL.
     */
    private ArrayList<mCategory> dataSet;

    /**
     * URL and id of the last tapped item, kept so onRequestPermissionsResult can rerun GetFileName
     * for it; id -1 marks a multi-file download.
     */
    private String currentSelectURL;
    private int currentSelectId;

    /**
     * Current clipboard notice animation, kept so a new copy can cancel the one still running.
     */
    private AnimatorSet animatorSet;

    /**
     * Non-null only in file-list mode; onCreateOptionsMenu uses it to decide whether to offer the
     * select action.
     */
    private mCategory category;

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        // unregisterReceiver throws if the receiver is not registered, so the failure is only
        // logged; registration happens in onResume, so each visible period pairs one register with
        // one unregister.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.i("receiver", "Receiver not registered");
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Listens for every DownloadManager completion while the activity is in the foreground;
        // the receiver then opens the finished file.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubContentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = getSharedPreferences("com.cyvato.digitalnow.file", MODE_PRIVATE);
        // getExtras() returns null when the intent has no extras, and the NullPointerException
        // this causes is caught below and ends the activity.
        mConferenceId = getIntent().getExtras().getString("id", "");

        try {
            String title = getIntent().getExtras().getString("title", "");
            // An empty title selects file-list mode for the category passed by setOnItemClickList;
            // a missing category closes the screen.
            if (title.length() == 0) {
                category = (mCategory) getIntent().getExtras().getSerializable("category");
                if (category != null) {
                    setView(category.name);
                    getFileList(category.id);
                } else finish();
            } else {
                setView(title);
                getSubContent();
            }
            // Reads the download folder once at start so the local file list is filled before any
            // tap.
            refreshLocalFileList();
        } catch (NullPointerException npe) {
            finish();
        }
    }

    private void setView(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // setView runs again on every pull-to-refresh in file-list mode, so these listeners are
        // replaced each time rather than stacked.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        // Refresh re-reads "category" from the intent: if present, the file list is refetched,
        // otherwise sub-content; requireNonNull holds because onCreate already finished the
        // activity when extras were missing.
        binding.refresh.setOnRefreshListener(() -> {
            binding.refresh.setRefreshing(true);
            category = (mCategory) Objects.requireNonNull(getIntent().getExtras()).getSerializable("category");
            if (category != null) {
                setView(category.name);
                getFileList(category.id);
            } else getSubContent();
        });
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
    }

    /**
     * Fetches the sub-content list. The first successful response builds the recycler (decoration,
     * vertical layout, adapter in mode 0, item click that opens a nested list); later responses
     * only call updateDataSet, so the decoration is added only once.
     */
    private void getSubContent() {
        binding.refresh.setRefreshing(true);
        if (mConferenceId.length() == 0) {
            // No conference id: use the endpoint that needs the app token.
            addDisposable(
                    Network.getDownloadApi().getSingleSubContent(mApplication.getInstance().getAppToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                binding.refresh.setRefreshing(false);
                                // A failed call shows the empty view only when no list has been
                                // shown yet, so a refresh error keeps the old rows on screen; a
                                // success with null data just stops the spinner.
                                if (data.success()) {
                                    if (data.data != null) {
                                        dataSet = (ArrayList<mCategory>) data.data;
                                        if (binding.recycler.getAdapter() == null) {
                                            binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                            binding.recycler.setLayoutManager(new LinearLayoutManager(DownloadFileActivity.this, RecyclerView.VERTICAL, false));
                                            binding.recycler.setAdapter(new CategoryAdapter((ArrayList<mCategory>) data.data, 0, binding.empty));
                                            setOnItemClickList();
                                        } else
                                            ((CategoryAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList<mCategory>) data.data);
                                    }
                                } else checkListEmpty();
                            }, e -> {
                                checkListEmpty();
                                binding.refresh.setRefreshing(false);
                            })
            );
        } else {
            // With a conference id the request is keyed by that id instead of the app token.
            addDisposable(
                    Network.getDownloadApi().getSubContent(mConferenceId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                binding.refresh.setRefreshing(false);
                                if (data.success()) {
                                    if (data.data != null) {
                                        dataSet = (ArrayList<mCategory>) data.data;
                                        if (binding.recycler.getAdapter() == null) {
                                            binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                            binding.recycler.setLayoutManager(new LinearLayoutManager(DownloadFileActivity.this, RecyclerView.VERTICAL, false));
                                            binding.recycler.setAdapter(new CategoryAdapter((ArrayList<mCategory>) data.data, 0, binding.empty));
                                            setOnItemClickList();
                                        } else
                                            ((CategoryAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList<mCategory>) data.data);
                                    }
                                } else checkListEmpty();
                            }, e -> {
                                checkListEmpty();
                                binding.refresh.setRefreshing(false);
                            })
            );
        }
    }

    /**
     * Same flow as getSubContent for the files of category id, but the adapter runs in mode 1 and
     * rows get the download click and the re-download long click instead of navigation.
     */
    private void getFileList(int id) {
        binding.refresh.setRefreshing(true);
        if (mConferenceId.length() == 0) {
            addDisposable(
                    Network.getDownloadApi().getSingleFileList(String.valueOf(id), mApplication.getInstance().getAppToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                binding.refresh.setRefreshing(false);
                                if (data.success()) {
                                    if (data.data != null) {
                                        dataSet = (ArrayList<mCategory>) data.data;
                                        if (binding.recycler.getAdapter() == null) {
                                            binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                            binding.recycler.setLayoutManager(new LinearLayoutManager(DownloadFileActivity.this, RecyclerView.VERTICAL, false));
                                            // Mode 1 adapter; onOptionsItemSelected later toggles
                                            // its select mode for multi-file download.
                                            binding.recycler.setAdapter(new CategoryAdapter((ArrayList<mCategory>) data.data, 1, binding.empty));
                                            setOnItemClickDownload();
                                            setOnItemLongClickDownload();
                                        } else
                                            ((CategoryAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList<mCategory>) data.data);
                                    }
                                } else checkListEmpty();
                            }, e -> {
                                checkListEmpty();
                                binding.refresh.setRefreshing(false);
                            })
            );
        } else {
            addDisposable(
                    Network.getDownloadApi().getFileList(String.valueOf(id))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                binding.refresh.setRefreshing(false);
                                if (data.success()) {
                                    if (data.data != null) {
                                        dataSet = (ArrayList<mCategory>) data.data;
                                        if (binding.recycler.getAdapter() == null) {
                                            binding.recycler.addItemDecoration(new RecyclerDecoration(this));
                                            binding.recycler.setLayoutManager(new LinearLayoutManager(DownloadFileActivity.this, RecyclerView.VERTICAL, false));
                                            binding.recycler.setAdapter(new CategoryAdapter((ArrayList<mCategory>) data.data, 1, binding.empty));
                                            setOnItemClickDownload();
                                            setOnItemLongClickDownload();
                                        } else
                                            ((CategoryAdapter) binding.recycler.getAdapter()).updateDataSet((ArrayList<mCategory>) data.data);
                                    }
                                } else checkListEmpty();
                            }, e -> {
                                checkListEmpty();
                                binding.refresh.setRefreshing(false);
                            })
            );
        }

    }

    /**
     * Only shows the empty view when the recycler has never received data; an existing adapter is
     * left visible.
     */
    private void checkListEmpty() {
        if (binding.recycler.getAdapter() == null) binding.empty.setVisibility(View.VISIBLE);
    }

    private void setOnItemClickList() {
        ((CategoryAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
            // Passes the tapped category and the same conference id but no title, so the new
            // instance takes the category branch of onCreate.
            Bundle bundle = new Bundle();
            bundle.putSerializable("category", item);
            bundle.putString("id", mConferenceId);
            Intent intent = new Intent(DownloadFileActivity.this, DownloadFileActivity.class).putExtras(bundle);
            startActivity(intent);
        });
    }

    private void setOnItemClickDownload() {
        ((CategoryAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> askForPermission(item.url, item.id));
    }

    private void setOnItemLongClickDownload() {
        ((CategoryAdapter) binding.recycler.getAdapter()).setOnItemLongClickListener((view, item) -> {
            showReDownloadMenu(view, item);
            // Returning true consumes the long press so it does not also fire as a tap.
            return true;
        });
    }

    private void requestDownload(final String url, String fileName) {
        // Looks up the stored name for currentSelectId, falling back to fileName, e.g. id 42
        // stored as "a.pdf": if "a.pdf" is in the download folder it opens, otherwise it is
        // downloaded.
        if (!fileExist(pref.getString(String.valueOf(currentSelectId), fileName))) {
            proceedDownload(url, fileName);
        } else {
            openFile(fileName);
        }
    }

    /**
     * Queues the file with the system DownloadManager under fileName; the receiver opens it once
     * the download completes, and no download id is kept here.
     */
    private void proceedDownload(final String url, String fileName) {
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Destination depends on the API level. From S on it is the app-specific Downloads folder
        // via a file URI; on Q and R it is the same folder via setDestinationInExternalFilesDir.
        // Below Q it is the public "com.cyvato.digitalnow/download" folder. Each is downloadFolder(),
        // which refreshLocalFileList and openFile read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String comName = Environment.DIRECTORY_DOWNLOADS;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                String fullpath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileName;
                request.setDestinationUri(Uri.fromFile(new File(fullpath)));
            }else{
                request.setDestinationInExternalFilesDir(this, comName,  fileName);
            }

            Log.d("CyvaToActivity", "請於內建儲存空間檢視檔案1");
            Toast.makeText(this, "請於內建儲存空間檢視檔案", Toast.LENGTH_SHORT).show();

        } else {
            request.setDestinationInExternalPublicDir("com.cyvato.digitalnow/download", fileName);
        }
        dm.enqueue(request);

        Toast.makeText(this, R.string.download_started, Toast.LENGTH_SHORT).show();
    }

    private void downloadMulti(final String url) {
        askForPermission(url, -1);
    }

    /**
     * Builds the multi-download URL from the selection flags. With flags {true,false,true} and ids
     * 5, 9, 12 the list is "[5,12]", encoded as "%5B5%2C12%5D" after the data= prefix. Flags must
     * be index-aligned with dataSet or the wrong ids are sent.
     */
    private String getMultiURL(boolean[] flag) {
        String url = "[";
        int count = 0;
        for (int i = 0; i < flag.length; i++) {
            if (flag[i]) {
                if (count == 0) url = url + dataSet.get(i).id;
                else url = url + "," + dataSet.get(i).id;
                count++;
            }
        }
        url = url + "]";
        String prefix = CONSTANT.HOST + "v1/download/download-multi?data=";
        // If UTF-8 encoding is unavailable the raw bracketed list is appended unencoded.
        try {
            url = prefix + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = prefix + url;
        }
        return url;
    }

    /**
     * Zip archives are unpacked in the background instead of being opened; every other file goes
     * to an external viewer for its MIME type.
     */
    private void openFile(final String file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File dest = new File(downloadFolder(), file);
        if (file.endsWith(".zip")) {
            new Unzip().execute(downloadFolder().getPath() + "/", file);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(FileProvider.getUriForFile(this, getString(R.string.authorities), dest), getMIMEType(file));
            } else {
                i.setDataAndType(Uri.fromFile(dest), getMIMEType(file));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // resolveActivity returns null when no installed app handles the type, which is
            // reported with a toast instead of crashing in startActivity.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            } else {
                Toast.makeText(this, R.string.exception_no_client_app, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Extracts zipName from directory path, which must end with a separator (openFile adds "/").
     * Entries are written into path, and the archive is deleted at the end whether or not
     * extraction succeeded. Returns false on any IOException.
     */
    private boolean unpackZip(String path, String zipName) {
        InputStream is = null;
        ZipInputStream zis = null;
        String filename;
        try {
            is = new FileInputStream(path + zipName);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            // Canonical target directory with a trailing separator, so a sibling folder such as
            // "downloadX" cannot pass the prefix check.
            String targetDir = new File(path).getCanonicalPath() + File.separator;

            while ((ze = zis.getNextEntry()) != null) {

                filename = ze.getName();

                // skip entries that would land outside the target directory
                if (!new File(path + filename).getCanonicalPath().startsWith(targetDir)) {
                    zis.closeEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }

                // File entries are copied in 1024-byte chunks; the inner finally closes each
                // output file even if reading the entry fails.
                FileOutputStream fout = new FileOutputStream(path + filename);

                try {
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
                zis.closeEntry();
            }
            zis.close();
        } catch (IOException e) {
            new File(path + zipName).delete();
            return false;
        } finally {
            try {
                // Closing the ZipInputStream also closes the underlying stream; is is closed
                // directly only when the zip stream was never created.
                if (zis != null) zis.close();
                else if (is != null) is.close();
            } catch (IOException ignored) {
            }
            new File(path + zipName).delete();
        }
        return true;
    }

    private String getMIMEType(String file) {
        String type = "*/*";
        int dotIndex = file.lastIndexOf(".");
        if (dotIndex < 0) return type;
        String end = file.substring(dotIndex, file.length()).toLowerCase();
        if (end.length() == 0) return type;
        for (int i = 0; i < CONSTANT.MIME_MapTable.length; i++) {
            if (end.equals(CONSTANT.MIME_MapTable[i][0]))
                type = CONSTANT.MIME_MapTable[i][1];
        }
        return type;
    }

    /**
     * The folder proceedDownload saves to: from Q on the app-specific Downloads folder, below Q
     * the public "com.cyvato.digitalnow/download" folder.
     */
    private File downloadFolder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        return new File(Environment.getExternalStorageDirectory().getPath() + "/com.cyvato.digitalnow/download");
    }

    /**
     * Replaces localFileList with the names in downloadFolder(); File.list() returns null when the
     * folder is missing or unreadable, and the caught exception leaves the list empty.
     */
    private void refreshLocalFileList() {
        File f = downloadFolder();
        localFileList = new ArrayList<>();
        try {
            String[] fileNames = f.list();
            localFileList.clear();
            for (String fileName : fileNames)
                localFileList.add(fileName);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Names containing ".zip" always count as missing, so archives, which unpackZip deletes after
     * extraction, are fetched again on each tap.
     */
    private boolean fileExist(String file) {
        if (file.contains(".zip")) return false;
        refreshLocalFileList();
        for (int i = 0; i < localFileList.size(); i++) {
            if (file.equals(localFileList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the selection, then opens the file saved earlier under this id if it is still on
     * disk; otherwise GetFileName asks the server for the name before downloading.
     */
    private void askForPermission(String url, int id) {
        currentSelectURL = url;
        currentSelectId = id;
        if (fileExist(pref.getString(String.valueOf(id), ""))) {
            openFile(pref.getString(String.valueOf(id), ""));
        } else {
            new GetFileName().execute(url, String.valueOf(id));
        }
    }

    private void showReDownloadMenu(View view, mCategory item) {
        // Long-press menu for a file row; choosing re-download runs ReDownload, which deletes the
        // local copy before the normal download path.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_re_download, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_re_download) {
                currentSelectURL = item.url;
                currentSelectId = item.id;
                new ReDownload().execute(item.url, String.valueOf(item.id));
            }
            // Returning false leaves the menu's default handling in place after the action starts.
            return false;
        });
        popup.show();
    }


    /**
     * Handles every DownloadManager completion while registered, including downloads other apps
     * started.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Looks up the finished download by id; only a successful one is opened.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = dm.query(query);
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        // The download's title is used as a file name inside downloadFolder(), so
                        // openFile finds it only when the title equals the saved name.
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                        openFile(uriString);
                    }
                }
                // The cursor is closed whether or not a row was found.
                c.close();
            }
        }
    };

    /**
     * Copies url to the clipboard, plays a short notice animation and, when the fade-out ends,
     * opens the share chooser with the same link.
     */
    private void copyToClipBoard(final String url) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("URI", url));
        if (animatorSet != null) animatorSet.cancel();
        // Timeline: alpha fade-in and both scales run together (scales 300 ms), a4 holds full
        // opacity 500 ms after the scale-up, then a5 fades out in 100 ms, about 900 ms in all.
        animatorSet = new AnimatorSet();
        OvershootInterpolator oi = new OvershootInterpolator(4f);
        ObjectAnimator a1 = ObjectAnimator.ofFloat(binding.clipboardNotice, "alpha", 0f, 1f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(binding.clipboardNotice, "scaleX", 0.2f, 1f);
        a2.setDuration(300);
        a2.setInterpolator(oi);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(binding.clipboardNotice, "scaleY", 0.2f, 1f);
        a3.setDuration(300);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(binding.clipboardNotice, "alpha", 1f, 1f);
        a4.setDuration(500);
        ObjectAnimator a5 = ObjectAnimator.ofFloat(binding.clipboardNotice, "alpha", 1f, 0f);
        a5.setDuration(100);
        a5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.clipboardNotice.setVisibility(View.GONE);
                // Sharing starts only after the notice is hidden, so the chooser never appears
                // over the animation.
                shareTo(getString(R.string.share_this_link_title), url, getString(R.string.share_this_link));
            }
        });
        a3.setInterpolator(oi);
        a1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.clipboardNotice.setVisibility(View.VISIBLE);
            }
        });
        // a1, a2 and a3 start together; a4 follows a3 and a5 follows a4, so the set runs as three
        // steps.
        animatorSet.play(a1).with(a2).with(a3);
        animatorSet.play(a3).before(a4);
        animatorSet.play(a5).after(a4);
        animatorSet.start();
    }

    /**
     * Sends link as plain text through the system chooser, with subject as the subject extra and
     * title as the chooser heading.
     */
    private void shareTo(String subject, String link, String title) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 0 reruns the name lookup for the stored selection when granted; a denial
        // shows a dialog and nothing is downloaded.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new GetFileName().execute(currentSelectURL, String.valueOf(currentSelectId));
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.storage_permission_denied).setPositiveButton(R.string.btn_ok, null).show();
            }
        }
    }

    /**
     * A category's file list offers the select mode of onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (category != null) getMenuInflater().inflate(R.menu.menu_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select action toggles the adapter's select mode. Leaving it with at least one row
        // checked copies and shares a combined URL and downloads it as one file. The menu title
        // flips between select and download to show what the next tap does.
        if (item.getItemId() == R.id.action_select) {
            if (binding.recycler.getAdapter() != null) {
                if (((CategoryAdapter) binding.recycler.getAdapter()).isSelectMode()) {
                    if (((CategoryAdapter) binding.recycler.getAdapter()).hasItemSelect()) {
                        // The adapter's selection flags are index-aligned with dataSet, which
                        // getMultiURL relies on.
                        String url = getMultiURL(((CategoryAdapter) binding.recycler.getAdapter()).getSelectedItem());
                        copyToClipBoard(url);
                        // Runs the single-file flow with id -1, so the combined file's name is
                        // stored under the key "-1".
                        downloadMulti(url);
                    }
                    item.setTitle(R.string.action_select);
                    ((CategoryAdapter) binding.recycler.getAdapter()).setSelectMode(false);
                } else {
                    item.setTitle(R.string.action_download);
                    ((CategoryAdapter) binding.recycler.getAdapter()).setSelectMode(true);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads a download's file name from the server with a HEAD request and, on success, stores it
     * under the item id and calls requestDownload; any failure yields null and nothing further
     * happens.
     */
    private class GetFileName extends AsyncTask<String, Integer, String> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible on the main thread.
         */
        protected String url;

        @Override
        protected String doInBackground(String... params) {
            try {
                url = params[0];
                String fileName, fullPath;
                URL url = new URL(params[0]);
                // Sends the WebView's cookies for this URL so a download that needs a signed-in
                // session answers the HEAD request.
                String cookie = CookieManager.getInstance().getCookie(params[0]);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestProperty("Cookie", cookie);
                con.setRequestMethod("HEAD");
                // Redirects are not followed, so the Content-Disposition header must come from
                // this exact URL.
                con.setInstanceFollowRedirects(false);
                con.connect();
                // For a header like attachment; filename="a/b.pdf" the second part gives "a/b.pdf"
                // between the first two quotes, and getName() keeps only "b.pdf". A missing header
                // or part throws and ends in the null return.
                String contentType = con.getHeaderField("Content-Disposition").split(";")[1];
                fullPath = contentType.substring(contentType.indexOf("\"") + 1);
                fileName = new File(fullPath.substring(0, fullPath.indexOf("\""))).getName();
                // Empty, "." and ".." are rejected because they would name the download folder
                // itself or its parent instead of a file.
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    return null;
                }
                // Saved under the item id (params[1]) so askForPermission and requestDownload find
                // the name on later taps.
                pref.edit().putString(params[1], fileName).apply();
                return fileName;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            // A null name means the lookup failed; no download starts and the user gets no
            // message.
            if (fileName != null) requestDownload(url, fileName);
        }
    }

    /**
     * Deletes the local copy before the normal flow runs, so requestDownload finds
     * no local file there and downloads again.
     */
    private class ReDownload extends GetFileName {
        @Override
        protected void onPostExecute(String fileName) {
            if (fileName != null) {
                new File(downloadFolder(), fileName).delete();
                requestDownload(url, fileName);
            }
        }
    }

    /**
     * Shows a non-cancelable spinner while unpackZip runs off the main thread and dismisses it
     * when done; params are the folder path with trailing "/" and the archive name.
     */
    private class Unzip extends AsyncTask<String, Integer, Boolean> {
        private ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DownloadFileActivity.this);
            pd.setMessage(getString(R.string.unzip_title));
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return unpackZip(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            pd.dismiss();
        }
    }
}
