/*
 * Supplies request headers from a nullable Long argument, which NetworkHeadersGeneratorImpl
 * ignores.
 */
package com.lanrevan.superdelivery.data.network.generator;

import com.lanrevan.superdelivery.data.network.generator.model.NetworkRequestHeader;

import java.util.List;

public interface NetworkHeadersGenerator {
    List<NetworkRequestHeader> getHeaders(Long lastOccurrenceOfError);
}
