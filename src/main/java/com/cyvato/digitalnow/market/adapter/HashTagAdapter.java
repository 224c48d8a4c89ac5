/*
 * Lists hashtag names in a RecyclerView and reports which tag was tapped. Each row's tag holds its
 * bound position, so the adapter's single click handler can look up the tag name and pass it to
 * the listener.
 */
package com.cyvato.digitalnow.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.market.struct.HashTag;

import java.util.ArrayList;

public class HashTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
  private ArrayList<HashTag> dataSet;
  private OnItemClickListener mOnItemClickListener = null;

  public HashTagAdapter(ArrayList<HashTag> data) {
    dataSet = data;
  }

  @Override
  public void onClick(View v) {
    // Nothing happens until a listener is set.
    if (mOnItemClickListener != null) {
      mOnItemClickListener.onItemClick(v,dataSet.get((Integer) v.getTag()).tagName);
    }
  }

  public void setOnItemClickListener(OnItemClickListener l) {
    mOnItemClickListener = l;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, String title);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hashtag, parent, false);
    view.setOnClickListener(this);
    return new HashTagViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Rewritten on each bind, so a recycled row points at its current item.
    holder.itemView.setTag(position);
    HashTagViewHolder hashTagViewHolder = (HashTagViewHolder)holder;
    hashTagViewHolder.title.setText(dataSet.get(position).tagName);
  }

  @Override
  public int getItemCount() {
    // A null list is shown as empty.
    return dataSet == null ? 0 : dataSet.size();
  }

  static class HashTagViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    HashTagViewHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(R.id.hashtag);
    }
  }
}
