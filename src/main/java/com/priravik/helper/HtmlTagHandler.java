package com.priravik.helper;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Handles the list tags that Html.fromHtml leaves to a tag handler: each li starts a new line with
 * a bullet, or with its number inside an ol.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private boolean ordered = false;
    private int index = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            // Opening or closing either list resets the count, so each ol numbers from 1.
            ordered = tag.equalsIgnoreCase("ol");
            index = 0;
            if (!opening) output.append("\n");
        } else if (tag.equalsIgnoreCase("li") && opening) {
            // Each item starts its own line unless the text already ends with one.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') output.append("\n");
            // Three items of an ol give "1. ", "2. ", "3. ".
            output.append(ordered ? ++index + ". " : "\u2022 ");
        }
    }
}
