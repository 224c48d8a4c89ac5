/*
 * Shows the account's saved addresses in a pull-to-refresh list, and either returns a tapped
 * address to the caller or opens it for editing. onCreate reads the IS_REQUEST extra into
 * isRequest, which picks the toolbar title and what handleAddressClick does. onResume then calls
 * syncAddress, so the list is fetched on first show and again each time the screen returns, such
 * as after CreateNewAddressActivity finishes. syncAddress builds the adapter and its click
 * listener on the first successful response and only swaps the data on later ones.
 */
package com.cyvato.digitalnow.market.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.CyvaToLoginActivity;
import com.cyvato.digitalnow.databinding.ActivityAddressListBinding;
import com.cyvato.digitalnow.mApplication;
import com.cyvato.digitalnow.market.adapter.AddressAdapter;
import com.cyvato.digitalnow.market.api.Network;
import com.cyvato.digitalnow.market.struct.AddressClass;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddressListActivity extends BaseActivity
{
    private ActivityAddressListBinding binding;
    /**
     * Intent extra key; a caller sets it to true to open the list as an address picker.
     */
    public static final String IS_REQUEST = "isReq";

    /**
     * True in picker mode: a tap ends the screen with that address as the result instead of
     * opening the edit screen.
     */
    public boolean isRequest;

    @Override
    public void onResume()
    {
        super.onResume();
        syncAddress(mApplication.getInstance().getShopToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExtras() returns null when the intent has no extras, so the caught
        // NullPointerException falls back to browse mode.
        try
        {
            isRequest = getIntent().getExtras().getBoolean(IS_REQUEST, false);
        }
        catch (NullPointerException e)
        {
            isRequest = false;
        }
        // findView sets the action bar again after it has chosen the title.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        findView();
        initRefresh();
    }

    private void findView()
    {
        if (isRequest)
        {
            binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_address_list_select));
        }
        else
        {
            binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_address_list));
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        // Custom toolbar navigation icon & click event
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v ->
        {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Floating Action Button Click Event
        binding.fab.setOnClickListener(
                v -> {
                    // A non-empty shop token opens the create screen; an empty one opens
                    // CyvaToLoginActivity instead.
                    if (mApplication.getInstance().getShopToken().length() > 0)
                    {
                        startActivity(new Intent(AddressListActivity.this, CreateNewAddressActivity.class));
                    }
                    else
                    {
                        startActivity(new Intent().setClass(AddressListActivity.this, CyvaToLoginActivity.class));
                    }
                }
        );
    }

    /**
     * Pulling down re-runs syncAddress with the current token, the same fetch onResume does.
     */
    private void initRefresh()
    {
        // Setup and handle custom refresh event
        binding.contentLayout.refresh.setOnRefreshListener(
                () -> syncAddress(
                        mApplication.getInstance().getShopToken()
                )
        );
        // Set the color scheme of refresh animation
        binding.contentLayout.refresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        );
    }

    /**
     * Fetches on a computation thread and handles the result on the main thread, handing the
     * Disposable to addDisposable. The spinner is turned on first and off on every outcome:
     * success; a response that reports failure, which leaves the list as it was; and an error,
     * which also shows a no-network toast.
     */
    private void syncAddress(String encodeId)
    {
        binding.contentLayout.refresh.setRefreshing(true);
        addDisposable(
                Network.getAddressApi().getAddress("get", encodeId)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseData ->
                                {
                                    if (responseData.success())
                                    {
                                        binding.contentLayout.refresh.setRefreshing(false);
                                        // The first successful fetch has no adapter yet, so it
                                        // sets the layout manager, adapter and click listener
                                        // once; later fetches reuse them through updateDataSet, so
                                        // the listener is not attached again.
                                        if (binding.contentLayout.recycler.getAdapter() == null)
                                        {
                                            binding.contentLayout.recycler.setLayoutManager(new LinearLayoutManager(
                                                    AddressListActivity.this, RecyclerView.VERTICAL, false));
                                            binding.contentLayout.recycler.setAdapter(new AddressAdapter((ArrayList<AddressClass>) responseData.data));
                                            ((AddressAdapter) binding.contentLayout.recycler.getAdapter()).setOnItemClickListener(
                                                    (view, addressClass) -> handleAddressClick(addressClass, isRequest)
                                            );
                                        }
                                        else
                                        {
                                            ((AddressAdapter) binding.contentLayout.recycler.getAdapter()).updateDataSet((ArrayList<AddressClass>) responseData.data);
                                        }
                                    }
                                    binding.contentLayout.refresh.setRefreshing(false);
                                },
                                // error
                                throwable ->
                                {
                                    binding.contentLayout.refresh.setRefreshing(false);
                                    Toast.makeText(AddressListActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                                }
                        )
        );
    }

    /**
     * In picker mode the address goes back in the result intent under
     * CreateNewAddressActivity.ADDRESS, with the address id as the result code rather than
     * RESULT_OK; otherwise the same extra opens CreateNewAddressActivity in edit mode.
     */
    private void handleAddressClick(AddressClass addressClass, boolean isReq)
    {
        if (isReq)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CreateNewAddressActivity.ADDRESS, addressClass);
            intent.putExtras(bundle);
            setResult(addressClass.id, intent);
            finish();
        }
        else
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CreateNewAddressActivity.ADDRESS, addressClass);
            intent.putExtras(bundle);
            intent.setClass(AddressListActivity.this, CreateNewAddressActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Like the toolbar arrow, the back key reports RESULT_OK with no intent, so a picker caller
     * gets no address.
     */
    @Override
    public void onBackPressed()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
