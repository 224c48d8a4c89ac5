/*
 * Drives a checkout list in a RecyclerView: one card per cart item, followed by a points-discount
 * row and a delivery-address row. The row holders copy their views into adapter fields, so
 * quantity clicks, address changes and discount typing can update labels directly, with null
 * checks covering rows not yet created. Quantity changes flow through setGoodsQty into
 * updateOrderPrice and a points-cap adjustment. The discount field's watcher clamps the entry,
 * stores it and recomputes the shown price, which callers then read back through the getters.
 */
package com.cyvato.digitalnow.market.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.LayoutCartItemBinding;
import com.cyvato.digitalnow.databinding.LayoutCheckoutAddressBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.struct.AddressClass;
import com.cyvato.digitalnow.market.struct.CartItem;

import java.util.ArrayList;

public class CheckoutAdapter extends BuyNextTimeAdapter {
  private RadioGroup deliveryMethod;
  private AddressClass orderAddress;
  /**
   * Undiscounted sum of amount × price. It stays 0 when no price label was supplied, because
   * updateOrderPrice only sums inside that check.
   */
  private int orderTotal;
  /**
   * zbDiscountUserInput is the last accepted discount, zbCurrentNum the user's point balance, and
   * zbMaxNum the cap summed from amount × pointLimit over all items.
   */
  private int zbDiscountUserInput, zbCurrentNum, zbMaxNum;
  /**
   * Filled in by the holder constructors, so each is null until its row has been created.
   */
  private TextView name, mobile, phoneDay, phoneNight, address, zbCurrent, zbMax, orderPoint, orderPrice;
  private EditText zbDiscount;
  private View noDefault, hasDefault;

