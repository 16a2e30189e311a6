/*
 * Sorts MessageGCM_SG records by creation time, oldest first, by parsing each record's
 * created-time string with a fixed day-month-year, 24-hour date-and-time pattern.
 */
package com.melvavel.betbook.uitils;

import com.melvavel.betbook.database.MessageGCM_SG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class StringDateComparatorDB implements Comparator<MessageGCM_SG>
{

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy - HH:mm:ss");



    public int compare(MessageGCM_SG lhs, MessageGCM_SG rhs) {
        try {
            // If either string fails to parse, the stack trace is printed and the pair counts as
            // equal.
            return dateFormat.parse(lhs.getCREATED_TIME()).compareTo(dateFormat.parse(rhs.getCREATED_TIME()));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
