/*
 * Declares an empty class with no fields or methods.
 */
package com.android.panshiaipicture.Constant;

public class Keys {
}
