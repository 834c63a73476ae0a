/*
 * Declares an empty final class with no fields or methods, so nothing in it runs.
 */
package com.lanrevan.superdelivery.presentation;

public final class TypeAliasesKt {
}
