/*
 * Cancels and clears the owner ToastHelper's current toast, so the next show creates a new one.
 */
package unnamed;

class ToastCanceler implements Runnable {

	final ToastHelper owner;

	ToastCanceler( ToastHelper owner ) {
		this.owner = owner;
	}

	public void run() {
		if( owner.toast != null ){
			owner.toast.cancel();
			owner.toast = null;
			owner.logger.d("mUpToast = null");
		}
	}

}
