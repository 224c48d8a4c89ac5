/*
 * Loads the notification list through Network.getNotificationApi on an io thread, with the user
 * name and device key that mApplication holds, and hands it to the nested adapter on the main
 * thread. The adapter reports row taps back to openNotification, which starts InAppBrowserActivity
 * for a result with the screen title and the notification's sn; a RESULT_OK return runs the same
 * load again. The swipe-refresh spinner stays on from each load's start until its answer or error,
 * and the empty text is shown whenever the adapter holds no rows after a load.
 */
package com.cyvato.digitalnow.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.RecyclerDecoration;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.LayoutNotificationItemBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.mNotification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The user's push notifications, newest as the server sends them, unread ones marked. A tap opens
 * the notification's page (or its text) in InAppBrowserActivity, which marks it read; the list is
 * loaded again when that page is closed.
 */
public class NotificationListActivity extends BaseActivity {
    /**
     * Request code that ties the browser's result back to onActivityResult; results for any other
     * code are passed over there.
     */
    private static final int REQUEST_READ = 1;

    private SwipeRefreshLayout refresh;
    private RecyclerView recycler;
    private TextView empty;
    /**
     * Made once with the activity, so the same adapter outlives every reload; updateDataSet only
     * swaps its list.
     */
    private final NotificationAdapter adapter = new NotificationAdapter();
    /**
     * Kept so each opened notification page gets the same title as this list.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        refresh = findViewById(R.id.refresh);
        recycler = findViewById(R.id.recycler);
        empty = findViewById(R.id.empty);

        Toolbar toolbar = findViewById(R.id.toolbar);
        title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the string resource.
        if (title == null || title.length() == 0) {
            title = getString(R.string.title_activity_notification_list);
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> finish());

        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecyclerDecoration(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openNotification);

        // A pull runs the same load as the first one below.
        refresh.setOnRefreshListener(this::getNotificationList);
        getNotificationList();
    }

    private void getNotificationList() {
        // The spinner is turned on here too, so the first load shows it without a pull.
        refresh.setRefreshing(true);
        addDisposable(Network.getNotificationApi()
                .getNotificationList(mApplication.getInstance().getUserName(), mApplication.getInstance().getDeviceKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    refresh.setRefreshing(false);
                    // An unsuccessful answer or a null list keeps the rows already shown; for
                    // example, a reload where success() is false leaves the old list and its
                    // hidden empty text as they were.
                    if (data.success() && data.notificationList != null) {
                        adapter.updateDataSet(data.notificationList);
                    }
                    empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }, e -> {
                    refresh.setRefreshing(false);
                    // On an error the old rows stay, so the empty text shows only when nothing had
                    // loaded before.
                    empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }));
    }

    /**
     * A notification with a link opens the link; one without shows its message.
     */
    private void openNotification(mNotification notification) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // An empty msgUrl counts as none, so the message text goes as "content" instead.
        if (notification.msgUrl != null && notification.msgUrl.length() > 0) {
            bundle.putString("url", notification.msgUrl);
        } else {
            bundle.putString("content", notification.message);
        }
        // The flag and sn go with both kinds of page, so the browser can tell which notification
        // was opened.
        bundle.putString("is_from_notification", "yes");
        bundle.putInt("sn", notification.sn);
        startActivityForResult(new Intent(this, InAppBrowserActivity.class).putExtras(bundle), REQUEST_READ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; coming back with any other result code leaves the list
        // untouched.
        if (requestCode == REQUEST_READ && resultCode == RESULT_OK) {
            getNotificationList();
        }
    }

    static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
        /**
         * Starts empty so getItemCount is 0, and the empty text can show, before the first load
         * answers.
         */
        private ArrayList<mNotification> dataSet = new ArrayList<>();
        private OnItemClickListener listener;

        interface OnItemClickListener {
            void onItemClick(mNotification notification);
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        void updateDataSet(ArrayList<mNotification> dataSet) {
            // The list is taken as given, not copied, and the whole list is redrawn.
            this.dataSet = dataSet;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutNotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            mNotification item = dataSet.get(position);
            holder.binding.newsTitle.setText(item.message);
            holder.binding.newsDate.setText(item.createDate);
            holder.binding.newsPublisher.setText(publisher(item));
            // readed 0 means unread; INVISIBLE rather than GONE keeps the badge's space, so read
            // and unread rows keep the same layout.
            holder.binding.badge.setVisibility(item.readed == 0 ? View.VISIBLE : View.INVISIBLE);
            // The listener is read at click time, so one set after binding still gets the tap.
            holder.binding.content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }

        /** The sender's public name, else nickname, else the publisher the server names. */
        private static String publisher(mNotification item) {
            // For example, a sender with an empty publicname and nickname "Lab" gives "Lab"; a
            // null sender gives publisher, or "" when that is null too.
            if (item.sender != null) {
                if (item.sender.publicname != null && item.sender.publicname.length() > 0) {
                    return item.sender.publicname;
                }
                if (item.sender.nickname != null && item.sender.nickname.length() > 0) {
                    return item.sender.nickname;
                }
            }
            return item.publisher == null ? "" : item.publisher;
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            /**
             * Kept so onBindViewHolder reaches the row's views directly.
             */
            final LayoutNotificationItemBinding binding;

            Holder(LayoutNotificationItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
