/*
 * Holds one int constant that javac inlines into any class reading it.
 */
package com.letv.loginsdk;

public final class R$integer
{
  public static final int google_play_services_version = 2131820550;
}
