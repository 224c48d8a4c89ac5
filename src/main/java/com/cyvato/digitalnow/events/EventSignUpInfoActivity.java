/*
 * Shows, read-only, the answers already submitted for one event session. onCreate fills the header
 * from the serialized EventSession extra and then calls getSignUpItems. That method fetches the
 * sign-up items and splits them into a question group and a personal group by id prefix.
 * drawQuestionSet then adds a bold topic label and answer TextViews for each item into the
 * matching container. The terms section is hidden and the submit button is relabelled, so every
 * way out goes through the overridden finish.
 */
package com.cyvato.digitalnow.events;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityEventSignUpSessionInfoBinding;
import com.cyvato.digitalnow.events.struct.EventSession;
import com.cyvato.digitalnow.events.struct.SignUpItem;
import com.cyvato.digitalnow.events.struct.SignUpOption;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EventSignUpInfoActivity extends BaseActivity {

    /**
     * question holds items whose id starts with other_ and personal holds all the rest; both are
     * rebuilt on each successful response.
     */
    private ArrayList<SignUpItem> question;
    private ArrayList<SignUpItem> personal;

    private ActivityEventSignUpSessionInfoBinding binding;

    /**
     * Joins a start value and an end value with " ~ " and is used for both the date line and the
     * time line.
     */
    private String pattern = "%1$s ~ %2$s";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEventSignUpSessionInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Nothing is submitted from this screen, so the terms text and card are hidden and the
        // submit button is relabelled to lead back to the list.
        binding.terms.setVisibility(View.GONE);
        findViewById(R.id.terms_card).setVisibility(View.GONE);
        binding.submit.setText(R.string.event_back_to_list);

        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        // Pull-to-refresh is disabled, so the indicator only shows that the request is in
        // progress.
        binding.refresh.setEnabled(false);

        try {

            // A string resource id; -1, meaning the extra is absent, keeps the layout's toolbar
            // title.
            int title = getIntent().getExtras().getInt("activity_title", -1);
            if(title != -1) binding.toolbarLayout.toolbar.setTitle(title);

            String email = getIntent().getExtras().getString("email");
            binding.eventTitle.setText(getIntent().getExtras().getString("title"));

            EventSession requestData = (EventSession)getIntent().getExtras().getSerializable("data");

            binding.session.setText(requestData.title);
            // session_interval is sliced at fixed offsets: characters 0–9 and 19–28 are the start
            // and end dates, and 11–16 and everything from 30 on are the start and end times. A
            // string shorter than 30 characters throws StringIndexOutOfBoundsException, which the
            // catch below turns into finish().
            binding.date.setText(String.format(pattern, requestData.session_interval.substring(0, 10), requestData.session_interval.substring(19, 29)));
            binding.time.setText(String.format(pattern, requestData.session_interval.substring(11, 17), requestData.session_interval.substring(30)));
            binding.enrollment.setText(requestData.location);

            getSignUpItems(requestData.id, email);
        }
        catch (Exception e) {
            finish();
        }

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Fetches the stored answers for one session with the app token and delivers them on the main
     * thread.
     */
    public void getSignUpItems(int sessionId, String email) {
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getEventsApi().getSignUpItem(mApplication.getInstance().getAppToken(), email, sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        binding.refresh.setRefreshing(false);
                        // When success() is false the spinner stops, but neither section is drawn
                        // and the button gets no listener.
                        if(response.success()) {
                            question = new ArrayList<>();
                            personal = new ArrayList<>();

                            for(SignUpItem data : response.data) {
                                // Items whose id begins with other_ are event questions;
                                // everything else counts as personal data.
                                if(data.id.startsWith("other_")) question.add(data);
                                else personal.add(data);
                            }
                            // An empty group hides both its container and its heading.
                            if(question.size() > 0) drawQuestionSet(R.id.sign_up_dynamic_area, question);
                            else {
                                findViewById(R.id.sign_up_dynamic_area).setVisibility(View.GONE);
                                binding.titleQuestions.setVisibility(View.GONE);
                            }
                            if(personal.size() > 0) drawQuestionSet(R.id.personal_dynamic_area, personal);
                            else {
                                findViewById(R.id.personal_dynamic_area).setVisibility(View.GONE);
                                binding.titlePersonal.setVisibility(View.GONE);
                            }
                            // The button is wired once the request completes. Through
                            // finish() it always returns RESULT_OK.
                            binding.submit.setOnClickListener(v -> finish());
                        }
                    }, throwable -> {
                        binding.refresh.setRefreshing(false);
                        // On failure the button still closes the screen, and the error message is
                        // toasted; String.valueOf turns a null message into the text "null".
                        binding.submit.setOnClickListener(v -> finish());
                        Toast.makeText(this, String.valueOf(throwable.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
                    })
        );
    }

    /**
     * For each item, appends a bold topic label and then its answer views to the container with
     * the given id, choosing the layout by item type; types other than 0, 1 and 2 show only the
     * label.
     */
    private void drawQuestionSet(int layoutId, ArrayList<SignUpItem> data) {
        ViewGroup layout = findViewById(layoutId);
        // 8 dp converted to pixels, e.g. 16 px at density 2.0; every added view shares this one
        // params object, with side and top margins and no bottom margin.
        float spacingInPixels = 8 * getResources().getDisplayMetrics().density;
        // Define the layout parameters for the views
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int)spacingInPixels, (int)spacingInPixels, (int)spacingInPixels, 0);

        // Loop to create TextViews and add them to the layout
        for (SignUpItem signUpItem : data) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            // Required items get a trailing asterisk.
            textView.setText(signUpItem.required ? (signUpItem.topic + "*") : signUpItem.topic);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(textView);

            switch (signUpItem.type) {
                // Type 0 shows the text of the single chosen option.
                case 0:
                    TextView content = new TextView(this);
                    content.setLayoutParams(layoutParams);
                    // A null or empty-string answer shows "-".
                    if(signUpItem.data == null || (signUpItem.data instanceof String && ((String)signUpItem.data).length() == 0)) {
                        content.setText("-");
                    }
                    else for(SignUpOption option : signUpItem.options) {
                        // A numeric answer arrives boxed as a Double and is unboxed and truncated,
                        // e.g. 2.0 becomes key 2. A String answer makes the cast throw, and the
                        // catch parses it instead, e.g. "2" becomes 2. If no key matches, the view
                        // is added with no text.
                        try {
                            //case not null
                            if(option.key == (int)((double)signUpItem.data)) {
                                content.setText(option.content);
                                // Stops at the first matching option; this break leaves the option
                                // loop, not the switch.
                                break;
                            }
                        }
                        catch(ClassCastException exception) {
                            if(option.key == Integer.parseInt((String)signUpItem.data)) {
                                content.setText(option.content);
                                break;
                            }
                        }
                    }
                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    layout.addView(content);
                    break;
                // Type 1 can hold several chosen options.
                case 1:
                    try {
                        // The String cast throws ClassCastException when the answer is a list,
                        // which sends control to the catch; a null or empty string shows "-".
                        if(signUpItem.data == null || ((String)signUpItem.data).length() == 0) {
                            content = new TextView(this);
                            content.setLayoutParams(layoutParams);
                            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            content.setText("-");
                            layout.addView(content);
                            // Leaves the switch.
                            break;
                        }
                        else {
                            // A non-empty String answer moves on to the next item, leaving only
                            // the topic label.
                            continue;
                        }
                    }
                    catch(ClassCastException exception) {
                        // multiple choice answers come as a list of option keys
                        for(String index : (ArrayList<String>)signUpItem.data) {
                            // Each element is parsed as an option key, e.g. ["1","3"] adds two
                            // rows with the text of options 1 and 3 in list order; a key with no
                            // matching option adds nothing.
                            int key = Integer.parseInt(index);
                            for(SignUpOption option : signUpItem.options) {
                                if(key == option.key) {
                                    content = new TextView(this);
                                    content.setLayoutParams(layoutParams);
                                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    content.setText(option.content);
                                    layout.addView(content);
                                    // Ends the search for this key only; the outer loop continues
                                    // with the next key.
                                    break;
                                }
                            }
                        }
                    }
                    break;
                // Type 2 shows the answer as free text, or "-" when it is null or empty.
                case 2:
                    content = new TextView(this);
                    content.setLayoutParams(layoutParams);
                    if(signUpItem.data == null || ((String)signUpItem.data).length() == 0) content.setText("-");
                    else content.setText((String)signUpItem.data);
                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    layout.addView(content);
                    break;
            }

        }
    }

    @Override
    public void finish() {
        // EventSessionListActivity reads RESULT_OK on its sign-up request code as a finished
        // sign-up and closes itself too, so leaving this screen also leaves that list.
        setResult(RESULT_OK);
        super.finish();
    }
}
