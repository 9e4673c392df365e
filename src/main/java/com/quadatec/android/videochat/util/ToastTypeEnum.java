package com.quadatec.android.videochat.util;

public enum ToastTypeEnum {

    /**
     * value() is the toast's vertical offset from the centre of the screen, in pixels.
     */
    CHOICE_PIC(0), UPDATE_TOAST(200);

    ToastTypeEnum(int value) {
        this.value = value;
    }

    /**
     * @return value of the current enum
     */
    public int value() {
        return this.value;
    }

    private int value;

}
