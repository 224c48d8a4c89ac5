package com.cyvato.digitalnow.market.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityCreateNewAddressBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.AddressClass;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateNewAddressActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Extra key for the AddressClass passed in for editing and for the one returned after a
     * create; AddressListActivity uses the same key.
     */
    public static final String ADDRESS = "address";

    private ActivityCreateNewAddressBinding binding;
    /**
     * countyName[i] and postCode[i] must describe the same county, because the county spinner
     * position indexes both arrays; the resource arrays need matching order and count.
     */
    private String[] countyName;
    private String[][] postCode;
    /**
     * Copies of the form fields, taken when a request is submitted.
     */
    private String address, name, mobile, phoneDay, phoneNight;
    /**
     * True while a create, update or delete request is running. It blocks the buttons and the toolbar
     * arrow, but not the back key. Error paths reset it, and success finishes the screen.
     */
    private boolean lock;
    /**
     * Matches every non-digit character, so replacing the matches with "" leaves only the digits
     * of a district entry.
     */
    private final String regEx = "[^0-9]";
    /**
     * District index to preselect whenever countyOfSelectedDistrict is chosen; -1 means no
     * preselection.
     */
    private int selectedDistrict = -1;
    /**
     * County index in which selectedDistrict was found; loadEditModeArguments sets the two
     * together.
     */
    private int countyOfSelectedDistrict = -1;
    
    /**
     * Null in add mode; otherwise the address being edited. It picks the title, shows the remove
     * button, routes submit to editAddr, and supplies the id for the update, delete and default
     * check.
     */
    private AddressClass editableAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateNewAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An intent with no extras makes getExtras() return null; the caught NullPointerException
        // leaves add mode, and checkIsDefaultAddr is then not called.
        try
        {
            editableAddress = (AddressClass) getIntent().getExtras().getSerializable(ADDRESS);
            checkIsDefaultAddr(mApplication.getInstance().getShopToken());
        }
        catch (NullPointerException e)
        {
            editableAddress = null;
        }

        // lock starts false so the buttons respond.
        lock = false;
        findView();
        initView();
    }

    private void findView()
    {
        if (editableAddress == null)
        {
            binding.include2.toolbar.setTitle(R.string.title_activity_add_new_address);
        }
        else
        {
            binding.include2.toolbar.setTitle(R.string.title_activity_edit_address);
        }
        setSupportActionBar(binding.include2.toolbar);
        // Custom toolbar navigation icon & click event
        binding.include2.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The arrow is ignored while a request is running, so the screen is not closed
        // mid-request.
        binding.include2.toolbar.setNavigationOnClickListener(v ->
        {
            if (!lock)
            {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Setup button text
        if (editableAddress != null)
        {
            binding.btnRemove.setVisibility(View.VISIBLE);
            binding.btnAdd.setText(R.string.btn_confirm);
            binding.btnRemove.setText(R.string.btn_remove);
        }
        else
        {
            binding.btnAdd.setText(R.string.btn_add);
        }

        // Set the color scheme of refresh animation
        binding.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        );
        // The refresh layout only shows progress here; disabling it stops pull-to-refresh
        // gestures.
        binding.refresh.setEnabled(false);
    }

    private void initView()
    {
        countyName = getResources().getStringArray(R.array.county);
        // Each row holds one county's district entries, in the same order as R.array.county. An
        // entry's digits give the postal code, and all but its last three characters give the
        // district label stored in the address.
        postCode = new String[][] {
                getResources().getStringArray(R.array.taipei_code),
                getResources().getStringArray(R.array.keelong_code),
                getResources().getStringArray(R.array.newtaipei_code),
                getResources().getStringArray(R.array.yilan_code),
                getResources().getStringArray(R.array.chinchu_city_code),
                getResources().getStringArray(R.array.chinchu_code),
                getResources().getStringArray(R.array.taoyuan_code),
                getResources().getStringArray(R.array.miaoli_code),
                getResources().getStringArray(R.array.taichung_code),
                getResources().getStringArray(R.array.changhwa_code),
                getResources().getStringArray(R.array.nantou_code),
                getResources().getStringArray(R.array.chiayi_city_code),
                getResources().getStringArray(R.array.chiayi_code),
                getResources().getStringArray(R.array.yunlin_code),
                getResources().getStringArray(R.array.tainan_code),
                getResources().getStringArray(R.array.kaohsiung_code),
                getResources().getStringArray(R.array.penghu_code),
                getResources().getStringArray(R.array.pingtung_code),
                getResources().getStringArray(R.array.taitung_code),
                getResources().getStringArray(R.array.hualien_code),
                getResources().getStringArray(R.array.kimmeng_code),
                getResources().getStringArray(R.array.lianchiang_code)
        };

        ArrayAdapter<String> countyAdapter =
                new ArrayAdapter<>(
                        this, android.R.layout.simple_spinner_dropdown_item, countyName);
        binding.editCounty.setAdapter(countyAdapter);
        binding.editCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                ArrayAdapter<String> districtAdapter=
                        new ArrayAdapter<>(
                                CreateNewAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, postCode[i]);
                binding.editPostcode.setAdapter(districtAdapter);
                // select
                // Only the county that selectedDistrict was found in gets it, so other counties
                // do not reuse it.
                if (selectedDistrict != -1 && i == countyOfSelectedDistrict)
                {
                    binding.editPostcode.setSelection(selectedDistrict);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });


        // Runs after the arrays and the listener are ready, because it looks up positions in the
        // arrays and its setSelection relies on the listener to fill the districts.
        loadEditModeArguments();
    }
    
    private void loadEditModeArguments()
    {
        if (editableAddress != null)
        {
            // A NullPointerException from a missing field, such as a null address string, closes
            // the screen rather than showing a half-filled form.
            try
            {
                // TextField
                binding.editNameParent.setHintAnimationEnabled(false);
                binding.editMobileParent.setHintAnimationEnabled(false);
                binding.editPhoneDayParent.setHintAnimationEnabled(false);
                binding.editPhoneNightParent.setHintAnimationEnabled(false);
                
                binding.editName.setText(editableAddress.name);
                binding.editMobile.setText(editableAddress.mobile);
                binding.editPhoneDay.setText(editableAddress.phone_day);
                binding.editPhoneNight.setText(editableAddress.phone_night);

                String[] addressArr = editableAddress.address.split("\uf8ff");
                if (addressArr.length == 3)
                {
                    // Stays past the last county when no county matches
                    int position = countyName.length;
                    // With no county match, postCode[position] throws
                    // ArrayIndexOutOfBoundsException, and a null zip makes contains throw
                    // NullPointerException. Either lands in the catch, which matches the second
                    // part against the county names instead and preselects no district.
                    try
                    {
                        for (int i = 0; i < countyName.length; i++)
                        {
                            if (addressArr[0].equals(countyName[i]))
                            {
                                position = i;
                                break;
                            }
                        }
                        // Find the district matching the zip code
                        for (int i = 0; i < postCode[position].length; i++)
                        {
                            // contains finds the zip anywhere in the entry, so an entry holding
                            // both a label and the code still matches; the first matching entry
                            // wins.
                            if (postCode[position][i].contains(editableAddress.zip))
                            {
                                selectedDistrict = i;
                                countyOfSelectedDistrict = position;
                                break;
                            }
                        }
                        // setSelection makes the listener rebuild the districts for this county
                        // and then apply selectedDistrict.
                        binding.editCounty.setSelection(position);
                    }
                    catch (Exception e)
                    {
                        for (int i = 0; i < countyName.length; i++)
                        {
                            if (addressArr[1].equals(countyName[i]))
                            {
                                position = i;
                                binding.editCounty.setSelection(position);
                                break;
                            }
                        }
                    }
                    // The last part is the street line.
                    binding.editAddress.setText(addressArr[addressArr.length - 1]);
                }
            }
            catch (NullPointerException e)
            {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // While lock is set, clicks do nothing, so a second submit or delete can't start while one
        // is running.
        if (!lock)
        {
            switch (view.getId())
            {
                case R.id.btn_add:
                    // Required fields are checked in the order name, mobile, street, daytime
                    // phone. Only the first empty one gets an error, and nothing is sent; the
                    // night phone may stay empty.
                    if (binding.editName.getText().length() == 0)
                    {
                        binding.editName.setError(getString(R.string.required));
                    }
                    else if (binding.editMobile.getText().length() == 0)
                    {
                        binding.editMobile.setError(getString(R.string.required));
                    }
                    else if (binding.editAddress.getText().length() == 0)
                    {
                        binding.editAddress.setError(getString(R.string.required));
                    }
                    else if (binding.editPhoneDay.getText().length() == 0)
                    {
                        binding.editPhoneDay.setError(getString(R.string.required));
                    }
                    else
                    {
                        if (editableAddress == null)
                        {
                            createAddr(mApplication.getInstance().getShopToken());
                        }
                        else
                        {
                            editAddr(mApplication.getInstance().getShopToken());
                        }
                    }
                    break;
                case R.id.btn_remove:
                    showDeleteConfirmDialog();
                    break;
            }
        }
    }

    /**
     * Example: if the selected district entry were "Ab 123", code becomes "123", and the middle
     * part of fullAddr becomes "Ab " once its last three characters are dropped. On success the
     * new address is returned with its id as the result code and the screen ends. A failed
     * response or an error clears lock so the user can retry.
     */
    private void createAddr(String encodeId)
    {
        binding.refresh.setRefreshing(true);
        lock = true;
        address = binding.editAddress.getText().toString();
        name = binding.editName.getText().toString();
        mobile = binding.editMobile.getText().toString();
        phoneDay = binding.editPhoneDay.getText().toString();
        phoneNight = binding.editPhoneNight.getText().toString();
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(postCode[binding.editCounty.getSelectedItemPosition()]
                [binding.editPostcode.getSelectedItemPosition()]);
        String code = matcher.replaceAll("").trim();
        String fullAddr = countyName[binding.editCounty.getSelectedItemPosition()]
                + "\uf8ff" + postCode[binding.editCounty.getSelectedItemPosition()]
                [binding.editPostcode.getSelectedItemPosition()].
                        substring(0, postCode[binding.editCounty.getSelectedItemPosition()]
                                [binding.editPostcode.getSelectedItemPosition()].length() - 3)
                + "\uf8ff" + address;
        boolean asDefault = binding.setDefault.isChecked();
        addDisposable(
                Network.getAddressApi().createAddress("create", encodeId, name, phoneDay, phoneNight, mobile, code, fullAddr)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData ->
                        {
                            binding.refresh.setRefreshing(false);
                            if (responseData.success())
                            {
                                if (asDefault)
                                {
                                    // The default flag goes in a separate request with the new id;
                                    // finish does not wait for its result.
                                    setDefaultAddress(encodeId, responseData.data.id);
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ADDRESS, responseData.data);
                                intent.putExtras(bundle);
                                setResult(responseData.data.id, intent);
                                finish();
                            }
                            else
                            {
                                lock = false;
                            }
                        }, throwable ->{
                            lock = false;
                            binding.refresh.setRefreshing(false);
                        })
        );

    }

    /**
     * Builds code and fullAddr the same way as createAddr and updates editableAddress.id. On
     * success it finishes without setting a result, unlike createAddr. A failed response or an
     * error clears lock and the spinner.
     */
    private void editAddr(String encodeId)
    {
        binding.refresh.setRefreshing(true);
        lock = true;
        address = binding.editAddress.getText().toString();
        name = binding.editName.getText().toString();
        mobile = binding.editMobile.getText().toString();
        phoneDay = binding.editPhoneDay.getText().toString();
        phoneNight = binding.editPhoneNight.getText().toString();
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(postCode[binding.editCounty.getSelectedItemPosition()]
                [binding.editPostcode.getSelectedItemPosition()]);
        String code = matcher.replaceAll("").trim();
        String fullAddr = countyName[binding.editCounty.getSelectedItemPosition()]
                + "\uf8ff" + postCode[binding.editCounty.getSelectedItemPosition()]
                [binding.editPostcode.getSelectedItemPosition()].
                        substring(0, postCode[binding.editCounty.getSelectedItemPosition()]
                                [binding.editPostcode.getSelectedItemPosition()].length() - 3)
                + "\uf8ff" + address;
        boolean asDefault = binding.setDefault.isChecked();
        addDisposable(
                Network.getAddressApi().updateAddress("update", encodeId, editableAddress.id, name, phoneDay, phoneNight, mobile, code, fullAddr)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData ->
                        {
                            if (responseData.success())
                            {
                                binding.refresh.setRefreshing(false);
                                if (asDefault)
                                {
                                    setDefaultAddress(encodeId, editableAddress.id);
                                }
                                finish();
                            }
                            else
                            {
                                lock = false;
                                binding.refresh.setRefreshing(false);
                            }
                        }, throwable -> {
                            lock = false;
                            binding.refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * Reached only through the confirm dialog. A successful delete finishes the screen, and lock
     * and the spinner are reset on every outcome.
     */
    private void deleteAddress(String encodeId, int id)
    {
        lock = true;
        binding.refresh.setRefreshing(true);
        addDisposable(
                Network.getAddressApi().deleteAddress("delete", encodeId, id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData ->
                        {
                            if (responseData.success())
                            {
                                finish();
                            }
                            lock = false;
                            binding.refresh.setRefreshing(false);
                        }, throwable -> {
                            lock = false;
                            binding.refresh.setRefreshing(false);
                        })
        );
    }

    /**
     * Sends the default-address request and ignores both its response and any error; it also
     * clears lock.
     */
    private void setDefaultAddress(String encodeId, int id)
    {
        lock = false;
        addDisposable(
                Network.getAddressApi().setDefaultAddress("set", encodeId, id)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData -> {}, throwable -> {})
        );
    }

    /**
     * Cancel only closes the dialog; OK deletes editableAddress using the current token.
     */
    private void showDeleteConfirmDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.new_address_remove_item_msg)
                .setPositiveButton(R.string.btn_ok, (dialog, which) ->
                                deleteAddress(mApplication.getInstance().getShopToken(), editableAddress.id)
                        )
                .setNegativeButton(R.string.btn_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When the server's default address has the same id as the edited one, the switch is checked
     * and disabled, so this screen can't unset a default. Other responses and errors leave the
     * switch as it is.
     */
    private void checkIsDefaultAddr(String encodeId)
    {
        addDisposable(
                Network.getAddressApi().getDefaultAddress("get", encodeId)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData ->
                        {
                            if (responseData.success())
                            {
                                if (responseData.data != null)
                                {
                                    if (responseData.data.id == editableAddress.id)
                                    {
                                        binding.setDefault.setChecked(true);
                                        binding.setDefault.setEnabled(false);
                                    }
                                }
                            }
                        }, throwable -> {})
        );
    }

    /**
     * Ends with RESULT_OK and no address, the same result as the toolbar arrow.
     */
    @Override
    public void onBackPressed()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
