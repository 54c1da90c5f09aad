/*
 * Maps the four notification command broadcasts onto the owning PlayService: next, previous, pause
 * toggle and exit; other actions are ignored.
 */
package com.DrabeRen.CaiLuongHatCheo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This receiver will handle commands from Notification
 */
class ServiceReceiver extends BroadcastReceiver {

  final PlayService service;

  ServiceReceiver(PlayService service) {
    super();
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("cmd_next".equals(action)) {
      // false means LOOP_SINGLE advances instead of replaying.
      service.skipToNext(false);
    } else if ("cmd_pre".equals(action)) {
      service.playPrevious();
    } else if ("cmd_pause_resume".equals(action)) {
      service.togglePause();
    } else if ("cmd_exit".equals(action)) {
      service.stopPlayback(1);
    }
  }
}
