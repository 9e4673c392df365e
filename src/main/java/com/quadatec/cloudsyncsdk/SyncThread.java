/*
 * Runs one contact sync pass between the local contact store and a WebDAV-style server, either
 * deleting every listed server resource or reconciling both sides. run lists the server with
 * PROPFIND and loads every local contact. It then sorts each pair by source id, etag and sync
 * status into lists to pull as new, pull as updated, push as new, push as modified, delete
 * remotely and delete locally. The lists are processed in a fixed order: pulls first, then batched
 * pushes that fall back to per-item requests, then conflict resolution and local deletes.
 * mAllLocalList, mDumpID and mPushNewConflictList are assigned in run before the helpers that read
 * them.
 */
package com.quadatec.cloudsyncsdk;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.lcm.LetvPushManager;
import com.letv.logutil.LogUtils;
import com.quadatec.cloudsyncsdk.sync.DavResource;
import com.quadatec.cloudsyncsdk.sync.DeleteResource;
import com.quadatec.cloudsyncsdk.sync.DeleteResource.DeleteResult;
import com.quadatec.cloudsyncsdk.sync.PropFindResource;
import com.quadatec.cloudsyncsdk.sync.PropFindResource.PropFindResult;
import com.quadatec.cloudsyncsdk.sync.PutResource;
import com.quadatec.cloudsyncsdk.sync.PutResource.PutResult;
import com.quadatec.cloudsyncsdk.sync.ReportResource;
import com.quadatec.cloudsyncsdk.sync.ReportResource.ReportResult;

import de.ralrenor.sardine.util.ArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds per-pass state in instance fields, so each instance is meant for one run.
 */
public class SyncThread implements Runnable {
	private Context mContext;
	private String mToken;
	/**
	 * Compared only against -1001 in run; any other value takes the compare-and-sync path.
	 */
	private int mType;

	/**
	 * Snapshot of all local contacts taken in run; pushModify, multiPushModify and
	 * addDumpliteDelete search it, so they must run after it is assigned.
	 */
	private List<ContactNumerInfo> mAllLocalList;
	/**
	 * Ids returned by insertOrUpdate when a pulled contact overwrote an existing local row;
	 * addDumpliteDelete reads them after the pulls.
	 */
	private List<Integer> mDumpID;
	/**
	 * Source ids of the local rows named in mDumpID that still carry an etag and are not marked
	 * deleted.
	 */
	private List<String> mDumpNeedDeleteRemote;
	/**
	 * Contacts whose single PUT returned code 7; resolvePushNewConfilict consumes them after the
	 * pushes.
	 */
	private List<ContactNumerInfo> mPushNewConflictList;
	/**
	 * Set while pushNew retries one contact with a new source id, so a second code 8 for that
	 * contact is not retried again.
	 */
	private boolean mPushNewRetrying;

	/**
	 * Only stores its arguments; no network or database work happens until run.
	 */
	public SyncThread(Context context, String token, int type) {
		mContext = context;
		mToken = token;
		mType = type;
	}

