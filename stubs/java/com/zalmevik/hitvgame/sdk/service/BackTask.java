// Stand-in: Hisense game/pay SDK's background task.
package com.zalmevik.hitvgame.sdk.service;

/** Runs doInBackGround on a thread of its own. */
public abstract class BackTask {
  protected abstract void doInBackGround();

  public void execute() {
    new Thread(this::doInBackGround, "HiTVGameSDK-task").start();
  }
}
