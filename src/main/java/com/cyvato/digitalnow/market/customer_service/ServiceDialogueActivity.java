/*
 * Shows one customer-service conversation as a chat list and answers typed messages with canned
 * replies. onCreate sets up the toolbar, list and send button, then runs GetDialogue. When
 * GetDialogue finishes, it seeds the shared dataSet with a single indicator row and binds an
 * adapter to that same list. The send handler appends the user's message to the list, then half a
 * second later appends a reply chosen by keyword or at random; both steps refresh the adapter and
 * scroll to the last row.
 */
package com.cyvato.digitalnow.market.customer_service;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityServiceRecordDetailBinding;
import com.cyvato.digitalnow.market.customer_service.adapter.CustomerDialogueAdapter;
import com.cyvato.digitalnow.market.customer_service.adapter.DialogueClass;

import java.util.ArrayList;
import java.util.Random;

public class ServiceDialogueActivity extends BaseActivity {

    /**
     * Extra key under which the question list stores the selected question's id when it starts
     * this screen.
     */
    public static final String key = "dialog_id";

    private ActivityServiceRecordDetailBinding binding;
    /**
     * Shared by reference with the adapter bound in onPostExecute, so rows added here appear after
     * notifyDataSetChanged; replacing this list needs a new adapter to go with it.
     */
    private ArrayList<DialogueClass> dataSet;
    /**
     * Passed to GetDialogue as a string, which parses it back to an int.
     */
    private int dialogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findView();
        // Runs after findView because onPostExecute scrolls through the layout manager that
        // findView installs.
        new GetDialogue().execute(String.valueOf(dialogId));
    }

    private void findView() {
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_service_record_detail));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.serviceAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before GetDialogue has bound an adapter are dropped, since the list
                // they would add to is not ready yet.
                if(binding.recycler.getAdapter() == null)
                    return;
                // Blank input, meaning empty or only line breaks, sends nothing and takes the
                // keyboard branch below.
                if(!foldingKB(binding.serviceInputtext.getText().toString()))
                {
                    // The text is captured here because the field is cleared at the end of this
                    // handler, before the delayed reply reads it.
                    final String demo = binding.serviceInputtext.getText().toString();
                    // Type 0 makes the adapter use the right-hand bubble, and id 10 gives 10 % 3 =
                    // 1, so the read marker stays hidden.
                    dataSet.add(new DialogueClass(10,0,"20170101","1830", binding.serviceInputtext.getText().toString()));
                    binding.recycler.getAdapter().notifyDataSetChanged();
                    // Scrolls to the last index so the newest message stays in view, e.g. with 3
                    // rows it scrolls to position 2.
                    binding.recycler.getLayoutManager().scrollToPosition(binding.recycler.getAdapter().getItemCount()-1);
                    // Canned reply after a short delay
                    new Handler().postDelayed(new Runnable()
                    {
                        // The Handler was created on the UI thread, so this runs there and can
                        // touch the list and adapter directly.
                        @Override
                        public void run()
                        {
                            String tmp = demo;
                            // A message containing a full-width full stop gets no reply and no
                            // refresh.
                            if(!tmp.contains("。"))
                            {
                                // Keywords are checked in this order and the first match wins, so
                                // a message with both 你好 and 哈 gets only the greeting. Replies use
                                // type 1, the left-hand bubble.
                                if(tmp.contains("你好"))
                                    dataSet.add(new DialogueClass(10,1,"20170101","1830", "你好"));
                                else
                                    if(tmp.contains("問"))
                                        dataSet.add(new DialogueClass(10,1,"20170101","1830", "怎麼會問我呢"));
                                    else
                                        if(!tmp.contains("問") && tmp.contains("嗎"))
                                            dataSet.add(new DialogueClass(10,1,"20170101","1830", "我不知道啊"));
                                        else
                                        if(tmp.contains("哈"))
                                            dataSet.add(new DialogueClass(10,1,"20170101","1830", "笑什麼😑"));
                                        else
                                        {
                                            Random rand = new Random();
                                            // nextInt(87) returns 0 to 86, and each remainder mod
                                            // 3 occurs 29 times, so the three replies are equally
                                            // likely; for example 86 gives 86 % 3 = 2, the third
                                            // reply.
                                            int res = rand.nextInt(87) % 3;
                                            switch (res) {
                                                case 0:
                                                    dataSet.add(new DialogueClass(10,1,"20170101","1830", "才不告訴你咧"));
                                                    break;
                                                case 1:
                                                    dataSet.add(new DialogueClass(10,1,"20170101","1830", "我不知道啊"));
                                                    break;
                                                case 2:
                                                    dataSet.add(new DialogueClass(10,1,"20170101","1830", "怎麼會問我呢"));
                                                    break;
                                            }
                                        }
                                // This refresh sits inside the no-full-stop branch, which is the
                                // only case where a reply row was added.
                                binding.recycler.getAdapter().notifyDataSetChanged();
                                binding.recycler.getLayoutManager().scrollToPosition(binding.recycler.getAdapter().getItemCount()-1);
                            }
                        }
                    },500);
                }
                else
                {
                    // For blank input, this branch leaves the soft keyboard hidden from the input
                    // field's window.
                    InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.serviceInputtext, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(binding.serviceInputtext.getWindowToken(),0);
                }
                // Runs in both branches, so input made only of line breaks is cleared as well.
                binding.serviceInputtext.setText("");
            }
        });

    }

    // True when the input is empty or consists only of line breaks
    private boolean foldingKB (String s)
    {
        if(s.length() == 0)
            return true;
        // Returns false at the first character that is not '\n', so "\n\n" counts as blank while
        // "\na" and a lone space do not.
        for(int i = 0;i<s.length();++i)
        {
            if(s.charAt(i) != '\n')
                return false;
        }
        return true;
    }

    /**
     * Loads the conversation in two steps: the background step makes a fresh list and parses the
     * id, then the UI-thread step replaces that list with one holding the opening indicator row
     * and binds the adapter.
     */
    private class GetDialogue extends AsyncTask<String,Integer,String> {

        private int id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            dataSet = new ArrayList<>();
            id = Integer.parseInt(strings[0]);

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dataSet = new ArrayList<>();
            // Type 2 selects the indicator layout, which shows this row's date field.
            dataSet.add(new DialogueClass(-1,2,"2017-01-01","",""));
            // The adapter keeps this exact list object, which is why later adds from the send
            // handler show up in it.
            binding.recycler.setAdapter(new CustomerDialogueAdapter(dataSet));
            binding.recycler.getLayoutManager().scrollToPosition(binding.recycler.getAdapter().getItemCount()-1);
        }
    }
}
