/*
 * Reads every phone number from the contacts provider once, in onCreate, into a flat list that
 * mixes header items (type 0) and number items (type 1). ContactsAdapter shows that list. Its
 * selection callback gets the chosen item and ends the screen with that item's number as the
 * result. The list is complete before the adapter is created, so the adapter receives it fully
 * filled.
 */
package com.sytevo.sytevo.ui.load.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.load.adapter.ContactsAdapter;
import com.sytevo.sytevo.ui.load.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contacts: a name header, then a row for each of its numbers. Tapping a number
 * returns it to LoadActivity under "number" with RESULT_OK.
 */
public class ContactsActivity extends BaseActivity {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    /**
     * The adapter is given this same list instance.
     */
    public List<Object> contacts = new ArrayList<>();

    public ContactsAdapter adapter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        toolbarShowWithBack("Contacts");

        // Runs on the main thread before the list is shown. Without the READ_CONTACTS permission,
        // the provider query throws SecurityException.
        loadContacts();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter(this, contacts);
        adapter.setListener(this::onNumberSelected);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Numbers come sorted by name, so each name's header is added once, before its first number.
     */
    public final void loadContacts() {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // query returns null when the provider is unavailable; the list then stays empty.
        if (cursor == null) return;
        String lastName = null;
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            // A header is added whenever the name differs from the previous row's name. Rows (Ann,
            // 111), (Ann, 222), (Bob, 333) give: header Ann, 111, 222, header Bob, 333. The
            // compare is exact, so names that differ only in case get separate headers.
            if (lastName == null || !lastName.equals(name)) {
                ContactItem header = new ContactItem();
                header.type = 0;
                header.name = name;
                contacts.add(header);
                lastName = name;
            }
            ContactItem phone = new ContactItem();
            phone.type = 1;
            phone.name = name;
            phone.phone = cursor.getString(1);
            contacts.add(phone);
        }
        cursor.close();
    }

    private void onNumberSelected(Object item) {
        Intent data = new Intent();
        // The cast relies on the adapter reporting ContactItem objects; header items leave phone
        // null.
        data.putExtra("number", ((ContactItem) item).phone);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
