/*
 * Shows one pull-to-refresh RecyclerView whose content depends on an integer mode passed through
 * one of the newInstance factories. The content can be a draggable home grid, a fixed utilities
 * grid, or lists of news, events, speakers, sponsors, channels and replies fetched from the
 * Network APIs. onCreate copies the Bundle arguments into fields, and onCreateView inflates the
 * binding, styles the list for the mode and then calls setAdapter, which also runs on every
 * pull-to-refresh and on onUpdate. Each request runs on the io scheduler and delivers on the main
 * thread, where the first successful result creates the adapter and later results refresh it in
 * place. In home mode, taps are routed by handleHomeItemClick, and drag reordering stores an order
 * in shared preferences that sortDataSet applies to the next load.
 */
package com.cyvato.digitalnow;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cyvato.digitalnow.adapter.HomeAdapter;
import com.cyvato.digitalnow.adapter.SpeakerAdapter;
import com.cyvato.digitalnow.adapter.SponsorAdapter;
import com.cyvato.digitalnow.adapter.UtilityAdapter;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.call.ServiceCallActivity;
import com.cyvato.digitalnow.call.SmartCallActivity;
import com.cyvato.digitalnow.databinding.FragmentRecyclerViewBinding;
import com.cyvato.digitalnow.events.EventDetailActivity;
import com.cyvato.digitalnow.events.EventInfoActivity;
import com.cyvato.digitalnow.events.adapter.EventListAdapter;
import com.cyvato.digitalnow.events.struct.EventsList;
import com.cyvato.digitalnow.events.struct.Meeting;
import com.cyvato.digitalnow.market.MarketActivity;
import com.cyvato.digitalnow.news.NewsActivity;
import com.cyvato.digitalnow.news.NewsListActivity;
import com.cyvato.digitalnow.news.adapter.NewsAdapter;
import com.cyvato.digitalnow.notification.NotificationListActivity;
import com.cyvato.digitalnow.questionnaire.QuestionnaireActivity;
import com.cyvato.digitalnow.questionnaire.QuestionnaireListActivity;
import com.cyvato.digitalnow.questionnaire.QuestionnaireStaffActivity;
import com.cyvato.digitalnow.struct.BasicDataStruct;
import com.cyvato.digitalnow.struct.ClassUrl;
import com.cyvato.digitalnow.struct.MicroWeb;
import com.cyvato.digitalnow.struct.QuestionnaireList;
import com.cyvato.digitalnow.struct.UtilityIcon;
import com.cyvato.digitalnow.struct.mMemberCategory;
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.traffic.TrafficMainInfo;
import com.cyvato.digitalnow.traffic_standard.StopListActivity;
import com.cyvato.digitalnow.uchannel.adapter.ChannelRootAdapter;
import com.cyvato.digitalnow.uchannel.adapter.ReplyAdapter;
import com.cyvato.digitalnow.uchannel.adapter.VideoRootAdapter;
import com.cyvato.digitalnow.vote.PollingCenterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Extends BaseFragment, which supplies addDisposable (every request subscription here is handed to
 * it) and the mApplication accessor used for tokens, user name and preferences.
 */
public class RecyclerViewFragment extends BaseFragment {

    /**
     * Mode values stored under the "mode" argument and matched by the switches in onCreateView and
     * setAdapter. All mode constants must stay distinct, because two equal values would be
     * duplicate case labels and would not compile.
     */
    public static final int ARG_MAIN = 12;
    public static final int ARG_UTILITIES = 22;
    public static final int ARG_CHANNEL = 13;
    public static final int ARG_LIVE = 14;
    public static final int ARG_Video_BB = 15;
    public static final int ARG_CHANNEL_BB = 16;

    /**
     * News and vote modes. ARG_VOTE has no case in setAdapter, so a fragment created with it
     * starts no request and shows no adapter.
     */
    public static final int ARG_NEWS = 9;
    public static final int ARG_NEWS_EMPLOYEE = 8;
    public static final int ARG_SINGLE_NEWS = 10;
    public static final int ARG_VOTE = 11;

    /**
     * Assigned in onCreateView and null before that, which is why getAdapter catches the
     * NullPointerException.
     */
    private FragmentRecyclerViewBinding binding;
    /**
     * Speaker and sponsor modes read cid as the category id. All four get a vertical linear layout
     * and a divider decoration in onCreateView.
     */
    public static final int ARG_SPEAKERS_CATEGORY = 53;
    public static final int ARG_SPONSOR_CATEGORY = 54;
    public static final int ARG_SINGLE_SPEAKERS_CATEGORY = 55;
    public static final int ARG_SINGLE_SPONSOR_CATEGORY = 56;

    private ArrayList<BasicDataStruct> dataSet;
    /**
     * Category id for the news modes. It is read from "category", which the newInstance(int,
     * String) factory fills with the same value as "cfile", and it falls back to "" when the key
     * is absent.
     */
    private String newsCategory;

