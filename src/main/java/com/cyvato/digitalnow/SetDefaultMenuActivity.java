/*
 * Lets the user choose which of two menus the app opens with. The choice is shown by making one of
 * two marker views visible. It is stored as an int under "KEY_DEFAULT_MENU_INDEX" in the
 * application preferences, and the saved value is shown again on start.
 */
package com.cyvato.digitalnow;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.cyvato.digitalnow.databinding.ActivitySetDefaultMenuBinding;

public class SetDefaultMenuActivity extends BaseActivity {

    private ActivitySetDefaultMenuBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetDefaultMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarLayout.toolbar.setTitle("APP開啟畫面");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        // Defaults to 0 when nothing has been saved. setDefaultVisible also writes the value back.
        int index = mApplication.getInstance().getApplicationPref().getInt("KEY_DEFAULT_MENU_INDEX", 0);
        setDefaultVisible(index);
    }

    public void onRelativeLayout1Click(View view) {
        setDefaultVisible(0);
    }

    public void onRelativeLayout2Click(View view) {
        setDefaultVisible(1);
    }

    /**
     * Hides both markers first, then shows one and saves its index. Only 0 and 1 are handled; any
     * other index leaves both hidden and writes nothing.
     */
    void setDefaultVisible(int index) {
        SharedPreferences pref= mApplication.getInstance().getApplicationPref();
        binding.default1TextView.setVisibility(View.INVISIBLE);
        binding.default2TextView.setVisibility(View.INVISIBLE);
        switch (index)
        {
            case 0:
                binding.default1TextView.setVisibility(View.VISIBLE);
                pref.edit().putInt("KEY_DEFAULT_MENU_INDEX", index).apply();
                break;
            case 1:
                binding.default2TextView.setVisibility(View.VISIBLE);
                pref.edit().putInt("KEY_DEFAULT_MENU_INDEX", index).apply();
                break;
        }
    }
}
