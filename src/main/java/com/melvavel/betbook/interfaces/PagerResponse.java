/*
 * Single callback that MatchAdapter fires when a card's ivNav icon is tapped.
 */
package com.melvavel.betbook.interfaces;

public interface PagerResponse {

  void onClick();
}
