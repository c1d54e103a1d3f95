/*
 * Hands UsbGuideFragment's stored parse result to its handler once the parse is done and
 * initialisation has finished.
 */
package com.autonavi.auto.remote.view;

final class UsbGuideResultRunnable implements Runnable {
   final UsbGuideFragment fragment;

   UsbGuideResultRunnable(UsbGuideFragment fragment) {
      this.fragment = fragment;
   }

   // Delivers the parse result, keeping the guide page visible for at least one second
   @Override
   public final void run() {
      if (this.fragment.resultHandler != null && this.fragment.parseDone && this.fragment.checkUsbStatus()) {
         // Example: a result ready 300 ms after startTime is sent with the full 1000 ms delay, so
         // it arrives near 1300 ms rather than at 1000 ms.
         if (System.currentTimeMillis() - this.fragment.startTime < 1000L) {
            this.fragment.resultHandler.sendEmptyMessageDelayed(this.fragment.parseResult, 1000L);
         } else {
            this.fragment.resultHandler.sendEmptyMessage(this.fragment.parseResult);
         }

         this.fragment.parseDone = false;
      }

   }
}
