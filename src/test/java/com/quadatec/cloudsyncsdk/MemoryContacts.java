/*
 * Keeps the local contacts in a synchronized list for CloudSyncManager, which reads and writes
 * them through the CloudSyncOperator methods. A test adds rows, then calls `sync`, which arms a
 * latch, starts the manager's sync and blocks until `syncComplete` releases it. Operator calls get
 * and store Gson copies, so the manager's objects never alias stored rows. `add` and `find`, used
 * by tests, hand out the stored rows themselves.
 */
package com.quadatec.cloudsyncsdk;

import com.google.gson.Gson;
import com.quadatec.android.videochat.Wait;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The local contact store as the app's database keeps it for sync: rows with ids, a pulled
 * contact updates the row of the same name and number or is inserted; every read is a copy.
 */
class MemoryContacts implements CloudSyncOperator {
    /**
     * A JSON round trip copies every field Gson serializes.
     */
    private static final Gson GSON = new Gson();
    /**
     * Tests read the list directly, for example its size.
     */
    final List<ContactNumerInfo> rows = new ArrayList<>();
    /**
     * Ids start at 1 and are never reused, even after rows are removed.
     */
    private int nextId = 1;
    /**
     * The first latch serves `awaitSync` for a sync that something other than `sync` started;
     * `sync` replaces it each time.
     */
    private CountDownLatch done = new CountDownLatch(1);

    /**
     * The returned object is the stored row, so later changes to it change the store.
     */
    synchronized ContactNumerInfo add(String name, String phone, int status) {
        ContactNumerInfo info = new ContactNumerInfo();
        info.setId(nextId++);
        info.setDisplayName(name);
        info.setPhoneNumber(phone);
        info.setVoipNumberFlag("1");
        info.setSync_status(status);
        rows.add(info);
        return info;
    }

    synchronized ContactNumerInfo find(String name) {
        for (ContactNumerInfo row : rows) {
            if (name.equals(row.getDisPlayName())) {
                return row;
            }
        }
        return null;
    }

    /** Runs one sync through CloudSyncManager and waits for syncComplete. */
    void sync() throws InterruptedException {
        // The latch is replaced before starting, so the countdown from this sync cannot be lost; a
        // non-zero return means no sync started.
        done = new CountDownLatch(1);
        if (CloudSyncManager.getInstance().sync() != 0) {
            throw new AssertionError("sync not started");
        }
        awaitSync();
    }

    void awaitSync() throws InterruptedException {
        Wait.await(done, "the sync to complete");
    }

    private static ContactNumerInfo copy(ContactNumerInfo info) {
        return GSON.fromJson(GSON.toJson(info), ContactNumerInfo.class);
    }

    @Override
    public synchronized int updateContactsById(int contactId, ContactNumerInfo info) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId() == contactId) {
                rows.set(i, copy(info));
                return 1;
            }
        }
        return 0;
    }

    @Override
    public synchronized int updateContactsBySourceId(ContactNumerInfo info) {
        int count = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (info.getSource_id().equals(rows.get(i).getSource_id())) {
                ContactNumerInfo row = copy(info);
                row.setId(rows.get(i).getId());
                rows.set(i, row);
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized int insertOrUpdate(ContactNumerInfo info) {
        // The caller's contact is set to NORMAL before it is stored. A pulled contact whose name
        // and number exactly match a row, such as a remote Ann next to a local Ann, updates that
        // row and returns its id. Otherwise the contact is inserted under a new id and -1 is
        // returned.
        info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
        for (ContactNumerInfo row : rows) {
            if (row.getDisPlayName().equals(info.getDisPlayName()) && row.getPhoneNumber().equals(info.getPhoneNumber())) {
                updateContactsById(row.getId(), info);
                return row.getId();
            }
        }
        ContactNumerInfo row = copy(info);
        row.setId(nextId++);
        rows.add(row);
        return -1;
    }

    @Override
    public synchronized int realDeleteContactBySourceId(String... ids) {
        int count = 0;
        for (String id : ids) {
            // Walking backwards keeps indexes valid after each removal; every match for every id
            // is removed and counted.
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (id.equals(rows.get(i).getSource_id())) {
                    rows.remove(i);
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public synchronized List<ContactNumerInfo> queryAllContacts() {
        List<ContactNumerInfo> list = new ArrayList<>();
        for (ContactNumerInfo row : rows) {
            list.add(copy(row));
        }
        return list;
    }

    @Override
    public boolean isCanSync() {
        return true;
    }

    @Override
    public void syncComplete(int status, boolean isCancel) {
        // The wait is released whatever the status or cancel flag.
        done.countDown();
    }
}
