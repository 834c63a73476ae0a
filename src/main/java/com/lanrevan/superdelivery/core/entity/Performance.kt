/*
 * Network-received performance value that consists of a single star count.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Performance(val starCount: Int) : NetworkReceivedModel
