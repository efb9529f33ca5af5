package app.core;

import java.lang.reflect.InvocationTargetException;

public final class ClassInstantiator {

  /** Creates an instance through the no-arg constructor, or returns null when that fails. */
  public static Object instantiate(String className) {
    try {
      // Needs a public no-arg constructor. Only the listed reflective failures, including an
      // exception from the constructor itself, turn into null.
      Class<?> presenterClass = Class.forName(className);
      return presenterClass.getConstructor().newInstance();
    } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
      return null;
    }
  }
}
