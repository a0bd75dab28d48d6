/*
 * Holds two consecutive int style resource identifiers in a class that cannot be instantiated.
 */
package com.afollestad.materialdialogs;

public final class R$style {
   public static final int ʻ = 2131886397;
   public static final int ʼ = 2131886398;

   private R$style() {
   }
}
