/*
 * Callback set that the sync code uses to read and change the app's local contacts and to report
 * when a sync ends. CloudSyncManager.init() stores one implementation.
 */
package com.quadatec.cloudsyncsdk;

import java.util.List;

/**
 * 数据操作的回调接口
 *
 */
public interface CloudSyncOperator {
    public int updateContactsById(int contactId, ContactNumerInfo info);

    /**
     * 根据info的source_id来更新contact信息
     */
    public int updateContactsBySourceId(ContactNumerInfo info);

    /**
     * 插入或者更新联系人
     */
    public int insertOrUpdate(ContactNumerInfo info);

    /**
     * 真实的删除源数据库
     */
    public int realDeleteContactBySourceId(String... id);

    /**
     * 查询本地所有数据
     */
    public List<ContactNumerInfo> queryAllContacts();

    /**
     * 是否可以进行同步操作
     */
    public boolean isCanSync();

    /**
     * 同步完成
     */
    public void syncComplete(int status, boolean isCancel);

}
