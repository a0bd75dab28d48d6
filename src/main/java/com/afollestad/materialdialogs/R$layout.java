/*
 * Holds int layout resource identifiers as static constants in ascending order; after the third,
 * the values skip two and then run consecutively.
 */
package com.afollestad.materialdialogs;

public final class R$layout {
   public static final int ʻ = 2131427568;
   public static final int ʼ = 2131427569;
   public static final int ʽ = 2131427570;
   public static final int ʾ = 2131427573;
   public static final int ʿ = 2131427574;
   public static final int ˆ = 2131427575;
   public static final int ˈ = 2131427576;
   public static final int ˉ = 2131427577;
   public static final int ˊ = 2131427578;
   public static final int ˋ = 2131427579;
   public static final int ˎ = 2131427580;

   /**
    * Prevents instantiation.
    */
   private R$layout() {
   }
}
