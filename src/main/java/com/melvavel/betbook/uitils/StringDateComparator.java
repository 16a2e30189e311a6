/*
 * Sorts Content items by creation time, oldest first, by parsing each item's created-time string
 * with a fixed day-month-year, 24-hour date-and-time pattern.
 */
package com.melvavel.betbook.uitils;

import com.melvavel.betbook.apicall.message.response.Content;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class StringDateComparator implements Comparator<Content>
{

    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy - HH:mm:ss");



    public int compare(Content lhs, Content rhs) {
        try {
            // If either string fails to parse, the stack trace is printed and the pair counts as
            // equal.
            return dateFormat.parse(lhs.getCreatedTime()).compareTo(dateFormat.parse(rhs.getCreatedTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
