package com.obmera.khmernews.endpoints;

/**
 * A utility class for accessing Layout IDs.
 */
public final class LayoutIds
{
  /**
   * Fixed value, not read from generated resources. Keep it in step with the packaged layout.
   */
  public static final int registerLayout = 0x7f03001b;
}
