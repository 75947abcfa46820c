package com.pridavik.nailsalonmakeover.nativegame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native game (its C++ side is not in this repository): the shadows beside this
 * file receive the `native` methods that the Java side calls, and each call is recorded here, in
 * order, as its name and arguments, for example "executeCallback[7]".
 */
public class NativeGame
{
  public static final List<String> calls = new ArrayList<>();

  static void record(String name, Object... arguments)
  {
    calls.add(name + Arrays.asList(arguments));
  }
}
