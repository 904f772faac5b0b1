/*
 * Builds the message as the tag name followed by " must be empty tag". The base class appends the
 * parser position.
 */
package app.font.util;

import org.xmlpull.v1.XmlPullParser;

public final class NonEmptyTagException extends XmlParseException {
    public NonEmptyTagException(final XmlPullParser xmlPullParser, final String tag) {
        super(tag + " must be empty tag", xmlPullParser);
    }
}
