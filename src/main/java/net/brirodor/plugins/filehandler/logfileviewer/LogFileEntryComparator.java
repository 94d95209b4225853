package net.brirodor.plugins.filehandler.logfileviewer;

import java.io.Serializable;
import java.util.Comparator;

import net.brirodor.net.ip.IPAddressImpl;
import net.brirodor.net.wsal.DnsTool;
import net.brirodor.net.wsal.LogFileEntry;
import net.brirodor.util.CompareTool;

/**
 * Orders log entries by one table column at a time; one instance holds mutable sort state and two
 * scratch IP objects, so it is not safe to share across threads that sort at once.
 */
public final class LogFileEntryComparator implements Comparator<LogFileEntry>, Serializable {

	private static final long serialVersionUID = -670085214460845464L;

	/**
	 * Sort column as 0-based column index.
	 */
	private int mnSortColumn;
	private boolean mbSortAscending;
	/**
	 * Reused on every IP comparison to avoid allocating per call; this makes compare() stateful.
	 */
	private final IPAddressImpl mLeftIP = new IPAddressImpl(0);
	private final IPAddressImpl mRightIP = new IPAddressImpl(0);

	/**
	 * Constructor.
	 * Default is to sort by date/time ascending.
	 */
	public LogFileEntryComparator() {
		// Timestamp ascending is the order a freshly loaded log is shown in.
		this(LogFileEntryTableColumn.COL_TIMESTAMP, true);
	}

	/**
	 * Constructor.
	 * Uses specified sort column, all ascending.
	 */
	public LogFileEntryComparator(int pnSortColumn) {
		this(pnSortColumn, true);
	}

	/**
	 * Constructor.
	 * Uses specified sort direction, all on timestamp.
	 */
	public LogFileEntryComparator(boolean pbSortAscending) {
		this(LogFileEntryTableColumn.COL_TIMESTAMP, pbSortAscending);
	}

	/**
	 * Constructor.
	 */
	public LogFileEntryComparator(int pnSortColumn, boolean pbSortAscending) {
		mnSortColumn = pnSortColumn;
		mbSortAscending = pbSortAscending;
	}

	public final int getSortColumn() {
		return mnSortColumn;
	}
	public final void setSortColumn(int pnSortColumn) {
		mnSortColumn = pnSortColumn;
	}

	public final boolean isSortAscending() {
		return mbSortAscending;
	}
	public final void setSortAscending(boolean pbSortAscending) {
		mbSortAscending = pbSortAscending;
	}

