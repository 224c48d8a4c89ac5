/*
 * Shows one input field and hands the typed text, trimmed, back to the activity that started it
 * for a result. The toolbar's back arrow finishes without calling setResult, so the caller gets
 * Android's default RESULT_CANCELED.
 */
package com.cyvato.digitalnow.uchannel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityReplyInputTextBinding;

/**
 * Writes one comment. Started for request 87 with an optional draft under "text"; sending ends
 * with RESULT_OK and the comment under "text", going back ends with no result.
 */
public class ReplyInputTextActivity extends BaseActivity {
    private ActivityReplyInputTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplyInputTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_reply_input_text);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        EditText input = findViewById(R.id.input);
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("text") != null) {
            input.setText(getIntent().getExtras().getString("text"));
            // Puts the cursor after the draft so typing continues at its end; for a 12-character
            // draft the selection goes to index 12.
            input.setSelection(input.length());
        }

        findViewById(R.id.send_btn).setOnClickListener(v -> {
            // Leading and trailing spaces are dropped, so a message of only spaces comes back as
            // an empty string with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("text", input.getText().toString().trim()));
            finish();
        });
    }
}
