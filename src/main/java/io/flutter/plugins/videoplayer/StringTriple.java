/*
 * Holds three public mutable strings and has no behavior.
 */
package io.flutter.plugins.videoplayer;

class StringTriple {
  public String first;
  public String second;
  public String third;
}
