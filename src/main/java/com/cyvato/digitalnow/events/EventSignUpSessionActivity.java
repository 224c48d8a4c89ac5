/*
 * Shows one event session and a sign-up form built from server-defined items, then submits the
 * answers. onCreate reads the title, email, consent text and EventSession from the intent extras
 * and calls getSignUpItems. getSignUpItems splits the loaded items into a questions section and a
 * personal section and renders each with drawQuestionSet. A submit tap runs checkQuestion on both
 * sections, which fills the shared answerSheet map and may replace email; sendSingUpInfo then
 * posts the sheet as JSON. drawQuestionSet must run before checkQuestion, because validation reads
 * the answers back from the views by position.
 */
package com.cyvato.digitalnow.events;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityEventSignUpSessionInfoBinding;
import com.cyvato.digitalnow.events.struct.EventSession;
import com.cyvato.digitalnow.events.struct.SignUpItem;
import com.cyvato.digitalnow.mApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class EventSignUpSessionActivity extends BaseActivity {

    private ActivityEventSignUpSessionInfoBinding binding;
    /**
     * Items of the loaded form. question holds those whose id starts with "other_" and personal
     * holds the rest, each in server order, so list index i matches child view i of its section
     * container.
     */
    private ArrayList<SignUpItem> question, personal;
    /**
     * Answers keyed by item id and rebuilt on every submit tap: an Integer option key for a radio
     * group, a list of key strings for checkboxes, or trimmed text for a text field.
     */
    private HashMap<String, Object> answerSheet;
    /**
     * Sent with the load request and forwarded to the next screen; checkQuestion overwrites it
     * with the text of any item whose id is "email".
     */
    private String email;
    private EventSession thisSession;
    /**
     * Set after a successful submit so that sendSingUpInfo posts no second request.
     */
    private boolean sent;
    private int REQUEST_CODE_SIGN_UP = 0;
    /**
     * Joins a start value and an end value, so "A" and "B" give "A ~ B".
     */
    private String pattern = "%1$s ~ %2$s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventSignUpSessionInfoBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // The swipe gesture is turned off; the refresh view only serves as a loading spinner.
        binding.refresh.setEnabled(false);

        binding.titleQuestions.setText(R.string.title_activity_ntuasign_up_session);
        binding.titlePersonal.setText(R.string.event_personal_info_title);

        findViewById(R.id.please_contact_host).setVisibility(View.GONE);

        // Any failure while reading the extras lands in the catch and closes the screen. This
        // covers a missing bundle, a missing session or an interval string too short for the
        // substrings below.
        try {
            email = getIntent().getExtras().getString("email", "");
            binding.eventTitle.setText(getIntent().getExtras().getString("title"));
            String consent = getIntent().getExtras().getString("consent", "");
            // The string resource holds the marker REPLACE, which becomes a quoted format
            // argument. String.format fills it with the consent text, and the result is parsed as
            // HTML whose links are made clickable.
            String agreed = getString(R.string.event_agree_terms).replace("REPLACE", "'%1$s'");
            binding.agreeTerms.setText(Html.fromHtml(String.format(agreed, consent)));
            binding.agreeTerms.setMovementMethod(LinkMovementMethod.getInstance());

            thisSession = (EventSession) getIntent().getExtras().getSerializable("data");
            binding.session.setText(thisSession.title);
            // The interval string is cut at fixed offsets: characters 0–9 and 19–28 form the date
            // pair, and characters 11–16 and from 30 onward form the time pair.
            binding.date.setText(String.format(pattern, thisSession.session_interval.substring(0,10), thisSession.session_interval.substring(19,29)));
            binding.time.setText(String.format(pattern, thisSession.session_interval.substring(11,17), thisSession.session_interval.substring(30)));
            binding.enrollment.setText(thisSession.location);

            getSignUpItems(thisSession.id);
        }
        catch(Exception ex) {
            finish();
        }
    }

    /**
     * Loads the sign-up items and builds both sections from them. The submit listener is only set
     * after a successful load. A failed load stops the spinner, shows a message and closes the
     * screen.
     */
    public void getSignUpItems(int id) {
        // The spinner is stopped in both the success and the error callback.
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getEventsApi().getSignUpItem(mApplication.getInstance().getAppToken(), email, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    binding.refresh.setRefreshing(false);
                    if (data.success()) {
                        question = new ArrayList<>();
                        personal = new ArrayList<>();

                        // Items are split by id prefix, and each list keeps the server order.
                        for(SignUpItem item: data.data) {
                            if (item.id.startsWith("other_"))
                                question.add(item);
                            else
                                personal.add(item);
                        }
                        // An empty section is hidden together with its title instead of being
                        // drawn. checkQuestion then loops over nothing for that section and
                        // passes.
                        if (question.size() > 0)
                            drawQuestionSet(R.id.sign_up_dynamic_area, question);
                        else {
                            findViewById(R.id.sign_up_dynamic_area).setVisibility(View.GONE);
                            binding.titleQuestions.setVisibility(View.GONE);
                        }

                        if (personal.size() > 0)
                            drawQuestionSet(R.id.personal_dynamic_area, personal);
                        else {
                            findViewById(R.id.personal_dynamic_area).setVisibility(View.GONE);
                            binding.titlePersonal.setVisibility(View.GONE);
                        }

                        binding.submit.setOnClickListener(view -> {
                            // A fresh map on each tap drops any answers left over from an earlier,
                            // failed attempt.
                            answerSheet = new HashMap<>();

                            // The personal section is checked only after the question section
                            // passes, and the terms box only after both pass; each failure shows
                            // its own toast.
                            if (!checkQuestion(R.id.sign_up_dynamic_area, question) || !checkQuestion(R.id.personal_dynamic_area, personal))
                                Toast.makeText(EventSignUpSessionActivity.this, R.string.event_required_field_not_finished, Toast.LENGTH_SHORT).show();
                            else if (!binding.agreeTerms.isChecked())
                                Toast.makeText(EventSignUpSessionActivity.this, R.string.event_term, Toast.LENGTH_SHORT).show();
                            else
                                sendSingUpInfo(id);
                        });
                    } else {
                        Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, error -> {
                    binding.refresh.setRefreshing(false);
                    Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }));

    }

    /**
     * Inflates one row per item into the given container, in list order, choosing the layout by
     * item.type: 0 is a radio group, 1 is checkboxes and 2 is a text input. Each row is prefilled
     * from item.data, and a required item's label gets a trailing asterisk.
     */
    private void drawQuestionSet(int layoutID, ArrayList<SignUpItem> questionList) {
        ViewGroup layout = (ViewGroup) findViewById(layoutID);
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        for(SignUpItem item: questionList) {
            View questionItem = null;
            switch(item.type) {
                case 0: { // Radio group
                    questionItem = layoutInflater.inflate(R.layout.question_radiogroup, layout, false);
                    TextView text = questionItem.findViewById(R.id.tv);
                    RadioGroup radioGroup = questionItem.findViewById(R.id.rg);

                    text.setText(item.required? item.topic + "*": item.topic);

                    for(int i=0; i<item.options.size(); i++) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText(item.options.get(i).content);
                        // The button id is the option's index, so getCheckedRadioButtonId in
                        // checkQuestion returns an index into item.options; -1 still means nothing
                        // is checked.
                        radioButton.setId(i);
                        radioGroup.addView(radioButton);
                    }

                    if (item.data != null) {
                        // A Double prefill is truncated to an int key, so 2.0 gives 2. A non-empty
                        // String is parsed on the next line; any other value keeps -1.
                        int selectOption = (item.data instanceof Double)? ((Double) (item.data)).intValue(): -1;
                        if (item.data instanceof String && ((String)item.data).length() > 0) // the selected key may also come as a string
                            selectOption = Integer.parseInt((String)item.data);

                        // The prefill is a key, not an index. The loop finds the option with that
                        // key and checks its position, so key 7 at position 1 checks button 1.
                        for(int i=0; i<item.options.size(); i++) {
                            if (item.options.get(i).key == selectOption) {
                                radioGroup.check(i);
                                break;
                            }
                        }
                        // When the app token is non-empty and the identity item already has a
                        // checked choice, every button is disabled so that choice cannot be
                        // changed.
                        if (mApplication.getInstance().getAppToken().length() > 0 && item.id.equals("identity")) {
                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                for(int i=0; i<item.options.size(); i++)
                                    radioGroup.getChildAt(i).setEnabled(false);
                            }
                        }
                    }
                    break;
                }

                case 1: { // Checkbox
                    questionItem = layoutInflater.inflate(R.layout.question_checkbox, layout, false);
                    TextView text = questionItem.findViewById(R.id.tv);
                    text.setText(item.required? item.topic + "*": item.topic);
                    LinearLayout checkboxLayout = questionItem.findViewById(R.id.checkbox_layout);
                    // Checkboxes are added in option order with no ids; checkQuestion maps child j
                    // back to options.get(j).
                    for(int i=0; i<item.options.size(); i++) {
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(item.options.get(i).content);
                        checkboxLayout.addView(checkBox);
                    }
                    if (item.data != null && item.data instanceof ArrayList) {
                        // Each prefilled entry is a key string. It is parsed, and the box at the
                        // matching option's position is checked.
                        for(String opt : (ArrayList<String>)(item.data)) {
                            int selectOption = Integer.parseInt(opt);

                            for(int i=0; i<item.options.size(); i++) {
                                if (selectOption == item.options.get(i).key) {
                                    CheckBox box = (CheckBox) checkboxLayout.getChildAt(i);
                                    box.setChecked(true);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    questionItem = layoutInflater.inflate(R.layout.question_textinput, layout, false);
                    TextInputLayout textLayout = questionItem.findViewById(R.id.text_layout);
                    textLayout.setHint(item.required? item.topic + "*": item.topic);
                    TextInputEditText editText = questionItem.findViewById(R.id.et);
                    // The prefill is cast to String, and a null prefill leaves the field empty.
                    editText.setText((String)(item.data));
                    break;
                }
            }
            layout.addView(questionItem);
        }
    }

    /**
     * Validates one section and copies its answers into answerSheet, reading child i of the
     * container as the view for item i of questionList. It returns false at the first required
     * item without an answer, after showing that item's marker, so later items in the section are
     * neither checked nor recorded. An unanswered optional item adds no key.
     */
    private boolean checkQuestion(int layoutID, ArrayList<SignUpItem> questionList) {
        ViewGroup layout = (ViewGroup) findViewById(layoutID);
        for(int i=0; i<questionList.size(); i++) {
            View questionSet = layout.getChildAt(i);
            switch(questionList.get(i).type) {
                case 0: { // Radio group
                    RadioGroup radioGroup = (RadioGroup) questionSet.findViewById(R.id.rg);
                    int id = radioGroup.getCheckedRadioButtonId();
                    ImageView noAnswer = questionSet.findViewById(R.id.iv_noAnser);
                    if (id == -1) {
                        if (questionList.get(i).required) {
                            noAnswer.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }
                    else {
                        // The checked id is the option index set in drawQuestionSet, and the
                        // stored answer is that option's key.
                        answerSheet.put(questionList.get(i).id, questionList.get(i).options.get(id).key);
                        noAnswer.setVisibility(View.GONE);
                    }
                    break;
                }
                case 1: { // Checkbox
                    LinearLayout layout2 = (LinearLayout) questionSet.findViewById(R.id.checkbox_layout);
                    ArrayList<String> selected = new ArrayList<>();

                    for(int j=0; j<layout2.getChildCount(); j++) {
                        CheckBox checkBox = (CheckBox) layout2.getChildAt(j);
                        if (checkBox.isChecked())
                            selected.add(String.valueOf(questionList.get(i).options.get(j).key));
                    }

                    ImageView noAnswer = questionSet.findViewById(R.id.iv_noAnser);
                    if (selected.size() == 0) {
                        if (questionList.get(i).required) {
                            noAnswer.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }
                    else {
                        answerSheet.put(questionList.get(i).id, selected);
                        noAnswer.setVisibility(View.GONE);
                    }
                    break;
                }
                case 2: {
                    TextInputEditText editText = questionSet.findViewById(R.id.et);

                    // Input made only of whitespace counts as empty.
                    String selected = editText.getText().toString().trim();
                    ImageView noAnswer = questionSet.findViewById(R.id.iv_noAnser);

                    if (selected.length() == 0) {
                        if (questionList.get(i).required) {
                            noAnswer.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }
                    else {
                        answerSheet.put(questionList.get(i).id, selected);
                        noAnswer.setVisibility(View.GONE);
                    }
                    // This runs even for blank optional input, so email can become an empty
                    // string.
                    if (questionList.get(i).id.equals("email"))
                        email = selected;
                    break;
                }
            }
        }

        return true;
    }

    /**
     * Disables submit and shows the spinner before the request; both are restored on failure. On
     * success, the title, the session and the possibly updated email go to
     * EventSignUpInfoActivity, which is started for a result.
     */
    private void sendSingUpInfo(int id) {
        binding.submit.setEnabled(false);
        binding.refresh.setRefreshing(true);

        if (!sent) {
            // The whole answer map is serialized into one JSON string with Gson.
            addDisposable(Network.getEventsApi().signUpEvent(mApplication.getInstance().getAppToken(), id, new Gson().toJson(answerSheet))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        binding.refresh.setRefreshing(false);
                        if (data.success()) {
                            // Marks the form as submitted, so later calls send nothing.
                            sent = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getIntent().getExtras().getString("title"));
                            bundle.putString("email", email);
                            bundle.putSerializable("data", thisSession);
                            bundle.putInt("activity_title", R.string.title_activity_ntuasign_up_session_successful);
                            startActivityForResult(new Intent(this, EventSignUpInfoActivity.class).putExtras(bundle), REQUEST_CODE_SIGN_UP);
                        } else {
                            binding.submit.setEnabled(true);
                            // Shows a generic failure message followed by the server's own
                            // message.
                            Toast.makeText(this, R.string.event_submit_fail, Toast.LENGTH_SHORT).show();
                            Toast.makeText(this, data.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        binding.refresh.setRefreshing(false);
                        binding.submit.setEnabled(true);
                        Toast.makeText(this, R.string.event_submit_fail, Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the confirmation screen closes this screen too, so going back skips the
        // submitted form.
        if (requestCode == REQUEST_CODE_SIGN_UP && resultCode == RESULT_OK)
            finish();
    }
}