	/**
	 * @see Comparator#compare(Object,Object) for information about
	 * the return value of this method.
	 */
	public final int compare(LogFileEntry pLeft, LogFileEntry pRight) {

		int value;
		// Null entries sort before non-null ones; this null ordering is then also flipped by the
		// descending step below.
		if(pLeft == pRight) {
			value = 0;
		} else if(pLeft == null && pRight != null) {
			value = -1;
		} else if(pLeft != null && pRight == null) {
			value = 1;
		} else {
			// An unknown column, including the -1 set by the model to mark "unsorted", falls to
			// the default case and treats all entries as equal.
			switch(mnSortColumn) {
			case LogFileEntryTableColumn.COL_HOST_IP:
				//
				// sort by numeric value
				//
				mLeftIP.fromInt(pLeft.getParsedHostIP());
				// Both entries' parsed IPs are loaded into the shared scratch objects before
				// comparing, so the two calls must not be interleaved with another compare().
				mRightIP.fromInt(pRight.getParsedHostIP());
				value = mLeftIP.compareTo(mRightIP);
				break;
			case LogFileEntryTableColumn.COL_HOST_NAME:
				//
				// must handle null specially
				//
				value = compareDomainNames(pLeft.getHostName(), pRight.getHostName());
				break;
			case LogFileEntryTableColumn.COL_HOST_DOMAIN:
				//
				// must handle null specially
				//
				value = compareDomainNames(pLeft.getHostDomain(), pRight.getHostDomain());
				break;
			case LogFileEntryTableColumn.COL_HOST_TLD:
				//
				// must handle null specially
				//
				value = compareDomainNames(pLeft.getHostTLD(), pRight.getHostTLD());
				break;
			case LogFileEntryTableColumn.COL_LOGICAL_USER:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getLogicalUser(), pRight.getLogicalUser());
				break;
			case LogFileEntryTableColumn.COL_AUTH_USER:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getAuthUser(), pRight.getAuthUser());
				break;
			case LogFileEntryTableColumn.COL_TIMESTAMP:
				//
				// sort by value
				//
				value = CompareTool.compare(
					pLeft.getParsedTimestamp(), pRight.getParsedTimestamp());
				break;
			// Whole-request order compares method, then path, session, query and protocol, each
			// only breaking a tie of the one before.
			case LogFileEntryTableColumn.COL_REQUEST:
				//
				// sort by combination
				//
				value = compareStrings(
					pLeft.getRequestMethod(), pRight.getRequestMethod());
				if(value == 0) {
					value = compareStrings(
					pLeft.getRequestPath(), pRight.getRequestPath());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRequestSession(), pRight.getRequestSession());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRequestQuery(), pRight.getRequestQuery());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRequestProtocol(), pRight.getRequestProtocol());
				}
				break;
			case LogFileEntryTableColumn.COL_REQUEST_METHOD:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRequestMethod(), pRight.getRequestMethod());
				break;
			case LogFileEntryTableColumn.COL_REQUEST_PATH:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRequestPath(), pRight.getRequestPath());
				break;
			case LogFileEntryTableColumn.COL_REQUEST_SESSION:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRequestSession(), pRight.getRequestSession());
				break;
			case LogFileEntryTableColumn.COL_REQUEST_QUERY:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRequestQuery(), pRight.getRequestQuery());
				break;
			case LogFileEntryTableColumn.COL_REQUEST_PROTOCOL:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRequestProtocol(), pRight.getRequestProtocol());
				break;
			case LogFileEntryTableColumn.COL_STATUS_CODE:
				//
				// sort by value
				//
				value = CompareTool.compare(
					pLeft.getParsedStatusCode(), pRight.getParsedStatusCode());
				break;
			case LogFileEntryTableColumn.COL_RESPONSE_BYTES:
				//
				// sort by value
				//
				value = CompareTool.compare(
					pLeft.getParsedResponseByteCount(), pRight.getParsedResponseByteCount());
				break;
			// Whole-referer order compares protocol, host, path, session and query in that order;
			// the host here is compared as a plain string, not as a domain name.
			case LogFileEntryTableColumn.COL_REFERER:
				//
				// sort by combination
				//
				value = compareStrings(
					pLeft.getRefererProtocol(), pRight.getRefererProtocol());
				if(value == 0) {
					value = compareStrings(
					pLeft.getRefererHost(), pRight.getRefererHost());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRefererPath(), pRight.getRefererPath());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRefererSession(), pRight.getRefererSession());
				}
				if(value == 0) {
					value = compareStrings(
					pLeft.getRefererQuery(), pRight.getRefererQuery());
				}
				break;
			case LogFileEntryTableColumn.COL_REFERER_PROTOCOL:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRefererProtocol(), pRight.getRefererProtocol());
				break;
			case LogFileEntryTableColumn.COL_REFERER_HOST:
				//
				// must handle null specially
				//
				value = compareDomainNames(pLeft.getRefererHost(), pRight.getRefererHost());
				break;
			case LogFileEntryTableColumn.COL_REFERER_PATH:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRefererPath(), pRight.getRefererPath());
				break;
			case LogFileEntryTableColumn.COL_REFERER_SESSION:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRefererSession(), pRight.getRefererSession());
				break;
			case LogFileEntryTableColumn.COL_REFERER_QUERY:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getRefererQuery(), pRight.getRefererQuery());
				break;
			case LogFileEntryTableColumn.COL_USER_AGENT_CLASS:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getUserAgentClass(), pRight.getUserAgentClass());
				break;
			case LogFileEntryTableColumn.COL_USER_AGENT:
				//
				// sort by string
				//
				value = compareStrings(pLeft.getUserAgent(), pRight.getUserAgent());
				break;
			// Returns 0 for unsorted columns so a stable sort keeps the existing row order.
			default:
				value = 0;
				break;
			}
			// Negation is safe here because the helpers return only -1, 0, 1 or a CompareTool
			// result; it also reverses null placement for entries.
			if(!mbSortAscending) {
				//
				// sort descending
				//
				value = -value;
			}
		}
		return value;
	}

	/**
	 * Compare strings with provision for ascending/descending.
	 * @return <ul>
	 * <li>negative if pLeft comes before pRight (ascending)</li>
	 * <li>zero if pLeft equals pRight</li>
	 * <li>positive if pLeft comes after pRight (ascending)</li>
	 * </ul>
	 */
	public int compareStrings(String pLeft, String pRight) {

		// Empty strings and "-" (the log placeholder for a missing field) count as null, so they
		// group with absent values.
		pLeft = pLeft != null && pLeft.length() != 0 && !"-".equals(pLeft) ? pLeft : null;
		pRight = pRight != null && pRight.length() != 0 && !"-".equals(pRight) ? pRight : null;
		//
		// must handle null
		//
		int nSign = mbSortAscending ? 1 : -1;
		int value;
		// Identity check: after normalisation this is true when both are null, or both are the
		// same instance.
		if(pLeft == pRight) {
			value = 0;
		} else if(pLeft == null && pRight != null) {
			value = nSign;
		} else if(pLeft != null && pRight == null) {
			value = -nSign;
		} else {
			// Non-null values are compared unsigned; the direction is applied only once, by the
			// caller.
			value = CompareTool.compare(pLeft, pRight);
		}
		return value;
	}
    
    /**
     * Compare domain names with provision for ascending/descending.
     * @return <ul>
     * <li>negative if pLeft comes before pRight (ascending)</li>
     * <li>zero if pLeft equals pRight</li>
     * <li>positive if pLeft comes after pRight (ascending)</li>
     * </ul>
     */
    public int compareDomainNames(String pLeft, String pRight) {

        //
        // must handle null
        //
        int nSign = mbSortAscending ? 1 : -1;
        int value;
        // Missing names sort last in both directions, as in compareStrings; only identical
        // references count as equal here.
        if(pLeft == pRight) {
            value = 0;
        } else if(pLeft == null && pRight != null) {
            value = nSign;
        } else if(pLeft != null && pRight == null) {
            value = -nSign;
        } else {
            value = DnsTool.compareDomainNames(pLeft, pRight);
        }
        return value;
    }
}
