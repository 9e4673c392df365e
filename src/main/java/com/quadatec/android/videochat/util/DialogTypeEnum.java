package com.quadatec.android.videochat.util;

public enum DialogTypeEnum {

    /**
     * The codes are strings and not contiguous: REPLACE_HEAD uses "33". toString gives the name
     * and value() gives the code.
     */
    UPDATE_NOAPK("0"), UPDATE_CHOICE("1"), UPDATE_CHOICE_PROMPT("2"), UPDATE_FORCE("3"), SETTING_EXIT("4"), KICK_LOGIN("5"), REPLACE_HEAD("33");

    /**
     * private constructor
     *
     * @param value
     */

    DialogTypeEnum(String value) {
        this.value = value;
    }

    /**
     *
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * @return value of the current enum
     */
    public String value() {
        return this.value;
    }

    private String value;

}
