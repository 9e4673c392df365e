package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (no registry serves it); Facebook sign-in is off in this app and
 * this signs nobody in.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
