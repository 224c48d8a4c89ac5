/*
 * Lists every phone number of every device contact and returns the tapped number to the caller.
 * onCreate sets up the toolbar and calls checkPermision, which loads at once when READ_CONTACTS is
 * granted, or else asks for it and lets onRequestPermissionsResult load on grant. readContacts
 * walks all contacts, runs one phone query per contact and collects one ContactInfo per number
 * into mContactInfoArray, which then backs a ContactsListAdapter. A tap ends the activity with
 * RESULT_OK and the number under "number".
 */
package com.cyvato.digitalnow.call;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;
import com.cyvato.digitalnow.databinding.ActivityContactsListBinding;

import java.util.ArrayList;

public class ContactsListActivity extends BaseActivity {
    private ActivityContactsListBinding binding;
    /**
     * Filled only by readContacts and handed by reference to ContactsListAdapter, which reads it
     * on bind and on click.
     */
    ArrayList<ContactInfo> mContactInfoArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityContactsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Action Bar
        binding.toolbarLayout.toolbar.setTitle("聯絡人");
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        checkPermision();
    }

    /**
     * Uses request code 1; when the permission is missing this returns and the load waits for the
     * permission result.
     */
    void checkPermision() {
        // 檢查該權限是否已經獲取
        int i = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        // 如果沒有授予該權限，就去提示用戶請求
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 申請授權
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        } else {
            readContacts();
        }
    }

    // 重寫onRequestPermissionsResult() 方法的實現，
    // 作用是將用戶的選擇的結果呈現出來
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is ignored; an empty or denied result shows a dialog whose OK asks again
        // through checkPermision and whose Cancel leaves the list empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果該授權申請被通過
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("必須允許聯絡人權限才能顯示資料")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            checkPermision();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    private void readContacts() {
        // No projection, selection or sort order is given, so every contact row comes back with
        // all columns in the provider's default order.
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 獲取聯絡人的ID號
                Long contactsId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // 獲取聯絡人的姓名
                String contactsName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // 獲得聯絡人的電話號碼列表
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                // A separate query per contact fetches its numbers by CONTACT_ID, and the
                // projection order makes column 0 the number and column 1 the type.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactsId, null, null);
                // A contact without phone numbers adds nothing, and one with three numbers adds
                // three entries carrying the same name and id.
                if  (phones != null && phones.moveToFirst()) {
                    String number = "";
                    int    type = 0;
                    do {
                        number = phones.getString(0);
                        type = phones.getInt(1);

                        // 將姓名, 號碼加入列表
                        mContactInfoArray.add(new ContactInfo(contactsName,number, type, contactsId));
                    } while (phones.moveToNext());
                }
                // Each per-contact cursor is closed before the outer cursor moves on, so at most
                // one phone cursor is open at a time.
                if (phones != null) phones.close();
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        // If no contact has a number, no adapter is set and the list stays blank.
        if (mContactInfoArray.size() > 0) {
            binding.theRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.theRecyclerView.setAdapter(new ContactsListAdapter(mContactInfoArray));
            ((ContactsListAdapter)binding.theRecyclerView.getAdapter()).setOnItemClickListener(new ContactsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ContactInfo contactInfo) {
                    // Returns the tapped number as the "number" extra with RESULT_OK and closes
                    // the list.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("number", contactInfo.number);
                    setResult(RESULT_OK, intent.putExtras(bundle));
                    finish();
                }
            });
        }
    }
}
