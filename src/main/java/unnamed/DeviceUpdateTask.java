/*
 * Runnable that performs one device sync by calling updateMyDevice on its manager.
 */
package unnamed;

class DeviceUpdateTask implements Runnable {
	final DeviceDataManager helper;

	DeviceUpdateTask(DeviceDataManager helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.updateMyDevice();
	}
}
