package com.obvivio.data;

/**
 * Subclass of AcResourceManager holding the messages of the SAP data driver.
 *
 * @see AcResourceManager
 * @see AcResourceCache
 */
public class AcCdaDriverResources extends AcResourceManager
{
    /** Null placeholder object */
    public static final Object NULL_OBJECT = null;

    /** Empty message */
    public static final transient int EMPTY_MESSAGE = 0;
    /** Error in results: mddataset AXIS DATA error */
    public static final transient int ERR_MDDATASET_AXIS_DATA = 1;
    /** SAP driver error. */
    public static final transient int ERR_SAP_DRIVER = 2;
    /** Cannot connect to SAP */
    public static final transient int ERR_CONNECT = 3;
    /** Cannot disconnect from SAP */
    public static final transient int ERR_DISCONNECT = 4;
    /** Error in results: mddataset CELL DATA error */
    public static final transient int ERR_MDDATASET_CELL_DATA = 5;
    /** Error in results: mddataset CHECK SYNTAX error */
    public static final transient int ERR_MDDATASET_CHECK_SYNTAX = 6;
    /** Error in results: mddataset CREATE OBJECT error */
    public static final transient int ERR_MDDATASET_CREATE_OBJECT = 7;
    /** Error in results: mddataset DELETE OBJECT error */
    public static final transient int ERR_MDDATASET_DELETE_OBJECT = 8;
    /** Error in results: fs data error */
    public static final transient int ERR_FS_DATA = 9;
    /** Cannot create SAP BAPI function */
    public static final transient int ERR_CREATE_BAPI_FUNCTION = 10;
    /** Error in results: mddataset AXIS INFO error */
    public static final transient int ERR_MDDATASET_AXIS_INFO = 11;
    /** Error in results: get cell data error */
    public static final transient int ERR_GET_CELL_DATA = 12;
    /** SAP Error: system= */
    public static final transient int SAP_ERROR_SYSTEM_PREFIX = 13;
    /**  type= */
    public static final transient int SAP_ERROR_TYPE_PREFIX = 14;
    /**  id= */
    public static final transient int SAP_ERROR_ID_PREFIX = 15;
    /**  number= */
    public static final transient int SAP_ERROR_NUMBER_PREFIX = 16;
    /**  message= */
    public static final transient int SAP_ERROR_MESSAGE_PREFIX = 17;
    /** ODS Get Detail BAPI returned error */
    public static final transient int ERR_ODS_GET_DETAIL = 18;
    /** ODS Get List BAPI returned error */
    public static final transient int ERR_ODS_GET_LIST = 19;
    /** ODS Read Data BAPI returned error */
    public static final transient int ERR_ODS_READ_DATA = 20;
    /** Cannot create ODS Driver */
    public static final transient int ERR_CREATE_ODS_DRIVER = 21;
    /** ODS operation failed due to Out of Memory error on JVM. Please lower Fetch Limit or increase JVM heap size. */
    public static final transient int ERR_ODS_OUT_OF_MEMORY = 22;
    /** Invalid ODS Driver state */
    public static final transient int ERR_INVALID_ODS_STATE = 23;
    /** Invalid Data Source Type */
    public static final transient int ERR_INVALID_DATA_SOURCE_TYPE = 24;
    /** Invalid Object name. The object name is either null or empty */
    public static final transient int ERR_INVALID_OBJECT_NAME = 25;
    /** prepareStatement failed. */
    public static final transient int ERR_PREPARE_STATEMENT_FAILED = 26;
    /** Attempt to reinitialize the driver */
    public static final transient int ERR_REINITIALIZE = 27;
    /** Cannot parse query */
    public static final transient int ERR_PARSE_QUERY = 28;
    /** SAPJCO Exception */
    public static final transient int ERR_SAPJCO_EXCEPTION = 29;
    /** Error in results: mddataset SELECT DATA error */
    public static final transient int ERR_MDDATASET_SELECT_DATA = 30;
    /** Unknown SAP Error */
    public static final transient int ERR_UNKNOWN_SAP = 31;
    /** Cannot execute an unprepared statement */
    public static final transient int ERR_EXECUTE_UNPREPARED = 32;
    /** The resultset name provided is invalid for this RFM. */
    public static final transient int ERR_INVALID_RESULTSET_NAME_RFM = 33;
    /** The export parameter provided is invalid for this RFM. */
    public static final transient int ERR_INVALID_EXPORT_PARAM_RFM = 34;
    /** The parameter name provided is invalid for this RFM. */
    public static final transient int ERR_INVALID_PARAM_NAME_RFM = 35;
    /** Cannot convert integer value to internal SAP representation. */
    public static final transient int ERR_CONVERT_INT_TO_SAP = 36;
    /** Cannot convert double value to internal SAP representation. */
    public static final transient int ERR_CONVERT_DOUBLE_TO_SAP = 37;
    /** Cannot convert string value to internal SAP representation. */
    public static final transient int ERR_CONVERT_STRING_TO_SAP = 38;
    /** Cannot convert date value to internal SAP representation. */
    public static final transient int ERR_CONVERT_DATE_TO_SAP = 39;
    /** Cannot convert time value to internal SAP representation. */
    public static final transient int ERR_CONVERT_TIME_TO_SAP = 40;
    /** The parameter provided is invalid for this RFM. */
    public static final transient int ERR_INVALID_PARAM_RFM = 41;
    /** The import parameter provided is invalid for this RFM. */
    public static final transient int ERR_INVALID_IMPORT_PARAM_RFM = 42;
    /** Execute failed, ABAP exception thrown. */
    public static final transient int ERR_EXECUTE_ABAP_EXCEPTION = 43;
    /** Execute failed, BAPI execution failed. */
    public static final transient int ERR_EXECUTE_BAPI_FAILED = 44;
    /** ObjectFactory cannot be instantiated. */
    public static final transient int ERR_OBJECT_FACTORY_INSTANTIATE = 45;
    /** ObjectFactory class cannot be found. */
    public static final transient int ERR_OBJECT_FACTORY_NOT_FOUND = 46;
    /** Cursor is currently on an invalid row. */
    public static final transient int ERR_CURSOR_INVALID_ROW = 47;
    /** Cannot convert internal SAP representation to an integer value. */
    public static final transient int ERR_CONVERT_SAP_TO_INT = 48;
    /** Cannot convert internal SAP representation to a double value. */
    public static final transient int ERR_CONVERT_SAP_TO_DOUBLE = 49;
    /** Cannot convert internal SAP representation to a string value. */
    public static final transient int ERR_CONVERT_SAP_TO_STRING = 50;
    /** Cannot convert internal SAP representation to a date value. */
    public static final transient int ERR_CONVERT_SAP_TO_DATE = 51;
    /** Cannot convert internal SAP representation to a time value. */
    public static final transient int ERR_CONVERT_SAP_TO_TIME = 52;
    /** The resultset is invalid for this RFM. */
    public static final transient int ERR_INVALID_RESULTSET_RFM = 53;
    /** Cannot commit SAP transaction. */
    public static final transient int ERR_COMMIT_FAILED = 54;
    /** Cannot rollback SAP transaction. */
    public static final transient int ERR_ROLLBACK_FAILED = 55;
    /** The field name provided is invalid for this structure/table. */
    public static final transient int ERR_INVALID_FIELD_NAME = 56;
    /** Unsupported data source type. */
    public static final transient int ERR_UNSUPPORTED_DATA_SOURCE_TYPE = 57;
    /** The business object specified does not exist. */
    public static final transient int ERR_BUSINESS_OBJECT_NOT_FOUND = 58;
    /** The BAPI specified does not exist. */
    public static final transient int ERR_BAPI_NOT_FOUND = 59;
    /** The RFM specified does not exist. */
    public static final transient int ERR_RFM_NOT_FOUND = 60;
    /** The parameter specified does not exist. */
    public static final transient int ERR_PARAMETER_NOT_FOUND = 61;
    /** Exception Thrown */
    public static final transient int ERR_EXCEPTION_THROWN = 62;
    /** The parameter specified is not a structure or table parameter. */
    public static final transient int ERR_PARAMETER_NOT_STRUCTURE = 63;
    /** Cannot set input parameters before statement has been prepared. */
    public static final transient int ERR_SET_INPUT_BEFORE_PREPARE = 64;
    /** Maximum active concurrent connections reached. */
    public static final transient int ERR_MAX_CONNECTIONS = 65;
    /** Cannot get output parameters before statement executes. */
    public static final transient int ERR_OUTPUT_BEFORE_EXECUTE = 66;
    /** Cannot prepare an executed statement. */
    public static final transient int ERR_PREPARE_EXECUTED = 67;
    /** Maximum active concurrent statements reached for this connection. */
    public static final transient int ERR_MAX_STATEMENTS = 68;
    /** Cannot call executeQuery() on an executed statement. */
    public static final transient int ERR_EXECUTE_QUERY_EXECUTED = 69;
    /** Prepare failed. */
    public static final transient int ERR_PREPARE_FAILED = 70;
    /** ExecuteQuery failed. */
    public static final transient int ERR_EXECUTE_QUERY_FAILED = 71;
    /** Cannot set statement property after statement has been executed. */
    public static final transient int ERR_PROPERTY_AFTER_EXECUTE = 72;
    /** Unauthorized use of Actuate Connectors. */
    public static final transient int ERR_UNAUTHORIZED = 73;
    /** Cannot get result sets by name after executeQuery() has been called. */
    public static final transient int ERR_RESULT_SETS_BY_NAME = 74;
    /** Unable to create the ODA driver's connection factory. */
    public static final transient int ERR_CREATE_CONNECTION_FACTORY = 75;
    /** Cannot get parameter metadata before statement has been prepared. */
    public static final transient int ERR_PARAM_METADATA_BEFORE_PREPARE = 76;
    /** Cannot execute the statement before statement has been prepared. */
    public static final transient int ERR_EXECUTE_BEFORE_PREPARE = 77;
    /** Cannot get result set metadata before statement has been prepared. */
    public static final transient int ERR_RESULT_METADATA_BEFORE_PREPARE = 78;
    /** Cannot execute statement since not all of the Sap Variable parameters have been bound. */
    public static final transient int ERR_UNBOUND_VARIABLE_PARAMS = 79;
    /** Cannot execute statement since not all of the Sap parameters have been bound. */
    public static final transient int ERR_UNBOUND_PARAMS = 80;
    /** Cannot execute statement since not all of the mandatory Sap Variables have values. */
    public static final transient int ERR_MANDATORY_VARIABLES_NO_VALUE = 81;
    /** Cannot execute statement since the Sap Variable is missing its attributes. */
    public static final transient int ERR_VARIABLE_MISSING_ATTRIBUTES = 82;
    /** Cannot convert decimal value to internal SAP representation. */
    public static final transient int ERR_CONVERT_DECIMAL_TO_SAP = 83;
    /** Cannot convert internal SAP representation to a decimal value. */
    public static final transient int ERR_CONVERT_SAP_TO_DECIMAL = 84;
    /** Unable to open connection. */
    public static final transient int ERR_OPEN_CONNECTION = 85;
    /** Unable to support the specified sort specification. */
    public static final transient int ERR_UNSUPPORTED_SORT_SPEC = 86;
    /** Cannot set the sort specification before the statement has been prepared. */
    public static final transient int ERR_SORT_SPEC_BEFORE_PREPARE = 87;
    /** Invalid sort mode specified:  */
    public static final transient int ERR_INVALID_SORT_MODE = 88;
    /** Null column name specified. */
    public static final transient int ERR_NULL_COLUMN_NAME = 89;
    /** Invalid column name specified:  */
    public static final transient int ERR_INVALID_COLUMN_NAME = 90;
    /** Invalid sort order specified:  */
    public static final transient int ERR_INVALID_SORT_ORDER = 91;
    /** This sortSpec with sortModeNone does not allow any dynamic sort key. */
    public static final transient int ERR_SORT_MODE_NONE_DYNAMIC_KEY = 92;
    /** A sort column already exists.  The sortModeSingleColumn mode allows a maximum of one dynamic sort column. */
    public static final transient int ERR_SORT_COLUMN_EXISTS = 93;
    /** Only one sort order supported for sortModeSingleOrder mode. */
    public static final transient int ERR_SORT_SINGLE_ORDER_ONLY = 94;
    /** Supported only in sortModeSingleOrder mode. */
    public static final transient int ERR_SORT_SINGLE_ORDER_MODE_ONLY = 95;
    /** The established connection to the data source is not active. */
    public static final transient int ERR_CONNECTION_NOT_ACTIVE = 96;
    /** Cannot provide backwards compatibility due to inadequate permissions. */
    public static final transient int ERR_BACKWARDS_COMPATIBILITY = 97;
    /** Invalid value in the BwBapiAxisDataFetchSize property. Specify a numeric value of 2 or greater. To use the default fetch size, do not specify a value. */
    public static final transient int ERR_BW_BAPI_AXIS_FETCH_SIZE = 98;
    /** Invalid value in the BwBapiFsDataFetchSize property. Specify a numeric value of 1 or greater. To use the default fetch size, do not specify a value. */
    public static final transient int ERR_BW_BAPI_FS_FETCH_SIZE = 99;
    /** Invalid value in the BapiAxisDataFetchSize property. Specify a numeric value of 2 or greater. To use the default fetch size, do not specify a value. */
    public static final transient int ERR_BAPI_AXIS_FETCH_SIZE = 100;
    /** Invalid value in the BapiFsDataFetchSize property. Specify a numeric value of 1 or greater. To use the default fetch size, do not specify a value. */
    public static final transient int ERR_BAPI_FS_FETCH_SIZE = 101;
    /** Parameter index out of range. */
    public static final transient int ERR_PARAM_INDEX_OUT_OF_RANGE = 102;
    