	/**
	 * 找出拉取时被更新的本地数据（mDumpID）中，有etag且未标记删除、服务端仍存在的资源，加入待删除列表
	 * 
	 * @param responses1
	 *            服务端资源
	 * @param outDelete
	 *            待删除资源的输出列表
	 * @return 加入待删除列表的资源数
	 */
	private int addDumpliteDelete(List<DavResource> responses1, List<DavResource> outDelete) {
		int count = 0;
		// Returns 0 and leaves outDelete unchanged when no pull overwrote a local row. For
		// example, with mDumpID = [5] and local row 5 holding etag "x" and source id "a", "a" is
		// collected, and a server resource named "a" is appended, giving 1.
		if (mDumpID != null && mDumpID.size() != 0) {
			mDumpNeedDeleteRemote = new ArrayList<String>();
			for (int k = 0; k < mDumpID.size(); k++) {
				for (ContactNumerInfo info : mAllLocalList) {
					if (info.getId() == mDumpID.get(k) && info.getEtag() != null
							&& !"".equals(info.getEtag())
							&& info.getSync_status() < CloudSyncManager.SYNCSTATUS.DELETED.value()) {
						mDumpNeedDeleteRemote.add(info.getSource_id());
					}
				}
			}
			// The second pass keeps only source ids that still exist in the server listing;
			// outDelete is the same list run later passes to multiPushDeleted.
			for (int k = 0; k < mDumpNeedDeleteRemote.size(); k++) {
				for (DavResource res : responses1) {
					if (res.getName().equals(mDumpNeedDeleteRemote.get(k))) {
						outDelete.add(res);
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * Removes each contact from the local store by source id without any server call. The result
	 * counts calls made, not rows actually removed.
	 */
	private int deleteLocal(List<ContactNumerInfo> list) {
		logUtils.i("begin delete local");
		if (list == null || list.size() == 0) {
			return 0;
		}
		logUtils.i("deleteLocal list size== " + list.size());
		int count = 0;
		Iterator<ContactNumerInfo> it = list.iterator();
		while (it.hasNext()) {
			ContactNumerInfo info = it.next();
			CloudSyncManager.getInstance().getOperator()
					.realDeleteContactBySourceId(info.getSource_id());
			count++;
		}
		logUtils.i("delete local end and count is " + count);
		return count;
	}

	/**
	 * Returns the first contact whose source id equals source_id. A null or empty source_id
	 * returns null at once, and entries without a source id are skipped.
	 */
	private ContactNumerInfo getInfoBySourceIdFromLocalList(List<ContactNumerInfo> lists,
			String source_id) {
		if (source_id == null || "".equals(source_id)) {
			return null;
		}
		for (ContactNumerInfo info : lists) {
			if (info.getSource_id() != null) {
				if (info.getSource_id().equals(source_id)) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Calling equals on source_id makes null entries in the list harmless. Used to map names
	 * echoed in a batch result back to the contacts sent in that batch.
	 */
	private ContactNumerInfo getInfoFromLocalAdded(String source_id, List<ContactNumerInfo> list) {
		if (source_id != null) {
			for (ContactNumerInfo info : list) {
				if (source_id.equals(info.getSource_id())) {
					return info;
				}
			}
		}
		return null;

	}

	/**
	 * Parses the ctag of the first collection entry with Long.valueOf, which throws
	 * NumberFormatException for non-numeric text; returns -1 for a null list or when there is no
	 * collection.
	 */
	private long getRemoteCTag(List<DavResource> responses) {
		if (responses != null) {
			for (int i = 0; i < responses.size(); i++) {
				logUtils.i("getRemoteCTag==============");
				DavResource res = responses.get(i);
				logUtils.i("res.toString====" + res.toString());
				if (res.isCollection()) {
					return Long.valueOf(res.getCtag());
				}

			}
		}
		return -1;
	}

	/**
	 * Matches by id rather than by equals, so a different object for the same row still counts as
	 * contained.
	 */
	private boolean isContains(List<ContactNumerInfo> list, ContactNumerInfo info) {
		if (list == null || list.size() == 0) {
			return false;
		} else {
			for (ContactNumerInfo i : list) {
				if (i.getId() == info.getId()) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * True when some other row, checked by id, has the same display name and phone number. For
	 * example, rows 3 and 7 both holding "Ann" and "123" match each other. Rows with a null name
	 * or number never match.
	 */
	private boolean isHaveSameInfo(List<ContactNumerInfo> list, ContactNumerInfo info) {
		if (list == null || list.size() == 0) {
			return false;
		} else {
			for (ContactNumerInfo i : list) {
				if (i.getDisPlayName() != null && i.getPhoneNumber() != null && i.getId() != info.getId() && i.getDisPlayName().equals(
						info.getDisPlayName())
						&& i.getPhoneNumber().equals(info.getPhoneNumber())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Deletes server resources in batches of 100 and removes the local row only for each resource
	 * echoed back in the result. Codes 3 and 4 throw, which aborts the whole sync in run. Code 7
	 * retries that batch item by item. Other codes are passed over, and the next batch is still
	 * sent.
	 */
	private int multiPushDeleted(List<DavResource> list) throws Exception {
		logUtils.i("begin to multi push deleted");
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to multi push deleted! go on...");
			return 0;
		}
		/** 创建多参数请求处理类实例 */
		DeleteResource resource = new DeleteResource();
		int count = 0;
		logUtils.i("multi push deleted list size = " + list.size());
		/** 采用批量请求方式，每批100条 */
		int pageSize = 100;
		ArrayUtils<DavResource> arrayUtils = new ArrayUtils<>();
		/** 对请求数据分段处理，组装 */
		List<DavResource>[] arrays = arrayUtils.partition(list, pageSize);
		for (List<DavResource> array : arrays) {
			/** 保存当前数据分段的结果 */
			Map<String, String> map = new HashMap<>();
			// Keys are the collection path plus "/" plus the resource name; for example, path
			// "/contacts" and name "a1" give "/contacts/a1", mapped to that resource's etag.
			String pre = CloudSyncManager.getInstance().getPath() + "/";
			/** 数据组装格式，path/name -> etag */
			for (DavResource davResource : array) {
				map.put(pre + davResource.getName(), davResource.getEtag());
			}
			/** 调用请求处理接口 */
			DeleteResult result = resource.multiDeleteWebDAVResource(CloudSyncManager.getInstance()
					.getServerURL(), mToken, map);
			logUtils.i("multi push deleted error code== " + result.getErrorCode());
			// count grows once per resource in the result, so it can be lower than the batch size.
			if (result.getErrorCode() == 0) {
				for (DavResource davResource : result.getmResults()) {
					CloudSyncManager.getInstance().getOperator()
							.realDeleteContactBySourceId(davResource.getName());
					count++;
				}
				/** token为空 */
			} else if (result.getErrorCode() == 3) {
				logUtils.e("multi push deleted token null exception");
				throw new Exception("SyncThread pushDeleted token null exception");
			}
			/** 网络IO异常 */
			else if (result.getErrorCode() == 4) {
				logUtils.e("multi push deleted io exception!");
				throw new IOException("SyncThread pushDeleted IOExcception");
			}
			/** 资源冲突时逐条删除 */
			else if (result.getErrorCode() == 7) {
				logUtils.e("multi push delete resource conflict!");
				/** 重传一下 */
				pushDeleted(array);
			}
		}
		logUtils.i("multi push deleted end and count is " + count);
		return count;
	}

	/**
	 * 批量把本地修改的数据推送到服务端，成功后更新本地etag和同步状态
	 * 
	 * @param list
	 * @return 推送成功的数量
	 * @throws Exception
	 */
	private int multiPushModify(List<DavResource> list) throws Exception {
		// Mirrors multiPushNew, but each key carries the server etag after "#" so the update is
		// tied to the version last listed.
		logUtils.i("begin to multiple push modify");
		PutResource resource = new PutResource();
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to push new! go on...");
			return 0;
		}
		logUtils.i("multiple push modify list size = " + list.size());

		int count = 0;

		/** 分页处理，每页100条 */
		int pageSize = 100;
		/** 数据分段处理 */
		ArrayUtils<DavResource> arrayUtils = new ArrayUtils<>();
		/** 对数据分段处理 */
		List<DavResource>[] arrays = arrayUtils.partition(list, pageSize);

		// Reused and cleared for each batch, so result names are resolved only among contacts sent
		// in the current batch.
		List<ContactNumerInfo> reqContacts = new ArrayList<>();
		for (List<DavResource> array : arrays) {
			reqContacts.clear();
			/** 保存当前分段数据结果 */
			Map<String, String> map = new HashMap<>();
			// A resource with no local contact is left out of the map, so a batch request can hold
			// fewer entries than the array.
			for (DavResource davResource : array) {
				ContactNumerInfo info = getInfoBySourceIdFromLocalList(mAllLocalList,
						davResource.getName());
				if (info != null) {
					/** 组装数据，{path}/{source_id}#etag -> 内容 */
					map.put(CloudSyncManager.getInstance().getPath() + "/" + davResource.getName()
							+ "#" + davResource.getEtag(), CloudSyncManager.getInstance()
							.toJsonStringExposed(info));
					reqContacts.add(info);
				}
			}
			/** 请求更新数据 */
			PutResult result = resource.multiModifyWebDAVResource(CloudSyncManager.getInstance()
					.getServerURL(), mToken, map);
			logUtils.i("multiple push modify error code== " + result.getErrorCode());
			// The stored etag is recomputed from local content with generateEtag, the same
			// computation run applies before comparing with server etags.
			if (result.getErrorCode() == 0) {
				List<DavResource> results = result.getResults();
				if (results != null && results.size() > 0) {
					for (DavResource res : results) {
						/** 获取单个数据 */
						ContactNumerInfo info = getInfoFromLocalAdded(res.getName(), reqContacts);
						/** 设置更新后的etag */
						info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
						/** 标记数据同步状态为normal，这时候去update数据 */
						info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
						/** 更新本地数据库数据 */
						int test = CloudSyncManager.getInstance().getOperator()
								.updateContactsById(info.getId(), info);
						logUtils.i("multiple push modify success name='" + info.getDisPlayName()
								+ "' and update local result count = " + test);
						/* 统计同步结果 */
						count++;
					}
				}
				/** token为空 */
			} else if (result.getErrorCode() == 3) {
				logUtils.e("multiple push modify token null exception");
				throw new Exception("SyncThread multi pushModify token null exception");
			}	
			/** 网络IO异常 */
			else if (result.getErrorCode() == 4) {
				logUtils.e("multiple push modify io exception!");
				throw new IOException("SyncThread pushNew IOExcception");
			}
			/** 资源冲突时逐条推送 */
			else if (result.getErrorCode() == 7) {
				logUtils.e("multiple push modify resource conflict!");
				/** 重新推送数据 */
				pushModify(array);
			}
			/** 资源不被服务端接受时只记录日志 */
			else if (result.getErrorCode() == 8) {
				logUtils.e("multiple push modify resource sql unacceptable");
			}
		}
		return count;
	}

	/**
	 * 批量把本地新增的数据推送到服务端。
	 * 已有etag的数据先重新生成source_id；资源不被接受时，isReTry为true则重新生成source_id再批量推送一次，否则逐条推送
	 * 
	 * @param list
	 * @param isReTry
	 * @return 推送成功的数量
	 */
	private int multiPushNew(List<ContactNumerInfo> list, boolean isReTry) throws Exception {
		// Works on objects from mAllLocalList, so the source ids and etags set here are seen by
		// later lookups in the same pass.
		logUtils.i("begin to multiple push new");
		/** 创建一条数据更新对象 */
		PutResource resource = new PutResource();
		/** 判断是否可以继续执行 */
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to push new! go on...");
			return 0;
		}
		logUtils.i("multiple push new list size = " + list.size());
		/** 已有etag的数据重新生成source_id */
		for (ContactNumerInfo info : list) {
			// A contact that already has an etag reaches this point only as a locally modified row
			// the server no longer lists. It gets a fresh source id so the PUT creates a new
			// resource instead of reusing the removed name.
			if (info.getEtag() != null && !"".equals(info.getEtag())) {
				info.setSource_id(CloudSyncManager.generateSourceId());
			}
		}
		/** 分页处理，每页100条 */
		int pageSize = 100;
		ArrayUtils<ContactNumerInfo> arrayUtils=new ArrayUtils<ContactNumerInfo>();
		/** 数据分段处理 */
		List<ContactNumerInfo>[] arrays = arrayUtils.partition(list, pageSize);
		/** 统计置空 */
		int count = 0;
		for (List<ContactNumerInfo> array : arrays) {
			/** 保存当前分段数据结果 */
			Map<String, String> map = new HashMap<>();
			// Each batch maps {path}/{source_id} to the contact's JSON.
			for (ContactNumerInfo info : array) {
				/** 组装数据，{path}/{source_id} -> 内容 */
				map.put(CloudSyncManager.getInstance().getPath() + "/" + info.getSource_id(),
						CloudSyncManager.getInstance().toJsonStringExposed(info));
			}
			/** 请求更新数据 */
			PutResult result = resource.multiPutWebDAVResource(CloudSyncManager.getInstance()
					.getServerURL(), mToken, map);
			logUtils.i("multiple push new error code== " + result.getErrorCode());
			// Result names are matched within the current batch only, then etag, NORMAL status and
			// the database row are updated, as in multiPushModify.
			if (result.getErrorCode() == 0) {
				List<DavResource> results = result.getResults();
				if (results != null && results.size() > 0) {
					/** 获取分页后数据里面的更新数据结果 */
					for (DavResource res : results) {
						/** 获取单个数据 */
						ContactNumerInfo info = getInfoFromLocalAdded(res.getName(), array);
						/** 设置更新后的etag */
						info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
						/** 标记数据同步状态为normal，这时候去update数据 */
						info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
						/** 更新本地数据库数据 */
						int test = CloudSyncManager.getInstance().getOperator()
								.updateContactsById(info.getId(), info);
						logUtils.i("push new one success name='" + info.getDisPlayName()
								+ "' and update local info result count = " + test);
						/* 统计同步结果 */
						count++;
					}
				}
			}
			/** token为空 */
			else if (result.getErrorCode() == 3) {
				logUtils.e("multiple push new token null exception");
				throw new Exception("SyncThread pushNew token null exception");
			}
			/** 网络IO异常 */
			else if (result.getErrorCode() == 4) {
				logUtils.e("multiple push new io exception!");
				throw new IOException("SyncThread pushNew IOExcception");
			}
			/** 资源冲突时逐条推送 */
			else if (result.getErrorCode() == 7) {

				logUtils.e("multiple push new resource conflict!");
				pushNew(array);
			}
			/** 资源不被服务端接受 */
			else if (result.getErrorCode() == 8) {
				logUtils.e("multiple push new resource unacceptable");
				if (isReTry) {
					/** 重新生成source_id，再批量推送一次 */
					for (ContactNumerInfo info : array) {
						info.setSource_id(CloudSyncManager.generateSourceId());
					}
					multiPushNew(array, false);
				} else {
					pushNew(array);
				}
			}

		}
		return count;
	}

	/**
	 * 
	 * @param list
	 *            请求响应的资源
	 * @param dumplicative
	 *            本地新加的资源
	 * @return 拉取的数量
	 * @throws Exception
	 */
	private int pullNew(List<DavResource> list, List<ContactNumerInfo> dumplicative)
			
			throws Exception {
		logUtils.i("begin to pull new");
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to pull new! go on...");
			return 0;
		}
		/** 只有一个资源且没有etag时不拉取 */
		if (list.size() == 1) {
			// A listing holding a single entry without an etag is treated as empty. This covers
			// the empty-local branch of run, which passes the whole listing.
			if (list.get(0).getEtag() == null || "".equals(list.get(0).getEtag())) {
				logUtils.i("there is no resource to pull new! go on...");
				return 0;
			}
		}
		logUtils.i("to pull new list size==" + list.size());
		/** 数据分页 */
		int pageSize = 100;
		ArrayUtils<DavResource> arrayUtils=new ArrayUtils<>();
		List<DavResource>[] arrays = arrayUtils.partition(list, pageSize);
		/** 创建实例 */
		ReportResource resource = new ReportResource();
		/** 数据统计置空 */
		int count = 0;
		/** 对数据分段处理 */
		for (List<DavResource> array : arrays) {
			// Builds {path}/{name} for each resource of the batch. The REPORT request returns the
			// contents deserialised as ContactNumerInfo.
			List<String> res = new ArrayList<String>();
			for (DavResource davResource : array) {
				/** 组装成目标格式 */
				res.add(CloudSyncManager.getInstance().getPath() + "/" + davResource.getName());
			}
			/** 获取更新的资源 */
			ReportResult reportResult = resource
					.getWebDAVResources(CloudSyncManager.getInstance().getServerURL(), res, mToken,
							ContactNumerInfo.class);
			logUtils.d("report result error code== " + reportResult.getErrorCode());
			if (reportResult.getErrorCode() == 0) {
				List<ContactNumerInfo> gets = reportResult.getResourceInfos();
				// Each pulled contact gets an etag computed from its own content before the write,
				// so the next pass compares like with like.
				for (ContactNumerInfo info : gets) {
					logUtils.d("pullNew info.toString== " + info.toString());
					/** 生成etag字段，这个字段是拉取后强制设置的 */
					info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
					/** 保存更新/插入动作的结果日志 */
					int id = CloudSyncManager.getInstance().getOperator().insertOrUpdate(info);
					logUtils.d("contact insert or update complete ID= " + id);
					/** 上一步动作是更新动作，将id取出 */
					if (id != -1) {
						// Any id other than -1 is taken as an existing local row that was
						// overwritten. It goes into mDumpID for addDumpliteDelete and is dropped
						// from dumplicative so the row is not also pushed as new.
						logUtils.d("id is not -1, this is update!");
						// Needed because the empty-local branch of run calls pullNew before
						// mDumpID is ever created.
						if (mDumpID == null) {
							mDumpID = new ArrayList<>();
						}
						mDumpID.add(id);
						/** 从本地新增列表中移除已被更新的数据 */
						for (int j = 0; j < dumplicative.size(); j++) {
							if (id == dumplicative.get(j).getId()) {
								dumplicative.remove(j);
							}
						}
					}
					// Inserts and updates both count. Report codes other than 0, 3 and 4 leave the
					// batch unapplied, and the loop moves on.
					count++;
				}

			}
			/** token为空 */
			else if (reportResult.getErrorCode() == 3) {
				logUtils.e("pullNew token null exception");
				throw new Exception("SyncThread pullNew token null exception");
			}
			/** 网络IO异常 */
			else if (reportResult.getErrorCode() == 4) {
				logUtils.e("pullNew io exception");
				throw new IOException("SyncThread pullNew ioexception");
			}
		}
		logUtils.i("pull new end and count is " + count);
		return count;
	}

	/**
	 * 拉取remote更新的资源，并按source_id更新到本地，状态标记为normal
	 * @param list
	 * @return 拉取的数量
	 * @throws Exception
	 */
	private int pullRemoteUpdated(List<DavResource> list) throws Exception {
		// Reached for server resources whose local copy is NORMAL with a differing etag, or has no
		// etag at all. It pulls in batches of 30 instead of 100.
		logUtils.i("begin to pull remote updated source");
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to pull remote updated! go on...");
			return 0;
		}
		logUtils.i("pull remote updated list size== " + list.size());
		int count = 0;
		/** 每次拉取30条 */
		int pageSize = 30;
		ArrayUtils<DavResource> arrayUtils=new ArrayUtils<>();
		List<DavResource>[] arrays = arrayUtils.partition(list, pageSize);
		ReportResource resource = new ReportResource();
		for (List<DavResource> array : arrays) {
			List<String> res = new ArrayList<String>();
			for (DavResource davResource : array) {
				res.add(CloudSyncManager.getInstance().getPath() + "/" + davResource.getName());
			}
			ReportResult reportResult = resource
					.getWebDAVResources(CloudSyncManager.getInstance().getServerURL(), res, mToken,
							ContactNumerInfo.class);
			logUtils.d("pull remote updated result error code== " + reportResult.getErrorCode());
			if (reportResult.getErrorCode() == 0) {
				List<ContactNumerInfo> gets = reportResult.getResourceInfos();
				for (ContactNumerInfo info : gets) {
					logUtils.d("pull remote update info.toString== " + info.toString());
					// The row is matched by source id, so its content is overwritten with the
					// server version and its status becomes NORMAL.
					info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
					/** 标记为normal */
					info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
					/** 根据source_id更新本地数据 */
					CloudSyncManager.getInstance().getOperator().updateContactsBySourceId(info);
					count++;
				}
			} else if (reportResult.getErrorCode() == 4) {
				logUtils.e("pullRemoteUpdated io exception");
				throw new IOException("SyncThread pullRemoteUpdated io exception");
			} else if (reportResult.getErrorCode() == 3) {
				logUtils.e("pullRemoteUpdated token null exception");
				throw new Exception("SyncThread pullRemoteUpdated token null exception");
			}

		}
		logUtils.i("pull remote updated end and count is " + count);
		return count;
	}

	/**
	 * Per-item fallback for multiPushDeleted. Each DELETE goes to the server URL plus "/" plus the
	 * name, carrying the resource's etag and the push manager's device id.
	 */
	private int pushDeleted(List<DavResource> list) throws Exception {
		logUtils.i("begin to push deleted");
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to push deleted! go on...");
			return 0;
		}
		DeleteResource resource = new DeleteResource();
		logUtils.i("push deleted list size = " + list.size());
		int count = 0;
		for (DavResource davResource : list) {
			// Unlike the batch variant, this URL is built from getServerURL alone, without
			// getPath.
			StringBuilder str = new StringBuilder(CloudSyncManager.getInstance().getServerURL());
			str.append("/").append(davResource.getName());
			logUtils.d("pushdeleted url == " + str.toString());
			DeleteResult result = resource.deleteWebDAVResource(str.toString(), mToken,
					davResource.getEtag(), LetvPushManager.getInstance(mContext).getDeviceId());
			logUtils.i("push deleted error code== " + result.getErrorCode());
			if (result.getErrorCode() == 0) {
				CloudSyncManager.getInstance().getOperator()
						.realDeleteContactBySourceId(davResource.getName());
				count++;
			} else if (result.getErrorCode() == 4) {
				logUtils.e("push deleted io exception!");
				throw new IOException("SyncThread pushDeleted IOExcception");
				/** token为空 */
			} else if (result.getErrorCode() == 3) {
				logUtils.e("push deleted token null exception");
				throw new Exception("SyncThread pushDeleted token null exception");
			}
			/** 资源冲突时不再重推 */
			else if (result.getErrorCode() == 7) {
				// With code 7 the local row is kept, and count does not grow.
				logUtils.e("push delete resource conflict!");
			}
		}
		logUtils.i("push deleted end and count is " + count);
		return count;
	}

	/**
	 * 逐条把本地修改的数据推送到服务端，成功后更新本地etag和同步状态
	 * 
	 * @param list
	 * @return 推送成功的数量
	 */
	private int pushModify(List<DavResource> list) throws Exception {
		// Per-item fallback for multiPushModify. The PUT sends the server etag from the listing
		// together with the contact's current JSON.
		logUtils.i("begin to push modify");
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to push modify! go on...");
			return 0;
		}
		logUtils.i("push modify list size== " + list.size());
		PutResource resource = new PutResource();
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContactNumerInfo info = getInfoBySourceIdFromLocalList(mAllLocalList,
					list.get(i).getName());
			// A resource whose name matches no local contact is skipped without a request.
			if (info != null) {
				StringBuilder str = new StringBuilder(CloudSyncManager.getInstance().getServerURL());
				str.append("/").append(info.getSource_id());
				logUtils.d("push modify url== " + str.toString() + "  content== "
						+ CloudSyncManager.getInstance().toJsonStringExposed(info));
				PutResult result = resource
						.modifyWebDAVResource(str.toString(), mToken, list.get(i).getEtag(),
								CloudSyncManager.getInstance().toJsonStringExposed(info));
				logUtils.i("push modify error code== " + result.getErrorCode());
				// On success the row is stored by id with NORMAL status and a recomputed etag.
				// With code 7 it stays MODIFIED.
				if (result.getErrorCode() == 0) {
					info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
					info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
					CloudSyncManager.getInstance().getOperator().updateContactsById(info.getId(),
							info);
					count++;
				} else if (4 == result.getErrorCode()) {
					logUtils.e("push modify io exception!");
					throw new IOException("SyncThread pushModify IOExcception");
					/** token为空 */
				} else if (3 == result.getErrorCode()) {
					logUtils.e("push modify token null exception");
					throw new Exception("SyncThread pushModify token null exception");
				}
				/** 资源冲突时不再重推 */
				else if (result.getErrorCode() == 7) {
					logUtils.e("push modify resource conflict!");
				}
			}
		}
		logUtils.i("push modify end and count is " + count);
		return count;
	}

	/**
	 * 逐条把本地新增的数据推送到服务端。
	 * 冲突的数据记入mPushNewConflictList；不被接受的数据重新生成source_id后再推送
	 * 
	 * @param list
	 * @return 推送成功的数量
	 */
	private int pushNew(List<ContactNumerInfo> list) throws Exception {
		// Each contact is PUT alone to the server URL plus "/" plus its source id; code 0 stores a
		// new etag and NORMAL status by id.
		logUtils.i("begin to push new");
		/** 创建一条数据操作对象 */
		PutResource resource = new PutResource();
		/** 判断请求合法性 */
		if (list == null || list.size() == 0) {
			logUtils.i("there is no resource to push new! go on...");
			return 0;
		}
		logUtils.i("push new list size = " + list.size());
		int count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContactNumerInfo info = list.get(i);
			StringBuilder str = new StringBuilder(CloudSyncManager.getInstance().getServerURL());
			str.append("/").append(info.getSource_id());
			logUtils.d("push new url== " + str.toString() + "\n content== "
					+ CloudSyncManager.getInstance().toJsonStringExposed(info).toString());
			/** 执行一条数据的上传 */
			PutResult result = resource.putWebDAVResource(str.toString(), mToken,
					CloudSyncManager.getInstance().toJsonStringExposed(info));
			logUtils.i("push new error code== " + result.getErrorCode());
			if (result.getErrorCode() == 0) {
				info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
				info.setSync_status(CloudSyncManager.SYNCSTATUS.NORMAL.value());
				int test = CloudSyncManager.getInstance().getOperator()
						.updateContactsById(info.getId(), info);
				logUtils.i("push new one info success and update local info result count = "
						+ test);
				/* 统计同步结果 */
				count++;
			}
			/** 网络IO异常 */
			else if (result.getErrorCode() == 4) {
				logUtils.e("push new io exception!");
				throw new IOException("SyncThread pushNew IOExcception");
			}
			/** token为空 */
			else if (result.getErrorCode() == 3) {
				logUtils.e("push new token null exception");
				throw new Exception("SyncThread pushNew token null exception");
			}
			/** 资源冲突时记录下来，稍后处理 */
			else if (result.getErrorCode() == 7) {
				// mPushNewConflictList must already exist; run creates it just before
				// multiPushNew.
				logUtils.e("push new resource conflict!");
				mPushNewConflictList.add(info);
			}
			/** 资源不被服务端接受 */
			else if (result.getErrorCode() == 8 && !mPushNewRetrying) {
				/** 重新生成source_id，重新推送一次 */
				info.setSource_id(CloudSyncManager.generateSourceId());
				// The contact is retried once, alone, under its new id. The finally block clears
				// the flag even if that retry throws, so later contacts can still get their own
				// retry. Successes from the retry do not add to this call's count.
				List<ContactNumerInfo> tempList=new ArrayList<>();
				tempList.add(info);
				mPushNewRetrying = true;
				try {
					pushNew(tempList);
				} finally {
					mPushNewRetrying = false;
				}
			}
		}
		logUtils.i("push new end and count is " + count);
		return count;
	}

	/**
	 * resolve version control conflict for push new deal with remote dumplicated
	 * adds. in this case, give the local add a new source id and mark it as deleted.
	 * 
	 * @param list
	 * @return
	 */
	private int resolvePushNewConfilict(List<ContactNumerInfo> list) {
		// Runs after the pushes. A conflicted contact that has a twin with the same name and
		// number among the local rows gets a new source id and DELETED status. For example, local
		// row 3 conflicts while pulled row 7 holds the same "Ann"/"123", so row 3 is marked
		// deleted. Conflicted contacts without a twin are left as they are.
		int count = 0;
		for (ContactNumerInfo info : mPushNewConflictList) {
			if (isHaveSameInfo(list, info)) {
				info.setSource_id(CloudSyncManager.generateSourceId());
				info.setSync_status(CloudSyncManager.SYNCSTATUS.DELETED.value());
				CloudSyncManager.getInstance().getOperator()
						.updateContactsById(info.getId(), info);
				count++;
				logUtils.i("resolve push new conflict, update local data id = " + info.getId());
			}
		}
		return count;
	}

	private final int MAX_PULL = 100;
	private final int MAX_PUSH = 100;
	/**
	 * Field initialisers run at construction whatever their position in the class, so logUtils is
	 * ready before run.
	 */
	private LogUtils logUtils = LogUtils.getInstance("videochatsyncsdk", "SyncThread");

	/**
	 * A null token or no network ends the pass before any request.
	 */
	@Override
	public void run() {
		// 如果网络不可用，结束本次同步
		if (!CloudSyncManager.getInstance().isNetWorkAvailable(
				mContext.getApplicationContext())) {
			logUtils.e("there is no network available!!");
			return;
		}
		int count = 0;
		if (mToken == null) {
			logUtils.e("token is null!");
			return;
		}
		
		try {
			/** 获取云服务器地址，列出服务端资源 */
			logUtils.i("url:" + CloudSyncManager.getInstance().getServerURL());
			// Any nonzero PROPFIND code becomes an exception. The catch below turns it into a
			// logged failure, and the finally still reports count 0.
			PropFindResource listResource = new PropFindResource();
			PropFindResult result = listResource.listWebDAVResources(CloudSyncManager.getInstance()
							.getServerURL(), mToken);
			if (result.getErrorCode() != 0) {
				logUtils.e("PropFind error! code=" + result.getErrorCode());
				throw new Exception("PropFindError!");
			}
			List<DavResource> responses1 = result.getResources();
			logUtils.d("PropFind resource count== " + responses1.size());
			logUtils.d("PropFind getResource[0]== " + responses1.get(0).toString());
			/** 该同步类型下删除服务端的全部资源 */
			if (mType == -1001) {
				// When mType is -1001, every listed resource is sent to multiPushDeleted unless
				// the listing is a single entry without an etag. Its return value is discarded, so
				// count stays 0.
				if (responses1.size() == 1 && responses1.get(0).getEtag() == null) {
					logUtils.d("resource etag is null, return==============");
				} else {
					logUtils.d("before deleted!!!!!!!!");
					multiPushDeleted(responses1);
					logUtils.d("after deleted!!!!!!!!");
					logUtils.d("return==============");
				}
			}
			/** 与本地数据对比后同步 */
			else {

				/** 拉出所有的本地联系人数据 */
				mAllLocalList = CloudSyncManager.getInstance().getOperator()
						.queryAllContacts();	
				/** 本地没有数据时，直接拉取服务端数据到本地 */
				if (mAllLocalList == null || mAllLocalList.size() == 0) {
					// With no local rows every server resource is pulled; the throwaway list gives
					// pullNew nothing to deduplicate against.
					List<ContactNumerInfo> in_Dump=new ArrayList<>();
					count = pullNew(responses1, in_Dump);
				} else {
					/** 本地新增、需要上传的数据 */
					List<ContactNumerInfo> localAddedList = new ArrayList<>();
					/** 找到本地没有而服务端有的资源---->加入addList */
					List<DavResource> addList = new ArrayList<>();
					List<DavResource> outNeedDeleteList = new ArrayList<>();
					/** 服务端已删除、本地需要删除的数据 */
					List<ContactNumerInfo> localDeleteList = new ArrayList<>();
					List<DavResource> outModify = new ArrayList<>();
					List<DavResource> outUpdate = new ArrayList<>();
					// Collections and resources without an etag are skipped. Each remaining
					// resource is matched to a local contact by source id, and a non-empty local
					// etag is recomputed from current content before comparing.
					for (DavResource res : responses1) {
						if (res.isCollection()) {
							logUtils.i(res.getName() + " is collection, skip");
							continue;
						}
						if (res.getEtag() != null && !"".equals(res.getEtag())) {
							logUtils.i("res.getName== " + res.getName() + "     etag= "
									+ res.getEtag());
							ContactNumerInfo info = getInfoBySourceIdFromLocalList(
									mAllLocalList, res.getName());
							if (info != null) {
								logUtils.d("local contact info: " + info.toString());
								/** 根据本地当前内容重新计算etag，再与服务端比较 */
								if (!TextUtils.isEmpty(info.getEtag())) {
									info.setEtag(CloudSyncManager.getInstance().generateEtag(info));
								}
							}

							if (info == null) {
								logUtils.d(res.getName()
										+ " is not found in local, it's new added in server!");
								addList.add(res);
								continue;
							}
							
							if (info.getSync_status() == CloudSyncManager.SYNCSTATUS.DELETED
									.value()
									&& !TextUtils.isEmpty(info.getEtag())) {
								logUtils.d(res.getName()
										+ " is local deleted, need to delete remote source");
								outNeedDeleteList.add(res);
								continue;
							}
							/** 本地etag为空，以服务端数据为准 */
							if (TextUtils.isEmpty(info.getEtag())) {
								// This check follows the DELETED check, so a row marked DELETED
								// without an etag also lands here and is overwritten from the
								// server.
								logUtils.e("local info "+info.getSource_id()+" etag is null! That is error! We download server data");
								outUpdate.add(res);
								continue;
							}
							/** lcoal modify and remote update */
							if (!info.getEtag().equals(res.getEtag())) {
								// For example, the server lists etag E1 while the local content
								// now yields E2. A MODIFIED row is pushed, and a NORMAL row is
								// pulled. Equal etags, or any other status, add the resource to no
								// list.
								if (info.getSync_status() == CloudSyncManager.SYNCSTATUS.MODIFIED
										.value()) {
									logUtils.d(res.getName()
											+ " is update in local, need to update remote source");
									outModify.add(res);
								} else if (info.getSync_status() == CloudSyncManager.SYNCSTATUS.NORMAL
										.value()) {
									logUtils.d(res.getName()
											+ " is update in remote, need to update local source");
									outUpdate.add(res);
								}
							}
						} else {
							logUtils.i("this resource no etag, skip");
						}
					}
					
					logUtils.d("==================begin to get remote deleted resources");
					// The second pass looks from the local side for rows whose source id the
					// server listing does not contain.
					for (ContactNumerInfo info : mAllLocalList) {
						boolean contains = false;
						/** 判断服务端是否存在该本地数据 */
						for (DavResource res : responses1) {
							if (res.getName().equals(info.getSource_id())) {
								contains = true;
								break;
							}
						}

						/** 服务端没有，本地状态为normal或deleted且有etag：服务端已删除，本地需要删除 */
						if (!contains && (info.getSync_status() == CloudSyncManager.SYNCSTATUS.NORMAL
								.value() || info.getSync_status() == CloudSyncManager.SYNCSTATUS.DELETED.value())&&!TextUtils.isEmpty(info.getEtag())) {
							// NORMAL or DELETED rows with an etag were on the server before, so
							// their absence removes them locally. A DELETED row without an etag
							// falls into the following empty branch and is left alone.
							logUtils.d("remote deleted: name=" + info.getDisPlayName());
							localDeleteList.add(info);

							/** 在本地不在远程，本地标记的sync_status是deleted */
						} else if (!contains
								&& info.getSync_status() == CloudSyncManager.SYNCSTATUS.DELETED
										.value()) {

						}
						/** 服务端已删除，但本地有修改：重新上传 */
						else if (!contains&&!TextUtils.isEmpty(info.getEtag())&&info.getSync_status() == CloudSyncManager.SYNCSTATUS.MODIFIED
								.value()) {
							// A row modified locally but gone from the server is uploaded again as
							// new; multiPushNew gives it a fresh source id because it has an etag.
							logUtils.d("remote deleted, but local modify: name="
									+ info.getDisPlayName());
							localAddedList.add(info);
						} 
						/** 本地新增，服务端还没有 */
						else if (!contains && TextUtils.isEmpty(info.getEtag()) && info.getSync_status() != CloudSyncManager.SYNCSTATUS.DELETED.value()) {
							// Rows with no etag that are not DELETED have never reached the
							// server.
							logUtils.d("local added: name=" + info.getDisPlayName());
							localAddedList.add(info);
						}
					}
					/** 补充本地标记为added且没有etag的数据 */
					for (ContactNumerInfo info : mAllLocalList) {
						// Also picks up ADDED rows without an etag whose source id does appear in
						// the listing; isContains compares by id to avoid adding one twice.
						if (info.getSync_status() == CloudSyncManager.SYNCSTATUS.ADDED.value()
								&& (info.getEtag() == null || "".equals(info.getEtag())) && !isContains(localAddedList, info)) {
							localAddedList.add(info);
						}
					}
					logUtils.d("localAdded size=" + localAddedList.size());
					logUtils.d("=================begin to upload and download resources");
					/** 拉取更新，增量到本地 */
					mDumpID = new ArrayList<Integer>();
					// Both lists are created fresh just before the steps that fill them.
					mPushNewConflictList = new ArrayList<ContactNumerInfo>();
					// Pulling before pushing lets pullNew drop overwritten rows from
					// localAddedList before multiPushNew sends it.
					count += pullNew(addList, localAddedList);
					// Only pull counts and resolved conflicts add to count; the push results are
					// not summed.
					count += pullRemoteUpdated(outUpdate);
					/** 获取dump数据在本地，remote可能也存在，需要删掉 */
					int dump = addDumpliteDelete(responses1, outNeedDeleteList);
					// Any addDumpliteDelete additions to outNeedDeleteList are deleted at
					// multiPushDeleted below; dump itself is only logged.
					multiPushNew(localAddedList,true);
					/** 处理推送新增时的冲突数据 */
					count += resolvePushNewConfilict(mAllLocalList);
					// Runs after resolvePushNewConfilict, which needs the conflicts that pushNew
					// recorded during multiPushNew.
					multiPushModify(outModify);
					multiPushDeleted(outNeedDeleteList);
					// Local deletes come last, after every server request of this pass.
					deleteLocal(localDeleteList);
					logUtils.i("=================end upload and download resources === dump size="
							+ dump);
				}
			}	
			
		} catch (Exception e) {
			// Any exception, including those thrown for codes 3 and 4, skips the remaining steps;
			// steps already done stay applied.
			e.printStackTrace();
			logUtils.e("syncThread exception: " + e.toString());
		} finally {
			// done, release lock
			CloudSyncManager.getInstance().setIsSyncing(false);
			CloudSyncManager.getInstance().getOperator().syncComplete(count, CloudSyncManager.getInstance().isFromPush());
			CloudSyncManager.getInstance().setFromPush(false);
		}
	}
}
