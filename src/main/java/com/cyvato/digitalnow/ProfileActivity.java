package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityProfileBinding;
import com.cyvato.digitalnow.databinding.ContentProfileCareerBinding;
import com.cyvato.digitalnow.struct.AgendaSession;
import com.cyvato.digitalnow.struct.ResponseData;
import com.cyvato.digitalnow.struct.mProfile;
import com.cyvato.digitalnow.struct.mSpeech;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * A speaker's profile: picture, name and title from the extras at once, then education,
 * experience, introduction and the sessions moderated and speeches given, from the server. A null
 * or empty "conference_id" extra loads the single (tjcc) profile.
 */
public class ProfileActivity extends BaseActivity {

    private ActivityProfileBinding binding;
    private String mConferenceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        // Null or missing gives "", the single form here and in SpeechesActivity.
        mConferenceId = extras.getString("conference_id", "");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());

        showHeader(extras.getString("avatar"), extras.getString("name"), extras.getString("title"));
        getProfile(extras.getString("id"));
    }

    private void showHeader(String avatar, String name, String title) {
        setTitle(name);
        Glide.with(this).load(avatar).into(binding.avatar);
        binding.name.setText(name);
        binding.title2.setText(title);
    }

    private void getProfile(String id) {
        binding.progress.setVisibility(View.VISIBLE);
        String token = mApplication.getInstance().getAppToken();
        Observable<ResponseData<mProfile>> request = mConferenceId.length() == 0
                ? Network.getMemberApi().getSingleProfile(id, token)
                : Network.getMemberApi().getProfile(id, token);
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            binding.progress.setVisibility(View.GONE);
            if (data.success() && data.data != null) {
                showProfile(data.data);
            }
        }, e -> binding.progress.setVisibility(View.GONE)));
    }

    private void showProfile(mProfile profile) {
        if (profile.name != null) {
            showHeader(profile.picture, profile.name, profile.title);
        }
        binding.careerContainer.removeAllViews();
        addCareer("學歷", profile.education);
        addCareer("經歷", profile.experience);
        addCareer(getString(R.string.introduction), profile.introduction);

        binding.moderatorContainer.removeAllViews();
        binding.moderatorParent.setVisibility(isEmpty(profile.asModerator) ? View.GONE : View.VISIBLE);
        if (profile.asModerator != null) {
            for (AgendaSession session : profile.asModerator) {
                SpeechesActivity.addAgendaRow(getLayoutInflater(), binding.moderatorContainer, session.time,
                        session.title, session.subTitle, null)
                        .setOnClickListener(v -> startActivity(new Intent(this, SpeechesActivity.class)
                                .putExtra("session", session).putExtra("id", mConferenceId)));
            }
        }

        binding.speakerContainer.removeAllViews();
        binding.speakerParent.setVisibility(isEmpty(profile.asSpeaker) ? View.GONE : View.VISIBLE);
        if (profile.asSpeaker != null) {
            for (mSpeech speech : profile.asSpeaker) {
                SpeechesActivity.addAgendaRow(getLayoutInflater(), binding.speakerContainer,
                        SpeechesActivity.speechTime(speech), speech.title, speech.subTitle, null)
                        .setOnClickListener(v -> startActivity(new Intent(this, SpeechesActivity.class)
                                .putExtra("speeches", speech).putExtra("id", mConferenceId)));
            }
        }
    }

    private static boolean isEmpty(ArrayList<?> list) {
        return list == null || list.size() == 0;
    }

    private void addCareer(String title, String content) {
        if (content != null && content.length() > 0) {
            ContentProfileCareerBinding career =
                    ContentProfileCareerBinding.inflate(getLayoutInflater(), binding.careerContainer, true);
            career.careerTitle.setText(title);
            career.careerContent.setText(SponsorActivity.getStyledTextFromHtml(content));
        }
    }
}
