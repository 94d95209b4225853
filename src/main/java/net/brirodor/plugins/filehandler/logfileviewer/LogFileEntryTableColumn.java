package net.brirodor.plugins.filehandler.logfileviewer;

import net.brirodor.util.ArgumentTool;
import net.brirodor.util.lang.Message;

/**
 * Static registry of column indices, resource keys and default widths; all three must stay
 * parallel.
 */
public final class LogFileEntryTableColumn {

	////////////////////
	//
	// columns: must be consecutive
	//		- must match columnKeys
	//		- must be the values of... the column!
	//		- must match defaultColumnWidths
	//		- changing order is OK if you move the other constant values
	//
	////////////////////
	/*0*/public static final int COL_INDEX = 0;
	/*1*/public static final int COL_HOST_IP = COL_INDEX + 1;
	/*2*/public static final int COL_HOST_NAME = COL_HOST_IP + 1;
	/*3*/public static final int COL_HOST_DOMAIN = COL_HOST_NAME + 1;
	/*4*/public static final int COL_HOST_TLD = COL_HOST_DOMAIN + 1;
	/*5*/public static final int COL_LOGICAL_USER = COL_HOST_TLD + 1;
	/*6*/public static final int COL_AUTH_USER = COL_LOGICAL_USER + 1;
	/*7*/public static final int COL_TIMESTAMP = COL_AUTH_USER + 1;
	/*8*/public static final int COL_REQUEST = COL_TIMESTAMP + 1;
	/*9*/public static final int COL_REQUEST_METHOD = COL_REQUEST + 1;
	/*A*/public static final int COL_REQUEST_PATH = COL_REQUEST_METHOD + 1;
	/*B*/public static final int COL_REQUEST_SESSION = COL_REQUEST_PATH + 1;
	/*C*/public static final int COL_REQUEST_QUERY = COL_REQUEST_SESSION + 1;
	/*D*/public static final int COL_REQUEST_PROTOCOL = COL_REQUEST_QUERY + 1;
	/*E*/public static final int COL_STATUS_CODE = COL_REQUEST_PROTOCOL + 1;
	/*F*/public static final int COL_RESPONSE_BYTES = COL_STATUS_CODE + 1;
	/*10*/public static final int COL_REFERER = COL_RESPONSE_BYTES + 1;
	/*11*/public static final int COL_REFERER_PROTOCOL = COL_REFERER + 1;
	/*12*/public static final int COL_REFERER_HOST = COL_REFERER_PROTOCOL + 1;
	/*13*/public static final int COL_REFERER_PATH = COL_REFERER_HOST + 1;
	/*14*/public static final int COL_REFERER_SESSION = COL_REFERER_PATH + 1;
	/*15*/public static final int COL_REFERER_QUERY = COL_REFERER_SESSION + 1;
	/*16*/public static final int COL_USER_AGENT_CLASS = COL_REFERER_QUERY + 1;
	/*17*/public static final int COL_USER_AGENT = COL_USER_AGENT_CLASS + 1;
	//
	// terminal value
	//
	public static final int COLUMN_COUNT = COL_USER_AGENT + 1;

	////////////////////
	//
	// resource key array
	//
	////////////////////
	private static final String[] columnKeys =
	{
		"Index",
		"HostIP",
		"HostName",
		"HostDomain",
		"HostTLD",
		"LogicalUser",
		"AuthUser",
		"Timestamp",
		"Request",
		"RequestMethod",
		"RequestPath",
		"RequestSession",
		"RequestQuery",
		"RequestProtocol",
		"StatusCode",
		"ResponseBytes",
		"Referer",
		"RefererProtocol",
		"RefererHost",
		"RefererPath",
		"RefererSession",
		"RefererQuery",
		"UserAgentClass",
		"UserAgent"
	};

