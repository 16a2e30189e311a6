package com.melvavel.betbook.apicall.notice;

/**
 * The "data" object of a notice response. No field of it is read anywhere yet.
 */
public class NoticeData {
}
