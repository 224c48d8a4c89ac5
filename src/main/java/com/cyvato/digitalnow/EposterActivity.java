/*
 * Lists the posters passed in the launching intent and opens a detail screen for the tapped one.
 * onCreate reads the serializable "posterArray" and a "title" from the extras and builds the
 * screen only when the list is present. Each row shows a poster's id, author and type followed by
 * the title, and a tap forwards that poster and the same title to EposterDetailActivity.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyvato.digitalnow.api.EposterAPI;

import java.util.ArrayList;

public class EposterActivity extends AppCompatActivity {
    ArrayList<EposterAPI.Poster> posterArray;
    /**
     * Default heading, replaced in onCreate by the "title" extra.
     */
    String title="Association";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eposter_layout);
        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras, since bundle is used without a null check.
        posterArray= (ArrayList<EposterAPI.Poster>) bundle.getSerializable("posterArray");
        title=bundle.getString("title");
        if (posterArray!=null){
            setview();
        }
    }

    private void setview() {
        final  Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(title);
       setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                EposterActivity.this.finish();
            }
        });
        ListView mainList=findViewById(R.id.lv_eposter);
        TextView tv_nodata=findViewById(R.id.tv_eposter_nodata);
        // An empty list hides the ListView and shows the no-data text instead.
        if (posterArray.size()!=0){
            mainList.setAdapter(new EposterAdapter(posterArray));
            mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent=new Intent(EposterActivity.this,EposterDetailActivity.class);
                    Bundle bundle=new Bundle();
                    // Taken from the adapter, so position i is index i of posterArray.
                    EposterAPI.Poster poster= (EposterAPI.Poster) adapterView.getAdapter().getItem(i);
                    bundle.putSerializable("poster", poster);
                    bundle.putString("title",title);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }else {
            mainList.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adapter over the poster list; each row also reads the activity's title field.
     */
    private class EposterAdapter extends BaseAdapter {
          ArrayList<EposterAPI.Poster> posterArray;
          LayoutInflater inflater;
        public EposterAdapter(ArrayList<EposterAPI.Poster> posterArray) {
               this.posterArray = posterArray;
               this.inflater=LayoutInflater.from(EposterActivity.this);
        }


        @Override
        public int getCount() {
            return posterArray.size();
        }

        @Override
        public Object getItem(int i) {
            return posterArray.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when one is given and inflates only when none exists.
            if (view==null){
                view=inflater.inflate(R.layout.eposter_list,viewGroup,false);
            }
            TextView tvId=view.findViewById(R.id.tv_eposter_id);
            TextView tvMaker=view.findViewById(R.id.tv_eposter_maker);
            TextView tvType=view.findViewById(R.id.tv_eposter_type);
            EposterAPI.Poster data=posterArray.get(i);
            tvId.setText(data.idForUser);
            tvMaker.setText(data.author);
            // Set visible on every bind, whatever the row layout's default is.
            tvType.setVisibility(View.VISIBLE);
           String s= data.type;
            // Type and title joined by two spaces, for example "Oral  Association".
            tvType.setText(s+"  "+title);
            return view;
        }
    }
}
