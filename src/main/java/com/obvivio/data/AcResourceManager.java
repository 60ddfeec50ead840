package com.obvivio.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Controls a bundle of localized Strings referenced by number.  Subclasses
 * define their keys as public static final transient ints, each an ordinal
 * number for retrieving a string value.
 */
public class AcResourceManager
{
    /** The resources currently loaded. */
    private Object[] resources = null;

    /**
     * Constructor is protected, as only appropriate resource bundle files should
     * be creatable.
     */
    protected AcResourceManager()
    {
        // The base constructor calls the overridable init, so subclass fields are not yet
        // initialized when init runs; init should fill the table only from values built inside it.
        init();
    }

    /** Initialize method, expected to be overridden by subclasses for defining a resource bundle. */
    protected void init()
    {
        // With the default init every key is out of range, so any get or getString throws.
        setResourceTable(new Object[] { });
    }

    /**
     * Set the table of resources for this manager.
     * @param rb  Array of resources, indexed by key
     */
    protected final void setResourceTable( Object[] rb )
    {
        resources = rb;
    }

    /**
     * Obtain a resource by number for a particular id.
     * @param key The numerical key (array index) for the resource manager.
     */
    public final Object get( int key ) throws AcValueNotFoundException
    {
        // A negative key or a key at or past the table length throws AcValueNotFoundException,
        // which is unchecked, rather than ArrayIndexOutOfBoundsException.
        if (key < 0 || key >= resources.length)
        {
            throw new AcValueNotFoundException("Unable to find resource for key=" + key);
        }

        return resources[key];
    }

    /**
     * Obtain a resource by number for a particular id.
     *
     * @param key  Numerical key (array index) for the resource manager.
     * @return The resource indicated by the key.
     */
    public final String getString( int key ) throws AcValueNotFoundException
    {
        if (key < 0 ||  key >= resources.length)
        {
            throw new AcValueNotFoundException("Unable to find resource for key=" + key);
        }

        // A null entry comes back as null instead of throwing; any other object is returned
        // through its toString.
        return ( resources[key] != null ? resources[key].toString() : null);
    }

    /**
     * Validate if the bundle given is at least a valid ResourceManager
     * class.
     *
     * @param bundleClass  Class of the resource bundle.
     * @param bundle  Bundle for which to use class signature as test.
     * @return  true if bundle is of type ResourceManager; otherwise false.
     */
    private static final boolean validateBundle(Class bundleClass, Object bundle)
    {
        Class superClass = bundleClass.getSuperclass();

        Field f = null;
        try
        {
            // The field found here is used only to test that it exists.
            f = bundleClass.getField("RB_SIGNATURE");
        }
        catch (NoSuchFieldException nfe)
        {
            return false;
        }
        catch (SecurityException se)
        {
            return false;
        }

        // Only the direct superclass's fully qualified name is compared, with case ignored.
        if (superClass.getName().equalsIgnoreCase("ResourceManager") == false)
        {
            return false;
        }

        return true;
    }

    /**
     * Return the names of all of the resource keys that are defined within
     * this resource message bundle.  Notice that this method will return a
     * list of Strings that exactly match the names of the keys used to get
     * resources from this bundle.
     *
     * @return All of the key value names that map to the resource keys
     */
    public String[] getResourceKeyNames()
    {
        Class rc = this.getClass();
        Field[] fflist = null;
        try
        {
            // getFields returns public fields only, inherited ones included.
            fflist = rc.getFields();
        }
        catch (SecurityException e)
        {
            return null;
        }
        // A field counts as a key only if it has all four modifiers. In AcCdaDriverResources,
        // NULL_OBJECT lacks transient and is therefore left out.
        int[] modifiers = {Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL, Modifier.TRANSIENT};
        LinkedList l = new LinkedList();
        boolean found;
        for (int i=0;i < fflist.length;i++)
        {
            found = true;
            int mods = fflist[i].getModifiers();
            for (int k=0;k<modifiers.length;k++)
            {
                // The loop goes on after a mismatch; found stays false once it has been cleared.
                if ((mods & modifiers[k]) != modifiers[k])
                {
                    found = false;
                }
            }
            if (found == true)
            {
                l.add(fflist[i].getName());
            }
        }

        // The names come back in the order returned by getFields, which is not guaranteed to
        // follow key order.
        Object[] obj = l.toArray();
        String[] sFlds = new String[obj.length];
        for (int i=0;i<obj.length;i++)
        {
            sFlds[i] = (String)obj[i];
        }
        return sFlds;
    }

