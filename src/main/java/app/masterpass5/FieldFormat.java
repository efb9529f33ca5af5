/*
 * Six format constants with no fields or behavior of their own.
 */
package app.masterpass5;

public enum FieldFormat {
   BINARY, NUMERIC, TEXT, MIXED, DOL, TEMPLATE;

   private FieldFormat() {
   }
}