  public CheckoutAdapter(ArrayList<CartItem> dataSet,int zbCurrent,TextView orderPrice,TextView orderPoint,View empty) {
    super(dataSet,empty);
    this.zbCurrentNum = zbCurrent;
    zbMaxNum = 0;
    // No row exists yet, so only zbMaxNum is set; the label update is skipped, and a missing
    // discount field is read as 0.
    updateZBMax();
    this.orderPoint = orderPoint;
    this.orderPrice = orderPrice;
    this.format = mApplication.getInstance().getResources().getString(R.string.point_format);
    if(this.dataSet.size()==0)empty.setVisibility(View.VISIBLE);
    updateOrderPrice();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 0 is an item card, 1 the delivery choice, 2 the points discount and 3 the address row.
    switch(viewType) {
      case 0:
        LayoutCartItemBinding binding = LayoutCartItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new CheckoutCardHolder(binding);
      case 1:
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_delivery_method, parent, false);
        return new DeliveryMethodHolder(view);
      case 2:
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zb_discount, parent, false);
        return new ZBHolder(view2);
      case 3:
        LayoutCheckoutAddressBinding addressbinding = LayoutCheckoutAddressBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new AddressHolder(addressbinding);
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    // Cards take positions 0..size-1, the discount row sits at size and the address row at size+1.
    // With 3 items, position 3 gives type 2 and position 4 gives type 3.
    if (position < dataSet.size())return 0;
    if (position == dataSet.size()+1)return 3;
    return 2;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CheckoutCardHolder) {
      CheckoutCardHolder cardHolder = (CheckoutCardHolder)holder;
      cardHolder.showData(dataSet.get(position));
    } else if(holder instanceof ZBHolder){
      ZBHolder zbHolder = (ZBHolder)holder;
      zbHolder.init();
    }
    // Separate from the chain above, this redraws the address card from orderAddress each time the
    // row is bound.
    if(holder instanceof AddressHolder) {
      if( orderAddress == null ) {
        noDefault.setVisibility(View.VISIBLE);
        hasDefault.setVisibility(View.GONE);
      } else {
        noDefault.setVisibility(View.GONE);
        hasDefault.setVisibility(View.VISIBLE);
        setAddress(orderAddress);
      }
    }
  }

  /**
   * Only the first item with a matching specID is changed and redrawn.
   */
  public void updateGoodStatus(int specID,int status)
  {
    for(int i=0;i<dataSet.size();i++)
    {
      if(dataSet.get(i).specID == specID) {
        dataSet.get(i).status = status;
        notifyItemChanged(i);
        break;
      }
    }
  }

  public int getDiscountPoints() {return zbDiscountUserInput;}

  /**
   * Total before the points discount; the price label subtracts it.
   */
  public int getPriceTotal() { return orderTotal;}

  /**
   * Stores the balance used by the discount clamp; the label is written only if the discount row
   * exists.
   */
  public void updateUserPoint(int zb) {
    this.zbCurrentNum = zb;
    if(zbCurrent!=null)
      zbCurrent.setText(String.valueOf(zb));
  }

  /**
   * True once any address has been set; nothing else is checked.
   */
  public boolean userSelectedADeliveryWay() {
    return (orderAddress != null);
  }

  public AddressClass getAddress() {
    return orderAddress;
  }

  /**
   * A null argument keeps any earlier address and only shows the placeholder when none was ever
   * set.
   */
  public void setAddress(AddressClass address) {
    if(address != null) {
      orderAddress = address;
      if(noDefault!=null) {
        noDefault.setVisibility(View.GONE);
        hasDefault.setVisibility(View.VISIBLE);
        name.setText(orderAddress.name);
        mobile.setText(orderAddress.mobile);
        phoneDay.setText(orderAddress.phone_day);
        phoneNight.setText(orderAddress.phone_night);
        // Each (char)0xF8FF in the stored address is shown as a space, after the zip.
        this.address.setText(orderAddress.zip+" "+ orderAddress.address.replace((char)0xF8FF,' '));
      }
    } else {
      if(orderAddress == null) {
        if(noDefault!=null) {
          noDefault.setVisibility(View.VISIBLE);
          hasDefault.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    // Two extra rows follow the items, but with no items the count is 0, which hides both of them
    // as well.
    if(dataSet!=null && dataSet.size()>0)
      return dataSet.size()+2;
    else
      return 0;
  }

  @Override
  public void updateDataSet(ArrayList<CartItem> list)
  {
    this.dataSet = list;
    if(this.dataSet.size()>0)empty.setVisibility(View.GONE);
    else empty.setVisibility(View.VISIBLE);
    // The cap and the price are recomputed from the new list before the full redraw.
    updateZBMax();
    updateOrderPrice();
    notifyDataSetChanged();
  }

  class CheckoutCardHolder extends RecyclerView.ViewHolder {
    LayoutCartItemBinding binding;

    CheckoutCardHolder(LayoutCartItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // One handler serves all six buttons and dispatches on the view id.
      for (View v : new View[]{binding.buyMinusOne, binding.buyPlusOne, binding.buyOrNextTime,
              binding.buyRemove, binding.buyIcon, binding.buyRemoveInvalid})
        v.setOnClickListener(this::onClick);
    }

    private void showData(CartItem item) {
      binding.buyOrNextTime.setText(R.string.cart_next_time);
      Glide.with(this.itemView.getContext())
              .load(item.thumb[0])
              .into(binding.buyIcon);
      binding.buyYuan.setText(String.valueOf(item.price));
      // For example, amount 3 at price 40 shows 120.
      binding.buySubtotalYuan.setText(String.valueOf(item.amount*item.price));
      binding.buyGoodsName.setText(item.goodsName);
      binding.buyGoodsSpec.setText(item.specName);
      binding.buyGoodsQuantity.setText(String.valueOf(item.amount));
      goodsInvalid(item.status);
    }

    private void goodsInvalid(int status) {
      // Statuses 3 to 5 cover the card with an overlay that swallows every touch. Status 4 shows
      // the out-of-stock message and 3 and 5 the generic one. Other statuses remove the overlay
      // and its listener, so a recycled holder stops blocking touches.
      if( status > 2 && status < 6 ) {
        binding.buyBanned.setVisibility(View.VISIBLE);
        binding.buyBanned.setOnTouchListener((v, event) -> true);
        if(status == 4) {
          binding.buyInvalidMsg.setText(R.string.buy_goods_out_of_stock);
        } else {
          binding.buyInvalidMsg.setText(R.string.buy_goods_invalid);
        }
      } else {
        binding.buyBanned.setVisibility(View.GONE);
        binding.buyBanned.setOnTouchListener(null);
      }
    }

    public void onClick(View v) {
      int quantityInCart ;
      switch(v.getId()) {
        case R.id.buy_minus_one:
          // The count is read back from the label that showData filled from item.amount.
          quantityInCart = Integer.parseInt(binding.buyGoodsQuantity.getText().toString());
          // The count never goes below 1; at 1 nothing changes, but the listener is still told
          // about the click.
          if(quantityInCart > 1) {
            quantityInCart--;
            setGoodsQty( getAdapterPosition(), quantityInCart );
            binding.buySubtotalYuan.setText(String.valueOf(dataSet.get(getAdapterPosition()).amount*dataSet.get(getAdapterPosition()).price));
            // One fewer unit lowers the points cap by that item's pointLimit, which can clamp a
            // discount already entered.
            updateZBMax(-1*dataSet.get(getAdapterPosition()).pointLimit);
            binding.buyGoodsQuantity.setText(String.valueOf(quantityInCart));
          }
          if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, dataSet.get(getAdapterPosition()), getAdapterPosition() );
          break;
        case R.id.buy_plus_one:
          quantityInCart = Integer.parseInt(binding.buyGoodsQuantity.getText().toString());
          // The upper bound is the item's qty. With qty 5 and 5 shown, the tap changes nothing.
          if(quantityInCart < dataSet.get(getAdapterPosition()).qty) {
            quantityInCart++;
            setGoodsQty(getAdapterPosition(), quantityInCart );
            binding.buySubtotalYuan.setText(String.valueOf(dataSet.get(getAdapterPosition()).amount*dataSet.get(getAdapterPosition()).price));
            updateZBMax(dataSet.get(getAdapterPosition()).pointLimit);
            binding.buyGoodsQuantity.setText(String.valueOf(quantityInCart));
          }
          if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, dataSet.get(getAdapterPosition()), getAdapterPosition() );
          break;
        // These only forward the click with the item and its position.
        case R.id.buy_or_next_time:    //下次再買
        case R.id.buy_remove: //移除按鈕
        case R.id.buy_icon: //商品圖片
        case R.id.buy_remove_invalid: // 移除他
          if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, dataSet.get(getAdapterPosition()), getAdapterPosition() );
          break;
      }
    }

    private void setGoodsQty(int position, int qty) {
      // Updates the item, then reprices the whole order from all items.
      dataSet.get(position).setGoodsAmount( qty );
      updateOrderPrice();
    }
  }

  /**
   * Items with qty 0 are marked status 4 (out of stock). The method returns false at the first
   * item in status 3 to 5, so items after it are neither checked nor marked.
   */
  public boolean checkAllGoodsStatus() {
    for(int i=0;i < dataSet.size();i++) {
      if(dataSet.get(i).qty == 0) {
        dataSet.get(i).status = 4;
        notifyItemChanged(i);
      }
      if( dataSet.get(i).status>2 && dataSet.get(i).status<6 ) {
        return false;
      }
    }
    return true;
  }

  public void updateOrderPrice() {
    // Example: 2 × 100 plus 1 × 50 gives 250, and with a 20 discount the label shows 230.
    this.orderTotal = 0;
    if(this.orderPrice != null) {
      for (int i = 0; i < dataSet.size(); i++) {
        orderTotal += dataSet.get(i).amount * dataSet.get(i).price;
      }
      this.orderPrice.setText(String.valueOf(orderTotal-zbDiscountUserInput));
    }
  }

  private class DeliveryMethodHolder extends RecyclerView.ViewHolder {
    DeliveryMethodHolder(View view) {
      super(view);
      // Keeps the radio group in an adapter field when a type-1 row is created.
      deliveryMethod = (RadioGroup) view.findViewById(R.id.delivery_radiogroup);
    }
  }

  class AddressHolder extends RecyclerView.ViewHolder {
    LayoutCheckoutAddressBinding binding;

    AddressHolder(LayoutCheckoutAddressBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // The card views go into adapter fields so setAddress can fill them outside of binding.
      noDefault = binding.noDefault;
      hasDefault = binding.hasDefault;
      name = binding.cardLayout.addrName;
      mobile = binding.cardLayout.addrMobile;
      phoneDay = binding.cardLayout.addrDay;
      phoneNight = binding.cardLayout.addrNight;
      address = binding.cardLayout.addrAddress;
      binding.selectAAddress.setOnClickListener(this::onClick);
      binding.createAAddress.setOnClickListener(this::onClick);
    }

    /**
     * Both buttons report a null item; the caller tells them apart by the view.
     */
    public void onClick(View v) {
      if (mOnItemClickListener != null)
        mOnItemClickListener.onItemClick(v, null, getAdapterPosition() );
    }
  }

  /**
   * Reads the discount field, treating a missing field or non-numeric text as 0. If the entry
   * exceeds the cap, the field and the points label are reset to the cap. setText then fires the
   * field's watcher again, and that run stores the capped value.
   */
  private void checkUserDiscountOverflow() {
    String zbUserInput = "";
    try {
      zbUserInput = zbDiscount.getText().toString();
    } catch(NullPointerException e) {
    }
    int discountDollar = 0;
    try {
      discountDollar = Integer.parseInt(zbUserInput);
    } catch(NumberFormatException e) {
    }
    if(discountDollar > this.zbMaxNum) {
      if(zbDiscount != null)
        zbDiscount.setText(String.valueOf(this.zbMaxNum));
      if(orderPoint != null)
        orderPoint.setText(String.valueOf(this.zbMaxNum));
    }
  }

  /**
   * Rebuilds the cap from scratch: items (3 × 10) and (1 × 5) give 35.
   */
  private void updateZBMax() {
    zbMaxNum = 0;
    for(int i=0;i < dataSet.size();i++) {
      zbMaxNum += dataSet.get(i).amount*dataSet.get(i).pointLimit;
    }
    if(zbMax != null)
      zbMax.setText(String.format(format, zbMaxNum));
    checkUserDiscountOverflow();
  }

  /**
   * Shortcut for a one-unit change, where value is +pointLimit or -pointLimit.
   */
  private void updateZBMax(int value) {
    zbMaxNum += value;
    if(zbMax != null)
      zbMax.setText(String.format(format, zbMaxNum));
    checkUserDiscountOverflow();
  }

  private class ZBHolder extends RecyclerView.ViewHolder  {
    private TextWatcher watcher;
    ZBHolder(View view) {
      super(view);
      zbDiscount = (EditText) view.findViewById(R.id.zb_discount);
      zbCurrent = (TextView) view.findViewById(R.id.zb_current);
      zbMax = (TextView) view.findViewById(R.id.zb_max_discount);
    }
    private void init() {
      zbCurrent.setText(String.format(format, zbCurrentNum));
      // The watcher is added only once per holder, so rebinding does not stack listeners.
      if(watcher == null) zbDiscount.addTextChangedListener(watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {
          int discountDollar;
          try {
            discountDollar = Integer.parseInt(zbDiscount.getText().toString());
            // Out of range means negative, above the cap or above the balance. A negative entry
            // becomes 0; otherwise the entry becomes the smaller of cap and balance, so cap 35,
            // balance 20 and typed 50 gives 20. setText fires this watcher again, and that run
            // stores the accepted value.
            if(discountDollar < 0 || discountDollar > zbMaxNum || discountDollar > zbCurrentNum) {
              if(discountDollar < 0)
                zbDiscount.setText(String.valueOf(0));
              else if(zbMaxNum <= zbCurrentNum)
                zbDiscount.setText(String.valueOf(zbMaxNum));
              else
                zbDiscount.setText(String.valueOf(zbCurrentNum));
              // Moves the cursor to the end of the replaced text.
              zbDiscount.setSelection(zbDiscount.length());
            } else {
              zbDiscountUserInput = discountDollar;
            }
          } catch(NumberFormatException e) {
            // Empty or non-numeric text counts as no discount.
            zbDiscountUserInput = 0;
            zbDiscount.clearComposingText();
          }
          // Re-checks the entry against the cap, then refreshes the points label and the price.
          updateZBMax();
          if(orderPoint != null) {
            orderPoint.setText(String.valueOf(zbDiscountUserInput));
            updateOrderPrice();
          }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
      // The cap label exists now, so it is written with the current total.
      updateZBMax();
    }
  }

  @Override
  public void removeAt(int position)
  {
    dataSet.remove(position);
    updateOrderPrice();
    // With no items left, getItemCount drops to 0, so a full redraw also removes both extra rows,
    // and the price and points labels are zeroed.
    if(dataSet.size()==0) {
      this.notifyDataSetChanged();
      if (orderPrice != null) {
        orderPrice.setText("0");
        orderPoint.setText("0");
        empty.setVisibility(View.VISIBLE);
      }
    }
    else {
      empty.setVisibility(View.GONE);
      updateZBMax();
      notifyItemRemoved(position);
      // Later rows are rebound so that their positions stay current.
      notifyItemRangeChanged(position, dataSet.size());
    }
  }
}
