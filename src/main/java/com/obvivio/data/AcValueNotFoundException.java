package com.obvivio.data;

/**
 * Indicates a resource wasn't found.  This exception is for use
 * by subclasses of AcResourceManager in order to indicate that
 * a resource being requested couldn't be found.
 */
class AcValueNotFoundException extends RuntimeException
{
    /**
     * Construct a AcValueNotFoundException object.
     *
     * @param sMessage  Resource's description that wasn't found
     */
    public AcValueNotFoundException(String sMessage)
    {
        // The exception is unchecked, so callers of get and getString do not have to declare or
        // catch it.
        super(sMessage);
    }
}
