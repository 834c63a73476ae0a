package com.lanrevan.superdelivery.data.network.service

import unnamed.NetworkServiceFactory

/**
 * Creates the service on first use and keeps it for the life of this provider.
 */
class ServiceProviderImpl(private val networkServiceFactory: NetworkServiceFactory) : ServiceProvider {
    private val service: UserService by lazy { networkServiceFactory.create(UserService::class.java) }

    override fun getUserService(): UserService = service
}
