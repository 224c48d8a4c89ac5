/*
 * onCreate reads the "data" extra and takes one of two paths, video or live, to fill the header
 * and to build the comment page. It keeps the file name or the channel number in fields so
 * onActivityResult can later tag a new comment with the same key. The VideoView is paused in
 * onPause and stopped in onDestroy, and the thumbnail covers it until playback is prepared.
 */
package com.cyvato.digitalnow.uchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.CONSTANT;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.BaseFragment;
import com.cyvato.digitalnow.RecyclerViewFragment;
import com.cyvato.digitalnow.adapter.ViewPagerAdapter;
import com.cyvato.digitalnow.databinding.ActivityPlayerBinding;
import com.cyvato.digitalnow.databinding.FragmentMetadataBinding;
import com.cyvato.digitalnow.struct.BB;
import com.cyvato.digitalnow.struct.uChannelLive;
import com.cyvato.digitalnow.struct.uChannelVod;
import com.cyvato.digitalnow.uchannel.adapter.ReplyAdapter;

/**
 * Plays a video (data: uChannelVod) or a live stream (data: uChannelLive) under the toolbar title
 * "title", with its details above two pages: the introduction and the comments (RecyclerViewFragment
 * mode 15 by the video's file, 16 by the channel number). A comment written in
 * ReplyInputTextActivity (request 87) is pushed onto the comment list, which sends it.
 */
public class PlayerActivity extends BaseActivity {
    /**
     * Compared in onActivityResult, and only results carrying this code are taken as a written
     * comment.
     */
    private static final int REQUEST_REPLY = 87;

    private ActivityPlayerBinding binding;
    /**
     * Stays false on the live path, so false here means the channel number cid is the key.
     */
    private boolean isVideo;
    private String cfile;
    /**
     * Read only when isVideo is false; on the video path it keeps its default of 0.
     */
    private int cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getIntent().getExtras().getString("title"));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        String url;
        String thumb;
        String content;
        RecyclerViewFragment comments;
        // Any data that is not a uChannelVod goes to the live path and is cast to uChannelLive.
        if (getIntent().getExtras().getSerializable("data") instanceof uChannelVod) {
            uChannelVod vod = (uChannelVod) getIntent().getExtras().getSerializable("data");
            isVideo = true;
            cfile = vod.video_file;
            url = vod.playurl;
            thumb = vod.thumb;
            content = vod.content;
            binding.title.setText(vod.title);
            binding.uploadUser.setText(vod.upload_user);
            binding.updatedAt.setText(vod.updated_at);
            binding.length.setText(vod.length);
            // String.valueOf turns the play count into text before it is shown.
            binding.playTimes.setText(String.valueOf(vod.play_times));
            comments = RecyclerViewFragment.newInstance(RecyclerViewFragment.ARG_Video_BB, cfile);
        } else {
            uChannelLive live = (uChannelLive) getIntent().getExtras().getSerializable("data");
            cid = live.channel_no;
            url = live.url;
            thumb = live.thumb;
            content = live.description;
            binding.title.setText(live.name);
            binding.uploadUser.setText(live.upload_user);
            binding.updatedAt.setText(live.last_modified);
            // A stream has no duration, so this fixed label stands where the length would be.
            binding.length.setText("直播");
            // A live stream has no view count.
            ((View) binding.playTimes.getParent()).setVisibility(View.GONE);
            comments = RecyclerViewFragment.newInstance(RecyclerViewFragment.ARG_CHANNEL_BB, cid);
        }

        // The details fold under the title.
        binding.headFoldingArea.setOnClickListener(v -> {
            // The new state comes from the current visibility, so each tap flips it. A view that
            // is INVISIBLE also counts as folded and unfolds on the next tap.
            boolean unfold = binding.metadata.getVisibility() != View.VISIBLE;
            binding.metadata.setVisibility(unfold ? View.VISIBLE : View.GONE);
            binding.foldingButton.setImageResource(unfold ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        });

        // The introduction is the first page and the comments the second, in the order they are
        // added.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MetadataFragment.newInstance(content), getString(R.string.introduction));
        adapter.addFragment(comments, getString(R.string.comments));
        binding.pager.setAdapter(adapter);
        binding.tab.setupWithViewPager(binding.pager);

        // The thumb holds a path on the app's host, so the URL is CONSTANT.HOST followed by it.
        Glide.with(this).load(CONSTANT.HOST + thumb).into(binding.thumb);
        binding.player.setMediaController(binding.controller);
        // The thumbnail stays over the player until the stream is prepared, and is then hidden.
        binding.player.setOnPreparedListener(mp -> binding.thumb.setVisibility(View.GONE));
        binding.player.setVideoPath(url);
        // The VideoView begins playing once the path set just above is prepared.
        binding.player.start();
    }

    @Override
    protected void onPause() {
        // Pausing keeps the video from running on while the screen is not in front.
        binding.player.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the media player so playback does not outlive the screen.
        binding.player.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reply, or one without data, adds nothing.
        if (requestCode == REQUEST_REPLY && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra("text");
            // The comment page the pager shows, also after the screen was recreated.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecyclerViewFragment && ((RecyclerViewFragment) fragment).getAdapter() instanceof ReplyAdapter) {
                    ReplyAdapter replies = (ReplyAdapter) ((RecyclerViewFragment) fragment).getAdapter();
                    // The key matches the one the comment page was built with: the video's file
                    // name or the channel number.
                    if (isVideo) {
                        // The new comment is added with the uploading status; every matching
                        // comment page found gets it.
                        replies.push(cfile, text, BB.STATUS.uploading);
                    } else {
                        replies.push(cid, text, BB.STATUS.uploading);
                    }
                }
            }
        }
    }

    /**
     * The introduction page: the clip's description.
     */
    public static class MetadataFragment extends BaseFragment {
        /**
         * The description travels in the arguments so the fragment can be rebuilt from them when
         * it is recreated.
         */
        static MetadataFragment newInstance(String content) {
            MetadataFragment fragment = new MetadataFragment();
            Bundle args = new Bundle();
            args.putString("content", content);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentMetadataBinding binding = FragmentMetadataBinding.inflate(inflater, container, false);
            binding.content.setText(getArguments().getString("content"));
            return binding.getRoot();
        }
    }
}
