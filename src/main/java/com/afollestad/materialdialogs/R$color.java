/*
 * Holds one int color resource identifier as a compile-time constant.
 */
package com.afollestad.materialdialogs;

public final class R$color {
   public static final int ʻ = 2131034826;

   private R$color() {
   }
}
