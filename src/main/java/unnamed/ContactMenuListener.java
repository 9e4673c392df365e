/*
 * Callbacks from the contact menu: onEdited after the contacts editor is started, and onDeleted
 * after a delete reports success.
 */
package unnamed;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

public interface ContactMenuListener {
    void onEdited();
    void onDeleted(ContactNumerInfo contact);
}
