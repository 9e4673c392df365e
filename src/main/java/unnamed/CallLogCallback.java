/*
 * Receives the phone number of the first call log row after each refresh that yields rows.
 */
package unnamed;

public interface CallLogCallback {
	public void onFirstNumber(String number);
}
