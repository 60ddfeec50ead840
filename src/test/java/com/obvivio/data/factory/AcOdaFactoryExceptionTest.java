/*
 * Checks how AcOdaFactoryException.toString is built: the class name first, then the detail text,
 * then the cause, with the detail left out when it is empty or null and the cause left out when
 * none is set.
 */
package com.obvivio.data.factory;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class AcOdaFactoryExceptionTest
{
    private static final String NAME = AcOdaFactoryException.class.getName();

    @Test
    public void toStringCarriesClassNameDetailAndCause()
    {
        AcOdaFactoryException e = new AcOdaFactoryException(68, Locale.US, "stmt-7");
        e.initCause(new IllegalStateException("driver down"));
        String text = e.toString();
        int detail = text.indexOf("stmt-7");
        int cause = text.indexOf("java.lang.IllegalStateException: driver down");
        assertTrue(text, text.startsWith(NAME) && detail > 0 && cause > detail);
    }

    @Test
    public void toStringLeavesOutEmptyDetailAndMissingCause()
    {
        // With a null locale and null detail, or with an empty detail, only the class name
        // remains.
        assertEquals(NAME, new AcOdaFactoryException(0, null, null).toString());
        assertEquals(NAME, new AcOdaFactoryException(68, Locale.US, "").toString());
    }
}
