/*
 * Wraps a driver's parameter metadata. Each per-parameter query is logged on entry and exit,
 * bracketed by beginDriverCall and endDriverCall, and forwarded to the wrapped driver instance. On
 * failure it is passed to a base class handler chosen by the kind of result. Parameter ids are
 * forwarded unchanged with no range check here, so any bound on them is the driver's.
 */
package com.obvivio.data.factory;

import com.obvivio.oda.IParameterMetaData;
import com.obvivio.oda.OdaException;

class OdaParameterMetaData extends AcOdaDriverObject
		implements IParameterMetaData
{
	/**
	 * Constructor.
	 * 
	 * @param driverInstance	the driver's parameter metadata instance
	 * @param driverConn	the parent connection instance the parameter metadata belongs to
	 * @param context	flag passed on to the base driver object
	 */
	protected OdaParameterMetaData( IParameterMetaData driverInstance,
			AcOdaConnection driverConn,
			boolean context )
	{
		super( driverInstance, driverConn, context );
		logMethodExitAndReturn( AcOdaSortSpecInterface.decodeString("") + driverInstance + AcOdaSortSpecInterface.decodeString("") + driverConn + AcOdaSortSpecInterface.decodeString(""), this );
	}

	/**
	 * The cast assumes getDriverObject returns the IParameterMetaData instance given to the
	 * constructor.
	 */
	private IParameterMetaData getMetaData()
	{
		return (IParameterMetaData) getDriverObject();
	}
	

	public int getParameterCount() throws OdaException
	{
		// logMethodCalled runs before the try, so entry is logged even when beginDriverCall
		// throws; exit is logged here only on success.
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
		try
		{
			// With beginDriverCall inside the try, the finally still calls endDriverCall if
			// beginDriverCall itself throws an unchecked exception.
			beginDriverCall();
	        
			int count = getMetaData().getParameterCount();
			logMethodExitAndReturnInt(logExitMsg, count);
	        
			return count;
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

	/**
	 * The handlers below are called as statements, not returned. If one returns normally, control
	 * reaches the final return of 0, so a caller sees 0 both for a handled failure and for a
	 * driver that reports mode 0.
	 */
	public int getParameterMode( int parameterId ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + parameterId + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
	
		try
		{
			beginDriverCall();
			int mode = getMetaData().getParameterMode(parameterId);
			logMethodExitAndReturnInt(logExitMsg, mode);
			return mode;
		}
		catch( UnsupportedOperationException ex )
		{
			handleUnsupportedOp(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			handleError(ex);
		}
		catch( OdaException ex )
		{
			handleOdaError(ex);
		}
		finally
		{
			endDriverCall();
		}	
		return 0;
	}

	/**
	 * Failures go through the type-specific handlers, so the fallback is whatever those give for a
	 * type rather than the generic int fallback.
	 */
	public int getParameterType( int parameterId ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + parameterId + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
		try
		{
			beginDriverCall();
			int pType = getMetaData().getParameterType(parameterId);
			logMethodExitAndReturnInt(logExitMsg, pType);
			return pType;
		}
		catch( UnsupportedOperationException ex )
		{
			return handleUnsupportedOpForType(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			return handleErrorForType(ex);
		}
		catch( OdaException ex )
		{
			return handleOdaErrorForType(ex);
		}
		finally
		{
			endDriverCall();
		}
	}

	public String getParameterTypeName( int parameterId ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + parameterId + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
		try
		{
			beginDriverCall();
			String pTypeName = getMetaData().getParameterTypeName(parameterId);
			logMethodExitAndReturn(logExitMsg, pTypeName);
			return pTypeName;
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
	 * Precision is a size: runtime and ODA failures use the size handlers, while an unsupported
	 * call uses the generic int handler. This matches the limit getters of the connection
	 * metadata.
	 */
	public int getPrecision( int parameterId ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + parameterId + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
	
		try
		{
			beginDriverCall();
			int prec = getMetaData().getPrecision(parameterId);
			logMethodExitAndReturnInt(logExitMsg, prec);
			return prec;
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
	 * Same handler split as getPrecision; the id is passed through unchanged to the driver's
	 * getScale.
	 */
	public int getScale( int param ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + param + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
	
		try
		{
			beginDriverCall();
			int scale = getMetaData().getScale(param);
			logMethodExitAndReturnInt(logExitMsg, scale);
			return scale;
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
	 * Like getParameterMode, it falls through to 0 when a handler returns normally. That makes a
	 * handled failure look the same as a driver result of 0.
	 */
	public int isNullable( int parameterId ) throws OdaException
	{
		final String logExitMsg = AcOdaSortSpecInterface.decodeString("") + parameterId + AcOdaSortSpecInterface.decodeString("");
		logMethodCalled(logExitMsg);
	
		try
		{
			beginDriverCall();
			int isNullable = getMetaData().isNullable(parameterId);
			logMethodExitAndReturnInt(logExitMsg, isNullable);	    
			return isNullable;
		}
		catch( UnsupportedOperationException ex )
		{
			handleUnsupportedOp(ex, AcOdaSortSpecInterface.decodeString(""));
		}
		catch( RuntimeException ex )
		{
			handleError(ex);
		}
		catch( OdaException ex )
		{
			handleOdaError(ex);
		}
		finally
		{
			endDriverCall();
		}	
		return 0;
	}
}