    /** Fill the resource table with this bundle's messages */
    @Override
    protected void init()
    {
        // Each key constant is the index of its message in this array, so the order here must
        // match the constants exactly: entry 0 is EMPTY_MESSAGE, entry 102 is
        // ERR_PARAM_INDEX_OUT_OF_RANGE, and the array holds 103 entries in all.
        Object[] rb = new Object[]
        {
            "",	// EMPTY_MESSAGE = 0
"Error in results: mddataset AXIS DATA error",	// ERR_MDDATASET_AXIS_DATA = 1
            "SAP driver error.",	// ERR_SAP_DRIVER = 2
            "Cannot connect to SAP",	// ERR_CONNECT = 3
            "Cannot disconnect from SAP",	// ERR_DISCONNECT = 4
            "Error in results: mddataset CELL DATA error",	// ERR_MDDATASET_CELL_DATA = 5
            "Error in results: mddataset CHECK SYNTAX error",	// ERR_MDDATASET_CHECK_SYNTAX = 6
            "Error in results: mddataset CREATE OBJECT error",	// ERR_MDDATASET_CREATE_OBJECT = 7
            "Error in results: mddataset DELETE OBJECT error",	// ERR_MDDATASET_DELETE_OBJECT = 8
            "Error in results: fs data error",	// ERR_FS_DATA = 9
            "Cannot create SAP BAPI function",	// ERR_CREATE_BAPI_FUNCTION = 10
            "Error in results: mddataset AXIS INFO error",	// ERR_MDDATASET_AXIS_INFO = 11
            "Error in results: get cell data error",	// ERR_GET_CELL_DATA = 12
            "SAP Error: system=",	// SAP_ERROR_SYSTEM_PREFIX = 13
            " type=",	// SAP_ERROR_TYPE_PREFIX = 14
            " id=",	// SAP_ERROR_ID_PREFIX = 15
            " number=",	// SAP_ERROR_NUMBER_PREFIX = 16
            " message=",	// SAP_ERROR_MESSAGE_PREFIX = 17
            "ODS Get Detail BAPI returned error",	// ERR_ODS_GET_DETAIL = 18
            "ODS Get List BAPI returned error",	// ERR_ODS_GET_LIST = 19
            "ODS Read Data BAPI returned error",	// ERR_ODS_READ_DATA = 20
            "Cannot create ODS Driver",	// ERR_CREATE_ODS_DRIVER = 21
            "ODS operation failed due to Out of Memory error on JVM. Please lower Fetch Limit or increase JVM heap size.",	// ERR_ODS_OUT_OF_MEMORY = 22
            "Invalid ODS Driver state",	// ERR_INVALID_ODS_STATE = 23
            "Invalid Data Source Type",	// ERR_INVALID_DATA_SOURCE_TYPE = 24
            "Invalid Object name. The object name is either null or empty",	// ERR_INVALID_OBJECT_NAME = 25
            "prepareStatement failed.",	// ERR_PREPARE_STATEMENT_FAILED = 26
            "Attempt to reinitialize the driver",	// ERR_REINITIALIZE = 27
            "Cannot parse query",	// ERR_PARSE_QUERY = 28
            "SAPJCO Exception",	// ERR_SAPJCO_EXCEPTION = 29
            "Error in results: mddataset SELECT DATA error",	// ERR_MDDATASET_SELECT_DATA = 30
            "Unknown SAP Error",	// ERR_UNKNOWN_SAP = 31
            "Cannot execute an unprepared statement",	// ERR_EXECUTE_UNPREPARED = 32
            "The resultset name provided is invalid for this RFM.",	// ERR_INVALID_RESULTSET_NAME_RFM = 33
            "The export parameter provided is invalid for this RFM.",	// ERR_INVALID_EXPORT_PARAM_RFM = 34
            "The parameter name provided is invalid for this RFM.",	// ERR_INVALID_PARAM_NAME_RFM = 35
            "Cannot convert integer value to internal SAP representation.",	// ERR_CONVERT_INT_TO_SAP = 36
            "Cannot convert double value to internal SAP representation.",	// ERR_CONVERT_DOUBLE_TO_SAP = 37
            "Cannot convert string value to internal SAP representation.",	// ERR_CONVERT_STRING_TO_SAP = 38
            "Cannot convert date value to internal SAP representation.",	// ERR_CONVERT_DATE_TO_SAP = 39
            "Cannot convert time value to internal SAP representation.",	// ERR_CONVERT_TIME_TO_SAP = 40
            "The parameter provided is invalid for this RFM.",	// ERR_INVALID_PARAM_RFM = 41
            "The import parameter provided is invalid for this RFM.",	// ERR_INVALID_IMPORT_PARAM_RFM = 42
            "Execute failed, ABAP exception thrown.",	// ERR_EXECUTE_ABAP_EXCEPTION = 43
            "Execute failed, BAPI execution failed.",	// ERR_EXECUTE_BAPI_FAILED = 44
            "ObjectFactory cannot be instantiated.",	// ERR_OBJECT_FACTORY_INSTANTIATE = 45
            "ObjectFactory class cannot be found.",	// ERR_OBJECT_FACTORY_NOT_FOUND = 46
            "Cursor is currently on an invalid row.",	// ERR_CURSOR_INVALID_ROW = 47
            "Cannot convert internal SAP representation to an integer value.",	// ERR_CONVERT_SAP_TO_INT = 48
            "Cannot convert internal SAP representation to a double value.",	// ERR_CONVERT_SAP_TO_DOUBLE = 49
            "Cannot convert internal SAP representation to a string value.",	// ERR_CONVERT_SAP_TO_STRING = 50
            "Cannot convert internal SAP representation to a date value.",	// ERR_CONVERT_SAP_TO_DATE = 51
            "Cannot convert internal SAP representation to a time value.",	// ERR_CONVERT_SAP_TO_TIME = 52
            "The resultset is invalid for this RFM.",	// ERR_INVALID_RESULTSET_RFM = 53
            "Cannot commit SAP transaction.",	// ERR_COMMIT_FAILED = 54
            "Cannot rollback SAP transaction.",	// ERR_ROLLBACK_FAILED = 55
            "The field name provided is invalid for this structure/table.",	// ERR_INVALID_FIELD_NAME = 56
            "Unsupported data source type.",	// ERR_UNSUPPORTED_DATA_SOURCE_TYPE = 57
            "The business object specified does not exist.",	// ERR_BUSINESS_OBJECT_NOT_FOUND = 58
            "The BAPI specified does not exist.",	// ERR_BAPI_NOT_FOUND = 59
            "The RFM specified does not exist.",	// ERR_RFM_NOT_FOUND = 60
            "The parameter specified does not exist.",	// ERR_PARAMETER_NOT_FOUND = 61
            "Exception Thrown",	// ERR_EXCEPTION_THROWN = 62
            "The parameter specified is not a structure or table parameter.",	// ERR_PARAMETER_NOT_STRUCTURE = 63
            "Cannot set input parameters before statement has been prepared.",	// ERR_SET_INPUT_BEFORE_PREPARE = 64
            "Maximum active concurrent connections reached.",	// ERR_MAX_CONNECTIONS = 65
            "Cannot get output parameters before statement executes.",	// ERR_OUTPUT_BEFORE_EXECUTE = 66
            "Cannot prepare an executed statement.",	// ERR_PREPARE_EXECUTED = 67
            "Maximum active concurrent statements reached for this connection.",	// ERR_MAX_STATEMENTS = 68
            "Cannot call executeQuery() on an executed statement.",	// ERR_EXECUTE_QUERY_EXECUTED = 69
            "Prepare failed.",	// ERR_PREPARE_FAILED = 70
            "ExecuteQuery failed.",	// ERR_EXECUTE_QUERY_FAILED = 71
            "Cannot set statement property after statement has been executed.",	// ERR_PROPERTY_AFTER_EXECUTE = 72
            "Unauthorized use of Actuate Connectors.",	// ERR_UNAUTHORIZED = 73
            "Cannot get result sets by name after executeQuery() has been called.",	// ERR_RESULT_SETS_BY_NAME = 74
            "Unable to create the ODA driver's connection factory.",	// ERR_CREATE_CONNECTION_FACTORY = 75
            "Cannot get parameter metadata before statement has been prepared.",	// ERR_PARAM_METADATA_BEFORE_PREPARE = 76
            "Cannot execute the statement before statement has been prepared.",	// ERR_EXECUTE_BEFORE_PREPARE = 77
            "Cannot get result set metadata before statement has been prepared.",	// ERR_RESULT_METADATA_BEFORE_PREPARE = 78
            "Cannot execute statement since not all of the Sap Variable parameters have been bound.",	// ERR_UNBOUND_VARIABLE_PARAMS = 79
            "Cannot execute statement since not all of the Sap parameters have been bound.",	// ERR_UNBOUND_PARAMS = 80
            "Cannot execute statement since not all of the mandatory Sap Variables have values.",	// ERR_MANDATORY_VARIABLES_NO_VALUE = 81
            "Cannot execute statement since the Sap Variable is missing its attributes.",	// ERR_VARIABLE_MISSING_ATTRIBUTES = 82
            "Cannot convert decimal value to internal SAP representation.",	// ERR_CONVERT_DECIMAL_TO_SAP = 83
            "Cannot convert internal SAP representation to a decimal value.",	// ERR_CONVERT_SAP_TO_DECIMAL = 84
            "Unable to open connection.",	// ERR_OPEN_CONNECTION = 85
            "Unable to support the specified sort specification.",	// ERR_UNSUPPORTED_SORT_SPEC = 86
            "Cannot set the sort specification before the statement has been prepared.",	// ERR_SORT_SPEC_BEFORE_PREPARE = 87
            "Invalid sort mode specified: ",	// ERR_INVALID_SORT_MODE = 88
            "Null column name specified.",	// ERR_NULL_COLUMN_NAME = 89
            "Invalid column name specified: ",	// ERR_INVALID_COLUMN_NAME = 90
            "Invalid sort order specified: ",	// ERR_INVALID_SORT_ORDER = 91
            "This sortSpec with sortModeNone does not allow any dynamic sort key.",	// ERR_SORT_MODE_NONE_DYNAMIC_KEY = 92
            "A sort column already exists.  The sortModeSingleColumn mode allows a maximum of one dynamic sort column.",	// ERR_SORT_COLUMN_EXISTS = 93
            "Only one sort order supported for sortModeSingleOrder mode.",	// ERR_SORT_SINGLE_ORDER_ONLY = 94
            "Supported only in sortModeSingleOrder mode.",	// ERR_SORT_SINGLE_ORDER_MODE_ONLY = 95
            "The established connection to the data source is not active.",	// ERR_CONNECTION_NOT_ACTIVE = 96
            "Cannot provide backwards compatibility due to inadequate permissions.",	// ERR_BACKWARDS_COMPATIBILITY = 97
            "Invalid value in the BwBapiAxisDataFetchSize property. Specify a numeric value of 2 or greater. To use the default fetch size, do not specify a value.",	// ERR_BW_BAPI_AXIS_FETCH_SIZE = 98
            "Invalid value in the BwBapiFsDataFetchSize property. Specify a numeric value of 1 or greater. To use the default fetch size, do not specify a value.",	// ERR_BW_BAPI_FS_FETCH_SIZE = 99
            "Invalid value in the BapiAxisDataFetchSize property. Specify a numeric value of 2 or greater. To use the default fetch size, do not specify a value.",	// ERR_BAPI_AXIS_FETCH_SIZE = 100
            "Invalid value in the BapiFsDataFetchSize property. Specify a numeric value of 1 or greater. To use the default fetch size, do not specify a value.",	// ERR_BAPI_FS_FETCH_SIZE = 101
            "Parameter index out of range.", // ERR_PARAM_INDEX_OUT_OF_RANGE = 102

        };

        // The table is stored as given; the constructor runs init, so every instance holds this
        // table as soon as it is built.
        this.setResourceTable(rb);
    }
}
