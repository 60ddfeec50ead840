package com.obvivio.data;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Responsible for managing a cache of resources.  Provides underlying mechanism
 * for caching resources from all clients of AcResourceManager.
 *
 * @see AcResourceManager
 */
public final class AcResourceCache
{
    /** Maximum number of bundles kept in the cache. */
    private transient        int            cacheSize    = 15;
    /** Cache of loaded resource managers, by key. */
    private transient Hashtable     cache     = new Hashtable( 15 );
    /** Keys in order of use, most recently used first */
    private transient LinkedList    recentKeys   = new LinkedList( );

    /** Singleton instance of this class */
    private static transient AcResourceCache sharedInstance = null;

    /** Don't allow creation of this class */
    private AcResourceCache( )
    {
    }

    /**
     * Get a handle to the shared instance of AcResourceCache
     *
     * @return a handle to the shared instance of AcResourceCache
     */
    public final static synchronized AcResourceCache instance( )
    {
        // Creation and return happen inside one synchronized static method, so two threads calling
        // at the same time still get one shared instance.
        if ( sharedInstance == null )
        {
            sharedInstance = new AcResourceCache( );
        }

        return ( sharedInstance );
    }

    /**
     * Load or find a resource manager based on the resource name and
     * the locale definition provided.  Resources not yet cached are loaded
     * by AcResourceManager.loadResources, which tries the most specific
     * class name first:
     *
     * name_language_country__variant, then name_language_country,
     * then name_language, and finally name.
     *
     * If none of the resources are found, return null.
     *
     * @param resourceName Name of resource class to be loaded.
     * @param locale       Locale of the resource class to be loaded;
     *                     the default locale is used if null.
     *
     * @throws IllegalArgumentException  thrown if resourceName is null
     *
     * @return an AcResourceManager instance representing the resource class loaded.
     */
    public final synchronized AcResourceManager getResources( String resourceName, Locale locale )
                                                            throws IllegalArgumentException
    {
        // A null locale is replaced by the default before the key is built, so a null locale and
        // the default locale share one cache entry.
        if ( locale == null )
        {
            locale = Locale.getDefault( );
        }

        // A null resourceName makes the RCKey constructor throw IllegalArgumentException here,
        // before the cache is read.
        RCKey rckey = new RCKey( resourceName, locale );

        // Check if already exists in cache
        AcResourceManager pRb = (AcResourceManager)cache.get( rckey );
        // On a miss, a slot is freed before the load, so the cache stays within cacheSize.
        if ( pRb == null)
        {
            // Are we approaching maximum?
            if (cache.size() >= cacheSize)
            {
                // Drop the least recently used bundle
                RCKey id = (RCKey)recentKeys.pollLast( );
                // If the load that follows returns null, the dropped entry is not replaced and the
                // cache ends up one bundle smaller.
                if ( id != null )
                {
                    cache.remove( id );
                }
            }
            
            // A null result is not cached, so a name that cannot be found is searched for again on
            // every call.
            pRb = AcResourceManager.loadResources( resourceName, locale );
            if ( pRb != null )
            {
                cache.put( rckey, pRb );
                // New keys go to the head; the tail of recentKeys is always the least recently
                // used key, which is the one evicted.
                recentKeys.addFirst( rckey );
            }
        }
        else if( cache.size() > 1 )
        {
            // Remove this key and add to the head of the list
            recentKeys.remove( rckey );
            // A hit moves its key to the head. With a single cached bundle the order cannot
            // change, so this step is skipped.
            recentKeys.addFirst( rckey );
        }

        return pRb;
    }

    /**
     * Empties the cache and its list of keys.
     */
    public final void flushCache( )
    {
        cache.clear( );
        recentKeys.clear( );
    }

    /**
     * Allow modification of the cacheSize for the internal number of bundles
     * within the cache.
     *
     * @param newCacheSize  New cache size of resource ids to have in the cache
     */
    public final void setCacheSize( int newCacheSize )
    {
        // The new size is checked only when a bundle is added. A smaller value evicts one bundle
        // per later miss, not all excess bundles at once. A value of zero or less still evicts on
        // each miss.
        cacheSize = newCacheSize;
    }

    /**
     * Hashtable key entry which represents a key for both the name of the
     * AcResourceManager and the Locale of the cached AcResourceManager.
     */ 
    private static final class RCKey
    {
        private transient String        resourceName = null;
        private transient Locale locale       = null;

        /**
         * Construct a RCKey object
         *
         * @param resourceName  Name of the resource bundle to create a key
         * @param locale        Locale of the resource bundle to create a key
         */
        RCKey( String resourceName, Locale locale ) throws IllegalArgumentException
        {
            // The name is stored before the null check, but the exception stops construction, so
            // no key with a null name can be used.
            this.resourceName = resourceName;

            if ( resourceName == null )
            {
                throw (new IllegalArgumentException( "ResourceCache : NULL value not allowed for a resource bundle name" ) );
            }

            if ( locale == null )
            {
                locale = Locale.getDefault( );
            }
            this.locale = locale;
        }

        /**
         * Compute a hashcount based on the name and locale of this key
         *
         * @return  a hashcount based on the name and locale of this key
         */
        @Override
        public int hashCode( )
        {
            // The hash is computed from toString, that is from the name and the locale's string
            // form, which agrees with equals. Each character is counted twice, without regard to
            // position. For example, "ab" and "ba" hash the same: (97+98)*2 = 390.
            String sName = toString( );
            int ht = 0;

            for (int i = 0, len = sName.length( ); i < len; i++)
            {
                ht += sName.charAt( i ) * 2;
            }

            return ht;
        }

        /**
         * Compare a key value to another key value.  Return
         * true if they're equivalent; false if they're not.
         *
         * @param o    Object to compare for equality
         *
         */
        @Override
        public boolean equals( Object o )
        {
            if ( ( o != null) && ( o instanceof RCKey ) )
            {
                RCKey rc = (RCKey)o;
                // Locales are compared by their string form, matching the text used by hashCode.
                return ( rc.resourceName.equals( resourceName ) && rc.locale.toString( ).equals( locale.toString( ) ) );
            }

            return (false);
        }

        /**
         * Return the name of the resource for the bundle this key represents.
         *
         * @return Name of the resource for the bundle this key represents.
         */
        private final String getResourceName( )
        {
            return ( resourceName );
        }

        /**
         * Return the Locale of the resource for the bundle this key represents.
         *
         * @return Locale of the resource for the bundle this key represents.
         */
        private final Locale getLocale( )
        {
            return ( locale );
        }

        /**
         * Return a String representation of the RCKey object
         *
         * @return a String representation of the RCKey object
         */
        @Override
        public String toString( )
        {
            // Example: name "Msgs" with locale en_US gives "Msgs [en_US] ", trailing space
            // included.
            return ( resourceName + " [" + locale.toString( ) + "] " );
        }
    };
}
