/*
 * Serializable pair of an integer kind and a text value.
 */
package com.syvinor.shake.internal

import java.io.Serializable

class ItemInfo(val kind: Int, val text: String) : Serializable
