/*
 * Callback set for dialogs: report an error or success message, or return a session or voucher to
 * add.
 */
package com.melvavel.betbook.interfaces;

import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;

public interface DialogResponse {

 void error(String error);
 void succesful(String message);
 void addBookieMySession(MySession session, Boolean update);
 void addBookieVoucher(MyVouchers vouchers);

}
