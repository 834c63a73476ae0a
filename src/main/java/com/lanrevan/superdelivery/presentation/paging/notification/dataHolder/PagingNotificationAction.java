/*
 * Groups string constants, each equal to its own field name, in a class whose private constructor
 * leaves INSTANCE as its only object.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.dataHolder;

public final class PagingNotificationAction {
    public static final String ACCEPT_ORDER = "ACCEPT_ORDER";
    public static final String Data = "Data";
    public static final PagingNotificationAction INSTANCE = new PagingNotificationAction();
    public static final String OPEN_ORDER_DETAIL = "OPEN_ORDER_DETAIL";
    public static final String REJECT_ORDER = "REJECT_ORDER";

    private PagingNotificationAction() {
    }
}
