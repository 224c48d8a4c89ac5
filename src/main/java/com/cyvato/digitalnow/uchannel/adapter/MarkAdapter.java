/*
 * Shows a list of Mark entries (icon, outline, count) that a logged-in user can tap, playing a
 * scale pop on the icon and a "+1" or "-1" text swap before the tap is reported. The layout
 * depends on the orientation of the LinearLayoutManager read in onAttachedToRecyclerView.
 * Horizontal rows get a HorizontalHolder with a count switcher; other orientations get a
 * VerticalHolder whose outline switcher shows the change. In single mode, tapping a checked entry
 * counts down, while tapping an unchecked one counts up and clears the first checked entry. In
 * multiple mode every tap counts up. Counts and check flags are changed in place in the list
 * passed in.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.Mark;

import java.util.ArrayList;

public class MarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Created on the first enlarge animation and reused after that.
     */
    private OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    private ArrayList<Mark> dataSet;
    /**
     * Time of the last accepted tap. For example, with interval 500 a tap at 1000 ms is accepted,
     * one at 1300 ms is ignored (300 is not greater than 500), and one at 1600 ms is accepted.
     */
    private long PRESS_TIME_STAMP;
    private int interval = 0;
    /**
     * Set in onAttachedToRecyclerView. The default 0 equals LinearLayoutManager.HORIZONTAL, so
     * without a LinearLayoutManager the holders use the horizontal layout.
     */
    private int orientation;
    private boolean multipleMode;

    public MarkAdapter(ArrayList<Mark> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public void onClick(View v) {
        long timeStamp = System.currentTimeMillis();

        // Marking requires a logged-in user
        if(mApplication.getInstance().getAppToken().length() > 0) {

            // A rejected tap does nothing and does not move the timestamp forward.
            if (timeStamp - PRESS_TIME_STAMP > interval) {
                PRESS_TIME_STAMP = timeStamp;

                if(multipleMode){
                    if(mOnItemClickListener != null){
                        // With no listener set, a tap plays no animation and changes no count.
                        enlargeAnimation(v);
                        plusOneAnimation(v, (int)v.getTag());
                        mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
                    }
                }else{
                    if(mOnItemClickListener != null){
                        enlargeAnimation(v);
                        // A checked entry counts down. An unchecked entry counts up, and then the
                        // entry that was checked before loses its check and one count.
                        if(dataSet.get((int)v.getTag()).check){
                            minusOneAnimation(v, (int)v.getTag());

                        }else{
                            plusOneAnimation(v, (int)v.getTag());
                            // The tapped entry is unchecked in this branch, so discardCheckedItem
                            // can only clear some other entry.
                            discardCheckedItem();
                        }

                        // The listener runs after the animations start and after the immediate
                        // count changes.
                        mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
                    }
                }
            }

        }else{
            // Without a token, the tap opens the login screen instead; nothing is counted and the
            // listener is not called.
            v.getContext().startActivity(new Intent(v.getContext(), CyvaToLoginActivity.class));
        }
    }

    /**
     * Clears only the first checked entry found, lowers its count and rebinds just that row; it
     * does nothing when no entry is checked.
     */
    private void discardCheckedItem(){

        for(int pos = 0; pos < dataSet.size(); pos++){
            if(dataSet.get(pos).check){
                dataSet.get(pos).check = false;
                dataSet.get(pos).count--;

                notifyItemChanged(pos);
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onAttachedToRecyclerView reads the layout manager when the adapter is attached, so the
        // RecyclerView needs its layout manager before setAdapter for this choice to match it.
        if(orientation == LinearLayoutManager.HORIZONTAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mark_horizontal, parent, false);
            view.setOnClickListener(this);
            return new MarkAdapter.HorizontalHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mark_vertical, parent, false);
            view.setOnClickListener(this);
            return new MarkAdapter.VerticalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        if(holder instanceof MarkAdapter.HorizontalHolder){

            // In multiple mode the checked icon is never shown.
            if(multipleMode == false && dataSet.get(position).check){
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).icon_check).into(((HorizontalHolder)holder).icon);
            }else{
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).icon).into(((HorizontalHolder)holder).icon);
            }

            MarkAdapter.HorizontalHolder horizontalHolder = (MarkAdapter.HorizontalHolder)holder;
            horizontalHolder.outline.setText(dataSet.get(position).outline);
            horizontalHolder.count.setText(String.valueOf(dataSet.get(position).count));

            // The animations are reloaded on every bind and attached to the switcher, so later
            // setText calls slide the number in and out.
            Animation in = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_in_likes_counter);
            Animation out = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_out_likes_counter);

            horizontalHolder.count.setInAnimation(in);
            horizontalHolder.count.setOutAnimation(out);
        }

        if(holder instanceof MarkAdapter.VerticalHolder){
            if(multipleMode == false && dataSet.get(position).check){
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).icon_check).into(((VerticalHolder)holder).icon);
            }else{
                Glide.with(holder.itemView.getContext()).load(dataSet.get(position).icon).into(((VerticalHolder)holder).icon);
            }

            MarkAdapter.VerticalHolder verticalHolder = (MarkAdapter.VerticalHolder)holder;
            // The vertical layout has no count view; a change only shows as the brief "+1" or "-1"
            // in the outline.
            verticalHolder.outline.setText(dataSet.get(position).outline);

            Animation in = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_in_likes_counter);
            Animation out = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_out_likes_counter);

            verticalHolder.outline.setInAnimation(in);
            verticalHolder.outline.setOutAnimation(out);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    static class HorizontalHolder extends RecyclerView.ViewHolder{
        HorizontalHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            outline = itemView.findViewById(R.id.outline);
            count = itemView.findViewById(R.id.count);
        }
        ImageView icon;
        TextView outline;
        TextSwitcher count;
    }

    static class VerticalHolder extends RecyclerView.ViewHolder{
        VerticalHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            outline = itemView.findViewById(R.id.outline);
        }
        ImageView icon;
        TextSwitcher outline;
    }

    /**
     * Keeps the new list by reference and rebinds everything; orientation and mode are unchanged.
     */
    public void updateDataSet(ArrayList<Mark> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Only a LinearLayoutManager or a subclass is read; any other manager leaves orientation
        // at its previous value.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private void enlargeAnimation(View view){

        ImageView imageView = view.findViewById(R.id.icon);
        if(imageView != null) {

            if (OVERSHOOT_INTERPOLATOR == null) {
                // Tension 4 makes the scale overshoot past full size before it settles.
                OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
            }

            AnimatorSet scaledSet = new AnimatorSet();
            ObjectAnimator first = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
            first.setDuration(300);
            first.setInterpolator(OVERSHOOT_INTERPOLATOR);
            ObjectAnimator second = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
            second.setDuration(300);
            second.setInterpolator(OVERSHOOT_INTERPOLATOR);
            // Both axes grow together from 20% to full size over 300 ms.
            scaledSet.play(first).with(second);
            scaledSet.start();
        }
    }

    private void plusOneAnimation(View view, int position){

        // Vertical: the count rises at once, and the outline shows "+1" for 500 ms before
        // returning. Horizontal: count 4 shows "4", then "+1", and after 500 ms it becomes 5 and
        // "5" is shown.
        if(orientation == LinearLayoutManager.VERTICAL) {
            TextSwitcher switcher = view.findViewById(R.id.outline);

            switcher.setCurrentText(dataSet.get(position).outline);
            switcher.setText("+1");
            dataSet.get(position).count++;

            switcher.postDelayed(() -> {
                switcher.setCurrentText("+1");
                switcher.setText(dataSet.get(position).outline);
            }, 500);

        }else{

            TextSwitcher switcher = view.findViewById(R.id.count);

            switcher.setCurrentText(String.valueOf(dataSet.get(position).count));
            switcher.setText("+1");

            switcher.postDelayed(() -> {
                switcher.setCurrentText("+1");
                // The increment happens inside the delayed runnable, so for 500 ms after the tap,
                // including when the listener runs, the Mark still holds the old count.
                switcher.setText(String.valueOf(++dataSet.get(position).count));
            }, 500);
        }
    }

    private void minusOneAnimation(View view, int position){

        if(orientation == LinearLayoutManager.VERTICAL) {
            TextSwitcher switcher = view.findViewById(R.id.outline);

            switcher.setCurrentText(dataSet.get(position).outline);
            switcher.setText("-1");
            // Lowers the count but never below zero: 3 becomes 2, and 0 stays 0.
            dataSet.get(position).count = dataSet.get(position).count > 0 ? --dataSet.get(position).count : 0;

            switcher.postDelayed(() -> {
                switcher.setCurrentText("-1");
                switcher.setText(dataSet.get(position).outline);
            }, 500);

        }else{

            TextSwitcher switcher = view.findViewById(R.id.count);

            switcher.setCurrentText(String.valueOf(dataSet.get(position).count));
            switcher.setText("-1");

            switcher.postDelayed(() -> {
                switcher.setCurrentText("-1");
                // Same clamp, applied after the 500 ms delay; a count of 1 shows "1", then "-1",
                // then "0".
                switcher.setText(String.valueOf(dataSet.get(position).count > 0 ? --dataSet.get(position).count : 0));
            }, 500);
        }
    }

    /**
     * In milliseconds, compared in onClick with the time since the last accepted tap.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Switches between counting every tap and single-selection toggling; rows already shown are
     * not rebound.
     */
    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
    }
}
