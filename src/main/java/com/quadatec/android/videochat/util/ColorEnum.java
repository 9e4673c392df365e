/*
 * Holds five named colors, each pairing a stored int with a position, and a separate static table
 * that maps a zero-based index to one of eleven fixed color constants.
 */
package com.quadatec.android.videochat.util;

public enum ColorEnum {

    /**
     * value() returns the first constructor argument of each constant; the second is stored in
     * index.
     */
    RED(2131689528, 1), GREEN(2131689525, 2), BLUE(2131689524, 3), YELLO(2131689530, 4), purple(2131689527, 5);

    /**
     * private constructor
     *
     * @param value
     */

    ColorEnum(int value, int index) {
        this.colorValue = value;
        this.index = index;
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
    public int value() {
        return this.colorValue;
    }

    private int colorValue;

    private int index;


    /**
     * The index is shifted by one before the switch, so index 0 selects case 1 and index 10
     * selects case 11; for example getColor(2) returns the case 3 constant. Any index below 0 or
     * above 10 falls to default and keeps the initial value, which is the same constant as index
     * 0.
     */
    public static int getColor(int index) {

        int toRturnColor = 0xFF65DAC8;

        switch (index + 1) {
            case 1:
                toRturnColor = 0xFF65DAC8;
                break;

            case 2:
                toRturnColor = 0xFFFBA06D;
                break;

            case 3:
                toRturnColor = 0xFF8BACEE;
                break;

            case 4:
                toRturnColor = 0xFFCDD763;
                break;
            case 5:
                toRturnColor = 0xFF70DBA9;
                break;
            case 6:
                toRturnColor = 0xFFFD85A5;
                break;
            case 7:
                toRturnColor = 0xFF6CCFD8;
                break;
            case 8:
                toRturnColor = 0xFFF7CE55;
                break;
            case 9:
                toRturnColor = 0xFF8DE182;
                break;
            case 10:
                toRturnColor = 0xFFAD94F7;
                break;
            case 11:
                toRturnColor = 0xFFFA7B87;
                break;
            default:
                break;
        }
        return toRturnColor;
    }

}
