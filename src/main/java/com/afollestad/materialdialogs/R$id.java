/*
 * Collects int id resource identifiers in a holder class that cannot be instantiated; each value
 * is distinct, and they rise in order with one skipped value between the fourth and fifth.
 */
package com.afollestad.materialdialogs;

public final class R$id {
   public static final int ʻ = 2131231659;
   public static final int ʼ = 2131231660;
   public static final int ʽ = 2131231661;
   public static final int ʾ = 2131231662;
   public static final int ʿ = 2131231664;
   public static final int ˆ = 2131231666;
   public static final int ˈ = 2131231667;
   public static final int ˉ = 2131231668;
   public static final int ˊ = 2131231669;
   public static final int ˋ = 2131231670;
   public static final int ˎ = 2131231671;
   public static final int ˏ = 2131231672;
   public static final int ˑ = 2131231673;
   public static final int י = 2131231674;

   /**
    * Private, so no instances can be created.
    */
   private R$id() {
   }
}
