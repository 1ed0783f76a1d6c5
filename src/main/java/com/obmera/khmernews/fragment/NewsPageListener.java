/*
 * Empty interface; PagerPageListener only checks whether the pager fragment holds one.
 */
package com.obmera.khmernews.fragment;

public interface NewsPageListener {
}
