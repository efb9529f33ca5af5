/*
 * Pairs the constructor argument with an initially empty, mutable string-keyed map.
 */
package app.di

import xf0.a_2

class InstanceRegistry(_koin: a_2) {

  /**
   * Starts empty; no code here adds entries.
   */
  val instances = HashMap<String, Any>()

  val koin = _koin
}