    /**
     * Read from "mode" with getInt, so it is 0 when the key is missing or there are no arguments
     * at all. No case matches 0, so such a fragment loads nothing.
     */
    private int runMode;
    /**
     * Key passed to VideoBBList in ARG_Video_BB mode. It is set by the string factory.
     */
    private String cfile;
    /**
     * storeId, area and lock come only from the four-argument factory. onCreate leaves them null,
     * -1 and false when that factory was not used.
     */
    private String storeId;
    private int area;
    /**
     * Category id in the speaker and sponsor modes, and channel id for ChannelBBList in
     * ARG_CHANNEL_BB. It is 0 when no factory supplied it.
     */
    private int cid;
    private boolean lock;

    /**
     * Starts as "", but onCreate overwrites it with Bundle.getString, which gives null when no
     * factory stored "conference_id". It is passed to the speaker API, to SpeakerAdapter and to
     * the sponsor tap extras.
     */
    String mConferenceId = "";
    /**
     * Event list modes. ARG_EMPLOYEE loads the staff home grid through the same HomeAdapter path,
     * but without the drag helper that ARG_MAIN attaches.
     */
    public static final int ARG_ALL_EVENTS = 17;
    public static final int ARG_ENDED_EVENTS = 18;
    public static final int ARG_EMPLOYEE = 19;

    private boolean isStartWithSignup;

    /**
     * KEY_SAVE_ORDER marks that the home grid has been reordered by drag. KEY_ORDER_STRING holds
     * that order as a JSON array of strings, which sortDataSet parses with Gson.
     */
    private static final String KEY_SAVE_ORDER = "save_home_order";
    private static final String KEY_ORDER_STRING = "home_order_string";
    /**
     * Assigned only in ARG_MAIN mode. That is also the only mode that attaches the drag helper
     * whose onMove writes to it, so onMove always finds it set.
     */
    private SharedPreferences pref;
    /**
     * Reread from preferences at the start of sortDataSet, and set to true by onMove after every
     * drag step.
     */
    private boolean needSaveListOrder;

    /**
     * Ids given to each UtilityIcon and matched by the click switch in showUtilities. The icons
     * are added in order 0 to 4, so each id also equals the icon's list position.
     */
    private static final int UTILITY_QUESTIONNAIRE = 0;
    private static final int UTILITY_SCANNER = 1;
    private static final int UTILITY_SETTINGS = 2;
    private static final int UTILITY_TEST = 3;
    private static final int UTILITY_MARKET = 4;

