/*
 * One-argument callback holding a long value: kind 0 matches it against a queued usage event, and
 * kind 1 passes it to the chat attachment callback.
 */
package com.milarel.scrap_exchange_valuation_system.core.usage;

import b6.b_2;

import com.milarel.scrap_exchange_valuation_system.ui.offer.ChatAttachmentsKt;

import lb.i_2;

import v3.z;

import zd.c_2;

public final class UsageLambda implements c_2 {
   public final int kind;
   public final long value;

   public UsageLambda(long value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.kind) {
         case 0:
            return UsageTracker.matchesQueuedEvent(this.value, (QueuedUsageEvent) p1);
         case 1:
            return ChatAttachmentsKt.attachmentCallback(this.value, (z) p1);
         // Other kinds call e on the b_2 argument with i_2.b and the value, then return null.
         default:
            ((b_2) p1).e(i_2.b, this.value);
            return null;
      }
   }
}
