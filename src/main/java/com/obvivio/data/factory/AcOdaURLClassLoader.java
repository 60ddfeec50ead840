package com.obvivio.data.factory;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.regex.Pattern;

/**
 * This class is a specialized URLClassLoader without a parent class loader.
 * Classes whose names match a pattern are loaded by the class loader that
 * loaded this class; all other classes are looked up in the given URLs.
 * 
 */
public final class AcOdaURLClassLoader extends URLClassLoader
{
	/*
	 * Names of the classes that are loaded by this class's own loader
	 * instead of from the URLs.
	 */
	private static final Pattern sm_odaInterfacesPattern = Pattern.compile( AcOdaSortSpecInterface.decodeString( "" ) );

	/**
	 *  Constructor.
	 *  Passes the array of URLs to parent URLClassLoader class,
	 *  and passes 'null' in for the parent ClassLoader (as we do NOT
	 *  want parent-child).
	 *
	 *  @param urls		The list of URLs to use for this ClassLoader.
	 */
	public AcOdaURLClassLoader( URL[ ] urls )
	{
		super( urls, null );
	}
	
	/**
	 *  Finds the named class.
	 *  If the class name matches the pattern, loading is delegated to the
	 *  class loader that loaded this class; otherwise the class is searched
	 *  for in the URLs.
	 *
	 *  @param  name 	Name of the class to attempt to load.
	 *  @return 		The class which was found to load.
	 *  @throws ClassNotFoundException
	 */
	protected Class findClass( String name ) throws ClassNotFoundException
	{
		if ( sm_odaInterfacesPattern.matcher( name ).matches( ) )
		{
			return getClass( ).getClassLoader( ).loadClass( name );
		}
		else
		{
			return super.findClass( name );
		}
	}
}