    /**
     * Factory for modes that need no extra argument. The mode goes under "mode", which onCreate
     * reads back into runMode.
     */
    public static RecyclerViewFragment newInstance(int arg) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", arg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for modes keyed by a string. The same value is stored as "cfile" for ARG_Video_BB
     * and as "category" for the news modes, so one factory serves both kinds.
     */
    public static RecyclerViewFragment newInstance(int arg, String cfile) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", arg);
        args.putString("cfile", cfile);
        args.putString("category", cfile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for modes keyed by an integer, read back as cid. It serves the speaker and sponsor
     * category modes and ARG_CHANNEL_BB.
     */
    public static RecyclerViewFragment newInstance(int arg, int cid) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", arg);
        args.putInt("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the cid factory, plus the conference id that speaker requests, SpeakerAdapter and
     * sponsor taps pass on.
     */
    public static RecyclerViewFragment newInstance(int arg, int cid, String id) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", arg);
        args.putInt("cid", cid);
        args.putString("conference_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that stores the stop value under "area", plus a store id and a lock flag. Only this
     * factory sets those three keys.
     */
    public static RecyclerViewFragment newInstance(int arg, int stop, String storeId, boolean withLock) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("mode", arg);
        args.putInt("area", stop);
        args.putString("storeId", storeId);
        args.putBoolean("lock", withLock);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the list's current adapter, or null in two cases. It is null before the first
     * successful load, and it is null before onCreateView, when binding is still null and the
     * dereference throws.
     */
    public RecyclerView.Adapter getAdapter() {
        try {
            return binding.recycler.getAdapter();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Copies each argument into a field once per creation. Missing keys fall back per key: 0 for
     * mode and cid, -1 for area, "" for category, false for lock and null for the other strings.
     * With no arguments at all, every field keeps its Java default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            runMode = getArguments().getInt("mode");
            area = getArguments().getInt("area", -1);
            storeId = getArguments().getString("storeId");
            cfile = getArguments().getString("cfile");
            cid = getArguments().getInt("cid");
            newsCategory = getArguments().getString("category","");
            lock = getArguments().getBoolean("lock", false);
            mConferenceId = getArguments().getString("conference_id");
        }
    }

    /**
     * Binding must be inflated first, because the mode setup, initRefresh and setAdapter all reach
     * into it. Mode setup runs before the first load, so in home mode the drag helper is attached
     * before data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);

        switch (runMode) {
            case ARG_MAIN:
                // Home mode loads preferences here because onMove, attached on the next line,
                // writes the dragged order through pref.
                pref = mApplication.getInstance().getApplicationPref();
                initHomeTouchCallBack();
                break;
            case ARG_NEWS_EMPLOYEE:
            case ARG_NEWS:
            case ARG_SINGLE_NEWS:
            case ARG_ALL_EVENTS:
            case ARG_ENDED_EVENTS:
                // News and event list modes get a grey list background inside the dark list
                // background colour.
                binding.recycler.setBackgroundColor(0xffcccccc);
                binding.getRoot().setBackgroundColor(getResources().getColor(R.color.listDarkBackground));
                break;
            case ARG_SPEAKERS_CATEGORY:
            case ARG_SPONSOR_CATEGORY:
            case ARG_SINGLE_SPEAKERS_CATEGORY:
            case ARG_SINGLE_SPONSOR_CATEGORY:
                // The sponsor loaders never set a layout manager themselves, so the sponsor modes
                // rely on this one. The speaker loaders set one again on their first success.
                binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                binding.recycler.addItemDecoration(new RecyclerDecoration(getActivity()));
                break;
        }

        // The refresh listener is wired before the first load; both paths end in setAdapter.
        initRefresh();
        setAdapter();
        return binding.getRoot();
    }

    /**
     * Nothing is reloaded on resume. New data comes only from pull-to-refresh or onUpdate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on runMode to the loader for that mode. Calling it again does not rebuild the
     * list: each loader creates an adapter only when the list has none and otherwise calls
     * updateDataSet. ARG_UTILITIES builds a local list instead of making a request.
     */
    private void setAdapter() {
        switch (runMode) {
            case ARG_NEWS:
                getNTUANewsByCategory(newsCategory);
                break;
            case ARG_NEWS_EMPLOYEE:
                getNTUANewsByCategoryEmployee(newsCategory);
                break;
            case ARG_MAIN:
                // getMicroWeb's parameter is named token, but it receives the user name here, and
                // the same value is passed to MainActivity.getAd.
                getMicroWeb(mApplication.getInstance().getUserName());
                break;
            case ARG_EMPLOYEE:
                getEmployeeMicroWeb(mApplication.getInstance().getUserName());
                break;
            case ARG_SPEAKERS_CATEGORY:
                // The category id is sent as the decimal string of cid, so cid 7 becomes "7".
                getCategoriedSpeakers(mApplication.getInstance().getAppToken(),String.valueOf(cid));
                break;
            case ARG_SPONSOR_CATEGORY:
                getCategoriedSponsors(mApplication.getInstance().getAppToken(), String.valueOf(cid));
                break;
            case ARG_SINGLE_SPEAKERS_CATEGORY:
                getSingleCategorySpeakers(mApplication.getInstance().getAppToken(), String.valueOf(cid));
                break;
            case ARG_SINGLE_SPONSOR_CATEGORY:
                getSingleCategorySponsors(mApplication.getInstance().getAppToken(), String.valueOf(cid));
                break;
            case ARG_UTILITIES:
                showUtilities();
                break;
            case ARG_CHANNEL:
                getVideoRoot();
                break;
            case ARG_LIVE:
                getLive();
                break;
            case ARG_CHANNEL_BB:
                getChannelBB();
                break;
            case ARG_Video_BB:
                getVideoBB();
                break;
            case ARG_SINGLE_NEWS:
                getSingleNewsByCategory(newsCategory);
                break;
            case ARG_ALL_EVENTS:
                getNTUAEvents();
                break;
            case ARG_ENDED_EVENTS:
                getEndedEvents();
                break;
        }
    }


    /**
     * A pull gesture re-runs setAdapter. The four colour resources are cycled by the refresh
     * spinner.
     */
    private void initRefresh() {
        binding.refresh.setOnRefreshListener(() -> setAdapter());
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
    }

    /**
     * Public hook for the host to force a reload. It takes the same path as a pull-to-refresh, so
     * an existing adapter is updated rather than replaced.
     */
    public void onUpdate() {
        setAdapter();
    }

    public void onSearch(String key) {

    }

    public void onSearchFinish() {
        updateAdapter(dataSet);
    }

    public void updateAdapter(final ArrayList<BasicDataStruct> data) {

    }

    /**
     * Loads the sponsors of one category. The spinner is switched on before subscribing and off
     * first thing in both callbacks, so an unsuccessful response or an error still stops it. Only
     * a success with data creates or updates the SponsorAdapter, and checkListEmpty runs after
     * every outcome.
     */
    private void getCategoriedSponsors(String token, String categoryId) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getSponsorApi().getSponsorList(token, categoryId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        // The adapter is created only on the first success. Later refreshes keep
                        // the click listener set here and only swap the data.
                        if (binding.recycler.getAdapter() == null) {
                            SponsorAdapter adapter = new SponsorAdapter(data.data, binding.empty);
                            // A tap opens SponsorActivity with the conference id, the tapped
                            // sponsor and send=true. On API 21 and above, it runs a shared element
                            // transition from the row's icon view under the name "icon", which
                            // needs a view with that transition name in the target for the
                            // animation to match.
                            adapter.setOnItemClickListener((view, position) -> {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), SponsorActivity.class);
                                Bundle extras = new Bundle();
                                extras.putString("id", mConferenceId);
                                // The listener indexes data.data from the response that created
                                // the adapter, not the list passed by later updateDataSet calls.
                                extras.putSerializable("sponsor", data.data.get(position));
                                extras.putBoolean("send",true);
                                intent.putExtras(extras);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                            view.findViewById(R.id.icon),"icon");
                                    startActivity(intent, activityOptions.toBundle());
                                } else {
                                    startActivity(intent);
                                }
                            });

                            binding.recycler.setAdapter(adapter);
                        } else {
                            ((SponsorAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);

                        }
                    }
                    // Whether the result was a success or not, the empty view is shown only if no
                    // adapter has ever been set.
                    checkListEmpty();
                }, throwable -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * Same flow as getCategoriedSponsors, but it calls getSingleSponsorList, and the tap extras
     * leave out the conference id.
     */
    private void getSingleCategorySponsors(String token, String categoryId) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getSponsorApi().getSingleSponsorList(token, categoryId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            SponsorAdapter adapter = new SponsorAdapter(data.data, binding.empty);
                            adapter.setOnItemClickListener((view, position) -> {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), SponsorActivity.class);
                                Bundle extras = new Bundle();
                                extras.putSerializable("sponsor", data.data.get(position));
                                extras.putBoolean("send",true);
                                intent.putExtras(extras);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                            view.findViewById(R.id.icon),"icon");
                                    startActivity(intent, activityOptions.toBundle());
                                } else {
                                    startActivity(intent);
                                }
                            });

                            binding.recycler.setAdapter(adapter);
                        } else {
                            ((SponsorAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);

                        }
                    }
                    checkListEmpty();
                }, throwable -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * Loads a category's speakers for mConferenceId and uses data.data.speakers as the list. The
     * first success sets a vertical layout and a SpeakerAdapter holding binding.empty and the
     * conference id; later successes call updateDataSet.
     */
    private void getCategoriedSpeakers(String token, String categoryId) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getMemberApi().getSpeakerList(token, categoryId, mConferenceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new SpeakerAdapter(data.data.speakers, binding.empty, mConferenceId));
                        } else {
                            ((SpeakerAdapter) binding.recycler.getAdapter()).updateDataSet(data.data.speakers);
                        }
                    }
                    checkListEmpty();
                }, throwable -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * Same flow as getCategoriedSpeakers, but through getSingleSpeakerList, which takes no
     * conference id, although SpeakerAdapter still receives mConferenceId.
     */
    private void getSingleCategorySpeakers(String token, String categoryId) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getMemberApi().getSingleSpeakerList(token, categoryId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new SpeakerAdapter(data.data.speakers, binding.empty, mConferenceId));
                        } else {
                            ((SpeakerAdapter) binding.recycler.getAdapter()).updateDataSet(data.data.speakers);
                        }
                    }
                    checkListEmpty();
                }, throwable -> {
                    checkListEmpty();
                    binding.refresh.setRefreshing(false);
                }));
    }

    /**
     * Only ever makes the empty view visible, and only when the list has no adapter. This method
     * never hides it; the speaker and sponsor adapters are given binding.empty directly.
     */
    private void checkListEmpty() {
        if (binding.recycler.getAdapter() == null) {
            binding.empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * News loader for a category. The first success creates NewsAdapter with a null second
     * argument and a listener that opens NewsActivity with the tapped item under "news". An error
     * only stops the spinner, and the empty view is not touched here.
     */
    private void getNTUANewsByCategory(String id) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getNewsApi().getNews(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new NewsAdapter(data.data, null));
                            ((NewsAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("news", item);
                                Intent intent = new Intent(getContext(), NewsActivity.class).putExtras(bundle);
                                startActivity(intent);
                            });
                        } else {
                            ((NewsAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Same flow as getNTUANewsByCategory, but the request goes through getSingleNews and also
     * carries the app token.
     */
    private void getSingleNewsByCategory(String id) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getNewsApi().getSingleNews(id, mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new NewsAdapter(data.data, null));
                            ((NewsAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("news", item);
                                Intent intent = new Intent(getContext(), NewsActivity.class).putExtras(bundle);
                                startActivity(intent);
                            });
                        } else {
                            ((NewsAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Same flow as getNTUANewsByCategory, with the fixed value "staff" sent as the second request
     * argument.
     */
    private void getNTUANewsByCategoryEmployee(String id) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getNewsApi().getNewsEmployee(id, "staff").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new NewsAdapter(data.data, null));
                            ((NewsAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, item) -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("news", item);
                                Intent intent = new Intent(getContext(), NewsActivity.class).putExtras(bundle);
                                startActivity(intent);
                            });
                        } else {
                            ((NewsAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Accepts a response only if it succeeds and has a non-null items list. The empty view then
     * follows the item count: zero items shows it and three items hide it. Taps go to
     * handleEventAdapterClick with the item at the tapped position.
     */
    private void getNTUAEvents() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getEventsApi().eventsList(mApplication.getInstance().getAppToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success() && data.data.items != null) {
                        if (data.data.items.size() > 0) binding.empty.setVisibility(View.GONE);
                        else binding.empty.setVisibility(View.VISIBLE);
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new EventListAdapter(data.data.items));
                            ((EventListAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, position) -> {
                                handleEventAdapterClick(data.data.items.get(position));
                            });
                        } else {
                            ((EventListAdapter) binding.recycler.getAdapter()).updateDataSet(data.data.items);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Same flow as getNTUAEvents, but through endedEventsList with the literal 1 as its second
     * argument.
     */
    private void getEndedEvents() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getEventsApi().endedEventsList(mApplication.getInstance().getAppToken(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success() && data.data.items != null) {
                        if (data.data.items.size() > 0) binding.empty.setVisibility(View.GONE);
                        else binding.empty.setVisibility(View.VISIBLE);
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new EventListAdapter(data.data.items));
                            ((EventListAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, position) -> {
                                handleEventAdapterClick(data.data.items.get(position));
                            });
                        } else {
                            ((EventListAdapter) binding.recycler.getAdapter()).updateDataSet(data.data.items);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Sends the whole meeting under "data", its id under "id" and hidePoster=true to
     * EventInfoActivity.
     */
    private void handleEventAdapterClick(Meeting meeting) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", meeting);
        bundle.putBoolean("hidePoster", true);
        bundle.putInt("id", meeting.id);
        startActivity(new Intent(getActivity(), EventInfoActivity.class).putExtras(bundle));
    }

    /**
     * Home grid loader. Any non-null response is used, and sortDataSet puts it in the saved order
     * before it reaches HomeAdapter. The first response sets a three-column vertical grid with
     * taps routed to handleHomeItemClick. The spinner stops only when data is non-null or on
     * error.
     */
    private void getMicroWeb(String token) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getMicroWebApi().getHomeContent(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null) {
                        binding.refresh.setRefreshing(false);
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new HomeAdapter(sortDataSet(data)));
                            ((HomeAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, web) -> {
                                handleHomeItemClick(web);
                            });
                        } else {
                            ((HomeAdapter) binding.recycler.getAdapter()).updateDataSet(sortDataSet(data));
                        }

                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
        // The ad request is made right after subscribing, without waiting for the home content,
        // and only when the fragment is hosted by MainActivity.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).getAd(token);
        }
    }

    /**
     * Staff variant of getMicroWeb. It requests the home content with "staff" and asks
     * MainActivity for the marquee instead of the ad.
     */
    private void getEmployeeMicroWeb(String token) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getMicroWebApi().getEmployeeHomeContent(token,"staff")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null) {
                        binding.refresh.setRefreshing(false);
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new HomeAdapter(sortDataSet(data)));
                            ((HomeAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, web) -> {
                                handleHomeItemClick(web);
                            });
                        } else {
                            ((HomeAdapter) binding.recycler.getAdapter()).updateDataSet(sortDataSet(data));
                        }

                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).getEmployeeMarquee(token);
        }
    }

    // Puts items in the saved home order first, followed by the remaining items.
    private ArrayList<MicroWeb> sortDataSet(ArrayList<MicroWeb> data) {
        // The flag is reread on every load, so a drag saved since the last load takes effect on
        // the next refresh.
        needSaveListOrder = mApplication.getInstance().getApplicationPref().getBoolean(KEY_SAVE_ORDER, false);
        if (needSaveListOrder) {
            String string = mApplication.getInstance().getApplicationPref().getString(KEY_ORDER_STRING, "");
            // The stored string is the JSON array that onMove writes from
            // HomeAdapter.getOrderString.
            ArrayList<String> orderArray = new Gson().fromJson(string, new TypeToken<ArrayList<String>>(){}.getType());
            ArrayList<MicroWeb> result = new ArrayList<>();
            // Saved ids are walked in order, and each item that MicroWeb.equals matches to an id
            // is moved from data into result. Matched items are removed from data so the addAll
            // below appends only the rest, in server order. For example, saved ["b","a"] and data
            // [a, b, c] give [b, a, c].
            for (String id : orderArray) {
                for (int i = 0; i < data.size(); ++ i) {
                    if (data.get(i).equals(id)) {
                        result.add(data.get(i));
                        data.remove(i);
                    }
                }
            }
            result.addAll(data);
            data = result;
        }
        // With no saved order, data comes back unchanged in server order.
        return data;
    }

    /**
     * Routes a home tap by web.type. "icon" and "list" open SubContentListActivity and "tab" opens
     * TabActivity, each with the whole item. "url" is handled by its content, and "content" loads
     * a page under CONSTANT.HOST. Any other type does nothing.
     */
    private void handleHomeItemClick(MicroWeb web) {
        Bundle bundle = new Bundle();
        switch (web.type) {
            case "icon":
            case "list":

                bundle.putSerializable("micro_web", web);
                startActivity(new Intent(getContext(), SubContentListActivity.class).putExtras(bundle));
                break;
            case "tab":
                bundle.putSerializable("micro_web", web);
                startActivity(new Intent(getContext(), TabActivity.class).putExtras(bundle));
                break;
            case "url":
                // Content starting with "type=" is a command, not an address. Exact strings are
                // matched first, and only unmatched ones reach the prefix parsing in default. So
                // "type=facebook" alone hits its own case, while "type=facebook,id=…" reaches
                // default.
                if (web.content.startsWith("type=")) {
                    switch (web.content) {
                        case "type=eposter":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), EposterMainNewActivity.class).putExtras(bundle));
                            break;
                        // Two command strings lead to the same questionnaire list.
                        case "type=questionnaire":
                        case "type=001":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), QuestionnaireListActivity.class).putExtras(bundle));
                            break;
                        case "type=staffscanner":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), QuestionnaireStaffActivity.class).putExtras(bundle));
                            break;
                        case "type=sponsors":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), SponsorListActivity.class).putExtras(bundle));
                            break;
                        case "type=speakers":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), SpeakersActivity.class).putExtras(bundle));
                            break;
                        case "type=notification":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), NotificationListActivity.class).putExtras(bundle));
                            break;
                        case "type=conference":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), ConferenceTabActivity.class).putExtras(bundle));
                            break;
                        case "type=vote":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), PollingCenterActivity.class).putExtras(bundle));
                            break;
                        case "type=inTeam": {
                            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.deltapath.inc.inteam");
                            if (intent == null) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.deltapath.inc.inteam"));
                            }

                            startActivity(intent);
                            break;
                        }
                        case "type=download":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), DownloadFileActivity.class).putExtras(bundle));
                            break;
                        case "type=information":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), InformationActivity.class).putExtras(bundle));
                            break;
                        case "type=servicecall":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), ServiceCallActivity.class).putExtras(bundle));
                            break;
                        case "type=facebook":
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));
                            } catch (Exception e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
                            }
                            break;
                        case "type=schedule":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), ActivitiesActivity.class).putExtras(bundle));
                            break;
                        case "type=events":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), EventDetailActivity.class).putExtras(bundle));
                            break;
                        case "type=bus_nutc":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), TrafficMainInfo.class).putExtras(bundle));
                            break;
                        case "type=bus":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), StopListActivity.class).putExtras(bundle));
                            break;
                        case "type=signupclass":
                            launchScanner(web.title);
                            break;
                        case "type=smartcall":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), SmartCallActivity.class).putExtras(bundle));
                            break;
                        case "type=news":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), NewsListActivity.class).putExtras(bundle));
                            break;
                        case "type=agenda":
                            bundle.putString("title", web.title);
                            startActivity(new Intent(getContext(), ConferenceAgendaActivity.class).putExtras(bundle));
                            break;
                        // Parses commands that carry parameters. Branches are tested in order and
                        // all but the last return after acting, so the order decides which prefix
                        // wins; content matching none of them opens nothing.
                        default:
                            if (web.content.startsWith("type=line,id=")) {
                                try {
                                    String id = web.content.substring(13);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://ti/p/" + id));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), R.string.not_install_line, Toast.LENGTH_SHORT).show();
                                }
                                return;
                            } else if (web.content.startsWith("type=facebook")) {
                                try {
                                    String[] array = web.content.split(",");
                                    if (array.length > 0) {
                                        for (int i = 0; i < array.length; ++ i) {
                                            if (array[i].startsWith("id=")) {
                                                String id = array[i].substring(3);
                                                if (id.length() > 0) {
                                                    String url = "fb://page/" + id;
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                    startActivity(intent);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
                                }
                                return;
                            } else if (web.content.startsWith("type=transformurl")) {
                                mTransformUrlType = 1;
                                mWebViewPrevious = -1;
                                if (web.content.contains("open=")) {
                                    mTransformUrlType = Integer.parseInt(
                                            web.content.substring(web.content.indexOf("open=")+5, web.content.indexOf("open=")+6));
                                }
                                if (web.content.contains("previous=")) {
                                    mWebViewPrevious = Integer.parseInt(
                                            web.content.substring(web.content.indexOf("previous=")+9,
                                                    web.content.indexOf("previous=")+10));
                                }

                                // The server turns the command into a URL. The callback reads
                                // mTransformUrlType and mWebViewPrevious at response time, so
                                // another transform tap made before the response arrives changes
                                // how the first result opens.
                                binding.refresh.setRefreshing(true);
                                addDisposable(Network.getMicroWebApi()
                                        .transformUrl(mApplication.getInstance().getAppToken(), web.content)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(data -> {
                                            binding.refresh.setRefreshing(false);
                                            if (data.success()) {
                                                // Type 1 opens the URL outside the app. Drive folder
                                                // links first try the stock browser activity and
                                                // fall back to any viewer if that component cannot
                                                // be started. Every other type opens
                                                // InAppBrowserActivity, adding "previous" only when
                                                // a value was given.
                                                if (mTransformUrlType == 1) {
                                                    if (data.data.url.startsWith(DRIVE_PATH)) {
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                    Uri.parse(data.data.url));
                                                            intent.setClassName(BROWSER_PACKAGE,
                                                                    BROWSER_ACTIVITY);
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                                    Uri.parse(data.data.url)));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse(data.data.url)));
                                                    }
                                                } else {
                                                    String url = data.data.url;
                                                    Bundle extras = new Bundle();
                                                    extras.putString("url", url);
                                                    extras.putString("title", web.title);
                                                    if (mWebViewPrevious != -1) {
                                                        extras.putInt("previous", mWebViewPrevious);
                                                    }
                                                    Intent intent = new Intent(getContext(), InAppBrowserActivity.class).putExtras(extras);
                                                    startActivity(intent);
                                                }
                                            }
                                        }, throwable -> binding.refresh.setRefreshing(false)));
                                return;
                            } else if (web.content.startsWith("type=questionnaire,id=")) {
                                String id = web.content.substring(22);
                                Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
                                QuestionnaireList item = new QuestionnaireList();
                                item.title = web.title;
                                item.id = Integer.parseInt(id);
                                bundle.putSerializable("data", item);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                return;
                            } else if (web.content.startsWith("type=collectpoint,id=")) {
                                String id = web.content.substring(21);
                                Intent intent = new Intent(getContext(), NewCollectPointActivity.class);
                                bundle.putString("title", web.title);
                                bundle.putString("id", id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                return;
                            } else if (web.content.startsWith("type=ptx_bus,")) {
                                String[] string = web.content.split(",");
                                if (string.length > 2 && string[1].contains("=") && string[2].contains("=")) {
                                    String lat = string[1].substring(string[1].indexOf("=")+1);
                                    String lng = string[2].substring(string[2].indexOf("=")+1);
                                    bundle.putString("title", web.title);
                                    bundle.putString("lat", lat);
                                    bundle.putString("lng", lng);
                                    startActivity(new Intent(getContext(), StopListActivity.class).putExtras(bundle));
                                }
                                return;
                            } else if (web.content.startsWith("type=browser,url=")) {
                                Uri uri = Uri.parse(web.content.substring(17));
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setClassName(BROWSER_PACKAGE, BROWSER_ACTIVITY);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                                return;
                            } else if (web.content.contains("type=011")) {
                                bundle.putString("title", web.title);
                                if (web.content.contains("?")) {
                                    String[] array = web.content.split("\\?");

                                    if (array.length > 1 && array[1].contains("storeId")) {
                                        String[] tmp = array[1].split("=");

                                        if (tmp.length > 1) bundle.putString(MarketActivity.STORE_ID, tmp[1]);
                                        else return;
                                    }

                                    if (array.length > 2 && array[2].contains("host")) {
                                        String[] tmp = array[2].split("=");

                                        if (tmp.length > 1) bundle.putString(MarketActivity.HOST, tmp[1]);
                                        else return;
                                    }

                                    startActivity(new Intent(getContext(), MarketActivity.class).putExtras(bundle));
                                }
                            }
                            break;
                    }
                } else {
                    // Any url content that is not a command is treated as an address and shown in
                    // InAppBrowserActivity.
                    bundle.putString("url", web.content);
                    bundle.putString("title", web.title);
                    startActivity(new Intent(getContext(), InAppBrowserActivity.class).putExtras(bundle));
                }
                break;
            case "content":
                // The content is a path appended to CONSTANT.HOST, and the page opens with noMenu
                // set.
                bundle.putString("url", CONSTANT.HOST + web.content);
                bundle.putString("title", web.title);
                bundle.putBoolean("noMenu", true);
                startActivity(new Intent(getContext(), InAppBrowserActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Drive folder prefix and stock browser component, used by the transformurl and type=browser
     * branches.
     */
    private static final String DRIVE_PATH = "https://drive.google.com/drive/folders";
    private static final String BROWSER_PACKAGE = "com.android.browser";
    private static final String BROWSER_ACTIVITY = "com.android.browser.BrowserActivity";
    /**
     * Transform parameters shared between handleHomeItemClick and its asynchronous callback.
     */
    int mWebViewPrevious;
    int mTransformUrlType;

    /**
     * Adds drag-to-reorder to the home grid, with drags in all four directions and no swipe. Every
     * move step swaps items in the adapter's own list and saves the resulting order to pref.
     */
    private void initHomeTouchCallBack() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START |
                        ItemTouchHelper.END, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // A move is done by swapping neighbours one step at a time. Moving from 1 to 4
                // swaps (1,2), (2,3) and (3,4), so the dragged item lands at 4 and the items that
                // were at 2 to 4 each move up one. notifyItemChanged rebinds every position
                // touched.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; ++i) {
                        Collections.swap(((HomeAdapter) recyclerView.getAdapter()).getDataSet(), i, i + 1);
                        recyclerView.getAdapter().notifyItemChanged(i);
                    }
                    recyclerView.getAdapter().notifyItemChanged(toPosition);
                } else {
                    for (int i = fromPosition; i > toPosition; --i) {
                        Collections.swap(((HomeAdapter) recyclerView.getAdapter()).getDataSet(), i, i - 1);
                        recyclerView.getAdapter().notifyItemChanged(i);
                    }
                    recyclerView.getAdapter().notifyItemChanged(toPosition);
                }
                // The order is saved after every step of a drag, so the last position reached is
                // what sortDataSet applies on the next load.
                needSaveListOrder = true;
                pref.edit().putBoolean(KEY_SAVE_ORDER, true).putString(KEY_ORDER_STRING,
                        ((HomeAdapter)binding.recycler.getAdapter()).getOrderString()).apply();
                return true;
            }

            // Left empty because the callback was built with no swipe directions, so no swipe
            // reaches it.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // getDragDirs and getSwipeDirs return the directions given to the SimpleCallback
            // constructor, so these are the four drag directions and no swipe.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = getDragDirs(recyclerView, viewHolder);
                int swipeFlags = getSwipeDirs(recyclerView, viewHolder);
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Undoes the fade and shrink from onSelectedChanged when the item is dropped, and
                // switches pull-to-refresh back on.
                binding.refresh.setEnabled(true);
                viewHolder.itemView.animate().alpha(1.0f);
                viewHolder.itemView.animate().scaleX(1);
                viewHolder.itemView.animate().scaleY(1);
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Pull-to-refresh is switched off while a drag runs, so a vertical drag is
                    // not taken as a refresh gesture. clearView switches it back on.
                    binding.refresh.setEnabled(false);
                    // A picked-up item fades to 60% opacity and shrinks to 80% of its size.
                    viewHolder.itemView.animate().alpha(0.6f);
                    viewHolder.itemView.animate().scaleX(0.8f);
                    viewHolder.itemView.animate().scaleY(0.8f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(binding.recycler);
    }

    /**
     * Loads the video root list and uses any non-null response. The children map starts empty and
     * is handed over only when the adapter is created; refreshes pass only the new data to
     * updateDataSet.
     */
    private void getVideoRoot() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getUChannelApi().getVideoRoot(mApplication.getInstance().getUserName(), "getMchannel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data != null) {
                        HashMap<Integer, ArrayList<uChannelVod>> children = new HashMap<>();
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new VideoRootAdapter(data, children));
                        } else {
                            ((VideoRootAdapter) binding.recycler.getAdapter()).updateDataSet(data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Same flow as getVideoRoot for the live channel categories, using ChannelRootAdapter and an
     * empty livings map.
     */
    private void getLive() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getUChannelApi().getChannelRoot(mApplication.getInstance().getUserName(), "getCategory")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data != null) {
                        HashMap<Integer, ArrayList<uChannelLive>> livings = new HashMap<>();
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.setAdapter(new ChannelRootAdapter(data, livings));
                        } else {
                            ((ChannelRootAdapter) binding.recycler.getAdapter()).updateDataSet(data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Loads the reply list for cfile. The divider is added only together with the adapter, so
     * refreshes do not stack extra dividers. ReplyAdapter gets true here and false in the channel
     * variant.
     */
    private void getVideoBB() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getUChannelApi().VideoBBList(cfile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.addItemDecoration(new RecyclerDecoration(getContext()));
                            binding.recycler.setAdapter(new ReplyAdapter(data.data, true));
                        } else {
                            ((ReplyAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    /**
     * Same flow as getVideoBB, keyed by cid through ChannelBBList, with ReplyAdapter's flag set to
     * false.
     */
    private void getChannelBB() {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getUChannelApi().ChannelBBList(cid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        if (binding.recycler.getAdapter() == null) {
                            binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            binding.recycler.addItemDecoration(new RecyclerDecoration(getContext()));
                            binding.recycler.setAdapter(new ReplyAdapter(data.data, false));
                        } else {
                            ((ReplyAdapter) binding.recycler.getAdapter()).updateDataSet(data.data);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false)));
    }

    private void showUtilities() {
        // The grid is built locally with nothing to fetch, so pull-to-refresh is switched off for
        // this mode.
        binding.refresh.setEnabled(false);
        ArrayList<UtilityIcon> data = new ArrayList<>();
        data.add(new UtilityIcon(UTILITY_QUESTIONNAIRE, R.drawable.main_questionnaire, R.string.title_activity_questionnaire_list));
        data.add(new UtilityIcon(UTILITY_SCANNER, R.drawable.main_qrcode, R.string.qrcode_scanner));
        data.add(new UtilityIcon(UTILITY_SETTINGS, R.drawable.main_setting_common, R.string.personal_center));
        data.add(new UtilityIcon(UTILITY_TEST, R.drawable.main_questionnaire, R.string.event));
        data.add(new UtilityIcon(UTILITY_MARKET, R.drawable.main_setting_common, R.string.market));
        // Five icons are laid out in a three-column grid, so they fill two rows.
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(new UtilityAdapter(data));
        ((UtilityAdapter) binding.recycler.getAdapter()).setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            switch (i) {
                case UTILITY_QUESTIONNAIRE:
                    startActivity(new Intent(getContext(), QuestionnaireListActivity.class));
                    break;
                case UTILITY_SCANNER:
                    launchScanner("");
                    break;
                case UTILITY_SETTINGS:
                    startActivity(new Intent(getContext(), SettingsActivity.class));
                    break;
                case UTILITY_TEST:
                    startActivity(new Intent(getContext(), EventDetailActivity.class));
                    break;
                case UTILITY_MARKET:
                    // The market icon opens MarketActivity with a fixed store id and host, unlike
                    // the type=011 command, which reads both from the content.
                    bundle.putString(MarketActivity.STORE_ID, "1");
                    bundle.putString(MarketActivity.HOST, "market.example/shop");
                    startActivity(new Intent(getContext(), MarketActivity.class).putExtras(bundle));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Starts a barcode scan through ScanActivity with camera 0, no beep, locked orientation and a
     * "title" extra. The title is "" from the utilities grid and the item title from
     * type=signupclass. The integrator is built from the activity, so the scan result is delivered
     * to the activity's onActivityResult, not to this fragment.
     */
    private void launchScanner(String title) {
        IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
        scanIntegrator.setPrompt(getString(R.string.scanner_hint));
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setOrientationLocked(true);
        scanIntegrator.setCaptureActivity(ScanActivity.class);
        scanIntegrator.addExtra("title", title);

        scanIntegrator.initiateScan();
    }
}
