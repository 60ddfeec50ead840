/*
 * Checks message lookup through the shared AcResourceCache singleton: codes map to messages, codes
 * outside the bundle fail, the cache holds a bounded number of bundles and drops the least
 * recently used, and the format patterns it gives match the default locale's. All tests share the
 * one cache, so the eviction test flushes it and restores its size afterwards.
 */
package com.obvivio.data;

import static org.junit.Assert.*;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class AcResourceCacheTest
{
    private static final String BUNDLE = "com.obvivio.data.AcCdaDriverResources";

    private static AcResourceManager get(Locale locale)
    {
        return AcResourceCache.instance().getResources(BUNDLE, locale);
    }

    @Test
    public void bundleGivesMessageForCode()
    {
        assertEquals("Maximum active concurrent statements reached for this connection.",
                get(Locale.US).getString(AcCdaDriverResources.ERR_MAX_STATEMENTS));
    }

    @Test
    public void lookupsOutsideTheBundleFail()
    {
        AcResourceManager rm = get(Locale.US);
        assertEquals("Parameter index out of range.", rm.getString(AcCdaDriverResources.ERR_PARAM_INDEX_OUT_OF_RANGE));
        // The code one past ERR_PARAM_INDEX_OUT_OF_RANGE has no message and must throw, as must -1
        // through get.
        assertThrows(AcValueNotFoundException.class, () -> rm.getString(AcCdaDriverResources.ERR_PARAM_INDEX_OUT_OF_RANGE + 1));
        assertThrows(AcValueNotFoundException.class, () -> rm.get(-1));
        // A bundle name that cannot be loaded gives null, while a null name is rejected with
        // IllegalArgumentException.
        assertNull(AcResourceCache.instance().getResources("com.obvivio.data.NoSuchResources", Locale.US));
        assertThrows(IllegalArgumentException.class, () -> AcResourceCache.instance().getResources(null, Locale.US));
    }

    @Test
    public void cacheDropsLeastRecentlyUsedBundleAndFlushEmptiesIt()
    {
        AcResourceCache cache = AcResourceCache.instance();
        // Flushing first empties the cache, so the two-entry limit counts only the bundles loaded
        // here.
        cache.flushCache();
        cache.setCacheSize(2);
        try
        {
            AcResourceManager fr = get(Locale.FRANCE);
            AcResourceManager de = get(Locale.GERMANY);
            // With size 2, FRANCE and GERMANY fill the cache, and re-reading FRANCE leaves GERMANY
            // least recently used, so loading ITALY evicts GERMANY: FRANCE stays the same object
            // while GERMANY comes back new.
            assertSame(fr, get(Locale.FRANCE));
            get(Locale.ITALY);
            assertSame(fr, get(Locale.FRANCE));
            assertNotSame(de, get(Locale.GERMANY));

            cache.flushCache();
            assertNotSame(fr, get(Locale.FRANCE));
            // A null locale must give the same cached manager as the default locale.
            assertSame(get(null), get(Locale.getDefault()));

            cache.flushCache();
            cache.setCacheSize(0);
            // Even with a size of 0, a lookup must still return a manager.
            assertNotNull(get(Locale.US));
        }
        finally
        {
            // The finally puts the size back to 15 even when an assertion fails, because the cache
            // is shared with the other tests.
            cache.setCacheSize(15);
        }
    }

    @Test
    public void keyNamesListEveryMessageKeyOnly()
    {
        List<String> names = Arrays.asList(get(Locale.US).getResourceKeyNames());
        // All 103 names are message keys; EMPTY_MESSAGE is listed while NULL_OBJECT is not.
        assertEquals(103, names.size());
        assertTrue(names.contains("ERR_MAX_STATEMENTS"));
        assertTrue(names.contains("EMPTY_MESSAGE"));
        assertFalse(names.contains("NULL_OBJECT"));
    }

    @Test
    public void formatPatternsFollowDefaultLocale()
    {
        assertEquals(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())).toPattern(),
                AcResourceManager.getMediumDateFormat());

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
        NumberFormat number = NumberFormat.getNumberInstance(Locale.getDefault());
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.getDefault());
        for (NumberFormat nf : new NumberFormat[] { number, currency })
        {
            // Fixing both formats at two fraction digits matches the 2 passed to getNumberFormat
            // and getCurrencyFormat, so each returned pattern must format 1234.5 exactly as the
            // locale's own format does.
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
        }
        assertEquals(number.format(1234.5), new DecimalFormat(AcResourceManager.getNumberFormat(2), symbols).format(1234.5));
        assertEquals(currency.format(1234.5), new DecimalFormat(AcResourceManager.getCurrencyFormat(2), symbols).format(1234.5));
    }
}
