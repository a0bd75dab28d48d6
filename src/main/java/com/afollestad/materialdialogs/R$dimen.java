/*
 * Groups int dimension resource identifiers as public static final constants, so each reference
 * compiles to an inlined value.
 */
package com.afollestad.materialdialogs;

public final class R$dimen {
   public static final int ʻ = 2131100457;
   public static final int ʼ = 2131100458;
   public static final int ʽ = 2131100459;
   public static final int ʾ = 2131100463;
   public static final int ʿ = 2131100469;
   public static final int ˆ = 2131100470;
   public static final int ˈ = 2131100472;
   public static final int ˉ = 2131100473;
   public static final int ˊ = 2131100474;
   public static final int ˋ = 2131100475;
   public static final int ˎ = 2131100476;
   public static final int ˏ = 2131100478;
   public static final int ˑ = 2131100485;
   public static final int י = 2131100486;

   /**
    * The private constructor blocks instantiation because the class only holds static constants.
    */
   private R$dimen() {
   }
}
