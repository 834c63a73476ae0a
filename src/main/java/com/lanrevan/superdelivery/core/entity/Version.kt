/*
 * Latest and forced version numbers from the network, with an optional download link.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class Version(
    val lastVersion: Int,
    val forceVersion: Int,
    val directDownloadLink: String?
) : NetworkReceivedModel
