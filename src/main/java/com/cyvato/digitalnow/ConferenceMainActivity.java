/*
 * Shows one conference's content as tiles in a three-column grid, with a rotating ad banner above
 * and below it. The conference id and title come from the launching intent's "id" and "title"
 * extras. On creation the content request and both ad requests start together. Each request runs
 * on the io scheduler, delivers its result on the main thread and is registered through
 * addDisposable. Pull-to-refresh repeats only the content request. A tapped tile is routed by its
 * type and content string to another screen, an external app or the in-app browser.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvato.digitalnow.adapter.HomeAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityConferenceMainBinding;
import com.cyvato.digitalnow.news.NewsListActivity;
import com.cyvato.digitalnow.notification.NotificationListActivity;
import com.cyvato.digitalnow.questionnaire.QuestionnaireActivity;
import com.cyvato.digitalnow.questionnaire.QuestionnaireListActivity;
import com.cyvato.digitalnow.struct.MicroWeb;
import com.cyvato.digitalnow.struct.QuestionnaireList;
import com.cyvato.digitalnow.struct.Rotation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ConferenceMainActivity extends BaseActivity {

    private ActivityConferenceMainBinding binding;

    String mConferenceId = "";

    private ArrayList<MicroWeb> dataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConferenceMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // setView must run before the requests below because it fills mConferenceId, which every
        // request sends.
        setView();
        getConferenceContent();
        getTopAd();
        getBottomAd();
    }

    private void setView() {
        mConferenceId = getIntent().getExtras().getString("id");
        binding.toolbarLayout.toolbar.setTitle(getIntent().getExtras().getString("title"));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());


        // A refresh re-fetches only the tile grid; the two ad banners keep what they loaded on
        // creation.
        binding.refresh.setOnRefreshListener(this::getConferenceContent);
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        );
    }

    /**
     * Builds the grid on the first successful response and refreshes it on later ones. The spinner
     * is turned on here and turned off by both the success and the error path.
     */
    private void getConferenceContent() {

        binding.refresh.setRefreshing(true);

        addDisposable(Network.getConferenceApi()
                .getConferenceContentByConferenceId(mConferenceId, mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    // A null body or a false success flag only stops the spinner and leaves the
                    // grid as it was.
                    if (data != null && data.success) {
                        // The adapter is created once, together with its click listener. Refreshes
                        // then go through updateDataSet, so the listener is never attached again.
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new HomeAdapter(data.data));
                            ((HomeAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, microWeb) -> handleContentClick(microWeb));
                        } else {
                            ((HomeAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }

                }, e -> {
                    // Request errors are dropped; the only visible effect is that the spinner
                    // stops.
                    binding.refresh.setRefreshing(false);
                }));

    }

    /**
     * The bundle always starts with the conference id under "id". Types "icon" and "list" open
     * SubContentListActivity with the whole MicroWeb serialized. Type "url" handles either a
     * "type=..." directive or a plain address. Any other type does nothing.
     */
    void handleContentClick(MicroWeb data) {
        Bundle bundle = new Bundle();
        bundle.putString("id", mConferenceId);
        switch (data.type) {
            case "icon":
            case "list":
                bundle.putSerializable("micro_web", data);
                startActivity(new Intent(this, SubContentListActivity.class).putExtras(bundle));
                break;
            // Cases match by value, so listing default before "url" does not stop "url" from
            // reaching its own case.
            default:
                break;
            case "url":
                // Content starting with "type=" is an in-app directive; anything else is treated
                // as a web address in the else branch.
                if (data.content.startsWith("type=")) {
                    // Plain directives must match exactly, and each one adds the tile title and
                    // opens its screen. Directives that carry parameters, such as
                    // "type=questionnaire,id=7", match none of these cases and fall through to
                    // default, where they are matched by prefix.
                    switch (data.content) {
                        case "type=information":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, InformationActivity.class).putExtras(bundle));
                            break;
                        case "type=news":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, NewsListActivity.class).putExtras(bundle));
                            break;
                        case "type=sponsors":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, SponsorListActivity.class).putExtras(bundle));
                            break;
                        case "type=agenda":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, ConferenceAgendaActivity.class).putExtras(bundle));
                            break;
                        case "type=schedule":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, ActivitiesActivity.class).putExtras(bundle));
                            break;
                        case "type=download":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, DownloadFileActivity.class).putExtras(bundle));
                            break;
                        case "type=eposter":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, EposterMainNewActivity.class).putExtras(bundle));
                            break;
                        case "type=notification":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, NotificationListActivity.class).putExtras(bundle));
                            break;
                        case "type=questionnaire":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, QuestionnaireListActivity.class).putExtras(bundle));
                            break;
                        case "type=speakers":
                            bundle.putString("title", data.title);
                            startActivity(new Intent(this, SpeakersActivity.class).putExtras(bundle));
                            break;
                        default:
                            // Example: content "type=line,id=abc" gives lineId "abc" and the
                            // custom-scheme URI ending in "/ti/p/abc".
                            if (data.content.startsWith("type=line,id=")) {
                                try {
                                    final String lineId = data.content.substring("type=line,id=".length());
                                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("line://ti/p/" + lineId));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // startActivity throws when no installed app handles the
                                    // scheme; the exception is caught and a toast is shown
                                    // instead.
                                    Toast.makeText(this, R.string.not_install_line, Toast.LENGTH_SHORT).show();
                                }
                            } else if (data.content.startsWith("type=questionnaire,id=")) {
                                // Example: content "type=questionnaire,id=42" gives
                                // questionnaireId "42", and parseInt turns it into 42. The text
                                // after the prefix must be a decimal integer, or parseInt throws
                                // NumberFormatException.
                                final String questionnaireId = data.content.substring("type=questionnaire,id=".length());
                                Intent intent = new Intent(this, QuestionnaireActivity.class);

                                // Only the title and id are filled on this QuestionnaireList
                                // before it is passed under "data".
                                QuestionnaireList questionnaire = new QuestionnaireList();
                                questionnaire.title = data.title;
                                questionnaire.id = Integer.parseInt(questionnaireId);

                                bundle.putSerializable("data", questionnaire);
                                intent.putExtras(bundle);

                                startActivity(intent);
                            } else if (data.content.startsWith("type=collectpoint,id=")) {
                                final String id = data.content.substring("type=collectpoint,id=".length());
                                Intent intent = new Intent(this, NewCollectPointActivity.class);
                                bundle.putString("title", data.title);
                                // This overwrites the conference id stored under "id" earlier, so
                                // NewCollectPointActivity receives the collect-point id under that
                                // key.
                                bundle.putString("id", id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (data.content.startsWith("type=browser,url=")) {
                                // Everything after the prefix is parsed as the URI to open.
                                final Uri uriFromBrowser = Uri.parse(data.content.substring("type=browser,url=".length()));
                                try {
                                    final Intent intentAsBrowser = new Intent(Intent.ACTION_VIEW, uriFromBrowser);
                                    // The intent is pinned to Android's stock browser component.
                                    // If that component is absent, startActivity throws and the
                                    // catch below opens the same URI with an implicit intent.
                                    intentAsBrowser.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                    startActivity(intentAsBrowser);
                                } catch (Exception e) {
                                    // stock browser unavailable, let the system pick one
                                    startActivity(new Intent(Intent.ACTION_VIEW, uriFromBrowser));
                                }
                            }
                            // Any other "type=" directive is ignored without feedback.
                            break;
                    }
                } else {
                    // Here the content itself is the address passed to InAppBrowserActivity.
                    bundle.putString("url", data.content);
                    bundle.putString("title", data.title);
                    startActivity(new Intent(this, InAppBrowserActivity.class).putExtras(bundle));
                }
                break;
        }
    }

    /**
     * Requests ad type "1" for the top banner and sends the screen width in pixels, read from the
     * default display, as a string.
     */
    public void getTopAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        addDisposable(Network.getConferenceApi()
                .getConferenceAdByType(mConferenceId, "1", String.valueOf(metrics.widthPixels), mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ArrayList<Rotation> dataList = data.data;
                    // An empty list leaves the banner as it is and attaches no click listener.
                    if (dataList.size() != 0) {
                        ArrayList<String> urlSet = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String url = dataList.get(i).thumb;
                            // Thumbs that are not absolute get CONSTANT.HOST prefixed. For example
                            // "/img/a.png" becomes HOST + "/img/a.png". Because the check is on
                            // "http", values starting with "https" are also kept as they are.
                            if (!url.startsWith("http")) {
                                url = CONSTANT.HOST + url;
                            }
                            urlSet.add(url);
                        }

                        binding.topAD.setImage(urlSet, this);
                        // position indexes dataList directly, which works because urlSet was built
                        // in the same order.
                        binding.topAD.setOnItemClickListener((view, position) -> {
                            String adUrl = dataList.get(position).url;
                            // An ad opens only when its url is non-null, non-empty and not the
                            // literal text "null".
                            if (adUrl != null && adUrl.length() > 0 && !adUrl.equals("null")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // Only the url is passed, with no title extra, unlike tiles that
                                // open the in-app browser.
                                bundle.putString("url", adUrl);
                                intent.setClass(this, InAppBrowserActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }, e -> {

                }));
    }

    /**
     * Does the same as getTopAd but requests ad type "2" and fills the bottom banner.
     */
    public void getBottomAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        addDisposable(Network.getConferenceApi()
                .getConferenceAdByType(mConferenceId, "2", String.valueOf(metrics.widthPixels), mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ArrayList<Rotation> dataList = data.data;
                    if (dataList.size() != 0) {
                        ArrayList<String> urlSet = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            String url = dataList.get(i).thumb;
                            if (!url.startsWith("http")) {
                                url = CONSTANT.HOST + url;
                            }
                            urlSet.add(url);
                        }

                        // As in the top banner, click positions map onto dataList because urlSet
                        // keeps the same order.
                        binding.bottomAD.setImage(urlSet, this);
                        binding.bottomAD.setOnItemClickListener((view, position) -> {
                            String adUrl = (dataList.get(position).url);
                            // Null, empty and literal "null" urls are ignored, the same as in the
                            // top banner.
                            if (adUrl != null && adUrl.length() > 0 && !adUrl.equals("null")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", adUrl);
                                intent.setClass(this, InAppBrowserActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }, e -> {

                }));
    }
}