    /**
     * Return the 'raw' resource manager found for the name and locale passed,
     * trying the most specific class name first.
     *
     * @param name  Name of the resource bundle to load the resources.
     * @param locale Locale object to determine proper resources to load.
     * @return A handle of the AcResourceManager object loaded with the proper
     *         resources, or null if none could be loaded.
     */
    public final static AcResourceManager loadResources( String name, Locale locale )
    {
        AcResourceManager rm = null;

        // Use the default locale if one was not provided.
        if ( locale == null )
        {
            locale = Locale.getDefault( );
        }

        /*
         * Create an array of strings that represent search order for search
         */
        String              fqn                     = name;
        int                 searchIndex             = 0;
        int                 totalSearchPaths        = 1;
        String[]            searchPaths             = null;
        // localeName is not used in the search below.
        String              localeName              = locale.toString( );
        String              localeLanguage          = locale.getLanguage( );
        String              localeCountry           = locale.getCountry( );
        String              localeVariant           = locale.getVariant( );
        String[]            postfixForms            = new String[ 4 ];
        Class               pClass                  = null;

        // Construct postfixForms array based on entries that can be from the locale,
        // e.g., _es_UK  or _es, so that based on actual information that exists within
        // locale, we don't have a bunch of extraneous items in our array to search.
        if ( localeLanguage.length( ) > 0 )
        {
            // A base of 1 for the bare name plus one for each non-empty locale part gives 1 to 4
            // paths.
            totalSearchPaths++;
        }
        if ( localeCountry.length( ) > 0 )
        {
            totalSearchPaths++;
        }
        if ( localeVariant.length( ) > 0 )
        {
            totalSearchPaths++;
        }

        searchPaths = new String[ totalSearchPaths ];

        postfixForms[0] = name;
        // All three suffixes are built even when empty, but only the first totalSearchPaths forms
        // are used.
        postfixForms[1] = "_" + localeLanguage;
        postfixForms[2] = "_" + localeCountry;
        postfixForms[3] = "__" + localeVariant;

        // Generate all possible search paths based on the locale passed
        // including _en and _en_us, if they are actually in the local
        searchPaths[0] = postfixForms[0];
        // Each path adds the next suffix to the one before it. For example, name "Msgs" with
        // locale es_MX gives Msgs, Msgs_es, Msgs_es_MX. A locale with a country but no language
        // gives "Msgs_" followed by the country, because the empty language suffix "_" is still
        // used and the count assumes the parts fill in order.
        for ( int isp = 1; isp < totalSearchPaths; isp++ )
        {
            searchPaths[isp] = searchPaths[isp - 1] + postfixForms[isp];
        }

        // Attempt resource bundles, starting from the most specific,
        // and working to the least specific.  e.g., we search for
        //    RBName_es_MX__Texas   first,
        //    RBName_es_MX          second, and
        //    RBName                last.
        boolean found = false;
        // The loop runs from the most specific path to the bare name and stops at the first class
        // that loads.
        for ( searchIndex = searchPaths.length - 1; searchIndex >= 0; searchIndex-- )
        {
            fqn = searchPaths[searchIndex];
            try
            {
                // The path is used as a fully qualified class name, so name must include the
                // package.
                pClass = Class.forName( fqn );
                found = true;
                break;
            }
            catch ( ClassNotFoundException cnf )
            {
                // No resource exists yet, so look for another, more general name.
            }
        }

        // Create the resource bundle and provide index to the existing resources
        if ( !found )
        {
            return ( null );
        }
        else
        {
            try
            {
                // A class that is found but is not an AcResourceManager throws ClassCastException
                // here; that exception is not caught.
                rm = (AcResourceManager)pClass.newInstance( );
            }
            catch ( InstantiationException ie )
            {
                // When the found class cannot be instantiated, null is returned and no more
                // general name is tried.
                rm = null;
            }
            catch ( IllegalAccessException iae )
            {
                rm = null;
            }
        }

        return ( rm );
    }

    /**
     * Return the default medium date format pattern.
     *
     * @return a handle to the default medium date format as a pattern string
     */
    public final static String getMediumDateFormat( )
    {
        // Uses the JVM default locale at call time.
        SimpleDateFormat dt = (SimpleDateFormat)SimpleDateFormat.getDateInstance( SimpleDateFormat.MEDIUM );
        return (dt.toPattern( ));
    }

    /**
     * Return a number format pattern with a specified quantity of digits past
     * the decimal point.
     *
     * @param digits  Fixed number of digits past the decimal point to display in the number format
     *
     * @return the number format to the number of digits past the decimal point requested
     */
    public final static String getNumberFormat( int digits )
    {
        DecimalFormat nf = (DecimalFormat)DecimalFormat.getNumberInstance( );
        // Setting the minimum and the maximum to the same value fixes the fraction length. For
        // example, digits 2 gives a pattern like "#,##0.00" in a US default locale.
        nf.setMinimumFractionDigits( digits );
        nf.setMaximumFractionDigits( digits );
        nf.setMinimumIntegerDigits( 1 );

        return (nf.toPattern( ));
    }

    /**
     * Return a currency format pattern with a specified quantity of digits past
     * the decimal point.
     *
     * @param digits  Fixed number of digits past the decimal point to display in the currency format
     *
     * @return the currency format to the number of digits past the decimal point requested
     */
    public final static String getCurrencyFormat( int digits )
    {
        // The pattern includes the currency symbol placeholder of the default locale.
        DecimalFormat nf = (DecimalFormat)DecimalFormat.getCurrencyInstance( );
        nf.setMinimumFractionDigits( digits );
        nf.setMaximumFractionDigits( digits );
        nf.setMinimumIntegerDigits( 1 );

        return (nf.toPattern( ));
    }
}
