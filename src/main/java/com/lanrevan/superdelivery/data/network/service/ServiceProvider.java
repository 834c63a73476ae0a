/*
 * Hands out the rider's REST service to the code that calls it.
 */
package com.lanrevan.superdelivery.data.network.service;

public interface ServiceProvider {
    UserService getUserService();
}
