/*
 * Shows one row per BusUnit at a single stop and keeps each row's estimated arrival status
 * current. getView builds a ViewHolder once per position and caches it, then calls update, which
 * starts an UpdateArriveTime task on the thread pool when the item's data is over 30 seconds old,
 * IS_STILL_IN_BUS is 1 and no fetch is pending for that row. The task fetches arrival times by
 * route name through NutcAPI off the UI thread; onPostExecute stores the map and time on the item,
 * clears the pending flag and notifies observers, so the next getView turns the EstimateTime for
 * the row's stop UID into a status text and background.
 */
package com.cyvato.digitalnow.traffic_ptx;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TrafficStopListAdapter extends ArrayAdapter<BusUnit> {

    private String tag = "TrafficStopListAdapter";

    /**
     * Own observer registry: the register, unregister and notify overrides all use it instead of
     * ArrayAdapter's, so an observer must be registered through this adapter to hear of changes.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private String today;
    private Activity activity;
    private ArrayList<BusUnit> list;
    /**
     * One holder per position, kept for the adapter's lifetime; getView returns the cached row
     * view and ignores convertView, and the holder's update flag blocks a second fetch for its
     * position while one is running.
     */
    private HashMap<Integer, ViewHolder> holdersMap;
    /**
     * A stopID ending in -0 selects the forward direction for both the row title and the stop UID
     * lookup; any other value is treated as the return direction.
     */
    private String stopID, stopName;

    public TrafficStopListAdapter(Activity context, int resource, ArrayList<BusUnit> list, String stopID, String stopName) {
        super(context, resource, list);
        this.activity = context;
        this.list = list;
        this.stopID = stopID;
        this.stopName = stopName;
        this.holdersMap = new HashMap<>();

        // today as yyyyMMdd
        Date date = new Date(System.currentTimeMillis());
        int yyyy;
        Object mm, dd;

        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets; single-digit parts
        // get a leading zero, so month 3 and day 5 become 03 and 05 in the eight-digit yyyyMMdd
        // string.
        yyyy = date.getYear() + 1900;
        mm = (date.getMonth() + 1 ) > 9 ? (Object) (date.getMonth() + 1) : (Object) ("0" + (date.getMonth() + 1 ));
        dd = date.getDate() > 9 ? (Object) date.getDate() : (Object) ("0" + date.getDate());

        today = yyyy +""+ mm +""+ dd ;
    }

    class ViewHolder {
        View v;
        TextView tvTitle, tvStatus, tvStopName, tvUpdateTime;
        boolean update;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(tag, "pos: "+ position);
        ViewHolder holder;
        BusUnit item = getItem(position);
        //try re-use holder
        if ( holdersMap.get(position) == null  ) {
            // Only the first call for a position inflates a row and sets the fixed texts; later
            // calls reuse the same holder, so title and stop name are not set again.
            holder = new ViewHolder();
            holder.v = activity.getLayoutInflater().inflate(R.layout.traffic_stop_expandable_child, null);
            holder.tvTitle = (TextView) holder.v.findViewById(R.id.traffic_stop_child_title);
            holder.tvStatus = (TextView) holder.v.findViewById(R.id.traffic_stop_child_status);
            holder.tvStopName = (TextView) holder.v.findViewById(R.id.traffic_stop_child_stopName);
            holder.tvUpdateTime = (TextView) holder.v.findViewById(R.id.tvUpdateTime);

            String title = "";
            if ( stopID.endsWith("-0") ){
                title =  item.getBusName()  + " - 往" + item.getDestinationZh() ;
            } else {
                title =  item.getBusName()  + " - 往" + item.getDepartureZh() ;
            }
            holder.tvTitle.setText(title);
            holder.tvStopName.setText(stopName);

            holdersMap.put(position, holder);
        } else  {
            holder = holdersMap.get(position);
        }


        update(position, holder);
        if ( getItem(position).getLastUpdateTime() != 0 ){
            // Whole seconds since the last stored fetch, e.g. 42500 ms gives 42; a time of 0
            // leaves the text untouched.
            long diff = (System.currentTimeMillis() - getItem(position).getLastUpdateTime())/ 1000 ;
            holder.tvUpdateTime.setText( diff + "秒前更新...");
        }

        // Looks up the stop UID at the row's own position in the first campus's first stop list
        // and adds the direction suffix, so rows must line up one-to-one with that UID list.
        String targetStopUID = "";
        if ( stopID.endsWith("-0") ){
            // GoForward
            targetStopUID = TrafficMainInfo.getInstance().campusList.get(0).getGoForwardStopList().get(0).getStopUIDList().get(position) + "-0" ;
        } else {
            // goBack
            targetStopUID = TrafficMainInfo.getInstance().campusList.get(0).getGoBackStopList().get(0).getStopUIDList().get(position)  + "-1" ;
        }

        // Update statusSection when NOT empty
        if ( getItem(position) == null ||  getItem(position).getStatusMap() == null || getItem(position).getStatusMap().get(targetStopUID) == null ){ // no arrive time
            // status left unchanged
        } else { // with arrive time
            // EstimateTime is in seconds and is truncated to whole minutes: 150 gives 2, shown as
            // 2分 on the quickly-coming background.
            String arrEstTime = (String) getItem(position).getStatusMap().get(targetStopUID).get("EstimateTime");
            String arrStatus = "";
            if ( arrEstTime != null ){
                Log.i(tag, arrEstTime);
                try {
                    int min = Integer.parseInt(arrEstTime) / 60 ;

                    // Integer division truncates toward zero, so 0 to 59 seconds, and also -1 to
                    // -59, give 0; only -60 or less reaches the final else.
                    if ( min == 0 ) {
                        arrStatus = "進站中";
                        holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming)) ;
                    } else if ( min == 1 ) {
                        arrStatus = "即將進站";
                        holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_coming_soon)) ;
                    } else if ( min == 2 || min == 3) {
                        arrStatus = min +"分";
                        holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_quickly_coming)) ;
                    } else if ( min > 3  ) {
                        arrStatus = min + "分" ;
                        holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_remain)) ;
                    }
                    else {
                        arrStatus = "------";
                        holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet)) ;
                    }
                } catch (Exception e ) {
                    // Reached when EstimateTime is not a parsable integer, which shows 未發車.
                    Log.i(tag,  position + " " + e.getMessage() );
                    holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet)) ;
                    arrStatus = "未發車";
                }
            } else { // arrive time not found
                holder.tvStatus.setBackground(activity.getResources().getDrawable(R.drawable.btn_bus_not_yet)) ;
                arrStatus = "尚未取得";
            }

            holder.tvStatus.setText(arrStatus);
        }


        return holder.v;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();

    }

    @Override
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public BusUnit getItem(int position) {
        // Reads the constructor's list directly; a null list yields null, and an out-of-range
        // position throws from ArrayList.get.
        if ( list != null )
            return list.get(position);
        else return null;
    }


    /**
     * Takes the route name and the row position as a decimal string; results wait in fields until
     * onPostExecute applies them.
     */
    class UpdateArriveTime extends AsyncTask<String, String, String> {

        boolean success;
        String routeName;
        int pos;
        HashMap<String, HashMap<String, String>> fetchedMap;
        long fetchedTime;

        @Override
        protected String doInBackground(String... params) {
            if ( params == null || params.length <= 1)
                return null ;
            routeName = params[0] ;
            pos = Integer.parseInt(params[1]);

            HashMap <String, HashMap<String, String>> temp;
            temp = NutcAPI.getInstance().getBusVehicleArriveTimeListByRouteName(routeName);
            // A null or empty result leaves success false, so the item keeps its old map and time
            // and the next getView for that row can start another fetch at once.
            if ( temp != null && temp.size() > 0 ) {
                long curr = System.currentTimeMillis();
                // The item's status map and update time are written later on the UI thread.
                fetchedMap = temp;
                fetchedTime = curr;

                success = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            try {
                if ( success ) {
                    getItem(pos).setStatusMap(fetchedMap);
                    getItem(pos).setLastUpdateTime(fetchedTime);
                }
                // The flag is cleared whether or not the fetch succeeded, reopening the row to
                // update; a position with no cached holder throws here and is caught below.
                ViewHolder cached = holdersMap.get(pos);
                cached.update = false;
                if ( CyvaToEnv.IS_STILL_IN_BUS == 1 && success ){
                    notifyDataSetChanged();
                    // 15 seconds thread sleep
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The sleep runs on its own thread and reports nothing back; the
                                // next fetch is timed only by the 30-second check in update.
                                Thread.sleep(15 * 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    private void update(int pos, ViewHolder holder) {
        try {

            // An item is due once its data is over 30 s old; an item with time 0 gives a diff
            // equal to the current epoch milliseconds and so is due.
            long interval = 30 * 1000;  // ms
            long diff = System.currentTimeMillis() - getItem(pos).getLastUpdateTime();
            if ( diff > interval ){
                if ( CyvaToEnv.IS_STILL_IN_BUS == 1 && !holder.update ) {
                    holder.update = true;

                    // The thread pool executor lets fetches for several rows run in parallel
                    // instead of queueing on AsyncTask's default serial executor.
                    new UpdateArriveTime().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            getItem(pos).getBusName(), ""+ pos );
                }

            }
        }  catch (Exception e){
            e.printStackTrace();
        }
    }


}