	/**
	 * Default column widths in pixels.
	 */
	private static final int[] defaultColumnWidths = new int[]
	{
		60, // COL_INDEX
		110, // COL_HOST_IP
		150, // COL_HOST_NAME
		15, // COL_HOST_DOMAIN
		15, // COL_HOST_TLD
		15, // COL_LOGICAL_USER
		55, // COL_AUTH_USER
		180, // COL_TIMESTAMP
		15, // COL_REQUEST
		45, // COL_REQUEST_METHOD
		510, // COL_REQUEST_PATH
		15, // COL_REQUEST_SESSION
		180, // COL_REQUEST_QUERY
		65, // COL_REQUEST_PROTOCOL
		40, // COL_STATUS_CODE
		70, // COL_RESPONSE_BYTES
		15, // COL_REFERER
		60, // COL_REFERER_PROTOCOL
		150, // COL_REFERER_HOST
		210, // COL_REFERER_PATH
		50, // COL_REFERER_SESSION
		140, // COL_REFERER_QUERY
		60, // COL_USER_AGENT_CLASS
		650 // COL_USER_AGENT
	};

	////////////////////
	//
	// constructors
	//
	////////////////////

	/**
	 * Constructor.
	 */
	private LogFileEntryTableColumn() {
	}

	/**
	 * Returns true if the column index is in range.
	 */
	public static boolean isValidColumn(final int nColumn) {
		// COLUMN_COUNT is exclusive, so valid indices run from 0 to COLUMN_COUNT - 1.
		return nColumn >= 0 && nColumn < COLUMN_COUNT;
	}

	/**
	 * Checks that the column index is in range.
	 * @return nColumn
	 */
	public static int checkValidColumn(final int nColumn) {
		return ArgumentTool.valueInRange(nColumn, 0, COLUMN_COUNT, "pnColumn");
	}

	////////////////////
	//
	// getters
	//
	////////////////////

	/**
	 * Returns the column names.
	 */
	public static String[] getColumnNames() {
		//
		// the resource key array must be parallel to the column list
		//
		if(columnKeys.length != COLUMN_COUNT) {
			// The resource keys are looked up by index, so a length mismatch would make columns
			// show the wrong names.
			throw new IllegalStateException(
				"invalid resource key array: COLUMN_COUNT = "
				+ COLUMN_COUNT
				+ " but resource key count = "
				+ columnKeys.length
			);
		}
		String[] names = new String[COLUMN_COUNT];
		for(int column = 0; column < COLUMN_COUNT; column++) {
			// Names are localized through the resource key, so the keys must exist in the message
			// resources.
			names[column] = new Message(LogFileEntryTableColumn.class, columnKeys[column]).format();
		}
		return names;
	}

	/**
	 * Returns a copy of the resource keys used to look-up the names of the
	 * columns in the table.
	 * This copy is useful for saving/restoring settings.
	 */
	public static String[] getColumnKeys() {
		if(columnKeys.length != COLUMN_COUNT) {
			throw new IllegalStateException(
				"invalid resource key array: COLUMN_COUNT = "
				+ COLUMN_COUNT
				+ " but resource key count = "
				+ columnKeys.length
			);
		}
		// A copy is returned so callers cannot change the shared array.
		return columnKeys.clone();
	}

	/**
	 * Returns a copy of the default column widths used by the table.
	 * This copy is useful for saving/restoring settings.
	 */
	public static int[] getDefaultColumnWidths() {
		if(defaultColumnWidths.length != COLUMN_COUNT) {
			throw new IllegalStateException(
				"invalid column width array: COLUMN_COUNT = "
				+ COLUMN_COUNT
				+ " but column width count = "
				+ defaultColumnWidths.length
			);
		}
		// A copy is returned so callers cannot change the shared defaults.
		return defaultColumnWidths.clone();
	}

	/**
	 * Returns an Array of consecutive non-negative values.
	 * This array is useful for saving/restoring columns.
	 */
	public static int[] getColumnIndices() {
		int[] nNumbers = new int[COLUMN_COUNT];
		for(int column = 0; column < COLUMN_COUNT; column++) {
			nNumbers[column] = column;
		}
		return nNumbers;
	}
}
