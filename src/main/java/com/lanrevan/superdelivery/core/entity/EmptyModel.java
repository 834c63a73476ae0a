/*
 * A NetworkReceivedModel with no fields or behaviour of its own.
 */
package com.lanrevan.superdelivery.core.entity;

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel;

public final class EmptyModel implements NetworkReceivedModel {
}
