/*
 * Shows a conference's e-posters in swipeable tabs. A background thread fetches the poster JSON
 * and splits it into a leading "All" tab, one tab per poster type and a trailing associations tab.
 * It then returns control to the main thread through a Handler: message 0 builds the pager and
 * tabs, and any other message shows the empty layout instead. Each page gets its own ListAdapter.
 * Tapping a row opens a poster's details or, on the associations page, the posters of that
 * association. The tab array, poster lists and association list are fields filled by the loader
 * thread before the Handler message is sent, and are then read by the adapters.
 */
package com.cyvato.digitalnow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvato.digitalnow.api.ApiManager;
import com.cyvato.digitalnow.api.EposterAPI;

import java.util.ArrayList;
import java.util.HashMap;

public class EposterMainNewActivity extends AppCompatActivity {

    RelativeLayout mEmptyLayout;

    TabLayout tabEposter;
    ViewPager vpEposter;
    /**
     * Placeholder labels only: the loader thread replaces this array before controlView creates
     * the pager, so getCount and getPageTitle see the rebuilt one.
     */
    String[] tabArray = {
            "All","口頭論文","海報論文-原著","海報論文-病例","各學會"
    };
    /**
     * Empty means no conference was passed, and that decides which request type the loader uses.
     */
    String mConferenceId = "";

