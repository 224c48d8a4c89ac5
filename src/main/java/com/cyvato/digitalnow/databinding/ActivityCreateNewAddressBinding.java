/*
 * Binds the activity_create_new_address layout, a RelativeLayout root, to its form controls: two
 * buttons, several EditText fields with TextInputLayout wrappers, two Spinners, a CheckBox, a
 * SwipeRefreshLayout and the included app bar. inflate creates the tree and calls bind. bind
 * resolves all seventeen children in declaration order and returns an immutable holder only if
 * every one is present. Otherwise it throws NullPointerException naming the first absent ID.
 */
package com.cyvato.digitalnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.cyvato.digitalnow.R;

public final class ActivityCreateNewAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final EditText editAddress;

  /**
   * A Spinner despite the edit prefix, so its value comes from the selected item rather than typed
   * text; the same holds for editPostcode.
   */
  @NonNull
  public final Spinner editCounty;

  @NonNull
  public final EditText editMobile;

  /**
   * Each TextInputLayout is looked up by its own ID from the root, not reached through its
   * EditText, so removing either view from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout editMobileParent;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextInputLayout editNameParent;

  @NonNull
  public final EditText editPhoneDay;

  @NonNull
  public final TextInputLayout editPhoneDayParent;

  @NonNull
  public final EditText editPhoneNight;

  @NonNull
  public final TextInputLayout editPhoneNightParent;

  @NonNull
  public final Spinner editPostcode;

  @NonNull
  public final EditText editTitle;

  /**
   * Binding for the included app bar, found under R.id.include2 rather than the toolbarLayout ID
   * used by other screens here.
   */
  @NonNull
  public final ContentAppbarBinding include2;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CheckBox setDefault;

  private ActivityCreateNewAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnRemove, @NonNull EditText editAddress, @NonNull Spinner editCounty,
      @NonNull EditText editMobile, @NonNull TextInputLayout editMobileParent,
      @NonNull EditText editName, @NonNull TextInputLayout editNameParent,
      @NonNull EditText editPhoneDay, @NonNull TextInputLayout editPhoneDayParent,
      @NonNull EditText editPhoneNight, @NonNull TextInputLayout editPhoneNightParent,
      @NonNull Spinner editPostcode, @NonNull EditText editTitle,
      @NonNull ContentAppbarBinding include2, @NonNull SwipeRefreshLayout refresh,
      @NonNull CheckBox setDefault) {
    // Only stores references; the constructor is private, so bind is the sole caller and performs
    // all null checks beforehand.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.editAddress = editAddress;
    this.editCounty = editCounty;
    this.editMobile = editMobile;
    this.editMobileParent = editMobileParent;
    this.editName = editName;
    this.editNameParent = editNameParent;
    this.editPhoneDay = editPhoneDay;
    this.editPhoneDayParent = editPhoneDayParent;
    this.editPhoneNight = editPhoneNight;
    this.editPhoneNightParent = editPhoneNightParent;
    this.editPostcode = editPostcode;
    this.editTitle = editTitle;
    this.include2 = include2;
    this.refresh = refresh;
    this.setDefault = setDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; the explicit addView below is the attach,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_new_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before every search, so on break it names the failed view; for example, a
    // layout lacking both edit_mobile and set_default reports edit_mobile, which is checked first.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_county;
      Spinner editCounty = ViewBindings.findChildViewById(rootView, id);
      if (editCounty == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      // Wrapper lookups follow their EditText, so a missing edit_mobile is reported before a
      // missing edit_mobile_parent.
      id = R.id.edit_mobile_parent;
      TextInputLayout editMobileParent = ViewBindings.findChildViewById(rootView, id);
      if (editMobileParent == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_name_parent;
      TextInputLayout editNameParent = ViewBindings.findChildViewById(rootView, id);
      if (editNameParent == null) {
        break missingId;
      }

      id = R.id.edit_phone_day;
      EditText editPhoneDay = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneDay == null) {
        break missingId;
      }

      id = R.id.edit_phone_day_parent;
      TextInputLayout editPhoneDayParent = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneDayParent == null) {
        break missingId;
      }

      id = R.id.edit_phone_night;
      EditText editPhoneNight = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNight == null) {
        break missingId;
      }

      id = R.id.edit_phone_night_parent;
      TextInputLayout editPhoneNightParent = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNightParent == null) {
        break missingId;
      }

      id = R.id.edit_postcode;
      Spinner editPostcode = ViewBindings.findChildViewById(rootView, id);
      if (editPostcode == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The include is found as a plain View and then turned into a ContentAppbarBinding; failures
      // inside that bind propagate unchanged.
      ContentAppbarBinding binding_include2 = ContentAppbarBinding.bind(include2);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.set_default;
      CheckBox setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups succeed, so a root of the wrong
      // type gives ClassCastException, not the missing-view message.
      return new ActivityCreateNewAddressBinding((RelativeLayout) rootView, btnAdd, btnRemove,
          editAddress, editCounty, editMobile, editMobileParent, editName, editNameParent,
          editPhoneDay, editPhoneDayParent, editPhoneNight, editPhoneNightParent, editPostcode,
          editTitle, binding_include2, refresh, setDefault);
    }
    // Turns the numeric ID left by the failed check into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
