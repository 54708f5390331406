/*
 * Declares a generic interface with type parameter T and no methods.
 */
package com.android.panshiaipicture.Utils;

public interface sdkCallback<T> {
}
