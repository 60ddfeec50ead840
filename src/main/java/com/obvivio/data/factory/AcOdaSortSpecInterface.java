package com.obvivio.data.factory;

import com.obvivio.oda.OdaException;
import com.obvivio.oda.SortSpec;

import java.util.Locale;

/**
 * This class handles the addSortKey()/resetSortKeys() calls on statements.
 * 
 */
public final class AcOdaSortSpecInterface
{
	private AcOdaSortSpecInterface( )
	{
		// This is a utility class -- no need to instantiate it ...
	}
	
	/**
	 * Adds a new sort key to the specified statement, creating its SortSpec
	 * if it has none yet.
	 * 
	 * @param 	oldStatement A reference to the AcOdaStatement object
	 * @param 	columnOrExpr
	 * 						 Name of column/expression to be used
	 * 						 as a key in the sorting algorithm
	 * @param   sortDirection
	 * 						 Sort direction of the key
	 * @param 	localeStr	 Format should be "en_US".
	 * 
	 * @throws	OdaException
	 */
	public static void
	addSortKey( AcOdaStatement oldStatement, String columnOrExpr, int sortDirection, String localeStr )
		throws OdaException
	{
		// See if we need to add a SortSpec to the query ...
		SortSpec sortSpec = oldStatement.getSortSpec( );
		
		if ( sortSpec != null )
		{
			sortSpec.addSortKey( columnOrExpr, sortDirection );
				
			return;
		}
		
		int sortMode = oldStatement.getDataSetMetaData().getSortMode( );
		sortSpec = new SortSpec( sortMode );
		
		sortSpec.setLocale( parseLocale( localeStr ) );
		
		// Add one sort key ...
		sortSpec.addSortKey( columnOrExpr, sortDirection );
		
		oldStatement.setSortSpec( sortSpec );
	}
	
	/**
	 * Adds a new sort key for the named result set of the specified call statement,
	 * creating its SortSpec if it has none yet.
	 * 
	 * @param 	oldStatement A reference to the AcOdaCallStatement object
	 * @param	resultSetName
	 * 						 Name of nested result set containing the column to be
	 *  					 used as a key in the sorting algorithm 
	 * @param 	columnOrExpr
	 * 						 Name of column/expression to be used
	 * 						 as a key in the sorting algorithm
	 * @param   sortDirection
	 * 						 Sort direction of the key
	 * @param 	localeStr	 Format should be "en_US".
	 * 
	 * @throws	OdaException
	 */
	public static void
	addSortKey( AcOdaCallStatement oldStatement, String resultSetName, String columnOrExpr, int sortDirection, String localeStr )
		throws OdaException
	{
		// See if we need to add a SortSpec to the query ...
		SortSpec sortSpec = oldStatement.getSortSpec( resultSetName );
		
		if ( sortSpec != null )
		{
			sortSpec.addSortKey( columnOrExpr, sortDirection );
				
			return;
		}
		
		int sortMode = oldStatement.getDataSetMetaData().getSortMode( );
		sortSpec = new SortSpec( sortMode );
		
		sortSpec.setLocale( parseLocale( localeStr ) );
		
		// Add one sort key ...
		sortSpec.addSortKey( columnOrExpr, sortDirection );
		
		oldStatement.setSortSpec( resultSetName, sortSpec );
	}

	/**
	 * Resets the sort keys of the specified statement by setting a
	 * <code>null</code> SortSpec.
	 * 
	 * @param 	oldStatement
	 * 					    A reference to the AcOdaStatement object
	 * @throws	OdaException
	 */
	public static void
	resetSortKeys( AcOdaStatement oldStatement )
		throws OdaException
	{
		oldStatement.setSortSpec( null );
	}
	
	/**
	 * Resets the sort keys for the named result set of the specified call statement
	 * by setting a <code>null</code> SortSpec.
	 * 
	 * @param 	oldStatement
	 * 						A reference to the AcOdaCallStatement object
	 * @param	resultSetName
	 * 						Name of nested result set containing the columns
	 * 						used as keys in the sorting algorithm 
	 * @throws	OdaException
	 */
	public static void
	resetSortKeys( AcOdaCallStatement oldStatement, String resultSetName )
		throws OdaException
	{
		oldStatement.setSortSpec( resultSetName, null );
	}
	
	/**
	 * Parses a string expression and produces a java.util.Locale object with the
	 * specified language / country information.
	 * 
	 * @param	localeStr
	 * 					The form for the locale is "en_US", where
	 * 					"en" is the language and "US" is the country.					  	
	 * @return	The java.util.Locale object that was produced, or the default
	 * 			locale if the string does not have that form.
	 */
	private static Locale
	parseLocale( String localeStr )
	{
		if ( localeStr == null || localeStr.length( ) != 5 )
			return Locale.getDefault( );
		
		try {
			String language = localeStr.substring( 0, "en".length( ) );
			String country = localeStr.substring( "en_".length( ), localeStr.length( ) );
		
			Locale locale = new Locale( language, country );
		
			return locale;
			
		} catch ( Exception e ) {
			return Locale.getDefault( );
		}
	}
	
	/**
	 * Decodes a string: each character is decremented by one and XOR-ed
	 * with its position.
	 * 
	 * @param	str Encoded String
	 * @return	Decoded String
	 */
	public static String
	decodeString( String str )
	{
		char[ ] encodedString = new char[ str.length( ) ];
		
		str.getChars( 0, str.length( ), encodedString, 0 );
		
		char z = 0;
		for ( int i = 0; i < encodedString.length; i++ )
			encodedString[ i ] = ( char )( ( int )( encodedString[ i ] - 1 ) ^ z++ );
		
		return new String( encodedString );
	}
}
