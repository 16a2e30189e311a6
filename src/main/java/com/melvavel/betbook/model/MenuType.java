/*
 * Four menu identifiers, with ordinals 0 to 3 in this order.
 */
package com.melvavel.betbook.model;

public enum MenuType {

  MENU_1,
  MENU_2,
  MENU_3,
  MENU_4

}
