package com.lanrevan.superdelivery.data.network.model

/**
 * Marks a model that a network response maps to.
 */
interface NetworkReceivedModel
