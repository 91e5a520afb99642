/*
 * Deferred no-argument action chosen by kind: 0 runs the crash report action and 1 runs the
 * capture screen action. Any other kind moves a work item to the foreground: it transfers the
 * worker under the processor's lock, starts its service, then sends a notify intent to
 * SystemForegroundService.
 */
package com.milarel.scrap_exchange_valuation_system.core.crash;

import ad.j_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.capture.CaptureScreenKt;

import i7.l_2;
import i7.t_2;

import j7.d_2;
import j7.f0_2;

import java.util.UUID;

import app.core.wc_2;

import m2.q_2;

import r7.p_2;

import s7.k;
import s7.n_2;

import app.viewmodel.x_2;

import zd.a_2;

public final class ActionDispatcher implements a_2 {
   /**
    * Selects the branch in invoke; the four Object slots are cast to that branch's types, so a
    * wrong pairing fails with ClassCastException.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ActionDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = CrashReportPromptKt.onReportAction((CrashReportSender) this.first, (l1_2) this.second, (l1_2) this.third, (l1_2) this.fourth);
            break;
         case 1:
            // Slot order differs here: the fourth slot is passed second, matching the second
            // constructor, which stores extra in fourth.
            result = CaptureScreenKt.onCaptureAction((x_2) this.first, (q_2) this.fourth, (l1_2) this.second, (l1_2) this.third);
            break;
         default:
            n_2 updater = (n_2) this.first;
            UUID id = (UUID) this.second;
            l_2 info = (l_2) this.third;
            Context context = (Context) this.fourth;
            String workSpecId = id.toString();
            p_2 spec = updater.c.l(workSpecId);
            // Proceeds only when the spec exists and j_2.a rejects its b field; otherwise the
            // IllegalStateException below is thrown.
            if (spec != null && !j_2.a(spec.b)) {
               d_2 processor = updater.b;
               synchronized (processor.k) {
                  t_2.c().getClass();
                  // Removing from g and putting into f below moves the worker between the
                  // processor's maps under lock k; a worker absent from g skips the service start.
                  f0_2 worker = (f0_2) processor.g.remove(workSpecId);
                  if (worker != null) {
                     // Created once and kept in processor.a for reuse.
                     if (processor.a == null) {
                        (processor.a = k.a(processor.b, "ProcessorForegroundLck")).acquire();
                     }

                     processor.f.put(workSpecId, worker);
                     Intent intent = q7.a_2.a(processor.b, wc_2.a(worker.a), info);
                     Context processorContext = processor.b;
                     // API 26 and later go through s4.a_2.c; earlier versions call startService
                     // directly.
                     if (Build.VERSION.SDK_INT >= 26) {
                        s4.a_2.c(processorContext, intent);
                     } else {
                        processorContext.startService(intent);
                     }
                  }
               }

               r7.j_2 generationId = wc_2.a(spec);
               String action = q7.a_2.U;
               // Sent whether or not a worker was moved, carrying the notification id, service
               // type and notification from info plus the spec's workspec id and generation.
               Intent notifyIntent = new Intent(context, SystemForegroundService.class);
               notifyIntent.setAction("ACTION_NOTIFY");
               notifyIntent.putExtra("KEY_NOTIFICATION_ID", info.a);
               notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b);
               notifyIntent.putExtra("KEY_NOTIFICATION", info.c);
               notifyIntent.putExtra("KEY_WORKSPEC_ID", generationId.a);
               notifyIntent.putExtra("KEY_GENERATION", generationId.b);
               context.startService(notifyIntent);
               result = null;
            } else {
               throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
      }

      return result;
   }

   public ActionDispatcher(x_2 target, q_2 extra, l1_2 firstState, l1_2 secondState) {
      this.kind = 1;
      this.first = target;
      this.fourth = extra;
      this.second = firstState;
      this.third = secondState;
   }
}
