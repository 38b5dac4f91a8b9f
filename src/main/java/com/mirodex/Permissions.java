/*
 * Holds the permission name string for receiving messages, in a nested class.
 */
package com.mirodex;

public final class Permissions {

    public static final class ReceiveMsgPermission {
        public static final String RECEIVE_MSG_PERMISSION = "com.mirodex.permission.RECEIVE_MSG";



    }


}
