/*
 * Network-received profile that wraps one Rider record and nothing else.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Profile(val rider: Rider) : NetworkReceivedModel
