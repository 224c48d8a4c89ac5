/*
 * Shows a single poll and lets the user cast one vote. onCreate reads the VoteItem from the "vote"
 * extra, and getVoteInfo loads the poll, storing its id in iid and its options in options, filling
 * the results list and adding one radio button per option. The status field drives the bottom
 * button through vote(): PREPARE opens the option picker (or the login screen if there is no
 * token), SELECT confirms the checked option and calls send, and VOTED ignores taps. checkedEffect
 * is the shared end state after a stored or newly sent vote, and finish backs out of SELECT
 * instead of closing.
 */
package com.cyvato.digitalnow.vote;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityVoteBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.vote.adapter.VoteItemAdapter;
import com.cyvato.digitalnow.vote.struct.VoteItem;
import com.cyvato.digitalnow.vote.struct.VoteOption;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VoteActivity extends BaseActivity {

    private ActivityVoteBinding binding;
    /**
     * Poll id from the latest getVoteInfo call; send posts the vote against it.
     */
    private int iid;
    /**
     * Starts as VOTED so the button does nothing until the poll loads and reports no earlier vote,
     * which switches it to PREPARE.
     */
    private VOTE_STATUS status = VOTE_STATUS.VOTED;
    /**
     * Options from the latest successful load. send maps a radio-button index to an option id
     * through this list, so it must be filled before send runs.
     */
    private ArrayList<VoteOption> options;
    /**
     * Scratch pixel size: 25dp for the vote icon in onCreate, later reused as 10dp for
     * radio-button margins.
     */
    private float pxs;
    /**
     * Vote icon, sized once in onCreate and reattached whenever the button text shows the icon
     * again.
     */
    private Drawable checked;

    /**
     * PREPARE means not voted with the picker hidden, SELECT means the picker is shown, and VOTED
     * means a vote is recorded and the button is inert.
     */
    private enum VOTE_STATUS {
        PREPARE, SELECT, VOTED
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        final float scale = getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 50 px, used below as the icon's width and height.
        pxs = 25 * scale;

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        // The pull gesture is off, so only the requests in this class drive the spinner.
        binding.refresh.setEnabled(false);

        checked = getResources().getDrawable(R.drawable.ic_vote_white);
        checked.setBounds(0, 0, (int) pxs, (int) pxs);
        binding.voteButtonText.setCompoundDrawables(checked, null, null, null);

        // A missing bundle or a missing "vote" entry closes the activity. Status is still VOTED at
        // that point, so finish does not take its SELECT branch.
        if (getIntent().getExtras() != null) {
            VoteItem voteItem = (VoteItem) getIntent().getExtras().getSerializable("vote");
            if (voteItem != null) {
                binding.title.setText(voteItem.title);
                getVoteInfo(voteItem.id);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    private void getVoteInfo(int id) {

        // Stored before the request so that send can use the id later.
        iid = id;

        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getVoteApi().getVoteInfo(
                        mApplication.getInstance().getAppToken(),
                        id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {

                                    if (data != null) {

                                        binding.refresh.setRefreshing(false);

                                        if (data.success()) {

                                            // Kept for send; the radio ids built below are indexes
                                            // into this same list.
                                            options = data.data.options;

                                            binding.description.setText(data.data.content);

                                            binding.interval.setText(data.data.interval);

                                            if (binding.recycler.getAdapter() == null) {

                                                binding.recycler.setLayoutManager(new LinearLayoutManager(VoteActivity.this, LinearLayoutManager.VERTICAL, false));
                                                binding.recycler.setAdapter(new VoteItemAdapter(data.data.options, null));
                                            }

                                            // voted holds the chosen option's id, with -1 meaning
                                            // no vote yet. Example: for options with ids 7, 9 and
                                            // 12 and voted 9, the match is at index 1, so
                                            // checkedEffect(1, false) marks it without animation
                                            // and sets VOTED.
                                            if (data.data.voted != -1) {

                                                binding.voteButtonText.setCompoundDrawables(checked, null, null, null);
                                                binding.voteButtonText.setText(R.string.vote_voted);
                                                binding.voteButton.setBackgroundResource(R.drawable.shape_off_btn);

                                                for (int i = 0; i < data.data.options.size(); i++) {
                                                    if (data.data.options.get(i).id == data.data.voted) {
                                                        checkedEffect(i, false);
                                                        break;
                                                    }
                                                }

                                            } else {
                                                // Only this branch makes a loaded poll votable.
                                                status = VOTE_STATUS.PREPARE;
                                            }

                                            // One LayoutParams instance is shared by every radio
                                            // button added below.
                                            RadioGroup.LayoutParams defaultParams = new RadioGroup.LayoutParams(getBaseContext(), null);
                                            RadioButton rbn;

                                            // pxs is reassigned to 10dp (20 px at density 2.0) for
                                            // the vertical margins. The icon bounds were already
                                            // fixed from the earlier value.
                                            pxs = 10 * getResources().getDisplayMetrics().density;
                                            defaultParams.setMargins(0, (int) pxs, 0, (int) pxs);
                                            // one radio button per option; its id is the option's index
                                            for (int i = 0; i < data.data.options.size(); i++) {
                                                rbn = new RadioButton(this);
                                                rbn.setLayoutParams(defaultParams);
                                                rbn.setId(i);
                                                rbn.setText(data.data.options.get(i).content);
                                                binding.questionSet.addView(rbn);
                                            }

                                        }
                                    }
                                },
                                error -> binding.refresh.setRefreshing(false)
                        )
        );

    }

    /**
     * Handler for the bottom vote button. It takes a View so it can serve as a click callback, and
     * it acts on status.
     */
    public void vote(View view) {

        switch (status) {

            default:
            case PREPARE:

                // A non-empty app token is treated as logged in. Otherwise the login screen opens
                // and status stays PREPARE, so the next tap checks the token again.
                if (mApplication.getInstance().getAppToken().length() > 0) {
                    binding.appbar.setExpanded(true, true);
                    binding.recycler.setVisibility(View.GONE);
                    binding.descriptionArea.setVisibility(View.GONE);
                    binding.questionSetParent.setVisibility(View.VISIBLE);
                    status = VOTE_STATUS.SELECT;
                    binding.voteButtonText.setCompoundDrawables(null, null, null, null);
                    binding.voteButtonText.setText(R.string.vote_submit);
                } else {
                    startActivity(new Intent(this, CyvaToLoginActivity.class));
                }

                break;

            case SELECT:

                // Inside this case this local int hides the checked drawable field. Since each
                // radio button's id is its option index, the value is that index, or -1 when
                // nothing is checked.
                int checked = binding.questionSet.getCheckedRadioButtonId();
                if (checked > -1) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Sending happens only from the dialog's positive button; cancelling keeps the
                    // SELECT state.
                    builder.setTitle(R.string.vote_dialog_title)
                            .setMessage(R.string.vote_dialog_message)
                            .setPositiveButton(R.string.btn_submit, (dialog, id) -> send(checked))
                            .setNegativeButton(R.string.btn_cancel, null);
                    builder.create().show();

                } else {
                    Toast.makeText(VoteActivity.this, R.string.vote_at_least_one, Toast.LENGTH_SHORT).show();
                }

                break;

            // Already voted, so taps are ignored.
            case VOTED:

                break;
        }
    }

    /**
     * Puts the screen into its voted state. It marks the option at index in the results adapter,
     * collapses the app bar, scrolls to that option, shows the results instead of the picker and
     * stops further voting. It needs the adapter that getVoteInfo creates before any call here.
     */
    private void checkedEffect(int index, boolean animate) {

        ((VoteItemAdapter) binding.recycler.getAdapter()).setChecked(index, animate);

        binding.appbar.setExpanded(false, true);
        binding.recycler.smoothScrollToPosition(index);
        binding.recycler.setVisibility(View.VISIBLE);
        binding.descriptionArea.setVisibility(View.VISIBLE);
        binding.questionSetParent.setVisibility(View.GONE);
        status = VOTE_STATUS.VOTED;
        binding.voteButtonText.setCompoundDrawables(checked, null, null, null);
        binding.voteButtonText.setText(R.string.vote_voted);
        binding.voteButton.setBackgroundResource(R.drawable.shape_off_btn);
    }

    /**
     * Posts the vote for the option at select_index, using the poll id in iid and the option id
     * from options. For example, index 2 with option ids 7, 9 and 12 sends 12. The view switches
     * to voted only when the response reports success.
     */
    private void send(int select_index) {

        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getVoteApi().send(
                        mApplication.getInstance().getAppToken(),
                        iid,
                        options.get(select_index).id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {

                                    if (data != null) {

                                        binding.refresh.setRefreshing(false);

                                        if (data.success()) {

                                            // Animated here, unlike the stored-vote path in
                                            // getVoteInfo.
                                            checkedEffect(select_index, true);
                                        }
                                    }
                                },
                                error -> binding.refresh.setRefreshing(false)
                        )
        );

    }

    /**
     * Also reached by the toolbar's back arrow, which calls finish().
     */
    @Override
    public void finish() {

        // while choosing an option, back returns to the overview instead of closing
        if (status == VOTE_STATUS.SELECT) {
            binding.questionSetParent.setVisibility(View.GONE);
            binding.descriptionArea.setVisibility(View.VISIBLE);
            binding.appbar.setExpanded(true, true);
            binding.recycler.setVisibility(View.VISIBLE);
            binding.recycler.smoothScrollToPosition(0);
            // Returning to PREPARE lets the next button tap reopen the picker, and the label goes
            // back to vote_go.
            status = VOTE_STATUS.PREPARE;
            binding.voteButtonText.setCompoundDrawables(checked, null, null, null);
            binding.voteButtonText.setText(R.string.vote_go);
        } else {
            super.finish();
        }

    }

}
