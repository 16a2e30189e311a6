/*
 * Callbacks that each pass one MySession to an edit, delete or update handler.
 */
package com.melvavel.betbook.interfaces;

import com.melvavel.betbook.database.MySession;

public interface SessionResponse {

  void onEdit(MySession mySession);
  void onDelete(MySession mySession);
  void onUpdate(MySession mySession);
}
