/*
 * Plain enum of payment kinds (None, Cash, Paid), not Parcelable.
 */
package com.lanrevan.superdelivery.core.entity;

public enum PaymentType {
    None,
    Cash,
    Paid
}
