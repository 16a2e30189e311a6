/*
 * Declares a request type that has no fields or methods.
 */
package com.melvavel.betbook.apicall.notice;

public class NoticeRequest {
}
