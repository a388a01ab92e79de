/*
 * Checks both ways ContactSelectActivity ends. With a theme in its intent, it stores that theme
 * for each picked contact and finishes; without one, it returns the picked contacts to the caller.
 * A fake provider under the contacts authority serves two fixed rows, the READ_CONTACTS grant lets
 * the page query it, and ObjectBox holds the stored themes. tearDown removes those themes because
 * the store survives between tests. awaitRow polls until a RecyclerView row is bound, since the
 * lists fill later.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.ThemeData;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** CALL12: contacts picked for a theme get it as their own call show, and the manage page lists it. */
@RunWith(RobolectricTestRunner.class)
public class ContactThemeTest {

    /** The phone's contacts: two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for, and each row supplies three
            // values in order (id, name, number); MatrixCursor rejects a row whose length differs
            // from the projection's.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ann's number carries a space, yet the assertions look her up as 95501, so the pages
            // must drop the space before storing or returning the number.
            cursor.addRow(new Object[]{1L, "Ann", "955 01"});
            cursor.addRow(new Object[]{2L, "Bob", "95502"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ObjectBox.init(app);
        // Every query to a ContactsContract URI now reaches Contacts.query above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The grant lets the page's contacts permission check pass, so it goes on to query the
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // the store outlives the test: take back what it stored
        ThemeData stored = ThemeDao.getSingleContactTheme("95501");
        // Only Ann's number can have been stored; null means nothing was stored, for example when
        // the test failed early.
        if (stored != null) {
            ThemeDao.INSTANCE.remove(stored);
        }
    }

    /**
     * Idles the main looper between 20 ms sleeps for at most ten seconds until the row at position
     * is bound, then fails with the position in the message if it never was.
     */
    private static RecyclerView.ViewHolder awaitRow(RecyclerView list, int position) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (list.findViewHolderForAdapterPosition(position) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    @Test
    public void pickedContactGetsTheThemeAndTheManagePageShowsIt() throws Exception {
        ThemeData theme = new ThemeData();
        theme.setId("t1");
        theme.setTitle("Sea");
        theme.setVideoUrl("http://v/sea.mp4");
        Bundle extras = new Bundle();
        // the bundle's key and the theme's key are hidden (""): the theme is put under the one key
        extras.putParcelable("", theme);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactSelectActivity.class).putExtra("", extras);
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup().get();

        RecyclerView list = select.findViewById(R.id.recyclerview);
        // Waiting for row 1 first ensures both contacts are loaded before the count of 2 is
        // checked.
        awaitRow(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is Ann (955 01): she is picked, then the selection is submitted.
        awaitRow(list, 0).itemView.performClick();
        select.findViewById(R.id.tv_submit).performClick();

        // Storing may finish after the click, so the page is given up to ten seconds to finish.
        long end = System.currentTimeMillis() + 10000;
        while (!select.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(select.isFinishing());
        ThemeData stored = ThemeDao.getSingleContactTheme("95501");
        assertNotNull(stored);
        assertEquals("t1", stored.getId());
        // Bob was not picked, so his number has no theme.
        assertEquals(null, ThemeDao.getSingleContactTheme("95502"));

        // The manage page reads the same provider and store: Ann's state shows the theme's title
        // Sea, and Bob's stays empty.
        ContactModifyActivity manage = Robolectric.buildActivity(ContactModifyActivity.class).setup().get();
        RecyclerView contacts = manage.findViewById(R.id.rv_contact_list);
        TextView ann = awaitRow(contacts, 0).itemView.findViewById(R.id.tv_state);
        TextView bob = awaitRow(contacts, 1).itemView.findViewById(R.id.tv_state);
        assertEquals("Sea", ann.getText().toString());
        assertEquals("", bob.getText().toString());
    }

    @Test
    public void withoutAThemeThePickedContactsGoBackToTheCaller() throws Exception {
        // Started with no extras, so there is no theme and the pick must come back as a result
        // instead of being stored.
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class).setup().get();
        // a manage page opened meanwhile keeps its own kind of rows
        Robolectric.buildActivity(ContactModifyActivity.class).setup();
        RecyclerView list = select.findViewById(R.id.recyclerview);
        // Rebinding after the manage page has started checks that the select list still binds its
        // own rows.
        list.getAdapter().notifyDataSetChanged();
        awaitRow(list, 0).itemView.performClick();
        select.findViewById(R.id.tv_submit).performClick();

        // No wait is needed here: without a theme the page finishes on the submit click itself.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // the ringtone flag and the list go under one hidden key (""): the list, put last, is read back
        ArrayList<ContactInfo> picked = shadowOf(select).getResultIntent().getParcelableArrayListExtra("");
        assertEquals(1, picked.size());
        assertEquals("95501", picked.get(0).getPhoneNum());
        // Without a theme nothing is stored for Ann.
        assertNull(ThemeDao.getSingleContactTheme("95501"));
    }
}
