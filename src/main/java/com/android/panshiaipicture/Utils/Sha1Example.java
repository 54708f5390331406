/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.panshiaipicture.Utils;

public class Sha1Example {
}
