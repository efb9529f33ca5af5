/*
 * Six int constants naming the fragment open, close and fade enter and exit animations; callers
 * inline them at compile time, so changing them requires recompiling callers.
 */
package h4;

public final class a_2 {
  public static final int fragment_close_enter = 2130837512;

  public static final int fragment_close_exit = 2130837513;

  public static final int fragment_fade_enter = 2130837514;

  public static final int fragment_fade_exit = 2130837515;

  public static final int fragment_open_enter = 2130837516;

  public static final int fragment_open_exit = 2130837517;
}
