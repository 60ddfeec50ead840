package com.obvivio.oda;

import java.util.ArrayList;
import java.util.Locale;

/**
 * <code>SortSpec</code> is the sort specification of a statement: a sort mode,
 * the keys in order of precedence, each a column or expression with its
 * direction, and the locale to compare strings in.
 */
public class SortSpec
{
  public static final int sortAscending = 0;
  public static final int sortDescending = 1;

  private int sortMode;
  /**
   * Each key is an Object[] holding the column or expression and a boxed Integer direction, kept
   * in the order added.
   */
  private ArrayList sortKeys = new ArrayList( );
  private Locale locale;

  public SortSpec ( int sortMode )
  {
    this.sortMode = sortMode;
  }

  public void addSortKey ( String columnOrExpr, int sortDirection )
  {
    // The int direction is autoboxed to Integer, which getSortOrder casts back.
    sortKeys.add( new Object[] { columnOrExpr, sortDirection } );
  }

  public int getSortMode ( )
  {
    return sortMode;
  }

  public int getSortKeyCount ( )
  {
    return sortKeys.size( );
  }

  /**
   * @param index the key, from 1.
   */
  public String getSortColumn ( int index )
  {
    // The index runs from 1 to getSortKeyCount, and 0 or anything past the count makes the list
    // throw IndexOutOfBoundsException.
    return (String) ( (Object[]) sortKeys.get( index - 1 ) )[0];
  }

  /**
   * @param index the key, from 1.
   */
  public int getSortOrder ( int index )
  {
    return ( (Integer) ( (Object[]) sortKeys.get( index - 1 ) )[1] ).intValue( );
  }

  public void setLocale ( Locale locale )
  {
    this.locale = locale;
  }

  public Locale getLocale ( )
  {
    return locale;
  }

  public String toString ( )
  {
    StringBuffer text = new StringBuffer( "SortSpec(mode=" + sortMode + ", locale=" + locale );

    for ( int i = 1; i <= getSortKeyCount( ); i++ )
    {
      // Any direction other than sortDescending prints as asc.
      text.append( ", " + getSortColumn( i ) + ( getSortOrder( i ) == sortDescending ? " desc" : " asc" ) );
    }

    return text.append( ")" ).toString( );
  }
}
