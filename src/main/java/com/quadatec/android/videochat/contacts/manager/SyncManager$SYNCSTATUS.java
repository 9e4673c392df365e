package com.quadatec.android.videochat.contacts.manager;

public enum SyncManager$SYNCSTATUS
{
  /**
   * value() returns the explicit code. The codes match the ordinals but are kept separately from
   * them.
   */
  NORMAL(0),ADDED(1),MODIFIED(2),DELETED(3);
  private int code;
  SyncManager$SYNCSTATUS(int code)
  {
    this.code = code;
  }

  public int value() {
    return code;
  }
}
