/*
 * Declares an empty type with no fields or methods.
 */
package com.mirodex.bean;

public class ActivityArea {
}
