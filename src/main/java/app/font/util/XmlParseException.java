/*
 * The base of these XML errors. It appends " at " and the parser's position description to every
 * message, so each error shows where in the input it was raised.
 */
package app.font.util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParseException extends XmlPullParserException {
    public XmlParseException(final String message, final XmlPullParser parser) {
        super(message + " at " + parser.getPositionDescription());
    }
}
