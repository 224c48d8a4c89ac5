/*
 * Shows one sponsor handed over in the sponsor extra: its logo, name, information, phone, website
 * and the sessions linked to it. Opening the screen sends a view log for the sponsor. Tapping the
 * website opens it in InAppBrowserActivity and, when the send extra is true, also sends a click
 * log. Each linked session is drawn from the agenda list item layout and opens SpeechesActivity
 * with the conference id and that session. The CALL_PHONE permission request answers through
 * onRequestPermissionsResult, which passes the sponsor's phone number to call on a grant.
 */
package com.cyvato.digitalnow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivitySponsorBinding;
import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.Sponsor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SponsorActivity extends AppCompatActivity {

    private ActivitySponsorBinding binding;

    private String token;
    private Sponsor sponsor;
    private boolean send;
    private int REQUEST_CALL = 1;
    String mConferenceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySponsorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mConferenceId = getIntent().getExtras().getString("id", "");

        token = ((mApplication)getApplication()).getAppToken();
        // A missing sponsor extra leaves sponsor null, and the first field read throws a
        // NullPointerException that closes the screen instead of showing empty fields.
        try {
            sponsor = (Sponsor) getIntent().getExtras().getSerializable("sponsor");
            send = getIntent().getExtras().getBoolean("send", false);
            setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            binding.toolbarLayout.toolbar.setNavigationOnClickListener((v) -> finish());
            Glide.with(this).load(sponsor.sponsorPicture).into(binding.icon);
            binding.name.setText(sponsor.sponsorName);
            binding.information.setText(sponsor.sponsorInformation);
            binding.tel.setText(sponsor.sponsorTel);
            // OR-ing in the underline flag keeps the view's existing paint flags, so the phone and
            // website are shown underlined.
            binding.tel.setPaintFlags(binding.tel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.website.setText(sponsor.sponsorWebsite);
            binding.website.setPaintFlags(binding.website.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            //set the session if available
            showSessions(sponsor.session);
            // The view log passes the sponsor id as text with flags 1 and 0, the reverse of the 0
            // and 1 sent by sendSponsorClick.
            Network.getLogApi().sendSponsorLog(
                    token,
                    String.valueOf(sponsor.sponsorId),
                    "1",
                    "0"
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (data.success) {
                            String message = data.message;
                        }
                    }, e -> {
                    });
        } catch (NullPointerException e) {
            finish();
        }
    }

    public void onClick(View view) {
        // Only the website view is handled here. The click log is sent after the browser is
        // started, and only when send was true.
        switch (view.getId()) {
            case R.id.website: {
                startActivity(new Intent(this, InAppBrowserActivity.class).putExtra("url", sponsor.sponsorWebsite));
                if (send) {
                    sendSponsorClick(sponsor);
                }
                break;
            }
        }
    }

    private void sendSponsorClick(Sponsor sponsor) {
        Network.getLogApi().sendSponsorLog(
                token,
                String.valueOf((sponsor.sponsorId)),
                "0",
                "1"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.success) {
                        String message = data.message;
                    }
                }, e -> {
                });
    }

    private void showSessions(ArrayList<AgendaSession> sessions) {
        // A null or empty list hides the moderator_parent view and adds no rows.
        if (sessions == null || sessions.size() == 0) {
            findViewById(R.id.moderator_parent).setVisibility(View.GONE);
            return;
        }

        LinearLayout container = findViewById(R.id.moderator_container);
        for (int i = 0; i < sessions.size(); i++) {
            // Each row is inflated against the container for its layout parameters but not
            // attached; it is added at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_agenda_list_item, container, false);

            // The agenda line and the action button of the agenda row layout are hidden on these
            // rows.
            view.findViewById(R.id.agenda_line).setVisibility(View.GONE);
            view.findViewById(R.id.action_btn).setVisibility(View.GONE);

            TextView time = view.findViewById(R.id.tv_session_time);
            time.setText(sessions.get(i).time + " " + sessions.get(i).location);

            TextView title = view.findViewById(R.id.tv_session_title);
            title.setText(sessions.get(i).title);

            if (sessions.get(i).subTitle != null) {
                TextView subTitle = view.findViewById(R.id.tv_session_subtitle);
                subTitle.setText(getStyledTextFromHtml(sessions.get(i).subTitle));
            }
            else {
                view.findViewById(R.id.tv_session_subtitle).setVisibility(View.GONE);
            }

            // Moderators are joined with a comma and a space, so a list of A, B and C becomes A,
            // B, C; a null or empty list hides the name view.
            if(sessions.get(i).moderators != null && sessions.get(i).moderators.size() > 0) {
                String nameStr = sessions.get(i).moderators.get(0).toString();
                for(int k=1;k<sessions.get(i).moderators.size(); k++) {
                    nameStr = nameStr + ", " + String.valueOf(sessions.get(i).moderators.get(k));
                }
                TextView moderatorname = view.findViewById(R.id.tv_session_moderatorname);
                moderatorname.setText(nameStr);
            }
            else {
                view.findViewById(R.id.tv_session_moderatorname).setVisibility(View.GONE);
            }

            // The row keeps its index as a tag, and the listener parses it back to pick the
            // session passed to SpeechesActivity.
            view.setTag(i);
            view.setOnClickListener((v) -> {
                int index = Integer.parseInt(v.getTag().toString());
                Intent intent = new Intent(this, SpeechesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mConferenceId);
                bundle.putSerializable("session", sessions.get(index));
                intent.putExtras(bundle);
                startActivity(intent);

            });
            container.addView(view);
        }
    }

    public static String replaceNewlinesWithBreaks(String text) {
        // Null gives an empty string. Both LF and CRLF become a break tag, so a, CRLF, b turns
        // into a<br>b; a lone CR is left as is.
        return text != null ? text.replaceAll("(?:\n|\r\n)", "<br>") : "";
    }

    public static CharSequence getStyledTextFromHtml(String text) {
        // Newlines are turned into break tags first because HTML parsing folds plain newlines into
        // spaces.
        return Html.fromHtml(replaceNewlinesWithBreaks(text));
    }

    public void askForPermission() {
        // Asks for CALL_PHONE only when it is not yet granted; the answer arrives in
        // onRequestPermissionsResult under REQUEST_CALL.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL) {
            // An empty result array, which the platform returns when the request is interrupted,
            // counts as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(sponsor.sponsorTel);
            } else {
                Toast.makeText(this, R.string.call_phone_permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void call(String tel) {
    }
}
