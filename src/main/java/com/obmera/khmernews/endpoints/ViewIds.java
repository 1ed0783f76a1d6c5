package com.obmera.khmernews.endpoints;

/**
 * A utility class for accessing View IDs
 */
public final class ViewIds
{
  /**
   * Passed to findViewById in LoadMessagesTask, so it must match the layout's view id.
   */
  public static final int messageView = 0x7f0b004d;
  public static final int registerButton = 0x7f0b004e;
}
