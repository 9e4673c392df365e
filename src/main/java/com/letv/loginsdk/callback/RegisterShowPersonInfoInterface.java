/*
 * A single boolean callback, where isShow tells whether to show the personal info.
 */
package com.letv.loginsdk.callback;

public interface RegisterShowPersonInfoInterface {

    void showPersonInfo(boolean isShow);
}
