/*
 * Two-argument callback that passes its sender, flag and value, plus the composer and
 * changed-flags arguments, to one of three crash report prompt functions chosen by kind.
 */
package com.milarel.scrap_exchange_valuation_system.core.crash;

import app.callbacks2.n_2;

import zd.e_2;

public final class CrashPromptLambda implements e_2 {
   public final int kind;
   public final CrashReportSender sender;
   public final boolean flag;
   public final int value;

   public CrashPromptLambda(CrashReportSender sender, boolean flag, int value, int kind) {
      this.kind = kind;
      this.sender = sender;
      this.flag = flag;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      n_2 composer = (n_2) p1;
      int changed = (Integer) p2;
      // 0 builds the prompt content, 1 the buttons, and any other kind the dialog; p2 must be an
      // Integer.
      switch (this.kind) {
         case 0:
            return CrashReportPromptKt.reportPromptContent(this.sender, this.flag, this.value, composer, changed);
         case 1:
            return CrashReportPromptKt.reportPromptButtons(this.sender, this.flag, this.value, composer, changed);
         default:
            return CrashReportPromptKt.reportPromptDialog(this.sender, this.flag, this.value, composer, changed);
      }
   }
}
