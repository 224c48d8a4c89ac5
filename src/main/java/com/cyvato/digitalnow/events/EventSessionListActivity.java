/*
 * Lists the sessions of one event and sends a tap on a session either to a read-only view of an
 * existing sign-up or to the sign-up form. onCreate copies the caller's extras into fields, then
 * getSessionList fetches the sessions on an IO thread, optionally narrows them to one session id,
 * and binds them to the RecyclerView on the main thread. An unsigned session goes straight to the
 * form when an app token exists; otherwise a bottom sheet offers login or guest sign-up. Both
 * child screens use the same request code, and onActivityResult either passes RESULT_OK back and
 * closes or reloads the list.
 */
package com.cyvato.digitalnow.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityListActivityBinding;
import com.cyvato.digitalnow.events.adapter.EventsSessionAdapter;
import com.cyvato.digitalnow.events.struct.EventSession;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EventSessionListActivity extends BaseActivity {

    /**
     * REQUEST_CODE_SIGN_UP is used for both child screens, so onActivityResult cannot tell which
     * one returned; only the result code decides.
     */
    private final int REQUEST_CODE_SIGN_UP = 0, REQUEST_CALENDAR = 1;
    /**
     * Holds the last list delivered by getSessionList and is replaced on every reload.
     */
    private ArrayList<EventSession> sessionList;

    /**
     * Copied once from the launching intent and reused on every reload and when building extras
     * for the child screens.
     */
    private String email, consent, meetingInterval, signUpInterval, eventName;
    /**
     * id selects the event; sid stays -1 unless the caller asked for a single session.
     */
    private int id, sid;

    private com.cyvato.digitalnow.databinding.ActivityListActivityBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        // The swipe gesture is off, so only getSessionList drives the indicator, as a loading
        // sign.
        binding.refresh.setEnabled(false);
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // getExtras() returns null when the intent carries no extras, so the calls below throw and
        // the catch closes the screen instead of showing an empty list.
        try {
            email = getIntent().getExtras().getString("email");
            consent = getIntent().getExtras().getString("consent");
            meetingInterval = getIntent().getExtras().getString("meetingInterval");
            signUpInterval = getIntent().getExtras().getString("signUpInterval");
            id = getIntent().getExtras().getInt("id");
            // -1, the default when the extra is absent, means every session is shown.
            sid = getIntent().getExtras().getInt("sid", -1);
            eventName = getIntent().getExtras().getString("title", "");

            getSessionList(email, id, sid);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void getSessionList(String email, int id, int sid) {
        // Switched off again in both the success and the error handler.
        binding.refresh.setRefreshing(true);
        addDisposable(
            Network.getEventsApi().getSessionList(mApplication.getInstance().getAppToken(),
                email, id)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Runs on the IO thread; a response where success() is false yields an empty
                    // list rather than an error, so the screen shows no rows.
                    ArrayList<EventSession> sessions = new ArrayList<>();
                    if(response.success()) {
                        if(sid == -1) {
                            sessions = response.data;
                        }
                        else {
                            // keep only the requested session
                            for(EventSession session : response.data) {
                                if(session.id == sid) {
                                    sessions.add(session);
                                    // Only the first session with a matching id is kept; if none
                                    // matches, the list stays empty.
                                    break;
                                }
                            }
                        }
                    }
                    return sessions;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessions -> {
                    sessionList = sessions;
                    binding.refresh.setRefreshing(false);

                    // The adapter and its click listener are created on the first load only; later
                    // loads from onActivityResult reuse the adapter through updateDataSet, so the
                    // listener is never registered twice.
                    if(binding.recycler.getAdapter() == null) {
                        binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        binding.recycler.setAdapter(new EventsSessionAdapter(sessions, meetingInterval, signUpInterval));
                        ((EventsSessionAdapter)binding.recycler.getAdapter()).setOnItemClickListener((v, data) -> {
                           // A signed session opens the read-only answers screen; activity_title
                           // carries a string resource id that the answers screen uses as its
                           // toolbar title.
                           if(data.signed) {
                               Bundle bundle = new Bundle();
                               bundle.putString("title", getIntent().getExtras().getString("title"));
                               bundle.putString("email", getIntent().getExtras().getString("email"));

                               bundle.putInt("activity_title", R.string.title_activity_ntuasign_up_session_signed);
                               bundle.putSerializable("data", data);
                               startActivityForResult(new Intent(this, EventSignUpInfoActivity.class).putExtras(bundle),
                                       REQUEST_CODE_SIGN_UP);
                           }
                           else {
                               // A non-empty app token counts as logged in and skips the login
                               // prompt; both paths pass an empty email to go.
                               if (mApplication.getInstance().getAppToken().length() > 0) {
                                   go(data, "");
                               } else {
                                   showBottomDialogAskLogin(data, "");
                               }
                           }
                        });
                    }
                    else ((EventsSessionAdapter)binding.recycler.getAdapter()).updateDataSet(sessions);
                }, throwable -> {
                    // On failure the previous rows stay on screen.
                    throwable.printStackTrace();
                    binding.refresh.setRefreshing(false);
                })
        );

    }

    /**
     * Opens the sign-up form for one session with the event title, the consent text from the
     * launching intent and the given email.
     */
    private void go(EventSession session, String email) {
        Bundle bundle = new Bundle();

        bundle.putString("title", getIntent().getExtras().getString("title"));

        bundle.putString("consent", consent);
        bundle.putString("email", email);
        bundle.putSerializable("data", session);
        startActivityForResult(new Intent(this, EventSignUpSessionActivity.class).putExtras(bundle), REQUEST_CODE_SIGN_UP);
    }

    /**
     * The member button opens CyvaToLoginActivity with finish=true through startActivity, so no
     * result comes back here; the guest button continues to the form through go.
     */
    private void showBottomDialogAskLogin(EventSession session, String email) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_guest_sign_up, null);
        dialog.setContentView(view);
        dialog.show();

        view.findViewById(R.id.bottom_member).setOnClickListener(v -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putBoolean("finish", true);

            startActivity(new Intent(this, CyvaToLoginActivity.class).putExtras(bundle));
        });

        view.findViewById(R.id.bottom_guest).setOnClickListener(v -> {
            dialog.dismiss();
            go(session, email);
        });
    }

    @Override
    public void finish() {
        // Any exit through finish, including the toolbar arrow, reports RESULT_CANCELED to the
        // caller.
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EventSignUpInfoActivity also returns RESULT_OK under this code, so closing it ends this
        // screen as well.
        if(requestCode == REQUEST_CODE_SIGN_UP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            // super.finish() is called directly because this class's finish would overwrite
            // RESULT_OK with RESULT_CANCELED.
            super.finish();
            return;
        }
        // Any other return, such as a cancelled form, fetches the sessions again with the stored
        // email, id and sid.
        getSessionList(email, id, sid);
    }
}
