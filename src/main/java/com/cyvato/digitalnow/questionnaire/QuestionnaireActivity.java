/*
 * Runs one questionnaire, showing one question at a time. onCreate reads the QuestionnaireList
 * passed as "data". getQuestionnaireInfo checks whether the user already answered, and if so the
 * QR code page opens instead; otherwise loadQuestionnaire fetches the questions. back, forward and
 * onKeyDown move currentPos, and each move first saves the shown widget's answer into answerSheet
 * through convertAnswerToString, then rebuilds the widgets with showQuestion and restores any
 * saved answer with loadPresetAndExistedAnswer. submit sends answerSheet as JSON, asking for an
 * email first when the app token is empty.
 */
package com.cyvato.digitalnow.questionnaire;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.InAppBrowserActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.databinding.ActivityQuestionnaireBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.QuestionnaireList;
import com.cyvato.digitalnow.struct.QuestionnaireQuestions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionnaireActivity extends BaseActivity {
    private ActivityQuestionnaireBinding binding;

    /**
     * Index into questions of the question now on screen; the visibility of the back, forward and
     * submit buttons follows from it.
     */
    private int currentPos;
    private ArrayList<QuestionnaireQuestions> questions;
    /**
     * Saved answers keyed by the question's tid as a string. An entry is written only when the
     * shown answer is non-empty at the time of saving, and entries are never removed here.
     */
    private HashMap<String, String> answerSheet;
    /**
     * Questionnaire id stored by getQuestionnaireInfo and sent again by submit().
     */
    private int qid;

    /**
     * For slider questions, whether the value counts as answered: initSeek resets it, a user drag
     * or a restored answer sets it, and isEmpty reads it for type 3.
     */
    private boolean seekFromUser;

    /**
     * Email typed into requestEmail's dialog; it stays null when that dialog was never completed
     * and is sent with the answers either way.
     */
    private String guestEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        answerSheet = new HashMap<>();
        binding.refresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        // Missing extras, a "data" value that is not a QuestionnaireList, or a null value all
        // throw here, and the screen closes instead of loading.
        try {
            QuestionnaireList list = (QuestionnaireList) getIntent().getExtras().getSerializable("data");
            binding.toolbarLayout.toolbar.setTitle(list.title);
            getQuestionnaireInfo(list.id);
        } catch (Exception e) {
            finish();
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> confirmExit());
    }

    /**
     * Stores qid for the later submission, then asks the server whether this user already
     * answered. An answered questionnaire hands off to the QR code page and closes; otherwise the
     * optional description dialog is shown and the questions are loaded.
     */
    private void getQuestionnaireInfo(int qid) {
        this.qid = qid;
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getQuestionnaireApi()
                .getDescription(qid, mApplication.getInstance().getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionnaireDescription -> {
                    binding.refresh.setRefreshing(false);
                    if (questionnaireDescription == null) return;
                    if (questionnaireDescription.answered) {
                        Intent intent = new Intent(this, InAppBrowserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "獎品兌換QR Code");
                        bundle.putString("url", questionnaireDescription.qrcode_url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        if (questionnaireDescription.display()) showDesc(questionnaireDescription.message);
                        loadQuestionnaire(qid);
                    }
                }, throwable -> binding.refresh.setRefreshing(false))
        );
    }

    /**
     * Converts the description HTML to styled text, using the legacy-mode overload on API 24 and
     * later where the one-argument form is deprecated. Markup that renders to no text shows no
     * dialog.
     */
    private void showDesc(String html) {
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else text = Html.fromHtml(html);
        if (text.length() <= 0) return;
        new AlertDialog.Builder(this).setMessage(text)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /**
     * Replaces the question list, resets to the first question and shows it; answerSheet is not
     * cleared here.
     */
    private void loadQuestionnaire(int id) {
        binding.refresh.setRefreshing(true);
        addDisposable(Network.getQuestionnaireApi()
                .getQuestions(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    binding.refresh.setRefreshing(false);
                    if (questions != null) {
                        this.questions = questions;
                        currentPos = 0;
                        binding.totalCount.setText(String.format(getString(R.string.total_questions), this.questions.size()));
                        if (this.questions.size() > 0) showQuestion(currentPos);

                        // With zero or one question the first question is also the last, so submit
                        // replaces forward from the start.
                        if (this.questions.size() <= 1) {
                            binding.forward.setVisibility(View.INVISIBLE);
                            binding.submit.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> binding.refresh.setRefreshing(false))
        );
    }

    /**
     * Saves the current answer, steps back one question if possible and restores its saved answer;
     * unlike forward it never checks required questions. Leaving the last question brings forward
     * back in place of submit, and reaching index 0 hides back.
     */
    public void back(View v) {
        convertAnswerToString(currentPos);
        if (questions != null && currentPos - 1 >= 0) {
            currentPos--;
            showQuestion(currentPos);
            loadPresetAndExistedAnswer(currentPos);
        }

        if (binding.forward.getVisibility() == View.INVISIBLE) {
            binding.forward.setVisibility(View.VISIBLE);
            binding.submit.setVisibility(View.INVISIBLE);
        }

        if (currentPos == 0) binding.back.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves on only when the current question is not both required and unanswered. On reaching the
     * last index submit replaces forward; e.g. with 3 questions, moving from 1 to 2 makes
     * currentPos + 1 == 3 and shows submit.
     */
    public void forward(View v) {
        if (questions == null) return;
        // Must run before currentPos changes, since convertAnswerToString reads the widgets that
        // still show this question.
        convertAnswerToString(currentPos);
        if (currentPos + 1 < questions.size()) {
            if (questions.get(currentPos).require() && isEmpty(currentPos)) Toast.makeText(this, R.string.question_required, Toast.LENGTH_SHORT).show();
            else {
                currentPos++;
                showQuestion(currentPos);
                loadPresetAndExistedAnswer(currentPos);

                if (binding.back.getVisibility() == View.INVISIBLE) binding.back.setVisibility(View.VISIBLE);
            }
        }

        if (currentPos + 1 == questions.size()) {
            binding.forward.setVisibility(View.INVISIBLE);
            binding.submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the last question's answer and checks its required flag, since earlier questions were
     * checked by forward. An empty app token routes through requestEmail, which calls submit()
     * once a valid address is entered.
     */
    public void submit(View v) {
        convertAnswerToString(currentPos);
        if (questions != null) {
            if (questions.get(currentPos).require() && isEmpty(currentPos)) Toast.makeText(this, R.string.question_required, Toast.LENGTH_SHORT).show();
            else if (mApplication.getInstance().getAppToken().length() == 0) requestEmail();
            else submit();
        }
    }

    /**
     * Hides all five answer widgets and shows only the one matching the question type; a type
     * outside 1 to 5 leaves just the title and position visible. Callers restore saved answers
     * after this, because the init methods clear the widgets.
     */
    public void showQuestion(int pos) {
        binding.title.setText(questions.get(pos).title);

        binding.currentPosition.setText(String.format(getString(R.string.current_questions), pos + 1));

        binding.radio.setVisibility(View.GONE);
        binding.spinner.setVisibility(View.GONE);
        binding.seekbarParent.setVisibility(View.GONE);
        binding.edittext.setVisibility(View.GONE);
        binding.checkboxes.setVisibility(View.GONE);

        switch (questions.get(pos).type) {
            case 1: // radio buttons
                initRG(pos);
                break;
            case 2: // drop-down
                initDropDown(pos);
                break;
            case 3: // slide bar
                initSeek(pos);
                break;
            case 4: // text field
                initEditText(pos);
                break;
            case 5: // check boxes
                initChkBox(pos);
                break;
        }
    }

    /**
     * Rebuilds the radio buttons with each button's id set to its option index.
     * getCheckedRadioButtonId then returns that index, and loadPresetAndExistedAnswer can find the
     * button with getChildAt. clearCheck drops the previous question's choice.
     */
    private void initRG(int pos) {
        binding.radio.removeAllViews();
        binding.radio.clearCheck();

        final float dp = getResources().getDisplayMetrics().density;

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getBaseContext(), null);
        // Margins are 5 dp converted to pixels, e.g. 10 px at density 2.0.
        params.setMargins(0, (int) (5 * dp), 0, (int) (5 * dp));
        for (int i = 0; i < questions.get(pos).options.size(); i++) {
            RadioButton rb = new RadioButton(QuestionnaireActivity.this);
            rb.setLayoutParams(params);
            rb.setId(i);

            rb.setText(questions.get(pos).options.get(i));

            binding.radio.addView(rb);
        }

        binding.radio.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds one check box per option in option order, so a box's child index equals its option
     * index; getCheckBoxCheckSequence and setCheckBoxCheckSequence rely on that.
     */
    private void initChkBox(int pos) {
        binding.checkboxes.removeAllViews();

        final float dp = getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (5 * dp), 0, (int) (5 * dp));

        for (int i = 0; i < questions.get(pos).options.size(); i++) {
            CheckBox box = new CheckBox(QuestionnaireActivity.this);
            box.setLayoutParams(params);
            box.setId(i);

            box.setText(questions.get(pos).options.get(i));

            binding.checkboxes.addView(box);
        }

        binding.checkboxes.setVisibility(View.VISIBLE);
    }

    /**
     * Options are shown through a new adapter each time. The answer saved later is the selected
     * position, not the option text.
     */
    private void initDropDown(int pos) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_agenda_spinner, questions.get(pos).options);
        adapter.setDropDownViewResource(R.layout.layout_agenda_spinner_drop_down);
        binding.spinner.setAdapter(adapter);

        binding.spinner.setVisibility(View.VISIBLE);
    }

    private void initSeek(int pos) {
        binding.seekLeft.setText(questions.get(pos).setting.ltext);
        binding.seekRight.setText(questions.get(pos).setting.rtext);
        binding.seekProgress.setText(String.valueOf(questions.get(pos).setting.lft));
        // Each whole step between lft and rgt spans range progress units, using integer division;
        // e.g. lft 1 and rgt 5 give range 100 / 4 = 25.
        int range = 100 / (questions.get(pos).setting.rgt - questions.get(pos).setting.lft);
        // A new slider question starts unanswered until the user drags it or a saved answer is
        // restored.
        seekFromUser = false;
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // Snaps the thumb down to a whole step, e.g. progress 60 with range 25 becomes 50.
                seek.setProgress((progress / range) * range);
                // The shown number, which convertAnswerToString saves, is lft plus the whole steps
                // passed, e.g. 1 + 60 / 25 = 3.
                binding.seekProgress.setText(String.valueOf(questions.get(pos).setting.lft + progress / range));
                if (fromUser) seekFromUser = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {}

            @Override
            public void onStopTrackingTouch(SeekBar seek) {}
        });

        binding.seekbarParent.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any previous text; rowtype 0 limits the field to one line, and any other value allows
     * unlimited lines.
     */
    private void initEditText(int pos) {
        binding.edittext.setText(null);

        if (questions.get(pos).setting.rowtype == 0) binding.edittext.setMaxLines(1);
        else binding.edittext.setMaxLines(Integer.MAX_VALUE);

        binding.edittext.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the shown widget into a string and stores it under the question's tid: the option
     * index for types 1 and 2, the displayed slider number for 3, the raw text for 4 and a JSON
     * index list for 5. An empty widget stores nothing and leaves any earlier entry as it was.
     */
    private void convertAnswerToString(int pos) {
        if (isEmpty(pos)) return;
        String answer = "";
        switch (questions.get(pos).type) {
            case 1:
                answer = String.valueOf(binding.radio.getCheckedRadioButtonId());
                break;
            case 2:
                answer = Long.toString(binding.spinner.getSelectedItemPosition());
                break;
            case 3:
                answer = binding.seekProgress.getText().toString();
                break;
            case 4:
                answer = binding.edittext.getText().toString();
                break;
            case 5:
                answer = getCheckBoxCheckSequence();
                break;
        }
        answerSheet.put(String.valueOf(questions.get(pos).tid), answer);
    }

    /**
     * Collects the child indexes of checked boxes as a JSON array; e.g. boxes 0 and 2 checked give
     * "[0,2]", and none checked gives "[]", which isEmpty tests for.
     */
    private String getCheckBoxCheckSequence() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < binding.checkboxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) binding.checkboxes.getChildAt(i);
            if (box.isChecked()) list.add(i);
        }
        return new Gson().toJson(list);
    }

    /**
     * Parses the array written by getCheckBoxCheckSequence and checks the boxes at those indexes;
     * it must run after initChkBox has rebuilt the boxes.
     */
    private void setCheckBoxCheckSequence(String in) {
        ArrayList<Integer> list = new Gson().fromJson(in, new TypeToken<ArrayList<Integer>>(){}.getType());
        for (int i = 0; i < list.size(); i++) {
            CheckBox box = (CheckBox) binding.checkboxes.getChildAt(list.get(i));
            box.setChecked(true);
        }
    }

    /**
     * Puts a saved answer back into the widgets just built by showQuestion, reversing each format
     * written by convertAnswerToString; questions without an entry keep their blank state.
     */
    private void loadPresetAndExistedAnswer(int pos) {
        if (answerSheet.containsKey(String.valueOf(questions.get(pos).tid))) {
            switch (questions.get(pos).type) {
                case 1:
                    RadioButton rb = (RadioButton) binding.radio.getChildAt(Integer.parseInt(answerSheet.get(String.valueOf(questions.get(pos).tid))));
                    rb.setChecked(true);
                    break;
                case 2:
                    binding.spinner.setSelection(Integer.parseInt(answerSheet.get(String.valueOf(questions.get(pos).tid))), true);
                    break;
                case 3:
                    // Restore example: with lft 1 and rgt 5, saved "3" gives 2 steps of 25, so the
                    // thumb goes to 50.
                    int pro = Integer.parseInt(answerSheet.get(String.valueOf(questions.get(pos).tid)));
                    int progress = pro - questions.get(pos).setting.lft;

                    // same step size as in initSeek
                    int range = 100 / (questions.get(pos).setting.rgt - questions.get(pos).setting.lft);
                    binding.seekbar.setProgress(progress * range);
                    // A restored value counts as answered even if the slider is not touched on
                    // this visit.
                    seekFromUser = true;

                    // Written after setProgress, whose listener also updates this label.
                    binding.seekProgress.setText(String.valueOf(pro));
                    break;
                case 4:
                    binding.edittext.setText(answerSheet.get(String.valueOf(questions.get(pos).tid)));
                    break;
                case 5:
                    setCheckBoxCheckSequence(answerSheet.get(String.valueOf(questions.get(pos).tid)));
                    break;
            }
        }
    }

    /**
     * Reports whether the shown widget holds no answer for the question's type. Unknown types
     * count as empty, so convertAnswerToString never saves them.
     */
    private boolean isEmpty(int pos) {
        switch (questions.get(pos).type) {
            case 1:
                return binding.radio.getCheckedRadioButtonId() == -1;
            case 2:
                return binding.spinner.getSelectedItemPosition() == -1;
            case 3:
                return !seekFromUser;
            case 4:
                return binding.edittext.getText().length() == 0;
            case 5:
                return getCheckBoxCheckSequence().equals("[]");
        }
        return true;
    }

    /**
     * Sends qid, the user name, guestEmail and the answer sheet serialized by Gson, e.g.
     * {"12":"0","15":"[0,2]"}. On success the QR code page opens and this screen closes. The
     * progress dialog is dismissed after success, failure and error alike.
     */
    private void submit() {
        final ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.submit_sending), getString(R.string.submit_sending_msg), true);
        addDisposable(Network.getQuestionnaireApi()
                .sendQuestionnaire(qid, mApplication.getInstance().getUserName(), guestEmail, new Gson().toJson(answerSheet))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.success()) {
                        Toast.makeText(QuestionnaireActivity.this, R.string.submit_send_success, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(this, InAppBrowserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "獎品兌換QR Code");
                        bundle.putString("url", result.data.qrcode_url);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        finish();
                    } else Toast.makeText(QuestionnaireActivity.this, R.string.submit_send_failed, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }, throwable -> {
                    dialog.dismiss();
                    Toast.makeText(QuestionnaireActivity.this, R.string.submit_send_failed, Toast.LENGTH_SHORT).show();
                })
        );
    }

    /**
     * The hardware back key steps to the previous question instead of leaving; only on the first
     * question does it ask to give up. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPos > 0) back(binding.back);
            else confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        new AlertDialog.Builder(this).setMessage(R.string.question_give_up)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> finish())
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * Accepts any non-empty input containing "@"; otherwise the dialog opens again. An accepted
     * address is kept in guestEmail and stored on the application instance, where the list screen
     * reads it through getGuestMail, and then submit() runs. Cancel closes without sending.
     */
    private void requestEmail() {
        EditText et = new EditText(this);
        et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(this).setTitle(R.string.guest_need_mail)
                .setView(et)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> {
                    if (et.getText().length() == 0 || !et.getText().toString().contains("@")) requestEmail();
                    else {
                        guestEmail = et.getText().toString();
                        mApplication.getInstance().setGuestMail(guestEmail);
                        submit();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
