/*
 * Wraps a driver's connection metadata so that each public query is bracketed by beginDriverCall
 * and endDriverCall, forwarded to the driver instance from getDriverObject, and, on failure,
 * routed to a base class handler chosen by the kind of result. getConnection instead answers from
 * the wrapper's own parent connection. The two limit queries go through package-level helpers that
 * call the driver without that bracketing.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IConnection;
import com.obvivio.oda.IConnectionMetaData;
import com.obvivio.oda.OdaException;

class OdaConnectionMetaData extends AcOdaDriverObject
		implements IConnectionMetaData
{
	protected OdaConnectionMetaData( IConnectionMetaData driverInstance,
			AcOdaConnection driverConn,
			boolean context )
	{
		super( driverInstance, driverConn, context );
		logMethodExitAndReturn( AcOdaSortSpecInterface.decodeString("") 
				+ driverInstance + AcOdaSortSpecInterface.decodeString("") + driverConn + AcOdaSortSpecInterface.decodeString(""), this );
	}

	/**
	 * The cast assumes getDriverObject returns the IConnectionMetaData instance handed to the
	 * constructor.
	 */
	private IConnectionMetaData getMetaData()
	{
		return (IConnectionMetaData) getDriverObject();
	}



	/**
	 * Returns the parent connection wrapper held by the base object, not the driver's own
	 * getConnection result. If either handler returns instead of throwing, control falls through
	 * to the final null.
	 */
	public IConnection getConnection() throws OdaException
	{
		try
		{
			final String logExitMsg = AcOdaSortSpecInterface.decodeString("");
			logMethodCalled(logExitMsg);
	        
			// Because beginDriverCall sits inside the try, the endDriverCall in finally runs on
			// every exit path, even when beginDriverCall itself throws an unchecked exception.
			beginDriverCall();
			AcOdaConnection conn = getDriverConnection();
			logMethodExitAndReturn(logExitMsg, conn);
			return conn;
		}
		catch( UnsupportedOperationException ex )
		{
			handleUnsupportedOp(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			handleError(ex);
		}
		finally
		{
			endDriverCall();
		}
		return null;
	}
	
	/**
	 * This method declares no OdaException, so the driver getter cannot throw one either; only the
	 * unsupported and runtime paths exist, and the handler's result becomes the return value.
	 */
	public int getDriverMajorVersion()
	{
		try
		{
	        
			beginDriverCall();
	        
			return getMetaData().getDriverMajorVersion();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForInt(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	public int getDriverMinorVersion()
	{
		try
		{
	        
			beginDriverCall();
	        
			return getMetaData().getDriverMinorVersion();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForInt(ex);
		}
		finally
		{
			endDriverCall();
		}	
	}

	/**
	 * The driver's string getters can throw OdaException, which gets its own handler; every
	 * handler result is returned directly.
	 */
	public String getDriverName() throws OdaException
	{
		try
		{
	        
			beginDriverCall();
	        
			return getMetaData().getDriverName();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForString(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForString(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForString(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	public String getDriverVersion() throws OdaException
	{
		try
		{
	        
			beginDriverCall();
	        
			return getMetaData().getDriverVersion();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForString(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForString(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForString(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	/**
	 * An unsupported operation uses the generic int handler, while runtime and ODA failures use
	 * the size handlers, so the fallback for a limit can differ between those cases.
	 */
	public int getMaxConnections() throws OdaException
	{
		try
		{
			final String logExitMsg = AcOdaSortSpecInterface.decodeString("");
			logMethodCalled(logExitMsg);
	        
			beginDriverCall();      
			int maxConns = maxConnections();
			logMethodExitAndReturnInt(logExitMsg, maxConns);
			return maxConns;
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForSize(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForSize(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	/**
	 * Reads the limit straight from the driver with no bracketing or logging; errors propagate to
	 * getMaxConnections, which supplies both.
	 */
	int maxConnections() throws OdaException
	{
		return getMetaData().getMaxConnections();
	}
	
	public int getOdaMajorVersion() throws OdaException
	{
		try
		{
			beginDriverCall();
			return getMetaData().getOdaMajorVersion();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForInt(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForInt(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	public int getOdaMinorVersion() throws OdaException
	{
		try
		{
			beginDriverCall();
			return getMetaData().getOdaMinorVersion();
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForInt(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForInt(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	public int getMaxStatements() throws OdaException
	{
		try
		{
			final String logExitMsg = AcOdaSortSpecInterface.decodeString("");
			logMethodCalled(logExitMsg);
	        
			beginDriverCall();     
			int maxStats = maxStatements();
			logMethodExitAndReturnInt(logExitMsg, maxStats);
			return maxStats;
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForInt(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForSize(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForSize(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	/**
	 * The same unbracketed pass-through, used by getMaxStatements.
	 */
	int maxStatements() throws OdaException 
	{
		return getMetaData().getMaxStatements();
	}
	
}