    /**
     * One poster list per tab except the last; list 0 is also scanned when an association row is
     * tapped, to collect that association's posters.
     */
    ArrayList<ArrayList<EposterAPI.Poster>> mArrayOfPosterArray;
    ArrayList<EposterAPI.Association> associationList;
    HashMap<String,ArrayList<EposterAPI.Poster>> newMap;
    ArrayList<String> typeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eposter_main_layout);

        // Only a non-empty id replaces the default empty string.
        if(null != getIntent().getExtras()&&getIntent().getExtras().getString("id","").length() > 0)
            mConferenceId = getIntent().getExtras().getString("id","");

        setView();

        // Bound to the main looper so the views can be changed after the worker thread finishes.
        Handler reSetHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 0 is sent only when the association list came back non-null; otherwise the tabs
                // and pager are hidden and the empty layout is shown.
                if(msg.what == 0) {
                    controlView();
                }else {
                    mEmptyLayout.setVisibility(View.VISIBLE);

                    tabEposter.setVisibility(View.GONE);
                    vpEposter.setVisibility(View.GONE);
                }

            }

        };

        Runnable task = new Runnable() {
            @Override
            public void run() {

                ApiManager apiManager = new ApiManager(getBaseContext());
                EposterAPI eposterAPI = new EposterAPI();

                String sUrl = apiManager.eposterSend();
                String result = "";

                // With an id, the URL gains an id parameter (id "12" appends "&id=12") and the
                // NEWEPOSTER request type is used; without one, the plain URL goes out as EPOSTER.
                if(mConferenceId.length()>0) {
                    sUrl += "&id="+mConferenceId;
                    result = apiManager.getJson(apiManager.NEWEPOSTER, true, sUrl);
                }else {
                    result = apiManager.getJson(apiManager.EPOSTER, true, sUrl);
                }

                // Tabs: "All", one per poster type from the response, then the associations tab

                ArrayList<String> typeArray = eposterAPI.getEposterType(result);
                // Two extra slots hold the fixed first and last labels: types ["A","B"] give a
                // length-4 array ["All","A","B", associations label], with the types filled into
                // indexes 1 to size.
                tabArray = new String[typeArray.size() + 2];
                tabArray[0] = "All";
                tabArray[tabArray.length - 1] = "各學會";
                for(int i=0 ; i<typeArray.size() ; i++)
                    tabArray[i+1] = typeArray.get(i);

                mArrayOfPosterArray = eposterAPI.getArrayOfPosterArray(result, typeArray);
                // A null association list is the failure signal; newMap is copied only on success.
                associationList = eposterAPI.associationList;

                if(null != associationList) {
                    newMap = eposterAPI.newMap;
                    reSetHandler.sendEmptyMessage(0);
                }else {
                    reSetHandler.sendEmptyMessage(1);
                }
            }
        };
        // The network work stays off the main thread, and its results reach the UI only through
        // reSetHandler.
        new Thread(task).start();
    }

    private void setView(){

        tabEposter = findViewById(R.id.tab_epmain);
        vpEposter = findViewById(R.id.viewpager_epmain);

        mEmptyLayout = findViewById(R.id.emptyLayout);

        //set Title
        Toolbar toolbar = findViewById(R.id.toolbar);

        if(null != getIntent().getExtras()&&getIntent().getExtras().getString("title","").length() > 0)
            toolbar.setTitle(getIntent().getExtras().getString("title",""));
        else
            toolbar.setTitle("E-Poster");

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Runs only after the data fields are filled; setupWithViewPager takes the tab titles from the
     * adapter's getPageTitle.
     */
    private void controlView(){

        vpEposter.setAdapter(new viewpagerAdapter());
        tabEposter.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabEposter.setupWithViewPager(vpEposter);

    }

    /**
     * The page count equals the tabArray length, and the page whose index equals
     * mArrayOfPosterArray.size() is the associations page.
     */
    class viewpagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabArray.length ;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabArray[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View v = getLayoutInflater().inflate(R.layout.agenda_viewpager, container, false);

            ListView mListView = v.findViewById(R.id.lv_viewpager_in);
            ListAdapter adapter ;

            // The last tab lists the associations
            if(mArrayOfPosterArray.size() == position){
                adapter = new ListAdapter(associationList, position);
            }else {
                // Any other position indexes the poster lists directly, so page i shows list i.
                adapter = new ListAdapter(mArrayOfPosterArray.get(position), position);
            }

            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {

                    Intent vIntent = new Intent();
                    Bundle vBundle = new Bundle();

                    String aid = "";

                    // Here position is the page index captured from instantiateItem, while
                    // position2 is the tapped row.
                    if(position == mArrayOfPosterArray.size()){

                        vIntent.setClass(EposterMainNewActivity.this, EposterActivity.class);

                        ArrayList<EposterAPI.Poster> tmpArray = new ArrayList<>();
                        EposterAPI.Association tmp = (EposterAPI.Association) parent.getAdapter().getItem(position2);

                        aid = tmp.id;

                        // Collects the posters in list 0 whose aid equals the tapped association's
                        // id; the matches go to EposterActivity as posterArray.
                        for(int i=0;i<mArrayOfPosterArray.get(0).size();i++){
                            EposterAPI.Poster pos = mArrayOfPosterArray.get(0).get(i);

                            if(aid.equals(pos.aid)){
                                tmpArray.add(pos);
                            }

                        }

                        vBundle.putSerializable("posterArray", tmpArray);

                    }else {
                        // A poster row opens the detail screen with the poster itself and keeps
                        // its aid to build the title.
                        EposterAPI.Poster poster = (EposterAPI.Poster) parent.getAdapter().getItem(position2);
                        vIntent.setClass(EposterMainNewActivity.this, EposterDetailActivity.class);
                        vBundle.putSerializable("poster", poster);
                        aid = poster.aid;

                    }

                    // Replace the association id with its title when one matches
                    for(int i=0;i<associationList.size();i++){

                        EposterAPI.Association tmp = associationList.get(i);

                        if(aid.equals(tmp.id))
                            aid = tmp.title;

                    }

                    // If no association id matched, the raw aid is sent as the title.
                    vBundle.putString("title",aid);
                    vIntent.putExtras(vBundle);
                    startActivity(vIntent);

                }
            });

            // The adapter must add the page to the container itself; destroyItem removes the same
            // view, and isViewFromObject matches it by identity.
            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return o==v;
        }

    }

    /**
     * Renders one page's rows; type holds the page index and decides whether the rows are posters
     * or associations.
     */
    class ListAdapter extends BaseAdapter {

        LayoutInflater layoutInflater;
        ArrayList list;
        int type;

        public ListAdapter(ArrayList list,int position){

            this.list = list;
            this.type = position;

            layoutInflater = LayoutInflater.from(EposterMainNewActivity.this);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A recycled row view is reused, and a new one is inflated only when none is offered.
            if(null == view){
                view = layoutInflater.inflate(R.layout.eposter_list, parent,false);
            }

            TextView mId = view.findViewById(R.id.tv_eposter_id);
            TextView mMaker = view.findViewById(R.id.tv_eposter_maker);
            TextView mType = view.findViewById(R.id.tv_eposter_type);

            if(type != mArrayOfPosterArray.size()){

                EposterAPI.Poster poster = (EposterAPI.Poster) list.get(position);
                mId.setText(poster.idForUser);
                mMaker.setText(poster.author);
                mType.setVisibility(View.VISIBLE);

                String title = poster.type;
                String aid = poster.aid;

                // Appends the first association whose id matches the poster's aid, separated by
                // two spaces: type "Oral" and title "Cardio" give "Oral  Cardio". With no match
                // the type is shown alone.
                for(int i=0;i<associationList.size();i++){

                    EposterAPI.Association tmp = associationList.get(i);

                    if(aid.equals(tmp.id)){
                        title += "  " + tmp.title;
                        break;
                    }

                }

                mType.setText(title);

            }else {

                // Association rows hide the id field and show the title in the author field.
                mId.setVisibility(View.GONE);
                mMaker.setText(associationList.get(position).title);

            }

            return view;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id == R.id.action_search){

            Bundle vBundle = new Bundle();
            // The search screen is opened with mode 3 in its extras.
            vBundle.putInt("mode", 3);

            Intent vIntent = new Intent(EposterMainNewActivity.this, SearchActivity.class);
            vIntent.putExtras(vBundle);
            startActivity(vIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
