/*
 * Shows a vertical list of speeches from the local database, either for the conference whose id
 * arrives as the "id" extra or, with no id, for the -1 query. A toolbar menu item switches the
 * adapter's delete mode on and off. onCreate reads the extras and prepares the toolbar and list.
 * onResume then fills or refreshes the list each time the screen returns, so data changed
 * elsewhere shows up.
 */
package com.cyvato.digitalnow;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.adapter.SpeechesAdapter;
import com.cyvato.digitalnow.databinding.ActivityActivitiesBinding;


public class ActivitiesActivity extends AppCompatActivity {
    private ActivityActivitiesBinding binding;
    /**
     * Empty means no conference was passed, so onResume queries with -1 and hands "-1" to the
     * adapter. A non-empty id must parse as an int, or Integer.parseInt throws.
     */
    String mConferenceId="";

    @Override
    public void onResume() {
        super.onResume();
        DBHelper dbHelper = new DBHelper(this);

        // The adapter is built only on the first resume. Later resumes swap its data, so the same
        // adapter instance and its delete-mode flag stay attached.
        if(binding.recycler.getAdapter()==null){

            if(mConferenceId.length()==0)
                binding.recycler.setAdapter(new SpeechesAdapter(dbHelper.getSpeechList(-1), binding.scheduleEmpty,"-1"));
            else
                binding.recycler.setAdapter(new SpeechesAdapter(dbHelper.getSpeechList(Integer.parseInt(mConferenceId)), binding.scheduleEmpty,mConferenceId));
        }else if(mConferenceId.length()==0)
            ((SpeechesAdapter)binding.recycler.getAdapter()).updateDataSet(dbHelper.getSpeechList(-1));
        else
            ((SpeechesAdapter)binding.recycler.getAdapter()).updateDataSet(dbHelper.getSpeechList(Integer.parseInt(mConferenceId)));

        // A helper is opened on each resume and closed once the query has run.
        dbHelper.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityActivitiesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().getExtras() != null) {
            mConferenceId = getIntent().getExtras().getString("id","");
            findView(getIntent().getExtras().getString("title",""));
        }else
            findView("");

    }

    /**
     * An empty title leaves the layout's own toolbar title in place. The decoration and layout
     * manager are set once here, before onResume attaches an adapter.
     */
    private void findView(String title){
        if(title.length()>0)
            binding.toolbarLayout.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());

        binding.recycler.addItemDecoration(new RecyclerDecoration(this));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_schedule, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item works as a toggle, and its title names the action the next tap will take.
        // Before onResume has attached an adapter a tap changes nothing.
        if (item.getItemId() == R.id.action_edit) {
            if(binding.recycler.getAdapter()!=null){
                if(((SpeechesAdapter) binding.recycler.getAdapter()).isDeleteMode()){
                    item.setTitle(R.string.action_edit);
                    ((SpeechesAdapter) binding.recycler.getAdapter()).setDeleteMode(false);
                }else {
                    item.setTitle(R.string.action_save);
                    ((SpeechesAdapter) binding.recycler.getAdapter()).setDeleteMode(true);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
