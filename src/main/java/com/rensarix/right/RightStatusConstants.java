/*
 * Two integer state codes: idle is 0 and done is 5.
 */
package com.rensarix.right;

public class RightStatusConstants {

    public static final int STATE_IDLE = 0;

    public static final int STATE_DONE = 5;

}
