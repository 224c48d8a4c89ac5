/*
 * Feeds a grid RecyclerView with a mixed list of market entries: category labels, sub-category
 * icons and goods cards, each picked by the runtime class of the entry in getItemViewType and
 * given its own layout and holder. onBindViewHolder stores each row's position as the item view's
 * tag, and the shared onClick reads that tag back to hand the matching entry to the item listener,
 * while goods cards send heart taps through their own listener. When attached to a
 * GridLayoutManager the adapter also sets a span width per entry. Favorite state lives on the
 * GoodsData objects in the list, and notifyGoodsMarkChanged changes it in place and redraws only
 * the rows whose state changed.
 */
package com.cyvato.digitalnow.market.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.struct.BasicDataStruct;
import com.cyvato.digitalnow.market.struct.CategoryBarClass;
import com.cyvato.digitalnow.market.struct.GoodsData;
import com.cyvato.digitalnow.market.struct.mSubCategory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MarketGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    // dataSet, ViewType
    private ArrayList<BasicDataStruct> dataSet;
    /**
     * These are constant values so they can serve as switch case labels in onCreateViewHolder;
     * getItemViewType returns them, or -1 for entries that match none.
     */
    private final int subCategoryType = 0;
    private final int categoryLabelType = 1;
    private final int goodsCardType = 2;
    private final int hashtagType = 3;

    // Listener
    private OnItemClickListener mOnItemClickListener = null;
    private OnHeartClickListener mOnHeartClickListener = null;

    // Format string
    private String format1, format2;

    /**
     * Reads the two price format strings once from the application's resources, and every goods
     * card passes both to GoodsData.getDisplayPrice. The list is kept by reference, not copied.
     */
    public MarketGridAdapter(ArrayList<BasicDataStruct> dataSet) {
        this.dataSet = dataSet;
        format1 = mApplication.getInstance().getString(R.string.goods_list_price_format1);
        format2 = mApplication.getInstance().getString(R.string.goods_list_price_format2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Sub-category, goods and hashtag rows get the adapter as click listener; label rows do
        // not, since their click target is the "more" view wired in IndicatorViewHolder.showData.
        switch (viewType) {
            case subCategoryType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_category, parent, false);
                view.setOnClickListener(this);
                return new SubCategoryViewHolder(view);
            case categoryLabelType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_label, parent, false);
                return new IndicatorViewHolder(view);
            case goodsCardType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_card, parent, false);
                view.setOnClickListener(this);
                return new GoodsCardViewHolder(view);
            case hashtagType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hashtag_list, parent, false);
                view.setOnClickListener(this);
                return new HashTagListViewHolder(view);
            default:
                // Any other type, including -1, gets the hidden indicator layout but still an
                // IndicatorViewHolder, so onBindViewHolder binds it as a CategoryBarClass.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hidden_indicator, parent, false);
                return new IndicatorViewHolder(view);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the int position set in onBindViewHolder, so the struct reported is the one
        // last bound to this view; a label's "more" view carries the same tag.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(view, dataSet.get((int) view.getTag()));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BasicDataStruct struct);
    }

    public interface OnHeartClickListener {
        void onHeartClick(View view, GoodsData struct);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnHeartClickListener(OnHeartClickListener listener) {
        this.mOnHeartClickListener = listener;
    }

    @Override
    public int getItemViewType(int position){
        // A category bar becomes a label only if its name_en_US is non-null and non-empty;
        // otherwise it gets -1 and falls to the hidden layout. Example: a bar whose name_en_US is
        // null yields -1.
        if (dataSet.get(position) instanceof CategoryBarClass)
            return ((CategoryBarClass) dataSet.get(position)).name_en_US != null && ((CategoryBarClass) dataSet.get(position)).name_en_US.length() != 0 ? categoryLabelType : -1;
        else if (dataSet.get(position) instanceof mSubCategory)
            return subCategoryType;
        else if (dataSet.get(position) instanceof GoodsData)
            return goodsCardType;
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag must be set before showData, because IndicatorViewHolder copies it onto the
        // "more" view.
        holder.itemView.setTag(position);
        //用data來設定view
        if (holder instanceof SubCategoryViewHolder)
            ((SubCategoryViewHolder) holder).showData((mSubCategory) dataSet.get(position));
        if (holder instanceof IndicatorViewHolder)
            ((IndicatorViewHolder) holder).showData((CategoryBarClass) dataSet.get(position));
        if (holder instanceof GoodsCardViewHolder)
            ((GoodsCardViewHolder) holder).showData((GoodsData) dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; with any other layout manager each entry keeps
        // that manager's own sizing.
        if (layoutManager instanceof GridLayoutManager)
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Sub-categories take 1 span, goods cards 2, and labels or anything else 4.
                    // With a span count of 4 that gives four icons or two cards per row and
                    // full-width labels.
                    return dataSet.get(position) instanceof mSubCategory ? 1 :
                            dataSet.get(position) instanceof GoodsData ? 2 : 4;
                }
            });
    }

    /**
     * Swaps the list reference and redraws everything; the adapter goes on reading the caller's
     * list afterwards.
     */
    public void updateDataSet(ArrayList<BasicDataStruct> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void notifyGoodsMarkChanged(int changedGoodsID, boolean mark) {
        // Walks the whole list, since the same goods ID may appear more than once, and touches
        // only entries whose mark differs, so repeating a call with the same value triggers no
        // redraw.
        for (int i = 0 ; i < dataSet.size() ; i ++)
            if ((dataSet.get(i) instanceof GoodsData) && ((GoodsData) dataSet.get(i)).goodsID == changedGoodsID && ((GoodsData) dataSet.get(i)).isMarked() != mark) {
                ((GoodsData) dataSet.get(i)).setMarked(mark);
                notifyItemChanged(i);
            }
    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextView name;

        SubCategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.county_icon);
            name = itemView.findViewById(R.id.county_name);
        }

        // 設定 SubCategory 的顯示
        private void showData(mSubCategory data) {
            // Falls back to the placeholder drawable when childImage is null or empty, so a
            // recycled holder does not keep the previous row's icon.
            if (data.childImage != null && data.childImage.length() != 0)
                Glide.with(itemView.getContext()).load(data.childImage).into(icon);
            else icon.setImageResource(R.drawable.ic_product_placeholder);
            name.setText(data.childName);
        }
    }

    static class HashTagListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        HashTagListViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.hashtag_list);
        }

        private void showData() {}
    }

    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView more;

        IndicatorViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.category_title);
            more = itemView.findViewById(R.id.category_more);
        }

        // 設定 layout 中的 view 顯示給使用者看的資訊
        private void showData(CategoryBarClass data) {
            title.setText(data.name_zh_TW);
            // Copies the row position onto "more" so the adapter's onClick reports this category
            // bar when it is tapped.
            more.setTag(itemView.getTag());
            more.setOnClickListener(MarketGridAdapter.this);
        }
    }

    class GoodsCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        ImageView favoriteBtn;
        TextView price;
        TextView name;

        GoodsCardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.goods_icon); //圖片
            favoriteBtn = itemView.findViewById(R.id.goods_favorite); //愛心狀態
            price = itemView.findViewById(R.id.goods_price); //金額
            name = itemView.findViewById(R.id.goods_name); //商品名稱
        }

        // 設定 layout 中的 view 顯示給使用者看的資訊
        private void showData(GoodsData data) {
            // Expects goodsImages to hold at least one entry; only the first is shown.
            Glide.with(itemView.getContext()).load(data.goodsImages[0]).into(icon);  //image
            name.setText(data.goodsName);         //名稱
            price.setText(data.getDisplayPrice(format1, format2));           //價錢

            // 是否已加入收藏
            if (data.isMarked())
                favoriteBtn.setImageResource(R.drawable.ic_favorite_accent);
            else favoriteBtn.setImageResource(R.drawable.ic_favorite_border);
            // The holder itself handles heart taps, apart from the card click that goes to the
            // adapter.
            favoriteBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a heart listener the tap does nothing. A non-empty shop token is required to
            // run the animation and the callback; otherwise a login prompt toast is shown. The
            // entry is found through getAdapterPosition rather than the tag.
            if (mOnHeartClickListener != null) {
                if (mApplication.getInstance().getShopToken().length() > 0) {
                    anim(view);
                    mOnHeartClickListener.onHeartClick(view, (GoodsData) dataSet.get(getAdapterPosition()));
                } else
                    Toast.makeText(itemView.getContext(), R.string.need_login, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 點擊愛心時的縮放動畫
         *
         * @param view 觸發 view
         */
        private void anim(View view) {
            // Both axes grow from 20% to full size together over 300 ms; the overshoot tension of
            // 4 makes the heart swell past full size before settling.
            AnimatorSet animSet = new AnimatorSet();
            OvershootInterpolator interpolator = new OvershootInterpolator(4f);

            // 放大效果
            ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
            animX.setDuration(300);
            animX.setInterpolator(interpolator);

            ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
            animY.setDuration(300);
            animY.setInterpolator(interpolator);

            animSet.play(animX).with(animY);
            animSet.start();
        }
    }
}
