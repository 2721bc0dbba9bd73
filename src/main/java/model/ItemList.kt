package model

import items.Item
import java.util.ArrayList

/** Holds a list of [Item]s. */
class ItemList {
  /**
   * Starts empty and is mutable in place; the reference itself never changes.
   */
  val items: ArrayList<Item> = arrayListOf()
}
