/*
 * Binds StopRouteActivity's direction-filtered Stop list to rows showing route title, stop name,
 * arrival status and seconds since the last update. Each bind also calls update, which can start
 * two background tasks. One fetches destination and departure while destination is null; the other
 * fetches arrival times when a stop's data is over 30 seconds old and CyvaToEnv.IS_STILL_IN_BUS is
 * 1. Both tasks write into the shared Stop objects without notifying the adapter, so new values
 * appear when the activity's once-a-second notifyDataSetChanged rebinds the rows. Row clicks go
 * through this adapter's onClick to the listener given to setOnItemClickListener.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StopRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private android.app.Activity mTopActivity;
    private ArrayList<Stop> dataSet;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 0 puts each stop's destination in the title; any other value puts its departure there.
     */
    private int mDirection;

    public StopRouteAdapter(Activity topActivity, ArrayList<Stop> data, int rdirection) {
        mTopActivity = topActivity;
        dataSet = data;
        mDirection = rdirection;
    }


    /**
     * Reads the position that onBindViewHolder stored in the view's tag and passes the Stop at
     * that index of dataSet.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意這裡使用getTag方法獲取數據
            mOnItemClickListener.onItemClick(v, dataSet.get((Integer) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //將創建的View註冊點擊事件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.traffic_stop_expandable_child, parent, false);
        // Every row shares this adapter as its click listener, so onClick tells rows apart only by
        // tag.
        view.setOnClickListener(this);
        return new stopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);  //將position保存在itemView的Tag中，以便點擊時進行獲取
        String destination = "";
        if (mDirection == 0)
            destination = dataSet.get(position).getDestination();
        else
            destination = dataSet.get(position).getDeparture();
        // Example: for route R and destination D the title reads "R-D"; until the lookup fills it
        // in, the title is just R.
        if (destination == null) {
            ((stopHolder) holder).titleTextView.setText(dataSet.get(position).routeName);
        } else {
            ((stopHolder) holder).titleTextView.setText(dataSet.get(position).routeName + "-" + destination);
        }
        ((stopHolder) holder).stopNameTextView.setText(dataSet.get(position).name);

        Stop stop = getItem(position);
        // lastUpdateTime stays 0 until the first successful arrival fetch, and until then the time
        // and status texts are cleared here.
        if (stop.getLastUpdateTime() != 0) {
            // Example: an update 12,500 ms ago gives sec 12 after integer division.
            long diff = System.currentTimeMillis() - getItem(position).getLastUpdateTime();
            long sec = diff / 1000;
            ((stopHolder) holder).updateTimeTextView.setText(sec + "秒前更新...");

            int estimateTime = stop.getEstimateTime();
            String detailTime = "";
            try {
                // EstimateTime is in seconds and is cut to whole minutes: 45 gives 0 (arriving),
                // 90 gives 1 (soon), 150 gives 2 and 240 gives 4, each with its own background.
                // The -10000 stored for missing data gives -166 and falls to the not-yet-departed
                // branch.
                int et = estimateTime / 60;
                if (et == 0) {
                    detailTime = "進站中";
                    ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_coming));
                } else if (et == 1) {
                    detailTime = "即將進站";
                    ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_coming_soon));
                } else if (et == 2 || et == 3) {
                    detailTime = et + "分";
                    ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_quickly_coming));
                } else if (et > 3) {
                    detailTime = et + "分";
                    ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_remain));
                } else {
                    detailTime = "未發車";
                    ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
                }
            } catch (Exception e) {
                ((stopHolder) holder).statusTextView.setBackground(mTopActivity.getResources().getDrawable(R.drawable.btn_bus_not_yet));
                detailTime = "還未發車";
            }
            ((stopHolder) holder).statusTextView.setText(detailTime);
        } else {
            ((stopHolder) holder).updateTimeTextView.setText("");
            ((stopHolder) holder).statusTextView.setText("");
            ((stopHolder) holder).statusTextView.setBackground(null);
        }
        // Called on every bind, so with the activity's one-second refresh each visible row checks
        // every second whether a fetch is due.
        update(position);
    }

    @Override
    public int getItemCount() {
        //注意這裡的data不能為null，否則會報空異常
        return dataSet == null ? 0 : dataSet.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Stop s);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a GridLayoutManager is adjusted, giving every item one span; with the
        // LinearLayoutManager that StopRouteActivity installs, nothing changes.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;//表示占1個單元格
                }
            });
        }
    }

    static class stopHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView statusTextView;
        TextView stopNameTextView;
        TextView updateTimeTextView;

        stopHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.traffic_stop_child_title);
            statusTextView = (TextView) itemView.findViewById(R.id.traffic_stop_child_status);
            stopNameTextView = (TextView) itemView.findViewById(R.id.traffic_stop_child_stopName);
            updateTimeTextView = (TextView) itemView.findViewById(R.id.tvUpdateTime);
        }
    }


    /**
     * Returns null only when dataSet is null; an out-of-range position throws from ArrayList.get.
     */
    public Stop getItem(int position) {
        if (dataSet != null)
            return dataSet.get(position);
        else
            return null;
    }

    private void update(int pos) {
        try {
            // A lookup is started on every bind while destination is still null, even while an
            // earlier one for the same row is still running.
            if (getItem(pos).getDestination() == null) {
                new UpdateDestinationAndDeparture().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getItem(pos).routeName, "" + pos);
            }
            // With lastUpdateTime 0 the difference is the whole current time, so a never-updated
            // stop always qualifies. After an update, a fetch is due once more than 30,000 ms have
            // passed, for example 31 s later.
            long diff = System.currentTimeMillis() - getItem(pos).getLastUpdateTime();
            if (diff > 30 * 1000) {
                if (CyvaToEnv.IS_STILL_IN_BUS == 1) {
                    new UpdateArriveTime().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getItem(pos).routeName, "" + pos);
                }
            }
        } catch (Exception e) {
            // Any failure here is printed and the bind itself carries on.
            e.printStackTrace();
        }
    }

    class UpdateDestinationAndDeparture extends AsyncTask<String, String, String> {
        boolean success;
        String routeName;
        String destination;
        String departure;
        int pos;

        @Override
        protected String doInBackground(String... param) {
            if (param != null && param.length > 1) {
                routeName = param[0];
                // The position arrives as a string because every parameter of this AsyncTask is a
                // String.
                pos = Integer.parseInt(param[1]);
                Stop stop = getItem(pos);
                String vs = PtxApi.getInstance().getDestinationAndDeparture(routeName);
                // Expects "destination,departure" and applies only an exactly two-part result.
                // "A,B" sets destination A and departure B, while "A" or "A,B,C" leaves both
                // unchanged.
                String[] vArray = vs.split(",");
                if (vArray != null && vArray.length == 2) {
                    String newDestination = vArray[0];
                    String newDeparture = vArray[1];
                    stop.setDestination(newDestination);
                    stop.setDeparture(newDeparture);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                int stillInBus = CyvaToEnv.IS_STILL_IN_BUS;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class UpdateArriveTime extends AsyncTask<String, String, String> {
        boolean success;
        String routeName;
        int pos;

        @Override
        protected String doInBackground(String... param) {
            if (param != null && param.length > 1) {
                routeName = param[0];
                pos = Integer.parseInt(param[1]);
                Stop stop = getItem(pos);
                HashMap<String, HashMap<String, String>> mapList = PtxApi.getInstance().getBusVehicleArriveTimeListByRouteName(routeName);
                if (mapList != null && mapList.size() > 0) {
                    // Entries are keyed by uid and direction joined by a hyphen, so a stop with
                    // uid u and direction 1 looks up "u-1". With no entry the stop is untouched
                    // and qualifies again on its next bind.
                    HashMap<String, String> map = mapList.get(stop.uid + "-" + stop.direction);
                    if (map != null) {
                        try {
                            // The time is stamped before parsing, so even a parse failure counts
                            // as an update and delays the next fetch by 30 s.
                            stop.setLastUpdateTime(System.currentTimeMillis());
                            String estimateTimeStr = map.get("EstimateTime");
                            if (estimateTimeStr == null || estimateTimeStr.length() == 0) {
                                // -10000 marks a missing estimate; the adapter's minute division
                                // turns it into the not-yet-departed status.
                                stop.setEstimateTime(-10000);
                            } else {
                                int estimateTime = Integer.parseInt(estimateTimeStr);
                                stop.setEstimateTime(estimateTime);
                            }
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            stop.setEstimateTime(-10000);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                int stillInBus = CyvaToEnv.IS_STILL_IN_BUS;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
