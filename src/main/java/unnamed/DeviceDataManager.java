/*
 * Keeps a local SQLite table of the signed-in account's devices in step with the devices the
 * remote call service reports for that account's phone number. syncDevices hands the work to a
 * pool thread when the network is up. The task calls updateMyDevice, which asks the service
 * through getVoipPhoneDevices (batched by splitIntoBatches) and passes the first result to
 * updateDeviceTable, which updates, inserts and deletes rows. The read methods query the same
 * table, filtered by the current account's phone number, and split rows on device type 1.
 * setContext must be called before any database method, since each one opens the database through
 * the stored context.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo.DeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult.UserDeviceStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DeviceDataManager {
	/**
	 * Lazily creates the single shared instance; synchronized so two first callers cannot each
	 * build one.
	 */
	public static synchronized DeviceDataManager getInstance() {
		if (instance == null) {
			instance = new DeviceDataManager();
		}
		return instance;
	}

	private DeviceDataManager() {
	}

	private static DeviceDataManager instance = null;
	private final String tag = DeviceDataManager.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone",
		tag);
	/**
	 * While false, the per-number and per-device logging in getVoipPhoneDevices is skipped and
	 * only the summary lines are written.
	 */
	private static boolean debugLogging = false;

	/**
	 * Looks up the devices registered to each phone number in input, with one remote call per
	 * batch of at most 100 numbers, and joins the entries of every batch whose result is OK. An
	 * empty input returns an empty list without contacting the service. The returned list may hold
	 * null entries, because whole result arrays are added.
	 */
	private List<UserDeviceInfo> getVoipPhoneDevices(ArrayList<String> input) {
		String[] inputArray = input.toArray(new String[input.size()]);
		List<UserDeviceInfo>  outputList = new ArrayList<UserDeviceInfo>() ;
		LetvCallManager lcm = LetvCallManager.getInstance();
		if(inputArray.length != 0) {
			logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices total inputArray.length="
				+ inputArray.length
				+ " mSyncState="
			);
			if (debugLogging) {
				for (int k = 0; k < inputArray.length; k++) {
					logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices total inputArray each number k="
						+ k + " number=" + inputArray[k]);
				}
			}
			// An exception in any batch ends the loop but keeps the entries already gathered, so a
			// partial list is returned rather than an error.
			try {
				// For example, 250 numbers become batches of 100, 100 and 50, which are sent in
				// that order.
				Object[] inputArrayNew = splitIntoBatches(inputArray,
					100);
				if (inputArrayNew == null || inputArrayNew.length <= 0) {
					return outputList;
				}

				int i = 0;
				for (Object objLs : inputArrayNew) {
					String[] eachInputArray = (String[]) objLs;
					if (eachInputArray != null) {
						logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split eachInputArray ["
							+ i
							+ "] length="
							+ eachInputArray.length);
						if (debugLogging) {
							for (int j = 0; j < eachInputArray.length; j++) {
								logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split eachInputArray each item i="
									+ j
									+ " number="
									+ eachInputArray[j]);
							}
						}
						long startTime = System
							.currentTimeMillis();
						logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split eachInputArray [" + i + "] startTime=" + startTime);
						// Synchronous call whose duration is timed and logged; it sends the
						// current user account and the app device id along with the batch.
						UserDeviceResult devResult = lcm
							.getUserDeviceByPhone(
								eachInputArray,
								MyApplication.getInstance()
									.getUserAccount(),
								MyApplication
									.getInstance()
									.getAppDeviceId());
						long endTime = System
							.currentTimeMillis();
						long spendTime = endTime - startTime;
						logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split eachInputArray [" + i + "] spendTime=" + spendTime);
						UserDeviceInfo[] eachOutputArray = devResult != null ? devResult.userDeviceInfos : null;
						if (devResult != null) {
								logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split outArray ["
									+ i
									+ "] devResult?null="
									+ (devResult == null)
									+ " eachOutputArray?null="
									+ (eachOutputArray == null )
									+ " devResult.userDeviceStatus="
									+ devResult.userDeviceStatus
							);
								// A batch with a non-OK status or no array adds nothing to the
								// output; only the log line above records it.
								if(eachOutputArray != null && devResult.userDeviceStatus == UserDeviceStatus.OK) {
									logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices split outArray ["
										+ i
										+ "] eachOutputArray length="
										+ eachOutputArray.length);
									for (int m = 0; m < eachOutputArray.length; m++) {
										if (debugLogging)
											logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices UserDeviceInfo eachOutputArray each item m="
												+ m
												+ " UserDeviceInfo="
												+ eachOutputArray[m]);
										// These null checks only guard the debug logging below;
										// the whole array, null items included, is still added
										// after the loop.
										if (eachOutputArray[m] != null  && eachOutputArray[m].devies != null) {
											if (debugLogging) {
												logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices UserDeviceInfo each item userName="
													+ eachOutputArray[m].userName);
												logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices UserDeviceInfo each item phone="
													+ eachOutputArray[m].phone);
											}
											List<DeviceInfo> devicesList = eachOutputArray[m].devies;
											if (debugLogging) {
												if (devicesList != null) {
													logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices UserDeviceInfo each item devicesList size="
														+ devicesList.size());
													for (int n = 0; n < devicesList.size(); n++) {
														DeviceInfo eachDevice = devicesList
															.get(n);
														logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices  each item devicesList's each deviceInfo item n="
															+ n + " DeviceInfo=" + eachDevice);
														if (eachDevice != null) {
															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice devType="
																+ eachDevice.devType);
															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice devType.value()="
																+ eachDevice.devType.value());
															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice devName="
																+ eachDevice.devName);

															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice devId="
																+ eachDevice.devId);

															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice devMode="
																+ eachDevice.devMode);

															logger.d("[VoipSyncHelper] ******** getVoipPhoneDevices DeviceInfo eachDevice status="
																+ eachDevice.status);

														}
													}
												}
											}
										}
									}
									outputList.addAll(Arrays.asList(eachOutputArray));
								}
						}
					}
					// Counts every batch, null ones included, so the logged indices match
					// positions in the batch array.
					i++;
				}
			} catch (Exception e) {
				logger.d("[VoipSyncHelper], getVoipPhoneDevices exception getMessage="
					+ e.getMessage()
					+ " toString()="
					+ e.toString());

			}

			logger.d("[VoipSyncHelper] ******* getVoipPhoneDevices final outputList.size()="
				+ outputList.size());
		}
		return outputList;
	}

	/**
	 * Splits all into consecutive chunks of at most maxItemsPerList, keeping the input order, and
	 * returns them as a String[][] typed as Object[]. The batch count rounds up: 7 items with a
	 * maximum of 3 gives 7/3+1 = 3 batches of 3, 3 and 1. An empty input yields an empty array.
	 */
	private Object[] splitIntoBatches(String[] all, int maxItemsPerList) {
		int batchSize = 0;
		if (all.length % maxItemsPerList == 0) {
			batchSize = all.length / maxItemsPerList;
		} else {
			batchSize = all.length / maxItemsPerList + 1;
		}
		List<List<String>> resultList = new ArrayList<List<String>>();
		for (int i = 0; i < batchSize; i++) {
			List<String> newItemList = new ArrayList<String>();
			int k = i * maxItemsPerList;
			for (int j = 0; j < maxItemsPerList; j++, k++) {
				// Only the final batch can run past the end of all; this check leaves it shorter
				// rather than padded.
				if (k < all.length)
				{
					newItemList.add(all[k]);
				}
			}
			resultList.add(newItemList);
		}

		// each batch becomes a String[] element of the returned array
		String[][] temp = new String[resultList.size()][];
		for (int i = 0; i < resultList.size(); i++) {
			List<String> tempArrays = resultList.get(i);
			String[] inputArrayNew = new String[tempArrays.size()];
			for (int j = 0; j < tempArrays.size(); j++) {
				inputArrayNew[j] = tempArrays.get(j);
			}
			temp[i] = inputArrayNew;
		}
		return temp;
	}

	/**
	 * Scans the current account's rows of any type other than 1 and copies the row whose device id
	 * equals deviceId into a new Device. If nothing matches, or deviceId is null, the Device comes
	 * back with its fields unset rather than null; if several rows match, the last one read wins.
	 */
	public Device findDeviceById(String deviceId) {
		Cursor cursor = null;
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(mContext)
			.getWritableDatabase();
		// The account phone comes from the account helper once the application reports itself
		// initialized, and otherwise from the application's stored user account; the other read
		// methods choose it the same way.
		String accountPhoneNumber = MyApplication.isInitialized() ? LetvAccountHelper
			.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();

		Device thisDev = new Device();
		try {
			cursor = db.query(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
				null, "account_phone_number = ?",
				new String[]{accountPhoneNumber}, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String devId = cursor.getString(cursor
					.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_ID));
				int devType = cursor
					.getInt(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_TYPE));
				if (devType != 1) {
					String devName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_NAME));
					String localName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.LOCAL_NAME));
					String devMode = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_MODE));
					String accountName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.ACCOUNT_NAME));

					if (deviceId != null && devId.equals(deviceId)) {
						thisDev.accountName = accountName;
						thisDev.deviceId = devId;
						thisDev.deviceType = devType;
						thisDev.deviceName = devName;
						thisDev.localName = localName;
						thisDev.deviceMode = devMode;
						logger.d("this devices-\uff1a" + thisDev.toString());
					}
				}

			}

		} catch (Exception e) {
			// Errors are only printed, and whatever was copied before the failure is returned.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return thisDev;
	}

	/**
	 * Must be set before any database method runs; the database helper is a singleton that keeps
	 * the first context it receives.
	 */
	public void setContext(Context context) {
		this.mContext = context;
	}

	private Context mContext;

	/**
	 * Writes localName to every row with the device's id, for any account, then sets the
	 * observable's device to null. Failures are printed and swallowed, so callers cannot tell
	 * whether the row changed.
	 */
	public void updateLocalName(Device device, String localName) {
		try {
			SQLiteDatabase db = PhoneDatabaseHelper.getInstance(mContext)
				.getWritableDatabase();

			String whereClause = PhoneDatabaseHelper.DevicesColumns.DEVICE_ID
				+ " = ?";
			String[] whereArgs = {device.deviceId};

			ContentValues values = new ContentValues();
			values.put(PhoneDatabaseHelper.DevicesColumns.LOCAL_NAME,
				localName);

			db.update(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE, values,
				whereClause, whereArgs);
			// Reached only when the update did not throw.
			ContactChangeObservable.getInstance().setDevice(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Makes the table match the device list in info for the phone number that info carries.
	 * Reported devices already stored are updated by id, new ones are inserted, and stored ones
	 * that are not reported are deleted. Example: with A and B stored and B and C reported, B is
	 * updated, C inserted and A deleted. synchronized so overlapping sync tasks cannot interleave
	 * their writes.
	 */
	public synchronized void updateDeviceTable(ContactNumerInfo info) {
		logger.i("[DevicesHelper], updateMyDeviceTable ...");
		// A null or empty report returns before touching the table, so an empty list from the
		// service never deletes stored devices.
		if (info == null || info.getDeviceinfo() == null
			|| info.getDeviceinfo().devies == null
			|| info.getDeviceinfo().devies.size() == 0) {
			return;
		}
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(mContext)
			.getWritableDatabase();

		// Ids stored for the current account; each id still left after the loop counts as gone
		// from the service.
		List<Device> unSyncDevices = getAllDevices();
		List<String> unSyncIds = new ArrayList<String>();
		for (Device device : unSyncDevices) {
			unSyncIds.add(device.deviceId);
		}

		List<UserDeviceInfo.DeviceInfo> devices = info.getDeviceinfo().devies;
		// No transaction wraps these writes, so any made before an exception remain.
		try {
			for (UserDeviceInfo.DeviceInfo d : devices) {
				ContentValues values = new ContentValues();
				// The ACCOUNT_NAME column holds the device's supportFeature string, which
				// getRemoteControlDevices later searches.
				values.put(
					PhoneDatabaseHelper.DevicesColumns.ACCOUNT_NAME,
					d.supportFeature);
				values.put(
					PhoneDatabaseHelper.DevicesColumns.ACCOUNT_PHONE_NUMBER,
					info.getDeviceinfo().phone);
				values.put(PhoneDatabaseHelper.DevicesColumns.DEVICE_TYPE,
					d.devType.value());
				values.put(PhoneDatabaseHelper.DevicesColumns.DEVICE_NAME,
					d.devName);
				values.put(PhoneDatabaseHelper.DevicesColumns.DEVICE_MODE,
					d.devMode);
				values.put(PhoneDatabaseHelper.DevicesColumns.DEVICE_ID,
					d.devId);
				// The boolean status is stored as 1 or 0.
				if (d.status) {
					values.put(PhoneDatabaseHelper.DevicesColumns.IS_ONLINE,
						1);
				} else {
					values.put(PhoneDatabaseHelper.DevicesColumns.IS_ONLINE,
						0);
				}
				if (unSyncIds.contains(d.devId)) {
					logger.i("[DevicesHelper], updateMyDeviceTable Start***************by deviceInfo.devId ***************");
					// Because the id is removed here, a duplicate id later in the report is no
					// longer found and is inserted as a second row.
					unSyncIds.remove(d.devId);
					String whereClause = PhoneDatabaseHelper.DevicesColumns.DEVICE_ID
						+ " = ?";
					String[] whereArgs = {d.devId};
					db.update(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
						values, whereClause, whereArgs);
					logger.i("[DevicesHelper], updateMyDeviceTable end***************by deviceInfo.devId ***************");
				} else {
					db.insert(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
						null, values);
				}
			}
			if (unSyncIds.size() > 0) {
				for (String deviceId : unSyncIds) {
					// Deletion is limited to the reported phone number, so rows of other accounts
					// that share the id stay.
					db.delete(
						PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
						PhoneDatabaseHelper.DevicesColumns.DEVICE_ID
							+ " = ? AND " + PhoneDatabaseHelper.DevicesColumns.ACCOUNT_PHONE_NUMBER + " = ?",
						new String[]{deviceId, info.getDeviceinfo().phone});
				}
			}
		} catch (Exception e) {
			logger.e("updateDevices exception!");
			e.printStackTrace();
		}
		// Runs after a success or a caught failure alike.
		ContactChangeObservable.getInstance().setDevice(null);

		logger.i("[DevicesHelper], updateMyDeviceTable *************** end ***************");
	}

	/**
	 * Does nothing when the network is unavailable; otherwise the remote query and the table
	 * rewrite happen on a pool thread and this returns at once.
	 */
	public void syncDevices() {
		if (NetworkChecker.getInstance().isNetworkAvailable(mContext)) {
			ThreadPoolManager.getInstance().execute(
				new DeviceUpdateTask(this));
		}

	}

	/**
	 * Returns the current account's rows with device type 1 as Device objects; the online flag is
	 * not read. On an error it returns the rows built before the error.
	 */
	public List<Device> getLocalDevices() {
		Cursor cursor = null;
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(mContext)
			.getWritableDatabase();
		String accountPhoneNumber = MyApplication.isInitialized() ? LetvAccountHelper
			.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
        List<Device> list = new ArrayList<>();

		try {
			cursor = db.query(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
				null, "account_phone_number = ?",
				new String[]{accountPhoneNumber}, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String devId = cursor.getString(cursor
					.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_ID));
				int devType = cursor
					.getInt(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_TYPE));
				if (devType == 1) {
					String devName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_NAME));
					String localName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.LOCAL_NAME));
					String devMode = cursor.getString(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_MODE));
					String accountName = cursor
						.getString(cursor
							.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.ACCOUNT_NAME));

					Device device = new Device();
					device.accountName = accountName;
					device.deviceId = devId;
					device.deviceType = devType;
					device.deviceName = devName;
					device.localName = localName;
					device.deviceMode = devMode;
					list.add(device);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Keeps the type-1 devices whose accountName contains "remote_control"; rows with a null
	 * accountName are skipped.
	 */
	public List<Device> getRemoteControlDevices() {
		List<Device> list = getLocalDevices();
		List<Device> remoteList = new ArrayList<>();
		if (list.size() != 0) {
			Iterator<Device> iterator = list.iterator();
			while (iterator.hasNext()) {
				Device d = iterator.next();
				if (d.accountName != null && d.accountName.contains("remote_control")) {
					remoteList.add(d);
				}
			}
			return remoteList;
		}
		// An empty local list is returned as it is, which matches the empty filtered result.
		return list;
	}

	/**
	 * Reads every row of the current account regardless of type; updateDeviceTable uses it to know
	 * which ids are already stored.
	 */
	public List<Device> getAllDevices() {
		Cursor cursor = null;
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(mContext)
			.getWritableDatabase();
		String accoutPhoneNumber = MyApplication.isInitialized() ? LetvAccountHelper
			.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
        List<Device> list = new ArrayList<>();

		try {
			cursor = db.query(PhoneDatabaseHelper.SUPPORT_ALL_DEVICE_TABLE,
				null, "account_phone_number = ?",
				new String[]{accoutPhoneNumber}, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String devId = cursor.getString(cursor
					.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_ID));
				int devType = cursor
					.getInt(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_TYPE));
				String devName = cursor
					.getString(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_NAME));
				String localName = cursor
					.getString(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.LOCAL_NAME));
				String devMode = cursor.getString(cursor
					.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.DEVICE_MODE));
				String accountName = cursor
					.getString(cursor
						.getColumnIndex(PhoneDatabaseHelper.DevicesColumns.ACCOUNT_NAME));

				Device device = new Device();
				device.deviceId = devId;
				device.deviceType = devType;
				device.deviceName = devName;
				device.localName = localName;
				device.deviceMode = devMode;
				device.accountName = accountName;
				list.add(device);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Queries the service only for the current account's own phone number, so at most one batch is
	 * sent, then passes the first non-null entry to updateDeviceTable. When the query yields
	 * nothing, info keeps no device info and updateDeviceTable returns without writing.
	 */
	public void updateMyDevice() {
		logger.d("[VoipSyncHelper]  updateMyDeviceLocked ... ");
		ContactNumerInfo info = new ContactNumerInfo();
		String accountPhoneNumber = MyApplication.isInitialized() ? LetvAccountHelper
			.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
		logger.d("[VoipSyncHelper]  updateMyDeviceLocked .................getLetvAccountNumberForActivityphone :" + accountPhoneNumber);
		ArrayList<String> inputList = new ArrayList<String>();
		inputList.add(accountPhoneNumber);
		List<UserDeviceInfo> result = getVoipPhoneDevices(inputList);
		for (int i = 0; i < result.size(); i++) {
			UserDeviceInfo userDeviceInfo = result.get(i);
			if (userDeviceInfo != null) {
				info.setDeviceinfo(userDeviceInfo);
				break;
			}
		}
		getInstance().updateDeviceTable(info);

	}
}
