/*
 * Linear search over an enum's constants that returns the first whose size() equals the given
 * value, or null when none matches.
 */
package app.masterpass5;

public final class EnumLookup {

   public static <T extends CountSource> T findByValue(int value, Class<T> enumClass) {
      for(T en : enumClass.getEnumConstants()) {
         if (en.size() == value) {
            return en;
         }
      }

      new StringBuilder().append("Unknown value:").append(value).append(" for Enum:").append(enumClass.getName());
      return null;
   }
}
