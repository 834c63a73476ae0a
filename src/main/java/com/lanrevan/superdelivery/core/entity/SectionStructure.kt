/*
 * Five integer counts received from the network, declared in order from unstaisfactory through to
 * outstanding.
 */
package com.lanrevan.superdelivery.core.entity

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel

data class SectionStructure(val unstaisfactory: Int, val needsImprovement: Int, val meetsExpectations: Int,
                            val exceedsExpectations: Int, val outstanding: Int) : NetworkReceivedModel
