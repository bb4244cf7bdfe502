/*
 * Runnable that, when run, calls checkForeground on the PlaySdk it was built with.
 */
package com.yy.yyplaysdk;

class DeferredReloadRunnable implements Runnable {
  final PlaySdk owner;
  
  DeferredReloadRunnable(PlaySdk paramPlaySdk) {
    this.owner = paramPlaySdk;
  }
  
  @Override
  public void run() {
    this.owner.checkForeground();
  }
}
