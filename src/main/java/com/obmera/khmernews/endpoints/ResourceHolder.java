package com.obmera.khmernews.endpoints;

/**
 * Holder of the resource id classes.
 */
public final class ResourceHolder
{
}
