/*
 * Shows a reply thread as a RecyclerView list with a header row on top and one comment row per
 * entry, and sends new or retried comments to the channel API. Clicking the header either asks a
 * user without a token to log in or opens ReplyInputTextActivity for a result. push inserts a new
 * entry at the top, and binding a row whose entry is uploading starts its send. The result sets
 * the entry to created or failed and rebinds its row, and a successful retry of a failed entry
 * moves it to the top. isVideo picks the API, keyed by the cfile or cid that push stored.
 */
package com.cyvato.digitalnow.uchannel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.api.Network;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.struct.BB;
import com.cyvato.digitalnow.uchannel.ReplyInputTextActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Adapter position 0 is the header and position p above 0 shows dataSet entry p - 1, so every
 * index conversion in this class adds or subtracts one.
 */
public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Newest entries sit at index 0, since push inserts there and a successful retry swaps its
     * entry there.
     */
    private ArrayList<BB> dataSet;
    /**
     * Channel key for ChannelBBSend; only push(int, ...) sets it, so non-video sends use the cid
     * last pushed, or 0 before any push.
     */
    private int cid;
    /**
     * File key for VideoBBSend; only push(String, ...) sets it, and it stays null until the first
     * such push.
     */
    private String cfile;
    /**
     * Optional; when set, each send subscription is added to it so the owner can dispose them
     * together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Chooses for every send, first upload or retry, between VideoBBSend keyed by cfile and
     * ChannelBBSend keyed by cid.
     */
    private boolean isVideo; //是否為影音頻道
    // Entries whose upload send is in flight, so a rebind does not start another send.
    private final Set<BB> uploadingEntries = Collections.newSetFromMap(new IdentityHashMap<BB, Boolean>());

    /**
     * The list is kept by reference, so push and retry swaps also change the caller's list.
     */
    public ReplyAdapter(ArrayList<BB> myDataSet, boolean isVideo) {
        dataSet = myDataSet;
        this.isVideo = isVideo;
    }

    /**
     * Returns this for chaining after the constructor; sends started before it is called are not
     * added to the composite.
     */
    public ReplyAdapter setCompositeDisposable(CompositeDisposable mCompositeDisposable){
        this.mCompositeDisposable = mCompositeDisposable;
        return this;
    }

    /**
     * Only comment rows use this listener, since onCreateViewHolder sets it for view type 1 and
     * the header sets its own.
     */
    @Override
    public void onClick(final View v) {
        // The position is the row's current adapter position, which counts the header, so the
        // listener receives dataSet index + 1.
        if (mOnItemClickListener != null) {
            //注意這裡使用getChildAdapterPosition方法獲取位置
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            // A row being removed or not yet laid out reports NO_POSITION, and such clicks are
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * item點擊回調
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Header row; it is static, so it reads login state from the application singleton rather than
     * from adapter fields.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView commentInput, input;
        Button submit;
        View inputLayout;
        ReplyViewHolder(View v) {
            super(v);
            commentInput = v.findViewById(R.id.comment_input);
            input = v.findViewById(R.id.input);
            submit = v.findViewById(R.id.submit);
            inputLayout = v.findViewById(R.id.reply_input);
            // The inline input area starts hidden; a click on the header opens the input screen
            // instead.
            inputLayout.setVisibility(View.GONE);
            v.setOnClickListener(view -> {
                // An empty app token counts as not logged in: the dialog offers to start
                // CyvaToLoginActivity, and cancel just closes it.
                if(mApplication.getInstance().getAppToken().length() ==0){
                      new AlertDialog.Builder(view.getContext())
                              .setMessage(R.string.signup_not_login)
                              .setPositiveButton(R.string.login,(dialogInterface, i) -> {
                                  view.getContext().startActivity(new Intent(view.getContext(), CyvaToLoginActivity.class));})
                              .setNegativeButton(R.string.btn_cancel, null)
                              .show();
                } else  if(view.getContext() instanceof Activity){
                      Bundle bundle = new Bundle();
                      Intent intent = new Intent(view.getContext(), ReplyInputTextActivity.class);
                      // The header text equals the placeholder string when there is no draft; only
                      // other text is passed on as the "text" extra.
                      if(!commentInput.getText().toString().equals(v.getResources().getString(R.string.title_activity_reply_input_text)))
                      {
                          bundle.putString("text", commentInput.getText().toString());
                          intent.putExtras(bundle);
                      }
                      ((Activity) view.getContext()).startActivityForResult(intent, 87);
                }

            });

        }
    }

    /**
     * Comment row; an inner class because it reads dataSet, isVideo, cfile and cid and calls the
     * adapter's notify methods.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView publisher, date, content;
        ImageView retry;
        /**
         * Blocks a second send from this holder while one runs; it is per holder, whereas
         * uploadingEntries guards each entry across rebinds.
         */
        private boolean sending;
        CommentViewHolder(View v) {
            super(v);
            publisher = v.findViewById(R.id.publisher);
            date = v.findViewById(R.id.date);
            content = v.findViewById(R.id.content);
            retry = v.findViewById(R.id.retry);
            retry.setOnClickListener(this::retry);

        }

        /**
         * Resends the failed entry shown by this row. Only a success response changes anything
         * visible: the status becomes created and retrySuccess moves the entry to the top. A
         * failure response or an error only clears sending, so the retry icon stays.
         */
        void retry(View v){
            if(!sending){
                sending = true;
                if(isVideo){
                    // The entry is read at the row's current adapter position minus the header,
                    // and the callback reads the position again when the reply arrives.
                    Disposable disposable = Network.getUChannelApi().VideoBBSend(cfile, mApplication.getInstance().getUserName(), dataSet.get(getAdapterPosition()-1).msg).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                sending = false;
                                if(data.success()){
                                    retry.setVisibility(View.GONE);
                                    dataSet.get(getAdapterPosition()-1).status = BB.STATUS.created;
                                    retrySuccess();
                                }
                            },e -> {
                                sending = false;
                    });
                    if(mCompositeDisposable != null) {
                        mCompositeDisposable.add(disposable);
                    }
                } else {
                    // Same flow as the video branch, but sent through ChannelBBSend with cid.
                    Disposable disposable = Network.getUChannelApi().ChannelBBSend(cid, mApplication.getInstance().getUserName(), dataSet.get(getAdapterPosition()-1).msg).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                        sending = false;

                                        if(data.success()){
                                            retry.setVisibility(View.GONE);
                                            dataSet.get(getAdapterPosition()-1).status = BB.STATUS.created;
                                            retrySuccess();
                                        }

                                    },
                                    e -> {
                                        sending = false;
                                    });
                    if(mCompositeDisposable != null) {
                        mCompositeDisposable.add(disposable);
                    }
                }
            }

        }

        /**
         * Moves the retried entry to the top of both dataSet and the list without a full refresh.
         * Example with entries A, B, C, D and from = 4: the swap gives D, B, C, A; moving row 4 to
         * 1 shows D, A, B, C; moving row 2 to 4 then shows D, B, C, A, matching dataSet. With from
         * = 2 the first move is enough, and with from = 1 nothing moves.
         */
        private void retrySuccess(){
            int from = getAdapterPosition();
            Collections.swap(dataSet, from-1, 0);
            // Read before the move is reported, so this is still the row's old position.
            notifyItemMoved(from, 1);
            // The old top entry is now at position 2, so it goes back to the row's old position.
            if(from > 2) {
                notifyItemMoved(2, from);
            }
            // Rebinds the moved row so its created status gives full opacity and hides the retry
            // icon.
            notifyItemChanged(1);
        }

        /**
         * First send of an entry bound with uploading status: it dims the text, marks the entry as
         * in flight, and on the result sets the status and rebinds whichever row now shows the
         * entry.
         */
        private void uploadVideoBByHolder(){
            content.setAlpha((float)0.4);
            sending = true;
            // The entry object is captured once, so the callbacks update it even if inserts or
            // swaps move it to another row meanwhile.
            final BB bb = dataSet.get(getAdapterPosition()-1);
            // Registered before subscribing, so a bind that happens while the send runs sees it
            // and does not start a second send.
            uploadingEntries.add(bb);
            // doOnDispose drops the entry from uploadingEntries when the subscription is disposed,
            // for example through mCompositeDisposable, so a later bind of a still-uploading entry
            // starts a new send.
            Disposable disposable = Network.getUChannelApi().VideoBBSend(cfile, mApplication.getInstance().getUserName(), bb.msg).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> uploadingEntries.remove(bb))
                    .subscribe(data -> {
                        sending = false;
                        uploadingEntries.remove(bb);
                        // A response without success marks the entry failed, and the rebind then
                        // shows the retry icon.
                        if(data.success()){
                            retry.setVisibility(View.GONE);
                            bb.status = BB.STATUS.created;
                            notifyEntryChanged(bb);
                        } else {
                            bb.status = BB.STATUS.failed;
                            notifyEntryChanged(bb);
                        }
                    },e -> {
                        // Any error is handled like a failure response.
                        sending = false;
                        uploadingEntries.remove(bb);
                        bb.status = BB.STATUS.failed;
                        notifyEntryChanged(bb);
                    });
            if(mCompositeDisposable != null) {
                mCompositeDisposable.add(disposable);
            }
        }

        /**
         * Same as uploadVideoBByHolder, but sent through ChannelBBSend with cid.
         */
        private void uploadChannelBByHolder(){
            content.setAlpha((float)0.4);
            sending = true;
            final BB bb = dataSet.get(getAdapterPosition()-1);
            uploadingEntries.add(bb);
            Disposable disposable = Network.getUChannelApi().ChannelBBSend(cid, mApplication.getInstance().getUserName(), bb.msg).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> uploadingEntries.remove(bb))
                    .subscribe(data -> {
                                sending = false;
                                uploadingEntries.remove(bb);
                                if(data.success()){
                                    retry.setVisibility(View.GONE);
                                    bb.status = BB.STATUS.created;

                                    notifyEntryChanged(bb);
                                } else {
                                    bb.status = BB.STATUS.failed;
                                    notifyEntryChanged(bb);
                                }
                            },
                            e -> {
                                sending = false;
                                uploadingEntries.remove(bb);
                                bb.status = BB.STATUS.failed;
                                notifyEntryChanged(bb);
                            });
            if(mCompositeDisposable != null) {

                mCompositeDisposable.add(disposable);
            }
        }

        /**
         * Rebinds the row that currently shows the given entry, if it is still in dataSet.
         */
        private void notifyEntryChanged(BB bb){
            // Compares by identity, so the object captured when a send started is found wherever
            // it now sits; i + 1 skips the header. If updateDataSet has replaced the list, nothing
            // is found and nothing is rebound.
            for(int i = 0; i < dataSet.size(); i++){
                if(dataSet.get(i) == bb){
                    notifyItemChanged(i + 1);
                    return;
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header at position 0; type 1 is every comment row.
        return position==0 ? 0 :1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType==0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_uchannel_reply_jumper, viewGroup, false);
            ReplyViewHolder vh = new ReplyViewHolder(view);
            return vh;
        }
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_uchannel_reply_item, viewGroup, false);
        // Comment rows report clicks through the adapter's onClick; the header's listener is set
        // in ReplyViewHolder.
        view.setOnClickListener(this);
        CommentViewHolder vh = new CommentViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The tag holds the bind-time position; onClick here does not read it and asks the
        // RecyclerView instead.
        viewHolder.itemView.setTag(position);
        if(viewHolder instanceof CommentViewHolder){
            if (dataSet.get(position - 1).msg != null) {
                ((CommentViewHolder) viewHolder).content.setText(dataSet.get(position - 1).msg);
            }
            if (dataSet.get(position - 1).nickname != null) {
                ((CommentViewHolder) viewHolder).publisher.setText(dataSet.get(position - 1).nickname);
            }
            ((CommentViewHolder) viewHolder).date.setText(dataSet.get(position - 1).createTime);

            // An uploading entry with no send in flight starts one here, which is how an entry
            // pushed with uploading status gets sent. The set is identity-based, so two entries
            // with equal contents are still tracked apart.
            if(dataSet.get(position-1).status == BB.STATUS.uploading && !uploadingEntries.contains(dataSet.get(position-1))){
                if(isVideo){
                    ((CommentViewHolder) viewHolder).uploadVideoBByHolder();
                } else {
                    ((CommentViewHolder) viewHolder).uploadChannelBByHolder();
                }
            }

            // Created entries and entries without a status show at full opacity; uploading and
            // failed ones are dimmed to 0.4.
            if(dataSet.get(position-1).status == BB.STATUS.created || dataSet.get(position-1).status == null){
                ((CommentViewHolder) viewHolder).content.setAlpha(1);
            } else {
                ((CommentViewHolder) viewHolder).content.setAlpha((float)0.4);
            }

            // The retry icon shows only for failed entries, so a recycled view does not keep it
            // from an earlier row.
            if(dataSet.get(position - 1).status == BB.STATUS.failed){
                ((CommentViewHolder) viewHolder).retry.setVisibility(View.VISIBLE);
            } else {
                ((CommentViewHolder) viewHolder).retry.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The header row is counted even when dataSet is null, so the list has at least one row.
        return dataSet != null ? dataSet.size() + 1 : 1;
    }

    /**
     * Sends still running keep their captured entries; if those are not in the new list, their
     * results rebind nothing.
     */
    public void updateDataSet(ArrayList<BB> newData){
        dataSet = newData;
        notifyDataSetChanged();
    }


//    top-in
    public void push(String cfile, String content, BB.STATUS status){
        // Stored for later video sends, including retries of older entries, which use the most
        // recent cfile.
        this.cfile = cfile;

        // The new entry takes the current user name; with uploading status, binding its row starts
        // the send.
        BB newBB = new BB(content, mApplication.getInstance().getUserName(), status);
        dataSet.add(0, newBB);
        // dataSet index 0 is adapter position 1, below the header; dataSet must not be null here.
        notifyItemInserted(1);

    }

    public void push(int cid, String content, BB.STATUS status){
        // Stored for later non-video sends, including retries; otherwise this matches the cfile
        // overload.
        this.cid = cid;

        BB newBB = new BB(content, mApplication.getInstance().getUserName(), status);
        dataSet.add(0, newBB);
        notifyItemInserted(1);

    }

}
